package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** Child view look-up of the hand-written bindings (androidx ViewBindings), id first. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
