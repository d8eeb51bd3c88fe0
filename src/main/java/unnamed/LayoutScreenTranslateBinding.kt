package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of the screen-translate panel that its actions use. */
class LayoutScreenTranslateBinding(
    private val rootView: View,
    @JvmField val layoutTranslate: LinearLayout,
    @JvmField val layoutNoti: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
