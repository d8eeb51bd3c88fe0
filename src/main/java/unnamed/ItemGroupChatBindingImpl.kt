/*
 * Binds the item_group_chat layout, with a more button, a card, a group name and a time as fields.
 * The abstract class can inflate it through BindingInflater in two ways, and the Impl subclass
 * holds the table from view ids to indices.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

abstract class ConversationItemBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnMore: ImageView,
    @JvmField val mainLayout: MaterialCardView,
    @JvmField val tvGroupName: TextView,
    @JvmField val tvTime: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Inflates detached, with no parent. The result is cast, which throws ClassCastException
         * if BindingInflater returns another type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConversationItemBinding =
            BindingInflater.inflate(inflater, R.layout.item_group_chat, null, false, null) as ConversationItemBinding

        /**
         * Works like the other overload but passes parent and attachToParent to BindingInflater
         * unchanged.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConversationItemBinding =
            BindingInflater.inflate(inflater, R.layout.item_group_chat, parent, attachToParent, null) as ConversationItemBinding
    }
}

class ItemGroupChatBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnMore: ImageView,
    mainLayout: MaterialCardView,
    tvGroupName: TextView,
    tvTime: TextView
) : ConversationItemBinding(bindingComponent, root, btnMore, mainLayout, tvGroupName, tvTime) {
    companion object {
        /**
         * Lists tvGroupName, tvTime and btnMore as 1, 2 and 3.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tvGroupName, 1)
            put(R.id.tvTime, 2)
            put(R.id.btnMore, 3)
        }
    }
}
