/*
 * Request body carrying the old and new password strings, both empty by default.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

data class ReqUpdatePassword(

    @JsonName("old_password")
    var old_password: String = "",

    @JsonName("new_password")
    var new_password: String = "",

    ): Serializable
