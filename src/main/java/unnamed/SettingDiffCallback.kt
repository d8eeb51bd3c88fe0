package unnamed

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.talsania.aiassistant.datas.models.ResChatSetting

/** Chat settings are the same item when their code is; the same content when all fields are. */
class SettingDiffCallback : DiffUtil.ItemCallback<ResChatSetting.ChatSetting>() {
    override fun areItemsTheSame(oldItem: ResChatSetting.ChatSetting, newItem: ResChatSetting.ChatSetting) =
        oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: ResChatSetting.ChatSetting, newItem: ResChatSetting.ChatSetting) =
        oldItem == newItem
}

/** A chat setting chip was switched on (isCheck) or off. */
interface SettingListener : OnItemClickListener {
    fun onSettingSelected(position: Int, isCheck: Boolean)
}

/** Resource colours (ContextCompat). */
object ContextResources {
    @JvmStatic
    fun getColor(context: android.content.Context, id: Int): Int = ContextCompat.getColor(context, id)
}
