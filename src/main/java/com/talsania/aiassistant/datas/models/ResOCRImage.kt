/*
 * Maps a Gson-parsed response inside the same code and message envelope, whose Data holds one
 * message's role, content, id and timestamp; both classes are Serializable.
 */
package com.talsania.aiassistant.datas.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResOCRImage(
    @SerializedName("code")
        var code: Int = -1,
    @SerializedName("message")
        var message: String = "",
    @SerializedName("data")
        var `data`: Data = Data()
) : Serializable {
    data class Data(
        @SerializedName("role")
        var role: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("message_id")
        var message_id: String = "",
        @SerializedName("timestamp")
        var timestamp: Long = 0,
    ): Serializable
}
