/*
 * Request body that renames a conversation by id, with lang falling back to "en" when left unset.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

data class ReqUpdateNameConver(
    @JsonName("conversation_id")
    var conversation_id: String = "",

    @JsonName("new_conversation_name")
    var new_conversation_name: String = "",

    @JsonName("lang")
    var lang: String = "en"
    ) : Serializable
