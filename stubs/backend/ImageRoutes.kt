/*
 * Stand-in backend: the floating assistant's questions about a captured image
 * (POST /assistant/api/v1/chat/gpt/image and /assistant/api/v1/chat/gemini/image, body ReqOCRImage:
 * model_name, image_base64, session_id, prompt). The stand-in model (ChatRoutes.StandInModel)
 * answers, short and plain, from the prompt and the image it received (its size read from the image
 * itself), naming the provider and model asked; the answer goes back as ResBodyData whose data is the AES text
 * (unnamed.CryptoHelper) of ResOCRImage.Data {role, content, message_id, timestamp}. App codes:
 * 200 ok, 400 no image or an unreadable one. No valid token: HTTP 401.
 */
package backend

import com.google.gson.Gson
import unnamed.CryptoHelper
import java.util.Base64
import java.util.UUID

object ImageRoutes : RouteModule {
    private const val API = "/assistant/api/v1/chat/"
    private val gson = Gson()

    override fun register(routes: RouteTable) {
        routes.post(API + "gpt/image") { call -> explain(call, "OPENAI") }
        routes.post(API + "gemini/image") { call -> explain(call, "GOOGLE") }
    }

    private fun explain(call: Call, provider: String): Reply {
        call.user()
        val imageText = call.field("image_base64")
        if (imageText.isEmpty()) return answer(400, "Missing image")
        val image = try {
            Base64.getMimeDecoder().decode(imageText)
        } catch (e: IllegalArgumentException) {
            return answer(400, "Unreadable image")
        }
        val prompt = call.field("prompt").trim().ifEmpty { "What is in this image?" }
        val content = ChatRoutes.StandInModel.answer(prompt, "short", "professional", image, null) +
            "\n\n(${provider.lowercase()} model ${call.field("model_name").ifEmpty { "default" }})"
        val data = mapOf(
            "role" to "assistant", "content" to content,
            "message_id" to UUID.randomUUID().toString(), "timestamp" to System.currentTimeMillis(),
        )
        return answer(data = CryptoHelper.encrypt(gson.toJson(data), CryptoHelper.sharedKey()))
    }
}
