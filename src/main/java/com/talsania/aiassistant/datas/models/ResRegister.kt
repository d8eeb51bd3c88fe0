package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

/**
 * The backend's answer to a sign-up: the new account's tokens and user info, in the same shape as
 * a sign-in answer, since it is stored as the login data. 1000: e-mail taken, 1001: username taken.
 */
data class ResRegister(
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
        var user_info: ResLoginBasic.UserInfo = ResLoginBasic.UserInfo()
    ) : Serializable
}
