/*
 * Serves as the callback for two jobs on the rename-conversation dialog, chosen by kind. Kind 0
 * handles the update response, and any other kind toggles the loading indicator. A 200 response
 * copies the new name into the dialog's conversation, passes a new Conversation built from it to
 * onItemChange and closes the dialog. Any other code shows an error and leaves the dialog open.
 */
package unnamed

import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.datas.models.Conversation
import com.talsania.aiassistant.datas.models.ResUpdateConversation
import com.talsania.aiassistant.ui.dialogs.DialogEditNameConversation
import com.anywhere.ai.R

// DialogEditNameCallback.kt — public class
class DialogEditNameCallback(
    val target: DialogEditNameConversation,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val response = value as ResUpdateConversation
                val dialog = target
                if (response.code == 200) {
                    dialog.conversation.conversationName = response.data.conversation_name
                    // A fresh object is passed, so the receiver does not get the dialog's own
                    // conversation instance.
                    val conversation = Conversation(
                        dialog.conversation.conversationId,
                        dialog.conversation.conversationName,
                        dialog.conversation.timestamp,
                        dialog.conversation.prompt_id
                    )
                    dialog.onItemChange.invoke(conversation)
                    dialog.dismiss()
                } else {
                    ViewClickUtils.showMessage(
                        dialog.requireContext(),
                        dialog.getString(R.string.an_error_occurred_please_try_again_later)
                    )
                }
                return Unit
            }
            else -> {
                // Any value that is not a Boolean throws ClassCastException here.
                val isLoading = value as Boolean
                val fragment: BaseDialogFragment<*, *> = target
                if (isLoading) fragment.showLoading() else fragment.hideLoading()
                return Unit
            }
        }
    }
}
