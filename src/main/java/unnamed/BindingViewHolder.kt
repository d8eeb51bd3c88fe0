/*
 * RecyclerView holder that keeps an item binding and uses the binding's root as the item view.
 */
package unnamed

class BindingViewHolder (val binding: GptContentItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
