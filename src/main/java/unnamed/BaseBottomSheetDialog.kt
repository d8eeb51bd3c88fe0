package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A view of the floating assistant in its own overlay window (TYPE_APPLICATION_OVERLAY): the bar,
 * its menus, the sheets over the screen. It is a LifecycleOwner that is resumed while shown, so
 * LiveData observers tied to it run only then. Subclasses name their layout (layoutResId or
 * getLayoutId()) and size (popupWidth/popupHeight, getWidthMode()/getHeightMode() or
 * getWidth()/getHeight()).
 */
abstract class BaseBottomSheetDialog(@get:JvmName("contextValue") val context: Context) : LifecycleOwner {
    fun getContext(): Context = context

    val handler = Handler(Looper.getMainLooper())

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    @get:JvmName("lifecycleOwnerValue")
    val lifecycleOwner: LifecycleOwner get() = this
    fun getLifecycleOwner(): LifecycleOwner = this

    open val layoutResId: Int get() = getLayoutId()
    open fun getLayoutId(): Int = 0

    open val popupWidth: Int get() = getWidthMode()
    open val popupHeight: Int get() = getHeightMode()
    open fun getWidthMode(): Int = getWidth()
    open fun getHeightMode(): Int = getHeight()
    open fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Sticky windows (the bar) are draggable and never take the keyboard focus. */
    open val isSticky: Boolean get() = false
    /** Expandable windows (the sheets) take the focus, so text can be typed and back closes them. */
    open fun isExpandable(): Boolean = false

    /**
     * The window's frame: it holds the inflated layout and passes the back key to onBackPressed. Its
     * context has the app's theme (a service's context has the system's, which the layouts' Material
     * views refuse).
     */
    @get:JvmName("contentFrame")
    val contentView: OverlayFrame = OverlayFrame(android.view.ContextThemeWrapper(context, com.anywhere.ai.R.style.AppTheme), this)
    val rootView: View = createRootView(contentView)
    val layoutView: View get() = rootView
    open val rootLayout: View get() = rootView
    val view: View get() = rootView
    val dialogView: View get() = rootView
    fun getContentView(): View = contentView

    val layoutParams: WindowManager.LayoutParams by lazy {
        WindowManager.LayoutParams(
            popupWidth, popupHeight, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            if (isExpandable()) WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.START }
    }

    fun getWindowLayoutParams(): WindowManager.LayoutParams = layoutParams

    fun getWindowManager(): WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun container(): AppContainer = App.instance.appContainer
    val component: AppContainer get() = App.instance.appContainer
    fun appViewModel(): AppContainer = App.instance.appContainer
    fun getAppContainer(): AppContainer = App.instance.appContainer

    var isShowing = false
        private set
    private var created = false

    init {
        contentView.addView(rootView)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /** The window's content: the layout inflated (runs in the constructor, before the subclass' fields exist). */
    open fun createRootView(frame: ViewGroup): View = LayoutInflater.from(frame.context).inflate(layoutResId, frame, false)

    /** The first show places the window at getInitialPosition(). */
    open fun onCreate() {
        val position = getInitialPosition()
        layoutParams.x = position.x
        layoutParams.y = position.y
    }

    open fun getInitialPosition(): Point = Point(0, 0)

    /** Runs on every show, once the window is added: subclasses lay out their content. */
    open fun hideMenu() {}

    /** Runs when the window moved (after a drag). */
    open fun onDocumentUpdated() {
        updateLayout()
    }

    /** Runs once the window's content is first laid out. */
    open fun onDocumentLoaded() {}

    fun show() {
        if (isShowing) return
        if (!created) {
            created = true
            onCreate()
        }
        getWindowManager().addView(contentView, layoutParams)
        isShowing = true
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        contentView.onLayoutReady { onDocumentLoaded() }
        hideMenu()
    }

    open fun onShowLayout() = show()

    fun updateLayout() {
        if (isShowing) getWindowManager().updateViewLayout(contentView, layoutParams)
    }

    fun refreshLayout() = contentView.requestLayout()

    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        getWindowManager().removeView(contentView)
        onDismissed()
    }

    /** Runs after the window was removed. */
    open fun onDismissed() {}

    fun isExpanded(): Boolean = isShowing

    fun dismissBottomSheet() = dismiss()
    open fun dismissSheet() = dismiss()
    open fun animateOut() = dismiss()

    /** Removes the window for good. */
    fun destroy() {
        dismiss()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /** The back key while the window has the focus; true when handled. */
    open fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}

typealias BaseOverlayView = BaseBottomSheetDialog

/** The frame of an overlay window: passes the back key to its owner and can drop its content. */
class OverlayFrame(context: Context, private val owner: BaseBottomSheetDialog) : FrameLayout(context) {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (owner.onBackPressed()) return true
        }
        return super.dispatchKeyEvent(event)
    }

    /** Stops the content's animations before the window goes. */
    fun cleanUp() {
        clearAnimation()
        for (i in 0 until childCount) getChildAt(i).clearAnimation()
    }
}
