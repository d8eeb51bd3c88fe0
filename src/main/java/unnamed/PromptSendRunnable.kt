package unnamed

import com.talsania.aiassistant.ui.activities.ChatActivity

/** Sends the prompt built from a template's guide answers (kind 14) into the chat. */
class PromptSendRunnable(
    private val kind: Int,
    private val activity: ChatActivity,
    private val prompt: String
) : Runnable {
    override fun run() {
        val binding = activity.getBinding()
        binding.rcvChatMessage.show()
        binding.rcvTypingGuide.gone()
        activity.chatViewModel().isSending.value = true
        activity.chatViewModel().sendMessage(prompt, model = activity.selectedModel)
    }
}

/** The runnables of the web-page chat (AsyncCallbackRunnable kind 4: ask about the page). */
typealias ChatRunnable = AsyncCallbackRunnable
