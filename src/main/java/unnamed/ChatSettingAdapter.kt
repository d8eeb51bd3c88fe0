package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.datas.models.ResMessageNew

/** A list adapter of chat rows; setData shows a copy of the given list. */
abstract class ChatSettingAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    fun setData(list: List<Any>) = submitList(ArrayList(list))
}

/** Chat messages are the same row when id and role are; the same content when all fields are. */
class MessageDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ResMessageNew.Message && newItem is ResMessageNew.Message &&
            oldItem.message_id == newItem.message_id && oldItem.role == newItem.role

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
