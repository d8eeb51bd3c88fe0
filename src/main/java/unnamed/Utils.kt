package unnamed

import android.graphics.Rect
import android.view.View
import com.google.gson.Gson

object Utils {
    /** The Gson the JSON preference properties use. */
    @JvmField
    var gson: Gson? = Gson()

    /** The view's bounds on the screen. */
    @JvmStatic
    fun getRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
