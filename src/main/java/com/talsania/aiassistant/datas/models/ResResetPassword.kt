/*
 * Gson response model for a password reset: a status code, a message, and data holding the
 * email-sent field and the send time, both kept as raw strings.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ResResetPassword (
	@SerializedName("code")
	var code: Int = -1,

	@SerializedName("message")
	var message: String = "",

	@SerializedName("data")
	var `data`: Data = Data()
) : Serializable {
	data class Data (
		@SerializedName("email_sent")
		var email_sent: String = "",

		@SerializedName("send_time")
		var send_time: String = ""
	) : Serializable
}
