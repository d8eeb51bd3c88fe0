/*
 * Binds the item_icon_custom layout, with its icon image and its layout as fields. IconAdapter in
 * this code inflates the same layout directly and finds its views by id, without using this class.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R

abstract class ItemIconCustomBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val imvIcon: ImageView,
    @JvmField val layoutIcon: ConstraintLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemIconCustomBinding =
            BindingInflater.inflate(inflater, R.layout.item_icon_custom, null, false, null) as ItemIconCustomBinding
    }
}

class ItemIconCustomBindingImpl(
    bindingComponent: Any?,
    root: View,
    imvIcon: ImageView,
    layoutIcon: ConstraintLayout
) : ItemIconCustomBinding(bindingComponent, root, imvIcon, layoutIcon) {
    companion object {
        /**
         * cardIcon, layoutIcon and imvIcon take 1 to 3. cardIcon has no field on the binding.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.cardIcon, 1)
            put(R.id.layoutIcon, 2)
            put(R.id.imvIcon, 3)
        }
    }
}
