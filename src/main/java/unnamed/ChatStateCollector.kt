package unnamed

import com.talsania.aiassistant.ui.activities.ChatActivity

/**
 * Returns only when responseFlow completes or the calling coroutine is cancelled.
 */
suspend fun ChatActivity.collectChatState()
{
    // Hands every emitted response state to the activity
    appState.chatStore().responseFlow.collect {
        this@collectChatState.handleChatResponseState(it)
    }
}
