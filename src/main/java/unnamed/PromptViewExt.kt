package unnamed

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnLayout

// View helpers of the list popups.

/** A click listener from a lambda. */
fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.makeGone() = hide()

fun View.makeVisible() = show()

/** Runs [action] once the view has been laid out (at once if it already is, else after a layout it asks for). */
fun View.onLayoutReady(action: () -> Unit) {
    if (!isLaidOut) requestLayout()
    doOnLayout { action() }
}

/** The view's bounds on the screen. */
fun View.screenLocation(): Rect = Utils.getRect(this)
