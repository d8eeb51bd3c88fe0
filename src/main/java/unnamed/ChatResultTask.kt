package unnamed

import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ResBodyData
import com.talsania.aiassistant.datas.models.ResQuestionGPT
import kotlinx.coroutines.CoroutineScope

/** Shows a decrypted answer (null when it could not be read) in the chat. */
class ChatResultTask(
    val data: ResQuestionGPT.Data?,
    val viewModel: ChatViewModel,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onAnswer(data)
    }
}

/** Reads the backend's answer to [messageText]: a 200 answer is decrypted and shown. */
class ServerResponseHandler(
    val messageText: String,
    val response: ResBodyData,
    val viewModel: ChatViewModel,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = if (response.code == 200) {
            try {
                Gson().fromJson(CryptoHelper.decrypt(response.data, viewModel.decryptKey), ResQuestionGPT.Data::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        viewModel.onAnswer(data)
    }
}
