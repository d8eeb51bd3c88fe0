/*
 * Models a response with a status code, a message and a data object holding a list of
 * conversations, each carrying its own list of messages. Every property has a default, so each
 * class can be built with no arguments.
 */
package com.talsania.aiassistant.datas.models

import java.util.ArrayList

import unnamed.JsonField

data class ResGetAllConversation(
    @JsonField("code")
    var code: Int = 0,
    @JsonField("message")
    var message: String = "",
    @JsonField("data")
    var data: ConversationsHistory = ConversationsHistory(),
): java.io.Serializable {
    /**
     * Wraps the conversation list so it sits under its own key inside data.
     */
    data class ConversationsHistory(
        @JsonField("conversations_history")
        var conversations_history: ArrayList<Conversation> = ArrayList(),
    ): java.io.Serializable
    /**
     * A default of 0L or an empty string looks the same as a real zero or empty value.
     */
    data class Conversation(
        @JsonField("user_id")
        var user_id: String = "",
        @JsonField("timestamp")
        var timestamp: Long = 0L,
        @JsonField("conversation_id")
        var conversation_id: String = "",
        @JsonField("conversation_name")
        var conversation_name: String = "",
        @JsonField("messages")
        var messages: ArrayList<MessageData> = ArrayList(),
    ): java.io.Serializable

    /**
     * Every nested class is Serializable, since Java serialization of the outer response fails if
     * any object it references is not.
     */
    data class MessageData(
        @JsonField("role")
        var role: String = "",
        @JsonField("content")
        var content: String = "",
        @JsonField("message_id")
        var message_id: String = "",
        @JsonField("image_path")
        var image_path: String = "",
        @JsonField("timestamp")
        var timestamp: Long = 0L,
    ): java.io.Serializable
}
