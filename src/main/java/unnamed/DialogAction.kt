/*
 * Click action for DialogChangePassword: kinds 0 and 1 just dismiss; any other kind calls
 * onConfirm on the dialog's onClickDialog before dismissing.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogChangePassword

class DialogAction(private val dialog: DialogChangePassword, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when(kind){
            1 -> {
                dialog.dismiss()
            }
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.onClickDialog.onConfirm()
                dialog.dismiss()
            }
        }

    }

}
