/*
 * Binding for the prompt popup menu layout, built like the group chat one but with edit,
 * quick-list add and remove, and delete buttons. Inflate passes no parent and casts the result to
 * this type.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.anywhere.ai.R

abstract class PopupMenuPromtBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutRoot: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PopupMenuPromtBinding =
            BindingInflater.inflate(inflater, R.layout.popup_menu_promt, null, false, null) as PopupMenuPromtBinding
    }
}

class PopupMenuPromtBindingImpl(
    bindingComponent: Any?,
    root: View,
    layoutRoot: FrameLayout
) : PopupMenuPromtBinding(bindingComponent, root, layoutRoot) {
    companion object {
        /**
         * Pairs each of the nine view ids with its own index from 1 to 9, no two alike.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.cardViewRoot, 1)
            put(R.id.imvPromt, 2)
            put(R.id.text_title, 3)
            put(R.id.tvDescription, 4)
            put(R.id.layoutPopup, 5)
            put(R.id.btnEditPromt, 6)
            put(R.id.btnAddToQuick, 7)
            put(R.id.btnRemoveQuick, 8)
            put(R.id.btnDeletePromt, 9)
        }
    }
}
