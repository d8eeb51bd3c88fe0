/*
 * Binds the typing-guide chat row, exposing only its content text, and inflates that layout with
 * no parent through BindingInflater.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.anywhere.ai.R

abstract class ItemTypingGuideChatBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val txtContent: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemTypingGuideChatBinding =
            BindingInflater.inflate(inflater, R.layout.item_typing_guide_chat, null, false, null) as ItemTypingGuideChatBinding
    }
}

class ItemTypingGuideChatBindingImpl(
    bindingComponent: Any?,
    root: View,
    txtContent: TextView
) : ItemTypingGuideChatBinding(bindingComponent, root, txtContent) {
    companion object {
        /**
         * Holds two ids, the guide image at 1 and the content text at 2, though the binding keeps
         * a field only for the text.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.imvTypingGuide, 1)
            put(R.id.txtContent, 2)
        }
    }
}
