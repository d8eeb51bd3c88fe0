/*
 * Gson response model for a conversation update, returning under data the conversation's user id,
 * name, numeric timestamp, id and full list of Message entries.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ResUpdateConversation(
    @SerializedName("code")
    var code: Int = 200,

    @SerializedName("message")
    var message: String = "",

    @SerializedName("data")
    var `data`: Data = Data(),
) : Serializable {
    data class Data(
        @SerializedName("user_id")
        var user_id: String = "",

        @SerializedName("conversation_name")
        var conversation_name: String = "",

        @SerializedName("timestamp")
        var timestamp: Long = 0L,

        @SerializedName("id")
        var id: String = "",

        @SerializedName("messages")
        var messages: ArrayList<Message> = ArrayList(),
    )
}
