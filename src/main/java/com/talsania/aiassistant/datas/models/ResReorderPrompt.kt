package com.talsania.aiassistant.datas.models

import java.io.Serializable
import java.util.ArrayList

import unnamed.v04

data class ResReorderPrompt(
    @v04("code")
    var code: Int = 0,

    @v04("message")
    var message: String = "",

    @v04("data")
    var `data`: Data = Data(),
) : Serializable {

    data class Data(
        @v04("prompt_id")
        var prompt_id: String = "",

        @v04("templates")
        var templates: ArrayList<Templates> = arrayListOf(),
    ): Serializable


    /**
     * Category group. Its inner "templates" list holds ResCategory.Templates items, not this
     * class, even though both JSON keys here are named "templates".
     */
    data class Templates(
        @v04("category_code")
        var category_code: String = "",

        @v04("category_name")
        var category_name: String = "",

        @v04("templates")
        var templates: ArrayList<ResCategory.Templates> = arrayListOf(),
    ): Serializable



}
