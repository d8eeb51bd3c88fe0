package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

/**
 * Facebook sign-in: the Facebook user id and profile the login returned, the device id and the
 * push token.
 */
data class ReqLoginFacebook(
    @JsonName("facebook_user_id")
    var facebook_user_id: String = "",

    @JsonName("full_name")
    var full_name: String = "",

    @JsonName("email")
    var email: String = "",

    @JsonName("link_to_profile")
    var link_to_profile: String = "",

    @JsonName("param1")
    var param1: String = "",

    @JsonName("fcm_token")
    var fcm_token: String = ""
) : Serializable
