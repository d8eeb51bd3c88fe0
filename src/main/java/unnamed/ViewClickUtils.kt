/*
 * Object-style wrappers around the View extensions and UiHelper, for callers that cannot use
 * extension syntax. onClick and the setOnSafe* and setOnSingleClick forms all go through
 * clickWithDebounce with a 600 ms window. setOnClick and bindClick install a plain listener with
 * no debounce.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.widget.Toast

/** Click, visibility and geometry helpers for views. */
object ViewClickUtils {
    fun show(view: View) = UiHelper.show(view)

    fun hide(view: View) = UiHelper.hide(view)

    /**
     * Each call installs a new listener, which replaces any earlier one together with its debounce
     * clock.
     */
    fun onClick(view: View, action: () -> Any?) = view.clickWithDebounce(600L, action)

    fun setOnClick(view: View, action: () -> Any?) = view.setOnClickListener { action() }

    fun bindClick(view: View, action: () -> Any?) = view.setOnClickListener { action() }

    fun setOnSafeClick(view: View, action: () -> Any?) = view.clickWithDebounce(600L, action)

    fun setOnSafeClickListener(view: View, action: () -> Any?) = view.clickWithDebounce(600L, action)

    fun setOnSingleClick(view: View, action: () -> Any?) = view.clickWithDebounce(600L, action)

    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    /**
     * Uses the system display density rather than a context's, and truncates: 10 dp at density
     * 2.75 gives 27.5, which becomes 27 px.
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** The device's emoji font configuration, or null when there is no font provider. */
    fun findFontConfig(context: Context): EmojiFontConfig? = EmojiFonts.findConfig(context)

    /** The view's rectangle in screen coordinates. */
    fun getRectOnScreen(view: View): Rect {
        // getLocationOnScreen fills the top-left x and y; adding width and height gives the far
        // edges. For example, a 100x40 view at (20, 300) yields Rect(20, 300, 120, 340).
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    fun boundsOf(view: View): Rect = getRectOnScreen(view)
}
