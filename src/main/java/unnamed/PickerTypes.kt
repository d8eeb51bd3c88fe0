package unnamed

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

// The image picker's list types under their short (shrunk) names, as ClickDispatcher2 uses them.

/** The picker's media grid adapter: [b] gives the item at a position, [m] the hosting activity. */
abstract class nr2 {
    abstract val m: Activity

    abstract fun b(position: Int): Any?
}

/** A media grid row: [e] is its adapter, [c] its binding. */
abstract class jd(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract val e: Any?
    abstract val c: Any?
}

/** A picked media item; [c] is its Uri. */
interface kr2 {
    fun c(): Uri
}

/** A media row's binding; [t] is its image view. */
interface m42 {
    val t: View
}

/** The adapter of the selected media; [l] is told which Uri was tapped. */
abstract class lz3 {
    @JvmField
    var l: ((Uri) -> Unit)? = null

    abstract fun b(position: Int): Any?
}

/** A selected-media row. */
abstract class lr2(itemView: View) : RecyclerView.ViewHolder(itemView)

object b6 {
    /** Options for a shared-element transition of [view] named [name]. */
    @JvmStatic
    fun a(activity: Activity, view: View, name: String): ActivityOptionsCompat =
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, name)
}
