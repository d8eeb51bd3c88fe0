/*
 * Gson-mapped, Serializable record of user profile fields, with JSON keys equal to the property
 * names, including snake_case ones.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Fields left unset stay empty strings rather than null.
 */
data class ReqChangeNameUser(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("full_name")
    var full_name: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("avatar_url")
    var avatar_url: String = "",
    @SerializedName("uuid")
    var uuid: String = ""
) : Serializable
