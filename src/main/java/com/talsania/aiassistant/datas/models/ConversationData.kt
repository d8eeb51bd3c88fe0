package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.AdType
import unnamed.v04

/**
 * Java serialization also writes typeItem, so AdType must itself be serializable. Items default to
 * AdType.ITEM.
 */
data class ConversationData(
    @v04("conversationId")
    var conversationId: String = "",
    @v04("conversationName")
    var conversationName: String = "",
    @v04("timestamp")
    var timestamp: Long = 0,
    @v04("prompt_id")
    var prompt_id: String = "",
    @v04("typeItem")
    var typeItem: AdType = AdType.ITEM
) : Serializable
