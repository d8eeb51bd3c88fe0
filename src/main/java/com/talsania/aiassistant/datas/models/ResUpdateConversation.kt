package com.talsania.aiassistant.datas.models

import java.io.Serializable
import java.util.ArrayList

import unnamed.v04

/**
 * The default code is 200, unlike the -1 default in ResResetPassword.
 */
data class ResUpdateConversation(
    @v04("code")
    var code: Int = 200,

    @v04("message")
    var message: String = "",

    @v04("data")
    var `data`: Data = Data(),
) : Serializable {
    /**
     * Built with no arguments, timestamp is 0, id is empty and messages is an empty list, never
     * null.
     */
    data class Data(
        @v04("user_id")
        var user_id: String = "",

        @v04("conversation_name")
        var conversation_name: String = "",

        @v04("timestamp")
        var timestamp: Long = 0L,

        @v04("id")
        var id: String = "",

        @v04("messages")
        var messages: ArrayList<Message> = ArrayList(),
    )
}
