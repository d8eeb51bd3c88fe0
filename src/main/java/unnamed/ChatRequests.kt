package unnamed

import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ResAnalyzeWeb
import com.talsania.aiassistant.datas.models.ResChatSetting
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// The chat's requests of AuthViewModel (its "chat" section calls these).

private const val CHAT_API = "https://app.backend.example/aieverywhere/api/v1/"

/** Creates a conversation; the callback gets its id, or "" when none was made. */
fun requestCreateConversation(viewModel: AuthViewModel, name: String, fileName: String, callback: (String) -> Unit) {
    viewModel.scope.launch {
        val id = try {
            val body = viewModel.apiService.createConversation(
                CHAT_API + "conversation/create", mapOf("conversation_name" to name, "file_name" to fileName)
            ).body()
            if (body?.code == 200) body.data.conversation_id else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        callback(id)
    }
}

/**
 * Uploads a PDF to a conversation; the questions that follow are about it. The callback gets the
 * document id, or "" when the upload failed. Each upload uses one of the day's PDF uploads.
 */
fun requestUploadPdf(viewModel: AuthViewModel, conversationId: String, file: File, callback: (String) -> Unit) {
    viewModel.uploadResult.value = true
    viewModel.scope.launch {
        val documentId = try {
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/pdf".toMediaType()))
            val body = viewModel.apiService.uploadPdf(
                CHAT_API + "chat/upload-pdf?conversation_id=" + conversationId, part
            ).body()
            if (body?.code == 200) body.data.group_id else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (documentId.isNotEmpty()) {
            viewModel.chat.documentId = documentId
            val preferences = viewModel.container.preferences.sharedPreferences
            val left = preferences.getInt("count_up_file_pdf", AppConfig.getCountUpFilePdf())
            preferences.edit().putInt("count_up_file_pdf", maxOf(0, left - 1)).apply()
        }
        viewModel.uploadResult.value = false
        callback(documentId)
    }
}

/**
 * Sends a web page's address to be read; the questions that follow are about it. The callback
 * gets the answer, or null when the page could not be read. Each page uses one of the day's.
 */
fun requestWebUrl(viewModel: AuthViewModel, conversationId: String, url: String, callback: (ResAnalyzeWeb?) -> Unit) {
    viewModel.uploadResult.value = true
    viewModel.scope.launch {
        val body = try {
            viewModel.apiService.analyzeWeb(
                CHAT_API + "chat/analyze-web", mapOf("conversation_id" to conversationId, "url" to url)
            ).body()?.takeIf { it.code == 200 }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (body != null) {
            viewModel.chat.documentId = body.data.group_id
            val preferences = viewModel.container.preferences.sharedPreferences
            val left = preferences.getInt("count_chat_web", AppConfig.getCountChatWeb())
            preferences.edit().putInt("count_chat_web", maxOf(0, left - 1)).apply()
        }
        viewModel.uploadResult.value = false
        callback(body)
    }
}

/** Reads the user's answer length and tone into the stored chat settings. */
fun requestChatSetting(viewModel: AuthViewModel) {
    viewModel.scope.launch {
        try {
            val body = viewModel.apiService.getChatSetting(chatSettingUrl(viewModel)).body()
            if (body?.code == 200) storeChatSetting(viewModel, body.data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Saves the user's answer length and tone; the stored settings follow the backend's answer. */
suspend fun requestUpdateChatSetting(viewModel: AuthViewModel, url: String, data: ResChatSetting.Data) {
    try {
        val body = viewModel.apiService.updateChatSetting(url, data).body()
        if (body?.code == 200) storeChatSetting(viewModel, body.data) else viewModel.chat.sendResult.value = false
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.chat.sendResult.value = false
    }
}

fun chatSettingUrl(viewModel: AuthViewModel) =
    "https://app.example/aieverywhere/api/v1/chat_settings/user/" + viewModel.userSession.getUser().id

private fun storeChatSetting(viewModel: AuthViewModel, data: ResChatSetting.Data) {
    viewModel.container.preferences.sharedPreferences.edit()
        .putString("chat_setting_global_key", Gson().toJson(data)).apply()
}
