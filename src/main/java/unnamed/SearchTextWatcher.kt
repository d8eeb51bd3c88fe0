/*
 * TextWatcher in which only afterTextChanged acts: mode 0 shows or hides a delete-all button by
 * whether the text is empty, and any other mode clears a login field error.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(
    val target: BaseBinding,
    val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    private fun onTextEditStart(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    private fun onTextEditProgress(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                // Mode 0 requires target to be a ChatServerBinding; otherwise the cast throws.
                val chatServerBinding = target as ChatServerBinding
                // A null Editable becomes the string "null", which has length 4, so the button is
                // shown.
                val length = s.toString().length
                if (length == 0) {
                    chatServerBinding.btnDeleteAll.hide()
                } else {
                    chatServerBinding.btnDeleteAll.show()
                }
            }
            else -> {
                // Any nonzero mode requires a LoginBinding, and the error is cleared on every
                // edit.
                val loginBinding = target as LoginBinding
                loginBinding.textInputLayout.error = null
            }
        }
    }

    private fun onTextEditFinish(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun onTextEditEnd(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
