/*
 * Binds the no-internet dialog's close button and its main and popup layouts; the Impl takes all
 * three as constructor arguments and forwards them unchanged.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R

abstract class DialogConnectInternetFailBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnClose: ImageView,
    @JvmField val layoutMain: ConstraintLayout,
    @JvmField val layoutPopup: ConstraintLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The inflated result is cast to this type; a null result or a different type throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogConnectInternetFailBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_connect_internet_fail, null, false, null) as DialogConnectInternetFailBinding
    }
}

class DialogConnectInternetFailBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnClose: ImageView,
    layoutMain: ConstraintLayout,
    layoutPopup: ConstraintLayout
) : DialogConnectInternetFailBinding(bindingComponent, root, btnClose, layoutMain, layoutPopup) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // The table has six ids, but only layoutPopup and btnClose match fields. The image,
            // the texts and the check-connection layout have no field, and layoutMain has no
            // entry.
            put(R.id.layoutPopup, 1)
            put(R.id.imvNoInternet, 2)
            put(R.id.btnClose, 3)
            put(R.id.tvNoInternet, 4)
            put(R.id.layoutCheckConnection, 5)
            put(R.id.tvCheckConnection, 6)
        }
    }
}
