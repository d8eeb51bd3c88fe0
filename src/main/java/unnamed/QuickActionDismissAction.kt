/*
 * Click action for the quick-action dialog: modes 0 and 1 dismiss only after the dialog's
 * countdown has started, and any other mode runs the accept callback, if set, before dismissing.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogQuickActionFeature

class QuickActionDismissAction (

    private val dialog: DialogQuickActionFeature,
    private val mode: Int

) : () -> Unit {

    override fun invoke() {

        when (mode) {
            0 ->  {
                if (dialog.countdownStarted) dialog.dismiss()
            }
            1 -> {
                if (dialog.countdownStarted) dialog.dismiss()
            }
            else -> {
                dialog.onAccept?.invoke()
                dialog.dismiss()
            }
        }

    }

}
