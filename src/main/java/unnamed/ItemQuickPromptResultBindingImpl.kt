/*
 * Binds the quick-prompt result row: direct fields for its container, icon and title, and a
 * factory inflating the layout with no parent.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R

abstract class ItemQuickPromptResultBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutItem: LinearLayout,
    @JvmField val imvIcon: ImageView,
    @JvmField val tvTitle: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The cast fails with ClassCastException if the inflater hands back any other binding
         * type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemQuickPromptResultBinding =
            BindingInflater.inflate(inflater, R.layout.item_quick_prompt_result, null, false, null) as ItemQuickPromptResultBinding
    }
}

class ItemQuickPromptResultBindingImpl(
    bindingComponent: Any?,
    root: View,
    layoutItem: LinearLayout,
    imvIcon: ImageView,
    tvTitle: TextView
) : ItemQuickPromptResultBinding(bindingComponent, root, layoutItem, imvIcon, tvTitle) {
    companion object {
        /**
         * Lists the icon and title ids with indexes 1 and 2; the container id is not among them.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.imvIcon, 1)
            put(R.id.tvTitle, 2)
        }
    }
}
