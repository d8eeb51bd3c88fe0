package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.v04

/**
 * Every property has a default, so Kotlin also gives a no-argument constructor. All fields are
 * primitives or String, so Java serialization needs nothing more.
 */
data class CategoryPromtsModel(
    @v04("idLocal")
    var idLocal: Int = 0,
    @v04("idServer")
    var idServer: String = "",
    @v04("nameCat")
    var nameCat: String = "",
    @v04("idIcon")
    var idIcon: Int = 0,
    @v04("note")
    var note: String = "",
    @v04("isSelected")
    var isSelected: Boolean = false
) : Serializable
