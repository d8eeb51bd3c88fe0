/*
 * Groups the fields of a message request into one mutable value object whose every property has a
 * default, so it can be built empty and filled in later.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

/**
 * Both flags default to false and lang to "en"; every other string starts empty.
 */
data class ReqQuestionGPT(
    @field:JsonName("conversation_id") var conversation_id: String = "",
    @field:JsonName("message_id") var message_id: String = "",
    @field:JsonName("is_premium") var is_premium: Boolean = false,
    @field:JsonName("message") var message: String = "",
    @field:JsonName("response_length") var response_length: String = "",
    @field:JsonName("response_tone") var response_tone: String = "",
    @field:JsonName("image_base64") var image_base64: String = "",
    @field:JsonName("is_chat_with_document") var is_chat_with_document: Boolean = false,
    @field:JsonName("param1") var param1: String = "",
    @field:JsonName("param2") var param2: String = "",
    @field:JsonName("lang") var lang: String = "en"
) : Serializable
