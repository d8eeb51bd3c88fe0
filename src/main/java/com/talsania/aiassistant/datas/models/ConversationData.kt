/*
 * Describes one conversation entry for Gson mapping and Serializable passing, tagged with an
 * AdType.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.AdType
import com.google.gson.annotations.SerializedName

/**
 * When built without arguments, conversationId is empty, timestamp is 0 and typeItem is ITEM.
 */
data class ConversationData(
    @SerializedName("conversationId")
    var conversationId: String = "",
    @SerializedName("conversationName")
    var conversationName: String = "",
    @SerializedName("timestamp")
    var timestamp: Long = 0,
    @SerializedName("prompt_id")
    var prompt_id: String = "",
    @SerializedName("typeItem")
    var typeItem: AdType = AdType.ITEM
) : Serializable
