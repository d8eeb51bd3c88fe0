package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.v04

/**
 * Every field defaults to an empty string, so unset fields are sent empty rather than null.
 */
data class ReqChangeNameUser(
    @v04("email")
    var email: String = "",
    @v04("full_name")
    var full_name: String = "",
    @v04("username")
    var username: String = "",
    @v04("avatar_url")
    var avatar_url: String = "",
    @v04("uuid")
    var uuid: String = ""
) : Serializable
