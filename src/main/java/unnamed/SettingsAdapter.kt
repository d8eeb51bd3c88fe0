/*
 * Shows a list of chat settings as labelled cards and diffs each submitted list with
 * SettingDiffCallback. Selection lives in each item's is_selected flag. updateSelectionState
 * rewrites that flag across the current list, and onBindViewHolder colors the card from it when
 * highlightSelection is on. A click goes to a SettingListener as a position and requested state,
 * or otherwise to the plain item-click callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.anywhere.ai.R

/**
 * When highlightSelection is false, labels and cards keep their inflated colors.
 */
class SettingsAdapter(val highlightSelection: Boolean, onItemClickAdapter: OnItemClickListener) :
    DiffListAdapter<ResChatSetting.ChatSetting, BindingViewHolder3>(SettingDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder3 {
        return BindingViewHolder3(
            ItemSettingChatBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    val onItemClickListener = onItemClickAdapter

    /**
     * Copies the list, so passing the same list instance again still counts as a new list for the
     * differ.
     */
    fun setData(list: List<ResChatSetting.ChatSetting>) = submitList(ArrayList(list))

    fun setDataAndNotify(list: List<ResChatSetting.ChatSetting>) {
        submitList(ArrayList(list))
        // Rebinds every row even when the diff finds no change.
        notifyDataSetChanged()
    }

    /** One setting of a list is chosen at a time: [position] is switched on (isCheck) or off. */
    fun updateSelectionState(position: Int, isCheck: Boolean) {
        // With three items, (1, true) leaves only index 1 selected, while (1, false) clears all
        // three.
        currentList.forEachIndexed { index, setting -> setting.is_selected = isCheck && index == position }
        // Items are changed in place rather than resubmitted, which the differ cannot detect, so
        // every row is rebound.
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: BindingViewHolder3, position: Int) {
        val item = getItem(position)!!
        holder.run {
            val listener = this@SettingsAdapter.onItemClickListener
            with(binding) {
                label.text = item.label
                if (highlightSelection) {
                    if (item.is_selected) {
                        label.setTextColor(ContextResources.getColor(itemView.context, R.color.white))
                        card.setCardBackgroundColor(
                            ContextResources.getColor(
                                itemView.context, R.color.tv_color_title_top
                            )
                        )
                    } else {
                        label.setTextColor(
                            ContextResources.getColor(
                                itemView.context, R.color.tv_color_cate_noselect
                            )
                        )
                        card.setCardBackgroundColor(ContextResources.getColor(itemView.context, R.color.bg_gray))
                    }
                }
                layoutBackground.click {
                    // Reads bindingAdapterPosition at click time, so the position is current after
                    // list changes. Clicking an unselected item at position 2 calls
                    // onSettingSelected(2, true).
                    if (listener is SettingListener) listener.onSettingSelected(holder.bindingAdapterPosition, !item.is_selected)
                    else listener?.onItemClick(item)
                }
            }
        }
    }
}
