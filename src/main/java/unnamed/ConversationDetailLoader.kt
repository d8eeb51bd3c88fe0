/*
 * Fetches a past conversation into the shared chat. conversationDetail stays raised during the
 * fetch. A code-200 reply replaces the messages and conversation data, any other reply posts a
 * failed sendResult, and a caught exception flags networkError.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Loads a past conversation's messages (GET [url]) into the chat. */
class ConversationDetailLoader(
    private val viewModel: AuthViewModel,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.conversationDetail.postValue(true)
        try {
            val body = viewModel.apiService.getConversation(url).body()
            if (body != null && body.code == 200) {
                viewModel.chat.responseFlow.value = body.data.messages
                viewModel.chat.conversationData.postValue(body.data)
            } else {
                viewModel.chat.sendResult.postValue(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.networkError.postValue(true)
        }
        // This is reached after every reply or caught exception, so the loading and detail flags
        // drop either way.
        viewModel.isLoading.postValue(false)
        viewModel.conversationDetail.postValue(false)
    }
}
