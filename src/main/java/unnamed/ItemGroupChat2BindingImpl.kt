/*
 * Binds the item_group_chat_2 layout and exposes its card and its group-name and time text views.
 * Inflation runs through BindingInflater, and the Impl subclass carries the table from view ids to
 * indices.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

abstract class ItemGroupChat2Binding(
    bindingComponent: Any?,
    root: View,
    @JvmField val mainLayout: MaterialCardView,
    @JvmField val tvGroupName: TextView,
    @JvmField val tvTime: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Inflates with no parent and without attaching, then casts the result, which throws
         * ClassCastException for any other binding type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemGroupChat2Binding =
            BindingInflater.inflate(inflater, R.layout.item_group_chat_2, null, false, null) as ItemGroupChat2Binding
    }
}

class ItemGroupChat2BindingImpl(
    bindingComponent: Any?,
    root: View,
    mainLayout: MaterialCardView,
    tvGroupName: TextView,
    tvTime: TextView
) : ItemGroupChat2Binding(bindingComponent, root, mainLayout, tvGroupName, tvTime) {
    companion object {
        /**
         * Only tvGroupName (1) and tvTime (2) are listed.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tvGroupName, 1)
            put(R.id.tvTime, 2)
        }
    }
}
