package unnamed

import androidx.recyclerview.widget.RecyclerView

/** One conversation row of the history and home lists. */
class ConversationViewHolder(val binding: ConversationItemBinding) : RecyclerView.ViewHolder(binding.root)
