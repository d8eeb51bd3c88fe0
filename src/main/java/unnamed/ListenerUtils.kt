package unnamed

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy

object ListenerUtils {
    /** The click listener set on [view], if any. */
    fun getExistingOnClickListener(view: View): View.OnClickListener? = ViewHierarchy.getExistingOnClickListener(view)

    /** The view group holding [view], if any. */
    fun findParentViewGroup(view: View): android.view.ViewGroup? = ViewHierarchy.getParentOfView(view)

    /** The direct children of [view] (none unless it is a view group). */
    fun getChildViews(view: View): List<View> = ViewHierarchy.getChildrenOfView(view)

    /** The hint a text field shows as its label. */
    fun getViewLabel(view: View): String = ViewHierarchy.getHintOfView(view)
}
