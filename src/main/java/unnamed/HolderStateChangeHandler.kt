package unnamed

class HolderStateChangeHandler(val adapter: TemplateAdapter) {
    fun onStateChanged(
            newState: ItemState,
            viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
    ) {
        val holder = viewHolder as TemplateViewHolder
        // This branches on ordinal, so reordering ItemState changes which branch runs. Ordinals
        // above 3 throw.
        when (newState.ordinal) {
            0 -> {
                holder.isIdle = true
                // -1 is RecyclerView.NO_POSITION. Indexing templates with it would throw.
                if (holder.bindingAdapterPosition != -1) {
                    adapter.templates[holder.bindingAdapterPosition]
                }
            }

            1 -> {
                holder.isIdle = false
                if (holder.bindingAdapterPosition != -1) {
                    adapter.templates[holder.bindingAdapterPosition]
                }
            }

            2 -> {
                holder.isDragging = true
                if (holder.bindingAdapterPosition != -1) {
                    adapter.templates[holder.bindingAdapterPosition]
                }
            }

            3 -> {
                holder.isDragging = false
            }

            else -> throw UnexpectedBranchException(0)
        }
    }
}
