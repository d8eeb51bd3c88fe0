/*
 * Chat message tied to its conversation by conversationId; only status has a default.
 */
package com.talsania.aiassistant.datas.models

data class Message(
    var messageId: String,
    var conversationId: String,
    var role: String,
    var content: String,
    var timestamp: Long,
    var status: String = "chua_gui"
)
