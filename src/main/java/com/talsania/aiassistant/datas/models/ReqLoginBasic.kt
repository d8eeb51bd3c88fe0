/*
 * Carries login credentials, two extra string parameters and a language code as a Serializable
 * record keyed by SerializedName annotations.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.SerializedName

/**
 * Every default is an empty string except lang, which starts as "en".
 */
data class ReqLoginBasic(
    @SerializedName("username")
    var username: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("param1")
    var param1: String = "",
    @SerializedName("param2")
    var param2: String = "",
    @SerializedName("lang")
    var lang: String = "en"
) : Serializable
