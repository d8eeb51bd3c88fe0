/*
 * Holds the server's reply to a PDF upload, mapped by Gson from its SerializedName keys; Data
 * carries the filename and group id.
 */
package com.talsania.aiassistant.datas.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultUploadPdf(
    @SerializedName("code")
    var code: Int = 200,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var data: Data = Data()
):Serializable {
    data class Data(
        @SerializedName("filename")
        var filename: String = "",
        @SerializedName("group_id")
        var group_id: String = ""
    ):Serializable
}
