/*
 * Binds conversation rows for a RecyclerView from a list that setItems or submitList replaces as a
 * whole. getItemViewType splits entries into ads (type 1) and conversations (type 0).
 * onCreateViewHolder makes a hidden placeholder for ads and a ConversationItemBinding holder for
 * conversations. onBindViewHolder fills only conversation holders, wiring the tap, the long press
 * and the more button.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.talsania.aiassistant.datas.models.ConversationData
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The conversation rows (item_group_chat): a tap opens the conversation, a long press or the
 * more button hands
 * (position, card, conversation) to the popup. Ad entries (AdType.ADS) get an empty slot that
 * takes no room until an ad is shown in it.
 */
class GroupChatAdapter(
    private val onItemClick: OnItemClickListener,
    private val onItemMore: (Int, View, ConversationData) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ConversationData> = emptyList()

    fun setItems(list: List<Any?>) {
        // Anything that is not a ConversationData is dropped, so positions index the filtered
        // list. notifyDataSetChanged then rebinds every row.
        items = list.filterIsInstance<ConversationData>()
        notifyDataSetChanged()
    }

    fun submitList(list: List<Any?>) = setItems(list)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position].typeItem == AdType.ADS) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val slot = FrameLayout(parent.context)
            slot.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // GONE with WRAP_CONTENT height, so an ad slot takes no space in the list.
            slot.visibility = View.GONE
            return object : RecyclerView.ViewHolder(slot) {}
        }
        return ConversationViewHolder(ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad holders have nothing to bind.
        if (holder !is ConversationViewHolder) return
        val item = items[position]
        val binding = holder.binding
        binding.tvGroupName.text = item.conversationName
        // Date reads the timestamp as epoch milliseconds. The pattern gives day.month.year, two
        // spaces, then 24-hour time, using the default locale and time zone.
        binding.tvTime.text = SimpleDateFormat("dd.MM.yyyy  HH:mm").format(Date(item.timestamp))
        binding.mainLayout.setOnClickListener { onItemClick.onItemClick(item) }
        binding.mainLayout.setOnLongClickListener {
            ChatActionLambda(1, onItemMore, holder, binding, item).invoke()
            // Returning true consumes the long press, so no click fires after it.
            true
        }
        // The safe call skips wiring when the row layout has no btnMore; the long press still
        // works.
        binding.root.findViewById<View>(R.id.btnMore)?.setOnClickListener {
            ChatActionLambda(1, onItemMore, holder, binding, item).invoke()
        }
    }
}
