/*
 * After delayFor(1L), clears focus on the editor's main text field without restarting input.
 */
package unnamed

import android.widget.EditText

class KeyboardHideCoroutine (val editorHolder: EditorHolder):
    suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        delayFor(1L)
        (editorHolder.editor as EditText).insetsController()?.mMainEditText?.clearFocusNoRestartInput()
    }
}
