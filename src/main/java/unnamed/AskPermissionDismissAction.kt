/*
 * Click action for the permission overlay: mode 0 dismisses and then runs the deny callback, any
 * other mode dismisses and then runs the accept callback, and a null callback is skipped.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogAskPermissionOverlay

class AskPermissionDismissAction (

    private val dialog: DialogAskPermissionOverlay,
    private val mode: Int

) : () -> Unit {

    override fun invoke() {

        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.onDenyCallback?.invoke()
            }
            else -> {
                dialog.dismiss()
                dialog.onAcceptCallback?.invoke()
            }
        }

    }

}
