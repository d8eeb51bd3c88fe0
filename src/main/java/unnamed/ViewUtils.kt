/*
 * Static helpers for Java-style callers. show and visible set VISIBLE, while hide and gone set
 * GONE. The object also shows a short toast, dismisses the keyboard, measures on-screen bounds and
 * searches for a child by id.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/** Small view helpers: visibility, toast, keyboard, on-screen bounds, child lookup. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // The nullable cast combined with ?. skips the call when the service is absent. The view's
        // window token selects which window's keyboard is hidden.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The view's bounds in screen coordinates. */
    @JvmStatic
    fun getRectOnScreen(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** The first view with [id] below [rootView] (rootView itself excluded), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        // A plain View has no children, so it yields null even when its own id matches.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            // findViewById checks the child and then its subtree, so the search goes child by
            // child in order and depth-first within each. The first hit wins, so with duplicate
            // ids an earlier child's match beats a later one.
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}

/** Shows [message] briefly. */
fun android.content.Context.showToast(message: String) = ViewUtils.showToast(this, message)
