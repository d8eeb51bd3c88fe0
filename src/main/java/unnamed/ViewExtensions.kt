/*
 * Kotlin extensions for debounced clicks and visibility, plus top-level forms for Java-style
 * callers. Every click alias funnels into clickWithDebounce, and every visibility alias into show,
 * hide or invisible. Toasts and the network check are forwarded to UiHelper.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import android.view.View

/** Click and visibility helpers for the screens' views. */
fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Any?) {
    // Starts at half of Long.MIN_VALUE so the first tap always passes: now minus this value stays
    // positive and far above any window. Using Long.MIN_VALUE itself would overflow the
    // subtraction. The variable is captured by the listener, so each installed listener keeps its
    // own clock.
    var lastClickTime = Long.MIN_VALUE / 2
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so wall-clock changes cannot block or release taps. With
        // 600 ms, a tap 599 ms after the last accepted one is dropped, while a tap at 600 ms runs.
        if (now - lastClickTime >= debounceTime) {
            lastClickTime = now
            action()
        }
    }
}

// The form the screens call with an action object as the only argument.
fun View.clickWithDebounce(action: () -> Any?) = clickWithDebounce(600L, action)

fun View.click(action: () -> Any?) = clickWithDebounce(600L, action)

fun View.onSingleClick(action: () -> Any?) = clickWithDebounce(600L, action)

fun View.setClickListener(action: () -> Any?) = clickWithDebounce(600L, action)

fun View.setOnSafeClickListener(action: () -> Any?) = clickWithDebounce(600L, action)

fun View.setOnSafeClickListener(debounceTime: Long, action: () -> Any?) = clickWithDebounce(debounceTime, action)

fun View.show() { visibility = View.VISIBLE }

fun View.visible() = show()

fun View.visiable() = show()

fun View.showView() = show()

/**
 * GONE frees the view's layout space, whereas invisible below keeps it.
 */
fun View.hide() { visibility = View.GONE }

fun View.gone() = hide()

fun View.hideView() = hide()

fun View.invisible() { visibility = View.INVISIBLE }

/**
 * The JVM name is changed because this top-level function and the View extension of the same name
 * would both compile to a static show(View) in this file's class.
 */
@JvmName("showOf")
fun show(view: View) = view.show()

@JvmName("hideOf")
fun hide(view: View) = view.hide()

fun Context.showThrottledToast(message: String) = UiHelper.showThrottledToast(this, message)

fun isNetworkAvailable(context: Context): Boolean = UiHelper.isNetworkAvailable(context)

@JvmName("showThrottledToastIn")
fun showThrottledToast(context: Context, message: String) = UiHelper.showThrottledToast(context, message)
