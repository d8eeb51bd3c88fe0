package unnamed

import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ReqUpdateNameConver
import com.talsania.aiassistant.datas.models.ResGetAllConversation
import com.talsania.aiassistant.datas.models.ResUpdateConversation
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Renames a conversation (PUT conversation/). The answer goes to the rename dialog; on success the
 * stored conversation list takes the new name, so the lists show it. The last argument is an
 * unused continuation slot.
 */
class UpdateConversationNameRequestTask(val viewModel: AuthViewModel, val url: String, val request: ReqUpdateNameConver, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.apiService.updateConversationName(url, request)
            val body = response.body() ?: ResUpdateConversation(response.code())
            if (body.code == 200) {
                val preferences = viewModel.container.preferences
                val stored = Gson().fromJson(preferences.dataConversation, ResGetAllConversation::class.java)
                if (stored != null) {
                    stored.data.conversations_history
                        .filter { it.conversation_id == request.conversation_id }
                        .forEach { it.conversation_name = body.data.conversation_name }
                    preferences.dataConversation = Gson().toJson(stored)
                }
            }
            viewModel.conversationStatus.value = body
        } catch (e: IOException) {
            e.printStackTrace()
            viewModel.networkError.value = true
        }
        viewModel.isLoading.value = false
    }
}
