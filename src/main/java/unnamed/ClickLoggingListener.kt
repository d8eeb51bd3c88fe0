/*
 * Wraps a view's existing click listener so each click first runs that listener and then sends the
 * mapped event for the root and host views. The views are held weakly, so the event is skipped
 * once either has been collected.
 */
package unnamed

import android.view.View
import java.lang.ref.WeakReference

class ClickLoggingListener(
    private val mapping: EventMapping,
    rootView: View,
    hostView: View
) : View.OnClickListener {

    private val hostView = WeakReference(hostView)
    private val rootView = WeakReference(rootView)
    /**
     * Read once at construction, so later changes to the host's listener are not seen.
     */
    private val originalListener = ListenerUtils.getExistingOnClickListener(hostView)
    private val enabled = true

    override fun onClick(view: View) {
        if (ErrorHandler.isDisabled(this)) {
            return
        }
        try {
            if (ErrorHandler.isDisabled(this)) {
                return
            }
            try {
                originalListener?.onClick(view)
                val rootView = rootView.get()
                val hostView = hostView.get()
                if (rootView != null && hostView != null) {
                    ServiceFactory.sendMappedEvent(mapping, rootView, hostView)
                }
            } catch (e: Throwable) {
                ErrorHandler.handleError(this, e)
            }
        } catch (e: Throwable) {
            ErrorHandler.handleError(this, e)
        }
    }
}
