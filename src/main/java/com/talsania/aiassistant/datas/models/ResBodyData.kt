/*
 * Generic response whose data is a single plain string; code defaults to 0.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

data class ResBodyData(

    @JsonName("code")
    var code: Int = 0,

    @JsonName("message")
    var message: String = "",

    @JsonName("data")
    var data: String = "",


): Serializable
