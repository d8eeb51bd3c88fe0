/*
 * Maps a Gson-parsed conversation response. An envelope holding code and message wraps Data, which
 * carries the conversation's fields and its list of Message entries. All three classes are
 * Serializable, so the nested tree can be serialized as one object.
 */
package com.talsania.aiassistant.datas.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps these
 * values for keys absent from the JSON; for example, code stays -1.
 */
data class ResMessageNew(
    @SerializedName("code")
    var code: Int = -1,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var `data`: Data = Data()
) : Serializable {
    data class Data(
        @SerializedName("user_id")
        var user_id: String = "",
        @SerializedName("conversation_name")
        var conversation_name: String = "",
        @SerializedName("timestamp")
        var timestamp: Long = 0,
        @SerializedName("messages")
        var messages: ArrayList<Message> = arrayListOf(),
        @SerializedName("id")
        var id: String = "",
    ) : Serializable

    /**
     * type is the only nullable field here; typeFile and status start with the same default
     * string.
     */
    data class Message(
        @SerializedName("message_id")
        var message_id: String = "",
        @SerializedName("conversationId")
        var conversationId: String = "",
        @SerializedName("role")
        var role: String = "",
        @SerializedName("type")
        var type: String? = "TEXT",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("timestamp")
        var timestamp: Long = 0,
        @SerializedName("image_path")
        var image_path: String = "",
        @SerializedName("typeFile")
        var typeFile: String = "chua_gui",
        @SerializedName("status")
        var status : String = "chua_gui"

    ) : Serializable
}
