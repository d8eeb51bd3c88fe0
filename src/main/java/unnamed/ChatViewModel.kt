package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ReqQuestionGPT
import com.talsania.aiassistant.datas.models.ResBodyData
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.talsania.aiassistant.datas.models.ResMessageNew
import com.talsania.aiassistant.datas.models.ResQuestionGPT
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The chat shared by the chat screens (one per app, AppContainer.chatViewModel(), also reached as
 * getChatSettings() and chatStore()): the open conversation's messages, its id, the typing and
 * sending flags, and the questions sent to the backend.
 */
class ChatViewModel : ViewModel() {
    // The key of the backend's AES answers.
    val decryptKey: String get() = CryptoHelper.sharedKey()
    val isSending = MutableLiveData(false)
    val isTyping = MutableLiveData(false)
    val currentConversationId = MutableLiveData("")
    val conversationData = MutableLiveData<ResMessageNew.Data?>()
    // Posted false when a question got no answer.
    val sendResult = MutableLiveData<Boolean>()
    // The messages of the open conversation, oldest first.
    val responseFlow = MutableStateFlow<List<ResMessageNew.Message>>(emptyList())
    val messages: List<ResMessageNew.Message> get() = responseFlow.value
    // The uploaded PDF or analysed web page the questions are about.
    @Volatile
    var documentId = ""

    private val container: AppContainer get() = App.instance.appContainer

    /** A new chat screen: no messages, flags down, no failure left to report. */
    fun clearState() {
        responseFlow.value = emptyList()
        currentConversationId.value = ""
        documentId = ""
        isTyping.value = false
        isSending.value = false
        sendResult.value = true
    }

    fun addMessage(message: ResMessageNew.Message) {
        responseFlow.value = responseFlow.value + message
    }

    fun sendMessage(
        message: String,
        image: String = "",
        model: String = "",
        isChatWithDocument: Boolean = false,
        documentId: String = ""
    ) {
        if (documentId.isNotEmpty()) this.documentId = documentId
        send(message, image, model, currentConversationId.value.orEmpty(), isChatWithDocument, DispatchingLambda(this, 9))
    }

    fun messageSender() = MessageSender()

    /** Sends a question into a given conversation (the web-page chat). */
    inner class MessageSender {
        fun sendMessage(message: String, image: String, conversationId: String, isChatWithDocument: Boolean) {
            send(message, image, "", conversationId, isChatWithDocument, DispatchLambda(5, this@ChatViewModel, message))
        }
    }

    private fun send(
        message: String,
        image: String,
        model: String,
        conversationId: String,
        isChatWithDocument: Boolean,
        handler: (ResBodyData) -> Any?
    ) {
        val preferences = container.preferences
        val now = System.currentTimeMillis()
        addMessage(ResMessageNew.Message(now.toString(), conversationId, "user", if (image.isEmpty()) "TEXT" else "IMAGE", message, now))
        isTyping.value = true
        val settings = try {
            Gson().fromJson(preferences.sharedPreferences.getString("chat_setting_global_key", ""), ResChatSetting.Data::class.java)
        } catch (e: Exception) {
            null
        }
        val request = ReqQuestionGPT(
            conversation_id = conversationId,
            message_id = now.toString(),
            is_premium = preferences.isPremium(),
            message = message,
            response_length = settings?.response_length?.firstOrNull { it.is_selected }?.value.orEmpty(),
            response_tone = settings?.response_tone?.firstOrNull { it.is_selected }?.value.orEmpty(),
            image_base64 = image,
            is_chat_with_document = isChatWithDocument,
            param1 = if (isChatWithDocument) documentId else "",
            param2 = model,
            lang = preferences.languageCode.ifEmpty { "en" }
        )
        val url = "https://app.backend.example/aieverywhere/api/v1/chat/" +
            (if (image.isEmpty()) "message" else "image")
        viewModelScope.launch {
            val body = try {
                container.apiService.sendMessage(url, request).body()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (body == null) onAnswer(null) else handler(body)
        }
    }

    /** An answer (or none, when it could not be read): shown, and one free chat used up. */
    fun onAnswer(data: ResQuestionGPT.Data?) {
        isTyping.value = false
        isSending.value = false
        if (data == null || data.content.isEmpty()) {
            sendResult.value = false
            return
        }
        if (data.conversation_id.isNotEmpty()) currentConversationId.value = data.conversation_id
        addMessage(
            ResMessageNew.Message(
                data.message_id, data.conversation_id, data.role.ifEmpty { "assistant" }, "TEXT",
                data.content, data.timestamp
            )
        )
        val preferences = container.preferences
        if (!preferences.isPremium()) preferences.setCountChat(maxOf(0, preferences.getCountChat() - 1))
        sendResult.value = true
    }
}
