package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.talsania.aiassistant.ui.services.pref.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

typealias MenuHost = FloatingMainBar

// The bar's tools and its bubble, under the names ChatUiAction uses.
val FloatingMainBarBinding.tools get() = layoutTools
val FloatingMainBarBinding.icon get() = btMenu

/** The bar's lazy values: 2 its view model, 5 its logger, 6 its distance from the screen edge (px). */
class MainBarLambda<T>(private val bar: FloatingMainBar, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        2 -> MenuViewModel(CoroutineScope(SupervisorJob() + Dispatchers.Main))
        5 -> ClassSimpleNameLogger(bar::class)
        else -> ViewClickUtils.dpToPx(8f)
    } as T
}

/**
 * The bar's drag: the bubble follows the finger once it moved beyond the touch slop, the trash shows
 * meanwhile, and on release the bar snaps to the nearer edge (its position is saved) or, dropped on
 * the trash, the assistant turns off. A tap opens the tools menu, a long press the bar's menu.
 */
class TouchHandler(private val bar: FloatingMainBar, private val kind: Int) : View.OnTouchListener {
    private var downTime = 0L

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val params = bar.layoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                bar.initialX = params.x
                bar.initialY = params.y
                bar.touchOffsetX = event.rawX
                bar.touchOffsetY = event.rawY
                bar.isDragging = false
                downTime = SystemClock.uptimeMillis()
                bar.resetFade()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - bar.touchOffsetX
                val dy = event.rawY - bar.touchOffsetY
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (!bar.isDragging && dx * dx + dy * dy > slop * slop) {
                    bar.isDragging = true
                    AppController.setState(DraggingState)
                    if (bar.isTrashReady()) bar.trashView.visibility = View.VISIBLE
                }
                if (bar.isDragging) {
                    params.x = bar.initialX + dx.toInt()
                    params.y = bar.initialY + dy.toInt()
                    bar.updateLayout()
                    if (bar.isOverTrash(event.rawX.toInt(), event.rawY.toInt())) bar.shakeTrash()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (bar.isDragging) {
                    bar.isDragging = false
                    val onTrash = bar.isOverTrash(event.rawX.toInt(), event.rawY.toInt())
                    if (bar.isTrashReady()) bar.trashView.visibility = View.GONE
                    if (onTrash) {
                        AppController.stopListening()
                    } else {
                        AppController.reset()
                        bar.animateSnapToEdge()
                    }
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    view.performClick()
                    if (SystemClock.uptimeMillis() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                        bar.toggleMenu(bar.keyboardState.value)
                    } else {
                        bar.toggleMenu(bar.screenState.value)
                    }
                }
            }
        }
        return true
    }
}

/** Hands the view's touches to [handler]. */
class TouchListener(private val handler: View.OnTouchListener, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = handler.onTouch(view, event)
}

/** Moves the bar along the snap animation (0 to 100) from the start to the end point. */
class SnapUpdateListener(
    private val startX: Int, private val endX: Int,
    private val startY: Int, private val endY: Int,
    private val bar: FloatingMainBar,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = (animation.animatedValue as Int) / 100f
        bar.layoutParams.x = (startX + (endX - startX) * fraction).toInt()
        bar.layoutParams.y = (startY + (endY - startY) * fraction).toInt()
        bar.updateLayout()
    }
}

/** At the snap's end the bar's position is saved and the idle fade starts again. */
class SnapEndListener(private val bar: FloatingMainBar) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        bar.isAnimating = false
        bar.onDocumentUpdated()
        bar.resetFade()
    }

    override fun onAnimationStart(animation: Animator) {
        bar.isAnimating = true
    }
}

/** Sets the bar's alpha from the fade animation. */
class FadeUpdateListener(private val bar: FloatingMainBar, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        bar.getContentView().alpha = animation.animatedValue as Float
    }
}

/** Saves where the bar was left (AppPref.mainBarPosition). */
class PositionUpdateCoroutine(private val x: Int, private val y: Int, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppPref.mainBarPosition = Point(x, y)
    }
}

/** Saves the side the bar sits on (DispatchingAction 19). */
class SaveMainBarSideTask(private val viewModel: MenuViewModel, private val isLeft: Boolean, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppPref.mainBarOnLeft = isLeft
    }
}

object VibrationPatterns {
    /** The trash's short double buzz. */
    fun shakePattern(): android.os.VibrationEffect =
        android.os.VibrationEffect.createWaveform(longArrayOf(0, 80, 60, 80), -1)
}

object ContextAware {
    fun launch(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: suspend CoroutineScope.() -> Any?, mask: Int) =
        CoroutineLauncher.launch(scope, context, start, block, mask)
}

object ArrayUtils {
    fun <T> contains(array: Array<T>, value: T): Boolean = array.contains(value)
}

/** The bar's posted work: 14 follows the crop switch of its menu (area selection on or off). */
class FloatingBarRunnable(private val bar: FloatingMainBar, private val kind: Int) : Runnable {
    override fun run() {
        if (bar.getViewModel().cropEnabled.value == true) {
            AppController.setState(CropFloatingState)
        } else if (AppController.currentState() == CropFloatingState) {
            AppController.reset()
        }
    }
}

/** Slides the bar's tools: 0 in from their width, 1 back to their place. */
class ToolsAnimatorListener(private val tools: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        tools.translationX = animation.animatedValue as Float
    }
}

/** A bar menu's opening (0, 3) and closing (1, 4): the idle fade pauses while a menu is open. */
class MenuHostAction(private val bar: FloatingMainBar, private val kind: Int) : () -> Unit {
    override fun invoke() {
        bar.resetFade()
    }
}

/** A bar menu's choice (0 the bar's menu, 1 the tools): the view model runs the chosen action. */
class MenuHostCallback(private val bar: FloatingMainBar, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        val action = (first as? String) ?: (second as? String) ?: return
        (if (kind == 0) bar.keyboardState.value else bar.screenState.value)?.dismiss()
        bar.getViewModel().onMenuAction(action)
    }
}

/** Follows the assistant's state into the bar's view model (its default / tools / active flags). */
fun observeMenuState(viewModel: MenuViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    AppController.uiState.collect { viewModel.statusLiveData.emit(it.isListening) }
}

/** Logs the assistant's shown / hidden changes while the bar lives. */
fun collectVisibility(kind: Int, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    AppController.serviceState.collect { Log.d("FloatingMainBar", "assistant shown: $it") }
}

/** Logs the area selection's start and end while the bar lives. */
fun collectCrop(kind: Int, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    AppController.uiState.collect { Log.d("FloatingMainBar", "area selection: ${it == CropFloatingState}") }
}

/** Logs the chat's opening and closing while the bar lives. */
fun collectBubble(kind: Int, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    AppController.uiState.collect { Log.d("FloatingMainBar", "chat: ${it == SecondaryFloatingState}") }
}
