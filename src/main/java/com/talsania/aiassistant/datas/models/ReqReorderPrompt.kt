/*
 * Bundles a category id, a user id and an ordered list of prompt ids, which is empty by default;
 * lang defaults to "en".
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

data class ReqReorderPrompt(
    @field:JsonName("category_id") var category_id: String = "",
    @field:JsonName("user_id") var user_id: String = "",
    @field:JsonName("prompt_ids") var prompt_ids: List<String> = listOf(),
    @field:JsonName("lang") var lang: String = "en"
) : Serializable
