/*
 * An immutable value holding a text plus source and target language strings; equality compares all
 * three fields.
 */
package unnamed

data class TextInfoSearchViewData(
    val text: String,
    val sourceLang: String,
    val targetLang: String,
)
