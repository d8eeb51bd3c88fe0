package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Follows the chat question as it is typed: kind 0 shows the clear button only while there is
 * text, kind 1 drops the "cannot be left blank" mark once something is typed.
 */
class MessageTextWatcher(private val binding: ActivityChatBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> binding.btnDeleteAll.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            else -> if (!s.isNullOrEmpty()) binding.edtMessage.error = null
        }
    }
}
