/*
 * Response wrapper with a status code, a message and a nested Data object.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.JsonName

/**
 * When values are omitted, code defaults to 200 and data to an empty Data.
 */
data class ResAnalyzeWeb(
    @JsonName("code")
    var code: Int = 200,

    @JsonName("message")
    var message: String = "",

    @JsonName("data")
    var data: Data = Data()
) : Serializable {
    /**
     * Holds the analysed url and its group_id.
     */
    data class Data(
        @JsonName("url")
        var url: String = "",

        @JsonName("group_id")
        var group_id: String = "",
    )
}
