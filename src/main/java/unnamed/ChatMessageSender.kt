package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.anywhere.ai.R
import com.talsania.aiassistant.datas.models.ResMessageNew
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView
import com.talsania.aiassistant.ui.dialogs.DialogQuickActionFeature
import com.talsania.aiassistant.ui.dialogs.DialogViewImage

/**
 * Chat screen callbacks: kind 7 (the chat binding) opens the chat settings when a chosen setting
 * is tapped; kind 8 (ChatActivity) opens the PDF picker once the PDF instructions are typed out.
 */
class ChatMessageSender(private val target: Any, private val kind: Int) : OnItemClickListener, WriteStatusCallback {
    override fun onItemClick(data: Any) {
        val activity = (target as ActivityChatBinding).root.context as? ChatActivity ?: return
        ChatActivityClickAction(activity, 6).invoke()
    }

    override fun onTypingComplete(view: TypeWriterTextView) {
        val activity = target as ChatActivity
        if (!activity.isFinishing && !activity.isDestroyed) ChatActivityClickAction(activity, 8).invoke()
    }
}

/** The actions on the chat's message rows (none on the typing guide's rows). */
class MessageActionHandler(private val activity: ChatActivity?) : MessageListener {
    constructor(kind: Int) : this(null)

    // Copies a message's text.
    override fun onDataReceived(data: String) {
        val activity = activity ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", data))
        Toast.makeText(activity, activity.getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    // Asks the question of an answer again.
    override fun onMessage(data: ResMessageNew.Message) {
        val activity = activity ?: return
        val messages = activity.messages
        val index = messages.indexOfFirst { it.message_id == data.message_id && it.role == data.role }
        val question = messages.subList(0, if (index < 0) messages.size else index).lastOrNull { it.role == "user" } ?: return
        // The send button's check (DispatchingAction 5): no free chat left and no premium, nothing is sent.
        val prefs = activity.sharedViewModel().prefs()
        if (prefs.getRemainingCount() <= 0 && !prefs.isPremium()) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("DialogQuickActionFeature")
            if (prefs.preferences.getBoolean("key_is_used_quick_action", false)) {
                activity.showOutOfCredits()
            } else if (fragment == null || !fragment.isAdded) {
                val dialog = DialogQuickActionFeature()
                dialog.onAccept = QuickActionFeatureAction(activity, 0)
                dialog.show(activity.supportFragmentManager, "DialogQuickActionFeature")
            }
            return
        }
        activity.chatViewModel().isSending.value = true
        activity.chatViewModel().sendMessage(question.content, model = activity.selectedModel, isChatWithDocument = activity.chatViewModel().documentId.isNotEmpty())
    }

    // Shows a sent image.
    override fun onImageUrl(urlImage: String) {
        val activity = activity ?: return
        val dialog = DialogViewImage(urlImage, activity.selectedImageBitmap)
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }
}
