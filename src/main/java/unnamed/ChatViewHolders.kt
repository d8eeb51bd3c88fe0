/*
 * Chat-list row holders each keep the view binding of one row layout; ViewHolderFactory inflates
 * the typing-guide layout through BindingInflater and casts the result to its binding for a
 * TypingViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R

/** A user's chat row (user_content_item). */
class UserViewHolder(val binding: UserContentItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A typing-guide row (item_typing_guide_chat). */
class TypingViewHolder(val binding: ItemTypingGuideChatBinding) : RecyclerView.ViewHolder(binding.root)

object ViewHolderFactory {
    @JvmStatic
    fun createTypingHolder(parent: ViewGroup): TypingViewHolder = TypingViewHolder(
        BindingInflater.inflate(LayoutInflater.from(parent.context), R.layout.item_typing_guide_chat, parent, false, null)
            as ItemTypingGuideChatBinding
    )
}
