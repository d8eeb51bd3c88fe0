/*
 * Three nested levels match the JSON: the envelope's data holds a list of categories, and each
 * category holds its own list of templates. Every field has a default, so each class can be built
 * with no arguments, and the lists start as empty mutable ArrayLists.
 */
package com.talsania.aiassistant.datas.models

import java.io.Serializable

import unnamed.ItemType
import unnamed.SerializedName

/**
 * The category list with the templates of each category, as the backend sends it and as it is
 * kept in the preferences (JSON).
 */
data class ResCategory(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var `data`: Data = Data(),
) : Serializable {

    /**
     * Wrapper for the data key. Built without arguments, its categories list is empty, not null.
     */
    data class Data(
        @SerializedName("categories")
        var categories: ArrayList<Categories> = arrayListOf(),
    ) : Serializable

    /**
     * One category chip and the templates shown under it. isSelected has a JSON name like the
     * backend fields, although only the app sets it.
     */
    data class Categories(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("category_code")
        var category_code: String = "",
        @SerializedName("category_name")
        var category_name: String = "",
        @SerializedName("category_icon")
        var category_icon: String = "",
        @SerializedName("templates")
        var templates: ArrayList<Templates> = arrayListOf(),
        // Local selection of the category chip.
        @SerializedName("isSelected")
        var isSelected: Boolean = false,
    ) : Serializable

    /**
     * One prompt template. prompt_typing_guide may be an empty list. type defaults to ITEM, so a
     * template built without a type counts as an ordinary item, not an ad slot.
     */
    data class Templates(
        @SerializedName("prompt_id")
        var prompt_id: String = "",
        @SerializedName("prompt_icon")
        var prompt_icon: String = "",
        @SerializedName("prompt_name")
        var prompt_name: String = "",
        @SerializedName("prompt_description")
        var prompt_description: String = "",
        @SerializedName("prompt_typing_guide")
        var prompt_typing_guide: ArrayList<String> = arrayListOf(),
        @SerializedName("prompt_commands_description")
        var prompt_commands_description: String = "",
        @SerializedName("category_id")
        var category_id: String = "",
        @SerializedName("is_from_app")
        var is_from_app: Boolean = false,
        @SerializedName("liked")
        var liked: Boolean = false,
        @SerializedName("is_favorite")
        var is_favorite: Boolean = false,
        @SerializedName("is_pinned")
        var is_pinned: Boolean = false,
        @SerializedName("created_by")
        var created_by: String = "",
        // Local list entry kind: a template or an ad slot.
        @SerializedName("type")
        var type: ItemType = ItemType.ITEM,
    ) : Serializable
}
