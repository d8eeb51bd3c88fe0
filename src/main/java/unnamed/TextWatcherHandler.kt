/*
 * Picks one add-prompt field by number and, after each edit to it, shows it in the hint font while
 * it is empty and in the text font once it holds any text.
 */
package unnamed

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher

/**
 * The add-prompt fields (0 name, 1 description, 2 commands) show the hint in [hintFont] and typed
 * text in [textFont].
 */
class TextWatcherHandler(
    val binding: ActivityAddPromptBinding,
    val textFont: Typeface?,
    val hintFont: Typeface?,
    val field: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // 0 and 1 pick the name and description fields; every other number, not only 2, falls
        // through to the commands field.
        val editText = when (field) {
            0 -> binding.edtPromptName
            1 -> binding.edtPromptDescription
            else -> binding.edtPromptCommands
        }
        // isNullOrEmpty counts a null text as empty too, so deleting the last character (length 0)
        // brings back hintFont.
        editText.typeface = if (s.isNullOrEmpty()) hintFont else textFont
    }
}
