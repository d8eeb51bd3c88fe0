/*
 * Stand-in backend: the conversation list of the signed-in user (ResGetAllConversation), rename
 * (ReqUpdateNameConver -> ResUpdateConversation) and delete (?conversation_id= ->
 * ResultCreateConversation), over the shared ConversationStore. App codes: 200 ok, 400 empty name,
 * 404 unknown conversation. A missing or bad access token: HTTP 401.
 */
package backend

object ConversationRoutes : RouteModule {
    private const val CONVERSATION = "/aieverywhere/api/v1/conversation/"

    override fun register(routes: RouteTable) {
        ConversationStore.clear()

        routes.get(CONVERSATION) { call ->
            val user = call.user()
            val history = ConversationStore.of(user.id).map { conversation ->
                mapOf(
                    "user_id" to conversation.userId,
                    "timestamp" to conversation.timestamp,
                    "conversation_id" to conversation.id,
                    "conversation_name" to conversation.name,
                    "messages" to conversation.messages.map { message ->
                        mapOf(
                            "role" to message.role,
                            "content" to message.content,
                            "message_id" to message.messageId,
                            "image_path" to message.imagePath,
                            "timestamp" to message.timestamp,
                        )
                    },
                )
            }
            answer(data = mapOf("conversations_history" to history))
        }

        routes.put(CONVERSATION) { call ->
            val user = call.user()
            val name = call.field("new_conversation_name").trim()
            val conversation = ConversationStore.find(user.id, call.field("conversation_id"))
            when {
                conversation == null -> answer(404, "Conversation not found")
                name.isEmpty() -> answer(400, "Missing conversation name")
                else -> {
                    conversation.name = name
                    answer(
                        data = mapOf(
                            "user_id" to conversation.userId,
                            "conversation_name" to conversation.name,
                            "timestamp" to conversation.timestamp,
                            "id" to conversation.id,
                            "messages" to emptyList<Any>(),
                        )
                    )
                }
            }
        }

        routes.delete(CONVERSATION) { call ->
            val user = call.user()
            val conversation = ConversationStore.delete(user.id, call.query["conversation_id"].orEmpty())
                ?: return@delete answer(404, "Conversation not found")
            answer(
                data = mapOf(
                    "conversation_id" to conversation.id,
                    "timestamp" to conversation.timestamp,
                    "conversation_name" to conversation.name,
                )
            )
        }
    }
}
