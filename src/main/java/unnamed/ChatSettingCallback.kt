package unnamed

import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.talsania.aiassistant.ui.dialogs.DialogChatSetting

/** DialogChatSetting's observer of the stored settings (DispatchingLambda kind 4). */
typealias ChatSettingCallback = DispatchingLambda

/**
 * DialogChatSetting's buttons: kind 1 saves the chosen answer length and tone (kept in the
 * preferences and sent to the backend through onSettingSelected), then closes the dialog.
 */
class ChatSettingClickAction(private val dialog: DialogChatSetting, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val data = ResChatSetting.Data(ArrayList(dialog.lengthOptions), ArrayList(dialog.toneOptions))
        dialog.diComponent.preferences.sharedPreferences.edit()
            .putString("chat_setting_global_key", Gson().toJson(data)).apply()
        dialog.onSettingSelected?.invoke(data)
        dialog.dismissAllowingStateLoss()
    }
}
