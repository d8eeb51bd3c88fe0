package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

/**
 * The backend's answer to a sign-in (basic, Google, Facebook) and to a profile read. The whole
 * answer is what the app stores as its login data.
 */
data class ResLoginBasic(
    @JsonName("code")
    var code: Int = 0,

    @JsonName("message")
    var message: String = "",

    @JsonName("data")
    var `data`: Data = Data()
) : Serializable {
    data class Data(
        @JsonName("access_token")
        var access_token: String = "",

        @JsonName("refresh_token")
        var refresh_token: String = "",

        @JsonName("user_info")
        var user_info: UserInfo = UserInfo()
    ) : Serializable

    data class UserInfo(
        @JsonName("user_id")
        var user_id: String = "",

        @JsonName("username")
        var username: String = "",

        @JsonName("email")
        var email: String = "",

        @JsonName("full_name")
        var full_name: String = ""
    ) : Serializable
}
