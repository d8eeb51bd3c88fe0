/*
 * Reply envelope of a code, message and ReqChangeNameUser payload; all fields have defaults,
 * allowing no-argument construction.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.SerializedKey

data class ResChangeNameUser(
    @SerializedKey("code")
    var code: Int = 0,
    @SerializedKey("message")
    var message: String = "",
    @SerializedKey("data")
    var `data`: ReqChangeNameUser = ReqChangeNameUser()
): Serializable
