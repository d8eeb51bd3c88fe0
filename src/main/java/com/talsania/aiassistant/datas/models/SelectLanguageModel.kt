/*
 * One language-list entry; isSelect is its only mutable field, holding the selection state.
 */
package com.talsania.aiassistant.datas.models

data class SelectLanguageModel(
    val id: Int = 0,
    val nameLanguage: Int = 0,
    val flag: Int = 0,
    val code: String = "",
    var isSelect: Boolean = false
)
