/*
 * Item-click listener that wraps the listener the AdapterView had when this object was built. Each
 * click is passed to that earlier listener first, and then a mapped event is sent for the root and
 * host views.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import java.lang.ref.WeakReference

class WeakItemClickListener(val mapping: EventMapping, rootView: View, hostView: AdapterView<*>) : AdapterView.OnItemClickListener {
    /**
     * Both views are held through weak references, so if either has been collected, only the
     * earlier listener runs.
     */
    val rootRef: WeakReference<View?>
    val hostRef: WeakReference<AdapterView<*>?>
    val delegateListener: AdapterView.OnItemClickListener?
    val shouldHookMethod: Boolean = true

    init {
        hostRef = WeakReference(hostView)
        rootRef = WeakReference(rootView)
        // Captured once at construction, so a listener set on the view later is not called from
        // here.
        delegateListener = hostView.onItemClickListener
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        delegateListener?.onItemClick(parent, view, position, id)

        val rootView = rootRef.get()
        val hostView = hostRef.get()

        if (rootView != null && hostView != null) {
            ServiceFactory.sendMappedEvent(mapping, rootView, hostView)
        }
    }
}
