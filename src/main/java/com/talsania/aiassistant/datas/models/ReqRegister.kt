/*
 * Carries registration fields as a mutable, Java-serializable value object whose properties all
 * have defaults: lang is "en" and the rest are empty strings.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

data class ReqRegister(
    @field:JsonName("username") var username: String = "",
    @field:JsonName("password") var password: String = "",
    @field:JsonName("email") var email: String = "",
    @field:JsonName("full_name") var full_name: String = "",
    @field:JsonName("param1") var param1: String = "",
    @field:JsonName("param2") var param2: String = "",
    @field:JsonName("lang") var lang: String = "en"
) : Serializable
