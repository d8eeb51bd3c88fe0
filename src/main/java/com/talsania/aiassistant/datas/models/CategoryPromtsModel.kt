/*
 * Holds one prompt category as a Gson-mapped, Serializable record whose JSON keys are the same as
 * the property names.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class CategoryPromtsModel(
    @SerializedName("idLocal")
    var idLocal: Int = 0,
    @SerializedName("idServer")
    var idServer: String = "",
    @SerializedName("nameCat")
    var nameCat: String = "",
    @SerializedName("idIcon")
    var idIcon: Int = 0,
    @SerializedName("note")
    var note: String = "",
    @SerializedName("isSelected")
    var isSelected: Boolean = false
) : Serializable
