package unnamed

import com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView

/** A TypeWriterTextView started or finished typing its text. */
interface WriteStatusCallback {
    fun onTypingStart(view: TypeWriterTextView) {}
    fun onTypingComplete(view: TypeWriterTextView) {}
}
