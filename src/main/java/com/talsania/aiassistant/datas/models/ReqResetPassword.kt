/*
 * Request body for a password reset: an email plus two opaque string parameters, all empty by
 * default.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

data class ReqResetPassword(

    @JsonName("email")
    var email: String = "",

    @JsonName("param1")
    var param1: String = "",

    @JsonName("param2")
    var param2: String = ""
) : Serializable
