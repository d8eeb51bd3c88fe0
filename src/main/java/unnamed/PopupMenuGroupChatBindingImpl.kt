/*
 * Binding for the group chat popup menu layout. Inflate builds it without a parent and casts the
 * result. The implementation's table maps each view id in the layout to its own index for the
 * binding to use.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.anywhere.ai.R

abstract class PopupMenuGroupChatBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutRoot: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The binding is not attached to any parent, and the cast throws if the inflated binding
         * is of another class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PopupMenuGroupChatBinding =
            BindingInflater.inflate(inflater, R.layout.popup_menu_group_chat, null, false, null) as PopupMenuGroupChatBinding
    }
}

class PopupMenuGroupChatBindingImpl(
    bindingComponent: Any?,
    root: View,
    layoutRoot: FrameLayout
) : PopupMenuGroupChatBinding(bindingComponent, root, layoutRoot) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.cardViewRoot, 1)
            put(R.id.tvGroupName, 2)
            put(R.id.tvTime, 3)
            put(R.id.imvPopupArrow, 4)
            put(R.id.layoutPopup, 5)
            put(R.id.btnEditGroupChat, 6)
            put(R.id.btnDeleteGroupChat, 7)
        }
    }
}
