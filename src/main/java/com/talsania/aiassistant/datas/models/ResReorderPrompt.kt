/*
 * Gson response model for a prompt-reorder call: a status code and message sit beside a data block
 * holding a prompt id and templates grouped by category.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-arg constructor and Gson keeps these defaults
 * for keys absent from the JSON.
 */
data class ResReorderPrompt(
    @SerializedName("code")
    var code: Int = 0,

    @SerializedName("message")
    var message: String = "",

    @SerializedName("data")
    var `data`: Data = Data(),
) : Serializable {

    data class Data(
        @SerializedName("prompt_id")
        var prompt_id: String = "",

        @SerializedName("templates")
        var templates: ArrayList<Templates> = arrayListOf(),
    ): Serializable


    /**
     * Holds one category group, whose items reuse the ResCategory.Templates type rather than a
     * type of their own.
     */
    data class Templates(
        @SerializedName("category_code")
        var category_code: String = "",

        @SerializedName("category_name")
        var category_name: String = "",

        @SerializedName("templates")
        var templates: ArrayList<ResCategory.Templates> = arrayListOf(),
    ): Serializable



}
