/*
 * Models a settings reply whose payload holds two option lists, response length and response tone,
 * where each option carries a label, value, code and selection flag.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable
import java.util.ArrayList

import unnamed.SerializedKey

data class ResChatSetting(
    @SerializedKey("code")
    var code: Int = 0,
    @SerializedKey("message")
    var message: String = "",
    @SerializedKey("data")
    var `data`: Data = Data()
) : Serializable {
    /**
     * is_selected is a flag on each entry, and nothing in this class limits a list to one selected
     * entry.
     */
    data class ChatSetting(
        @SerializedKey("label")
        var label: String = "",
        @SerializedKey("value")
        var value: String = "",
        @SerializedKey("code")
        var code: String = "",
        @SerializedKey("is_selected")
        var is_selected: Boolean = false
    ) : Serializable

    /**
     * Each default instance gets its own new empty list for both fields.
     */
    data class Data(
        @SerializedKey("response_length")
        var response_length: ArrayList<ChatSetting> = arrayListOf(),
        @SerializedKey("response_tone")
        var response_tone: ArrayList<ChatSetting> = arrayListOf()
    ) : Serializable
}
