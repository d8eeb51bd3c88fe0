package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogConfirmDeletePrompt

/** The delete dialog's buttons: kind 0 confirms and closes it, any other kind only closes it. */
class DeletePromptClickAction(val dialog: DialogConfirmDeletePrompt, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            dialog.onClickDialog.onConfirmed()
        }
        dialog.dismissAllowingStateLoss()
    }
}
