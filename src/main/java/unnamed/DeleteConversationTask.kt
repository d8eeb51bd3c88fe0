package unnamed

import com.talsania.aiassistant.datas.models.ResultCreateConversation
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Deletes a conversation (DELETE conversation/?conversation_id=). The answer goes to the history
 * screen, which reloads the list. The last argument is an unused continuation slot.
 */
class DeleteConversationTask(val viewModel: AuthViewModel, val url: String, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.apiService.deleteConversation(url)
            viewModel.isEmptyConversation.value = response.body() ?: ResultCreateConversation(response.code())
        } catch (e: IOException) {
            e.printStackTrace()
            viewModel.networkError.value = true
        }
        viewModel.isLoading.value = false
    }
}
