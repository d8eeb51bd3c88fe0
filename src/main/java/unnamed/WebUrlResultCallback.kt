package unnamed

import android.widget.Toast
import com.anywhere.ai.R
import com.talsania.aiassistant.datas.models.ResAnalyzeWeb
import com.talsania.aiassistant.ui.activities.ChatActivity
import kotlin.jvm.internal.Ref

/**
 * The backend has read the web page the user gave (kind 0 for a new chat, 1 for the open
 * conversation): the guide goes on to its next question; the questions are then about the page.
 * Without an answer the address is asked again.
 */
class WebUrlResultCallback(
    private val activity: ChatActivity,
    private val messageRef: Ref.ObjectRef<String>,
    private val binding: ActivityChatBinding,
    private val kind: Int
) : (ResAnalyzeWeb?) -> Unit {
    override fun invoke(result: ResAnalyzeWeb?) {
        activity.chatViewModel().isSending.value = false
        if (result == null) {
            binding.edtMessage.setText(messageRef.element)
            Toast.makeText(activity, activity.getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
            return
        }
        activity.hasWebContent = true
        activity.typingGuideIndex++
        activity.showNextTypingGuideMessage()
    }
}
