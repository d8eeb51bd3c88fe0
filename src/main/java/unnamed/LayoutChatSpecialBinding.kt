package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of the floating chat panel's attachment area that its actions use. */
class LayoutChatSpecialBinding(
    private val rootView: View,
    @JvmField val layoutDataSpecial: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
