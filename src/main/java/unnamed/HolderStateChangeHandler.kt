/*
 * Updates flags on a template item's view holder as its state changes, chosen by the state's
 * ordinal. Ordinals 0 and 1 set and clear isIdle, 2 and 3 set and clear isDragging, and any other
 * ordinal throws UnexpectedBranchException.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class HolderStateChangeHandler(val adapter: TemplateAdapter) {
    fun onStateChanged(
            newState: ItemState,
            viewHolder: RecyclerView.ViewHolder,
    ) {
        // Assumes every holder passed in is a TemplateViewHolder; any other holder throws
        // ClassCastException.
        val holder = viewHolder as TemplateViewHolder
        when (newState.ordinal) {
            0 -> {
                holder.isIdle = true
                // Indexing templates with RecyclerView.NO_POSITION would throw.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.templates[holder.bindingAdapterPosition]
                }
            }

            1 -> {
                holder.isIdle = false
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.templates[holder.bindingAdapterPosition]
                }
            }

            2 -> {
                holder.isDragging = true
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.templates[holder.bindingAdapterPosition]
                }
            }

            3 -> {
                // Ending a drag leaves isIdle as it was.
                holder.isDragging = false
            }

            else -> throw UnexpectedBranchException(0)
        }
    }
}
