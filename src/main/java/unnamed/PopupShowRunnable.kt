/*
 * Runnable that shows the given popup layout; every kind value, including unlisted ones, sets it
 * to VISIBLE.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout

class PopupShowRunnable(
    private val `$layoutPopup`: LinearLayout,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> `$layoutPopup`.visibility = View.VISIBLE
            1 -> `$layoutPopup`.visibility = View.VISIBLE
            else -> `$layoutPopup`.visibility = View.VISIBLE
        }
    }
}
