/*
 * Holds the server's reply to creating a conversation, with Gson mapping each field from its
 * SerializedName key and the payload nested in Data.
 */
package com.talsania.aiassistant.datas.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultCreateConversation(
    @SerializedName("code")
    var code: Int = 200,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var `data`: Data = Data()
) : Serializable {
    /**
     * Fields keep the snake_case JSON names; the timestamp defaults to 0 and the strings to empty.
     */
    data class Data(
        @SerializedName("conversation_id")
        var conversation_id: String = "",
        @SerializedName("timestamp")
        var timestamp: Long = 0,
        @SerializedName("conversation_name")
        var conversation_name: String = "",
    )
}
