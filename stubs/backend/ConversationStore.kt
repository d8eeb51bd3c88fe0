/*
 * Stand-in backend: the users' conversations, kept in memory and shared by the chat endpoints
 * (which create conversations and add messages) and the conversation-list endpoints (list, rename,
 * delete). Cleared at every server start.
 */
package backend

import java.util.UUID

object ConversationStore {
    class Message(
        val messageId: String,
        val role: String,
        val content: String,
        val imagePath: String = "",
        val timestamp: Long = System.currentTimeMillis(),
        // chat: TEXT, IMAGE, PDF or URL
        val type: String = "TEXT",
    )

    class Conversation(
        val id: String,
        val userId: String,
        var name: String,
        var timestamp: Long = System.currentTimeMillis(),
        val messages: MutableList<Message> = mutableListOf(),
    )

    val conversations = mutableListOf<Conversation>()

    fun clear() = conversations.clear()

    fun create(userId: String, name: String): Conversation =
        Conversation(UUID.randomUUID().toString(), userId, name).also { conversations += it }

    fun find(userId: String, id: String): Conversation? = conversations.find { it.userId == userId && it.id == id }

    /** The user's conversations, the oldest first. */
    fun of(userId: String): List<Conversation> = conversations.filter { it.userId == userId }.sortedBy { it.timestamp }

    fun delete(userId: String, id: String): Conversation? = find(userId, id)?.also { conversations.remove(it) }
}
