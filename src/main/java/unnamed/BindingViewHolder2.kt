/*
 * Holds an ItemCatePromptBinding in a RecyclerView view holder, built on the binding's root view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemCatePromptBinding

class BindingViewHolder2(val viewBinding: ItemCatePromptBinding): RecyclerView.ViewHolder(viewBinding.root) {
    companion object{
        const val DEFAULT_VIEW_TYPE = 0
    }
}
