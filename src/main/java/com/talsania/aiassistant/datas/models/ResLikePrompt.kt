/*
 * Same code, message and data envelope as ResCategory. The data part names one prompt by id and
 * category_id and carries its liked and is_favorite flags.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.SerializedName

/**
 * Answer to a favourite / quick-action change of one prompt.
 */
data class ResLikePrompt(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var `data`: Data = Data(),
) : Serializable {

    /**
     * Built without arguments, it has empty ids and both flags false.
     */
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("category_id")
        var category_id: String = "",
        @SerializedName("liked")
        var liked: Boolean = false,
        @SerializedName("is_favorite")
        var is_favorite: Boolean = false,
    ) : Serializable
}
