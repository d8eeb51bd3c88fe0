package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

/**
 * Google sign-in: the ID token the sign-in service handed out, with the device id and name.
 */
data class ReqLoginGoogle(
    @JsonName("id_token")
    var id_token: String = "",

    @JsonName("param1")
    var param1: String = "",

    @JsonName("param2")
    var param2: String = "",

    @JsonName("lang")
    var lang: String = "en"
) : Serializable
