package unnamed

import com.talsania.aiassistant.ui.activities.ChatActivity
import java.io.File

/** The conversation made for a PDF (its id, "" when none): the PDF is uploaded into it. */
class FileSendCallback(
    private val activity: ChatActivity,
    private val file: File,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(conversationId: String) {
        if (conversationId.isEmpty()) {
            ChatActivityObserver(activity, 7).invoke("")
            return
        }
        // The chat's observer of this id (ChatActivityObserver 11) takes it as the chat's own.
        activity.chatViewModel().currentConversationId.value = conversationId
        activity.viewModel.uploadPdf(conversationId, file, ChatActivityObserver(activity, 7))
    }
}
