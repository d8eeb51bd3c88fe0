/*
 * Runs one of two conversation actions from the history group chat screen when invoked: the kind
 * set by the constructor either opens the rename dialog or, after dismissing the fragment's popup,
 * opens the delete confirmation.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ConversationData
import com.talsania.aiassistant.ui.dialogs.DialogConfirmDeletePrompt
import com.talsania.aiassistant.ui.dialogs.DialogEditNameConversation
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment

class ConversationActionCallback : () -> Unit {

    val kind: Int
    val conversation: ConversationData
    val fragment: HistoryGroupChatFragment

    /**
     * Conversation-first argument order selects kind 0, the rename action.
     */
    constructor(conversation: ConversationData, fragment: HistoryGroupChatFragment) {
        this.kind = 0
        this.conversation = conversation
        this.fragment = fragment
    }

    /**
     * Fragment-first argument order selects kind 1, the delete action; only the argument order
     * tells the two constructors apart.
     */
    constructor(fragment: HistoryGroupChatFragment, conversation: ConversationData) {
        this.kind = 1
        this.fragment = fragment
        this.conversation = conversation
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val conversation = this.conversation
                val fr = this.fragment
                DialogEditNameConversation(conversation, HistoryGroupChatCallback(fr, 0)).apply {
                    show(fr.childFragmentManager, tag)
                }
            }
            else -> {
                val fr = this.fragment
                val conversation = this.conversation
                // The popup is closed before the delete prompt is shown, so the two are not on
                // screen together.
                fr.dismissPopup()
                DialogConfirmDeletePrompt(TypedHolder(14, fr, conversation)).apply {
                    show(fr.childFragmentManager, tag)
                }
            }
        }
    }

}
