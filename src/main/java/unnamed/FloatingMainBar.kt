/*
 * Shows a floating bar window built on BaseBottomSheetDialog. On construction it finds its
 * required child views, builds the binding, wires click and touch handling on the menu button, and
 * subscribes to the view model's LiveData signals. onCreate snaps the bar to a side, launches the
 * view model's coroutines and adds a hidden trash view to the window manager. Each move hands the
 * window's x and y to a coroutine and animates the bar horizontally to the nearer edge. When the
 * app state, both menus and the preferences allow it, the bar fades to a set opacity after a set
 * delay, and resetFade restores full opacity.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.talsania.aiassistant.ui.services.pref.AppPref
import com.anywhere.ai.R

/**
 * The dialog's root view must hold every child view named in init; construction throws otherwise.
 */
class FloatingMainBar(
    context: Context
) : BaseBottomSheetDialog(context) {
    /**
     * Assigned once in init after all four required child views are found.
     */
    var binding: FloatingMainBarBinding

    // Menu instances whose expanded state blocks fading
    private val keyboardMenu: LazyValue<FloatingMenuView?> =
        LazyUtils.lazyValue<FloatingMenuView?>(
            MenuFactory(
                context,
                this,
                0
            )
        )
    private val screenMenu: LazyValue<SecondaryMenuView?> =
        LazyUtils.lazyValue<SecondaryMenuView?>(
            MenuFactory(
                context,
                this,
                1
            )
        )

    // The names the bar's callers use for its two menus.
    val keyboardState get() = keyboardMenu
    val screenState get() = screenMenu

    private val viewModel: LazyValue<MenuViewModel?> = LazyUtils.lazyValue<MenuViewModel?>(
        MainBarLambda(
            this,
            2
        )
    )
    private val touchListener = TouchHandler(this, 2)
    private val edgeMargin = LazyUtils.lazyValue<Int?>(
        MainBarLambda(
            this,
            6
        )
    )


    /**
     * Holds the one fade animation; a running fade is cancelled before it is replaced or reset, so
     * two fades never drive the alpha at once.
     */
    private var fadeAnimator: ValueAnimator? = null

    /**
     * Drag bookkeeping kept public; this class itself neither reads nor writes these fields.
     */
    var initialX = 0
    var initialY = 0
    var touchOffsetX = 0f
    var touchOffsetY = 0f
    var isDragging = false

    lateinit var trashView: View
    lateinit var trashImageView: ImageView
    var isAnimating = false

    /**
     * Each lookup below throws NullPointerException carrying the missing view's resource name, so
     * a layout missing a view fails at construction rather than later.
     */
    init {
        // Created but never read
        LazyUtils.lazyValue<Any?>(MainBarLambda(this, 5))

        // View findings
        val expandToggle =
            ViewUtils.findChildViewById(R.id.btExpandMenu, rootView) as AppCompatImageView?
        if (expandToggle == null) throw NullPointerException(
            "Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.btExpandMenu)
        )
        val expandButton = ViewUtils.findChildViewById(R.id.bt_menu, rootView) as ImageView?
        if (expandButton == null) throw NullPointerException(
            "Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.bt_menu)
        )
        val buttonContainer = ViewUtils.findChildViewById(R.id.layoutTools, rootView) as LinearLayout?
        if (buttonContainer == null) throw NullPointerException(
            "Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.layoutTools)
        )
        val parentLayout = ViewUtils.findChildViewById(R.id.parent_layout, rootView) as ConstraintLayout?
        if (parentLayout == null) throw NullPointerException(
            "Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.parent_layout)
        )
        binding = FloatingMainBarBinding(
            rootView as FrameLayout,
            expandToggle,
            expandButton,
            buttonContainer,
            parentLayout,
            4
        )

        // The same bt_menu view gets a click binding here and a touch listener at the end of init.
        ViewClickUtils.bindClick(expandButton, ActionClickListener(19, binding, this))

        // Every observer below is tied to this lifecycle owner, so they stop receiving values when
        // it ends.
        val lifecycleOwner = getLifecycleOwner()
        val viewModel = getViewModel()
        viewModel.openReadmeRequest.observe(
            lifecycleOwner,
            LiveDataObserver(17, IntProvider(20))
        )
        viewModel.dismissSignal.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 0))
        )
        viewModel.onBackPressSignal.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 1))
        )
        viewModel.fileImportSignal.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 2))
        )
        viewModel.imageImportSignal.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 3))
        )
        viewModel.menuUpdatedState.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 4))
        )
        viewModel.openSettingsRequest.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 5))
        )
        viewModel.openVersionRequest.observe(
            lifecycleOwner,
            LiveDataObserver(17, IntProvider(21))
        )
        viewModel.releaseNotesSignal.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 6))
        )
        viewModel.launchAiSelectedState.observe(
            lifecycleOwner,
            LiveDataObserver(17, IntProvider(23))
        )
        viewModel.barStateSignal.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 7))
        )
        viewModel.barEventSignal.observe(
            lifecycleOwner,
            LiveDataObserver(17, ChatUiAction(this, 8))
        )
        expandButton.isClickable = true
        expandButton.isFocusable = true
        // The touch listener wraps the shared touchListener handler, which is built with this bar.
        expandButton.setOnTouchListener(TouchListener(this.touchListener, 2))
    }

    /**
     * Runs the base class's onCreate and then animates the bar to the nearer side.
     */
    fun refreshPosition() {
        super.onCreate()
        animateSnapToEdge()
    }

    /**
     * Cancels any fade, shows the bar at full opacity, and starts a new delayed fade only when
     * shouldFadeWhenIdle allows it.
     */
    fun resetFade() {
        if (fadeAnimator != null) {
            fadeAnimator!!.cancel()
        }
        getContentView().setAlpha(1.0f)
        if (shouldFadeWhenIdle()) {
            startFadeOut()
        }
    }

    fun shakeTrash() {
        // The keyframes start and end at 0, so the trash view ends where it began after two swings
        // each way.
        val shake = ObjectAnimator.ofFloat(
            trashView,
            "translationX",
            0f, 10f, -10f, 10f, -10f, 0f
        )
        shake.setDuration(500)
        shake.setRepeatCount(0)
        shake.start()

        // Vibrate feedback
        val vibrator =
            getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // From API 26 a pattern from VibrationPatterns is used; older devices get a plain 200 ms
        // vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPatterns.shakePattern())
        } else {
            vibrator.vibrate(200)
        }
    }

    override fun getInitialPosition(): Point {
        val value: Point
        // The restore preference defaults to true; with it off the bar starts at (0, 0).
        if (AppController.preferences().getBoolean("pref_restore_main_bar_position", true)) {
            value = AppPref.mainBarPosition
        } else {
            value = Point(0, 0)
        }
        return value
    }

    override val isSticky: Boolean
        get() = true

    override val layoutResId: Int
        get() = R.layout.floating_main_bar

    /**
     * The position snap runs first, then the view model's coroutines are launched in its scope,
     * then the trash view is created.
     */
    override fun onCreate() {
        refreshPosition()
        val viewModel = getViewModel()
        viewModel.classNameLogger.getValue() as ClassSimpleNameLogger
        ContextAware.launch(
            viewModel.scope,
            null,
            null,
            observeMenuState(viewModel, null),
            3
        )
        ContextAware.launch(
            viewModel.scope,
            null,
            null,
            collectVisibility(2, null),
            3
        )
        ContextAware.launch(viewModel.scope, null, null, collectCrop(2, null), 3)
        ContextAware.launch(
            viewModel.scope,
            null,
            null,
            collectBubble(2, null),
            3
        )
        ContextAware.launch(
            viewModel.scope,
            null,
            null,
            RepositorySyncCoroutine(viewModel, null),
            3
        )

        // Inflate trash view
        val inflater = LayoutInflater.from(getContext())
        trashImageView =
            inflater.inflate(R.layout.bubble_trash_layout, null as ViewGroup?) as ImageView

        // Add trash to window
        val trashParams = WindowManager.LayoutParams(
            -2,
            -2,
            2038,
            24,
            -3
        )


        // Top-left gravity makes the trash window's x and y offsets from the screen's top-left
        // corner.
        trashParams.gravity = Gravity.TOP or Gravity.LEFT
        trashImageView.setLayoutParams(trashParams)

        // If addView throws, the error is printed and trashView stays uninitialized, so
        // isTrashReady returns false and isOverTrash returns false.
        try {
            getWindowManager().addView(trashImageView, trashParams)
            trashView = trashImageView
            trashView.setVisibility(View.GONE)
            trashImageView.setVisibility(View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After the base handling, the window's current x and y are passed to PositionUpdateCoroutine
     * in the view model's scope.
     */
    public override fun onDocumentUpdated() {
        super.onDocumentUpdated()

        val viewModel = getViewModel()
        val x = this.layoutParams.x
        val y = this.layoutParams.y
        val scope = viewModel.scope
        ContextAware.launch(scope, null, null, PositionUpdateCoroutine(x, y, null), 3)
    }

    override fun onDocumentLoaded() {
        super.onDocumentLoaded()
        animateSnapToEdge()
    }

    /**
     * Keeps rawY and snaps x by the bar's centre: with screen width 1080, bar width 200 and margin
     * 16, rawX 300 gives centre 400 < 540 so x = 16; rawX 700 gives centre 800 so x = 1080 - 200 -
     * 16 = 864.
     */
    fun computeSnapPosition(rawX: Int, rawY: Int): IntArray {
        val screenWidth = PopupGeometry.screenSize()[0]
        val centerX = rawX + getContentView().getWidth() / 2
        return intArrayOf(
            if (centerX < screenWidth / 2) ((this.edgeMargin.getValue() as Int).toInt())!! else ((screenWidth - getContentView().getWidth() - (this.edgeMargin.getValue() as Int)
                .toInt())!!),
            rawY
        )
    }

    /**
     * Fading is allowed only when the current state is neither DraggingState nor IdleState,
     * neither menu is expanded, and the fade preference (default true) is on; both menu lazies
     * must give a non-null menu here.
     */
    fun shouldFadeWhenIdle(): Boolean {
        val objArr = arrayOf<State?>(
            DraggingState.state,
            IdleState.state
        )
        val appState = AppStateStore.appState
        return !ArrayUtils.contains<State?>(objArr, AppStateStore.currentState()) && !this.keyboardMenu.getValue()!!
            .isExpanded() && !this.screenMenu.getValue()!!.isExpanded() && AppController.preferences()
            .getBoolean("pref_enable_fading_out_while_idle", true)
    }

    fun getViewModel(): MenuViewModel {
        return this.viewModel.getValue() as MenuViewModel
    }

    fun viewModel(): MenuViewModel = getViewModel()

    /** The bar's middle for a window at [x]; it tells the side the bar sits on. */
    fun edgeOf(x: Int): Int = x + getContentView().getWidth() / 2

    /** Opens a closed menu, closes an open one. */
    fun toggleMenu(menu: BaseBottomSheetDialog?) {
        if (menu == null) return
        if (menu.isExpanded()) menu.dismiss() else menu.show()
    }

    /**
     * True once onCreate has added the trash view to the window.
     */
    fun isTrashReady(): Boolean = ::trashView.isInitialized

    /** Whether the screen point lies on the trash. */
    fun isOverTrash(rawX: Int, rawY: Int): Boolean {
        // Hidden or not yet created trash never counts as a hit.
        if (!isTrashReady() || trashView.visibility != View.VISIBLE) return false
        val location = IntArray(2)
        trashView.getLocationOnScreen(location)
        // Both the point and the trash bounds are in screen coordinates; Rect.contains includes
        // the left and top edges but excludes the right and bottom.
        return android.graphics.Rect(location[0], location[1], location[0] + trashView.width, location[1] + trashView.height).contains(rawX, rawY)
    }

    fun animateSnapToEdge() {
        val lp = this.layoutParams
        val newXY = computeSnapPosition(lp.x, lp.y)
        val initialX = lp.x
        val initialY = lp.y
        val finalX = newXY.component1()
        val finalY = newXY.get(1)
        this.layoutParams

        // The animator yields a progress from 0 to 100, and SnapUpdateListener maps it between the
        // start and end positions.
        val animator: ValueAnimator = ValueAnimator.ofInt(0, 100)
        animator.addUpdateListener(
            SnapUpdateListener(
                initialX, finalX,
                initialY, finalY, this
            )
        )
        animator.setDuration(450L)
        // The overshoot interpolator pushes progress past 100 before settling, so the bar briefly
        // passes the edge and springs back within 450 ms.
        animator.setInterpolator(OvershootInterpolator(1.25f))
        animator.addListener(
            SnapEndListener(this)
        )
        animator.start()
    }

    fun startFadeOut() {
        if (fadeAnimator != null) {
            fadeAnimator!!.cancel()
        }

        // Ensure it's fully visible right at the start of the delay
        getContentView().setAlpha(1.0f)

        // The percentage preference becomes an alpha: the default 60 gives 0.6.
        val targetAlpha =
            AppController.preferences()
                .getInt("pref_opaque_percentage", 60) / 100f
        fadeAnimator = ValueAnimator.ofFloat(1.0f, targetAlpha)

        fadeAnimator!!.addUpdateListener(
            FadeUpdateListener(
                this,
                3
            )
        )
        fadeAnimator!!.setDuration(800)

        // Start fading after delay
        val delay =
            AppController.preferences()
                .getInt("pref_fade_out_after_seconds", 5) * 1000L
        fadeAnimator?.setStartDelay(delay)

        fadeAnimator!!.start()
    }

    companion object {
        @JvmStatic
        fun calculateCenteredPosition(view: View): Pair<Int, Int> {
            val screenWidth = PopupGeometry.screenSize()[0]
            val screenHeight = PopupGeometry.screenSize()[1]
            return Pair(
                (screenWidth / 2) - (view.getWidth() / 2),
                screenHeight - (view.getHeight() * 2)
            )
        }
    }
}
