package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogInstructChatSpecial

/** Posted by DispatchingAction 9 once the special-chat dialog's animation has run: kind 23 types the text. */
class DialogRunnable(
    private val kind: Int,
    private val dialog: DialogInstructChatSpecial,
    private val binding: DialogInstructChatSpecialBinding
) : Runnable {
    override fun run() {
        if (dialog.isAdded) dialog.startTyping()
    }
}
