/*
 * Stand-in backend: the chat. A question (ReqQuestionGPT) is answered by a stand-in model that
 * builds the answer from the question, the user's answer length and tone, and what the question
 * is about (an image, an uploaded PDF, a web page); the answer goes back as ResBodyData whose data
 * is the AES text (unnamed.CryptoHelper, the key of its one setting) of ResQuestionGPT.Data.
 * Conversations are the shared ConversationStore's. Also: create and get a conversation, the
 * user's chat settings (get, update), PDF upload and web page analysis. App codes: 200 ok,
 * 400 bad input, 403 another user's settings, 404 unknown conversation. No valid token: HTTP 401.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import unnamed.CryptoHelper
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

object ChatRoutes : RouteModule {
    private const val API = "/aieverywhere/api/v1/"

    /** An uploaded PDF or an analysed web page the questions can be about. */
    class Document(val id: String, val userId: String, val type: String, val name: String, val size: Long, val pages: Int)

    private val gson = Gson()
    private val documents = mutableMapOf<String, Document>()
    private val settings = mutableMapOf<String, JsonObject>()

    override fun register(routes: RouteTable) {
        documents.clear()
        settings.clear()

        routes.post(API + "chat/message") { call -> ask(call) }
        routes.post(API + "chat/image") { call -> ask(call) }

        routes.post(API + "conversation/create") { call ->
            val user = call.user()
            val name = call.field("conversation_name").ifBlank { call.field("file_name") }.ifBlank { "New chat" }
            val conversation = ConversationStore.create(user.id, name)
            answer(data = mapOf("conversation_id" to conversation.id, "timestamp" to conversation.timestamp, "conversation_name" to conversation.name))
        }

        routes.get(API + "conversation/{id}") { call ->
            val user = call.user()
            val conversation = ConversationStore.find(user.id, call.params.getValue("id"))
                ?: return@get answer(404, "Conversation not found")
            answer(
                data = mapOf(
                    "user_id" to conversation.userId,
                    "conversation_name" to conversation.name,
                    "timestamp" to conversation.timestamp,
                    "id" to conversation.id,
                    "messages" to conversation.messages.map {
                        mapOf(
                            "message_id" to it.messageId, "conversationId" to conversation.id, "role" to it.role,
                            "type" to it.type, "content" to it.content, "timestamp" to it.timestamp,
                            "image_path" to it.imagePath, "status" to "da_gui"
                        )
                    },
                )
            )
        }

        routes.get(API + "chat_settings/user/{userId}") { call ->
            val user = ownSettings(call)
            answer(data = settingsOf(user.id))
        }

        routes.put(API + "chat_settings/user/{userId}") { call ->
            val user = ownSettings(call)
            val stored = settingsOf(user.id)
            val body = call.json()
            for (list in listOf("response_length", "response_tone")) {
                val chosen = body.getAsJsonArray(list)?.map { it.asJsonObject }
                    ?.filter { it.get("is_selected")?.asBoolean == true }?.map { it.get("value").asString }.orEmpty()
                if (chosen.size > 1) return@put answer(400, "Choose one $list")
                stored.getAsJsonArray(list).forEach {
                    val option = it.asJsonObject
                    option.addProperty("is_selected", option.get("value").asString in chosen)
                }
            }
            answer(data = stored)
        }

        routes.post(API + "chat/upload-pdf") { call ->
            val user = call.user()
            val conversationId = call.query["conversation_id"].orEmpty()
            if (conversationId.isNotEmpty() && ConversationStore.find(user.id, conversationId) == null) {
                return@post answer(404, "Conversation not found")
            }
            val (fileName, bytes) = multipartFile(call) ?: return@post answer(400, "Missing file")
            if (!String(bytes, 0, minOf(5, bytes.size), Charsets.ISO_8859_1).startsWith("%PDF")) {
                return@post answer(400, "Not a PDF file")
            }
            val pages = Regex("/Type\\s*/Page(?!s)").findAll(String(bytes, Charsets.ISO_8859_1)).count()
            val document = Document(UUID.randomUUID().toString(), user.id, "PDF", fileName, bytes.size.toLong(), pages)
            documents[document.id] = document
            answer(data = mapOf("filename" to fileName, "group_id" to document.id))
        }

        routes.post(API + "chat/analyze-web") { call ->
            val user = call.user()
            val url = call.field("url").trim()
            val host = try {
                URI(url).takeIf { it.scheme in listOf("http", "https") }?.host
            } catch (e: Exception) {
                null
            }
            if (host.isNullOrEmpty()) return@post answer(400, "Not a web address")
            val document = Document(UUID.randomUUID().toString(), user.id, "URL", url, 0, 0)
            documents[document.id] = document
            answer(data = mapOf("url" to url, "group_id" to document.id))
        }
    }

    private fun ask(call: Call): Reply {
        val user = call.user()
        val request = call.json()
        fun text(name: String) = request.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val question = text("message").trim()
        if (question.isEmpty()) return answer(400, "Empty message")
        val conversation = text("conversation_id").takeIf { it.isNotEmpty() }?.let {
            ConversationStore.find(user.id, it) ?: return answer(404, "Conversation not found")
        } ?: ConversationStore.create(user.id, question.take(40))

        val image = text("image_base64").takeIf { it.isNotEmpty() }?.let {
            try {
                Base64.getMimeDecoder().decode(it)
            } catch (e: IllegalArgumentException) {
                return answer(400, "Unreadable image")
            }
        }
        val document = if (request.get("is_chat_with_document")?.asBoolean == true) {
            documents[text("param1")]?.takeIf { it.userId == user.id }
        } else null
        if (document != null && conversation.messages.none { it.messageId == document.id }) {
            conversation.messages += ConversationStore.Message(document.id, "user", document.name, type = document.type)
        }
        val now = System.currentTimeMillis()
        conversation.messages += ConversationStore.Message(
            text("message_id").ifEmpty { now.toString() }, "user", question, type = if (image != null) "IMAGE" else "TEXT"
        )
        val length = text("response_length").ifEmpty { selected(user.id, "response_length") }
        val tone = text("response_tone").ifEmpty { selected(user.id, "response_tone") }
        val reply = ConversationStore.Message(UUID.randomUUID().toString(), "assistant", StandInModel.answer(question, length, tone, image, document))
        conversation.messages += reply
        conversation.timestamp = reply.timestamp

        val data = mapOf(
            "conversation_id" to conversation.id, "conversation_name" to conversation.name, "message_id" to reply.messageId,
            "role" to reply.role, "content" to reply.content, "timestamp" to reply.timestamp
        )
        return answer(data = CryptoHelper.encrypt(gson.toJson(data), CryptoHelper.sharedKey()))
    }

    /** The signed-in user, who may only read and change their own settings. */
    private fun ownSettings(call: Call): Accounts.User {
        val user = call.user()
        if (call.params["userId"] != user.id) throw Refused(200, 403, "Not your settings")
        return user
    }

    private fun settingsOf(userId: String): JsonObject = settings.getOrPut(userId) {
        fun options(selected: String, vararg values: Pair<String, String>) = values.map { (value, label) ->
            mapOf("label" to label, "value" to value, "code" to value, "is_selected" to (value == selected))
        }
        gson.toJsonTree(
            mapOf(
                "response_length" to options("medium", "short" to "Short", "medium" to "Medium", "long" to "Long"),
                "response_tone" to options("friendly", "friendly" to "Friendly", "professional" to "Professional", "humorous" to "Humorous"),
            )
        ).asJsonObject
    }

    private fun selected(userId: String, list: String): String = settingsOf(userId).getAsJsonArray(list)
        .map { it.asJsonObject }.firstOrNull { it.get("is_selected").asBoolean }?.get("value")?.asString.orEmpty()

    /** The first file of a multipart/form-data body: its name and bytes. */
    private fun multipartFile(call: Call): Pair<String, ByteArray>? {
        val boundary = call.exchange.requestHeaders.getFirst("Content-Type")
            ?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        val body = String(call.exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
        for (part in body.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val name = Regex("filename=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: continue
            return name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return null
    }

    /**
     * The stand-in AI model: an answer built from the question's own words, as long as the chosen
     * answer length (short: one paragraph, medium: two, long: three and a list of the key terms)
     * and worded in the chosen tone, about the image or document when there is one.
     */
    object StandInModel {
        fun answer(question: String, length: String, tone: String, image: ByteArray?, document: Document?): String {
            val words = Regex("[\\p{L}\\p{N}']+").findAll(question).map { it.value }.toList()
            val terms = words.filter { it.length > 3 }.groupingBy { it.lowercase() }.eachCount()
                .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenByDescending { it.key.length })
                .take(3).map { it.key }
            val opening = when (tone) {
                "professional" -> "Regarding your question \"$question\":"
                "humorous" -> "Ah, \"$question\" — a question with ${words.size} words and no easy way out!"
                else -> "Thanks for asking \"$question\"!"
            }
            val topic = if (terms.isEmpty()) "your question" else terms.joinToString(", ")
            val paragraphs = mutableListOf("$opening It comes down to $topic.")
            about(image, document)?.let { paragraphs += it }
            if (length == "medium" || length == "long") {
                paragraphs += "Your question has ${words.size} words and ${question.length} characters; " +
                    "the answer looks at ${if (terms.size > 1) "how ${terms.dropLast(1).joinToString(", ")} and ${terms.last()} relate" else "$topic closely"}."
            }
            if (length == "long") {
                paragraphs += "In more detail:\n" + (terms.ifEmpty { words.take(3) }).joinToString("\n") { term ->
                    "* **$term**: mentioned ${words.count { it.equals(term, true) }} time(s) in your question."
                }
            }
            paragraphs += when (tone) {
                "professional" -> "Please let me know if you need further detail."
                "humorous" -> "Hope that helps — ask me another!"
                else -> "Feel free to ask more about $topic."
            }
            return paragraphs.joinToString("\n\n")
        }

        private fun about(image: ByteArray?, document: Document?): String? {
            if (image != null) {
                val picture = try {
                    ImageIO.read(ByteArrayInputStream(image))
                } catch (e: Exception) {
                    null
                }
                val dimensions = picture?.let { " of ${it.width} x ${it.height} pixels" } ?: ""
                return "You sent an image$dimensions (${image.size} bytes)."
            }
            return when (document?.type) {
                "PDF" -> "About your PDF \"${document.name}\" (${document.size} bytes, ${document.pages} page(s))."
                "URL" -> "About the web page ${document.name} (site ${URI(document.name).host})."
                else -> null
            }
        }
    }
}
