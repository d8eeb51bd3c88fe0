package com.talsania.aiassistant.datas.models

/** The app's update settings: the newest version code and how an update is offered. */
data class AppConfigModel(
    var lastVersionCode: Int = 16,
    var showUpdate: Boolean = false,
    var forceUpdate: Boolean = false,
    var updateMessage: String? = ""
)
