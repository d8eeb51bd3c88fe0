/*
 * Reply envelope of code, message and a payload holding only a category_id string; every field has
 * a default value.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.SerializedKey

data class ResCreatePromt(
    @SerializedKey("code")
    var code: Int = 0,
    @SerializedKey("message")
    var message: String = "",
    @SerializedKey("data")
    var `data`: Data = Data()
) : Serializable {
    data class Data(
        @SerializedKey("category_id")
        var category_id: String = ""
    ) : Serializable
}
