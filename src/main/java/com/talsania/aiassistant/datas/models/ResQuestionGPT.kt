/*
 * Unlike the other answers, code starts at -1 rather than 0 when the object is built without
 * arguments.
 */
package com.talsania.aiassistant.datas.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The decrypted answer to a chat question (ResBodyData.data holds Data encrypted).
 */
data class ResQuestionGPT(
    @SerializedName("code")
    var code: Int = -1,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var `data`: Data = Data()
) : Serializable {
    /**
     * One chat message: its conversation id and name, its own id, role and content. timestamp is a
     * Long and defaults to 0.
     */
    data class Data(
        @SerializedName("conversation_id")
        var conversation_id: String = "",
        @SerializedName("conversation_name")
        var conversation_name: String = "",
        @SerializedName("message_id")
        var message_id: String = "",
        @SerializedName("role")
        var role: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("timestamp")
        var timestamp: Long = 0,
    ) : Serializable
}
