package com.talsania.aiassistant.datas.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A captured image (base64) and the question about it, for chat/gpt/image or chat/gemini/image. */
data class ReqOCRImage(
    @SerializedName("model_name")
    var model_name: String = "",
    @SerializedName("image_base64")
    var image_base64: String = "",
    @SerializedName("session_id")
    var session_id: String = "",
    @SerializedName("prompt")
    var prompt: String = "",
) : Serializable
