/*
 * Immutable language choice: code, name shown, and selection state.
 */
package unnamed

data class TranslationLanguage(
    val code: String,
    val displayName: String,
    val selected: Boolean
)
