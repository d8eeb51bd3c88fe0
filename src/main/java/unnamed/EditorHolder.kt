package unnamed

import android.widget.EditText
import kotlinx.coroutines.delay

/** Holds the text editor a deferred task works on. */
class EditorHolder(val editor: Any?)

suspend fun delayFor(timeMillis: Long) = delay(timeMillis)

/** An editor's input controls: its main text field. */
class EditorInputs(@JvmField val mMainEditText: EditText)

fun EditText.insetsController(): EditorInputs? = EditorInputs(this)

/** Takes the focus off the field (the input connection is left as it is). */
fun EditText?.clearFocusNoRestartInput() {
    this?.clearFocus()
}
