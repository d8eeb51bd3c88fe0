/*
 * Models a response whose data holds a list of icon entries, each with a code, a link and a
 * selection flag.
 */
package com.talsania.aiassistant.datas.models

import java.util.ArrayList

import unnamed.JsonField

data class ResIconPrompt(
    @JsonField("code")
    var code: Int = 0,
    @JsonField("message")
    var message: String = "",
    @JsonField("data")
    var data: Data = Data(),
): java.io.Serializable {

    data class Data(
        @JsonField("links")
        var links: ArrayList<IconData> = ArrayList(),
    ): java.io.Serializable

    /**
     * isSelected is a var with a false default, so an entry's flag can be changed in place after
     * it is built.
     */
    data class IconData(
        @JsonField("code")
        var code: String = "",
        @JsonField("link")
        var link: String = "",
        @JsonField("isSelected")
        var isSelected: Boolean = false,
    ): java.io.Serializable
}
