package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.v04

/**
 * The default code is -1, unlike the 200 default in ResUpdateConversation.
 */
data class ResResetPassword (
	@v04("code")
	var code: Int = -1,

	@v04("message")
	var message: String = "",

	@v04("data")
	var `data`: Data = Data()
) : Serializable {
	data class Data (
		@v04("email_sent")
		var email_sent: String = "",

		@v04("send_time")
		var send_time: String = ""
	) : Serializable
}
