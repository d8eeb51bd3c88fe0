/*
 * RecyclerView holder built on the binding's root view, which keeps the binding for later use and
 * exposes view type 0.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder3(viewBingding: ListItemBinding) : RecyclerView.ViewHolder(viewBingding.root) {
    val binding = viewBingding

    companion object {
        const val viewType = 0
    }
}
