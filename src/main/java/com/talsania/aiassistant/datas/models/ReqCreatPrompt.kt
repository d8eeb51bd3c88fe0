/*
 * Carries the data of one prompt as a mutable record. Each property's serialized key is set by its
 * SerializedName annotation, and implementing Serializable lets instances go through Java
 * serialization.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments: empty strings and an
 * empty list, is_from_app true, liked false and lang "en".
 */
data class ReqCreatPrompt(
    @SerializedName("prompt_id")
    var prompt_id: String = "",
    @SerializedName("prompt_icon")
    var prompt_icon: String = "",
    @SerializedName("prompt_name")
    var prompt_name: String = "",
    @SerializedName("prompt_description")
    var prompt_description: String = "",
    @SerializedName("prompt_typing_guide")
    var prompt_typing_guide: ArrayList<String> = arrayListOf(),
    @SerializedName("prompt_commands_description")
    var prompt_commands_description: String = "",
    @SerializedName("is_from_app")
    var is_from_app: Boolean = true,
    @SerializedName("liked")
    var liked: Boolean = false,
    @SerializedName("created_by")
    var created_by: String = "",
    @SerializedName("lang")
    var lang: String = "en"
) : Serializable
