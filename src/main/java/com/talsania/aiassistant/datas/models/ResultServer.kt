/*
 * A server reply whose data is a plain string; code defaults to 200 and the text fields to empty.
 */
package com.talsania.aiassistant.datas.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultServer(
    @SerializedName("code")
    var code: Int = 200,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var data: String = ""
) : Serializable
