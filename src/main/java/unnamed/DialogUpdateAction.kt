/*
 * Runs one of two update-dialog actions chosen by mode: mode 0 opens the update page, and any
 * other mode dismisses the dialog unless forceUpdate is set.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.DialogUpdateApp

class DialogUpdateAction(val owner: DialogUpdateApp, val mode: Int) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            val dialog = owner

            val context = dialog.requireContext()
            AppUtil.openUpdatePage(context)
        } else {
            val dialog = owner

            val config = AppConfigProvider.config
            // With forceUpdate set, this action leaves the dialog showing.
            when {
                config.forceUpdate -> {
                    // Do nothing
                }

                else -> {
                    // If not force update, just dismiss
                    dialog.dismiss()
                }
            }
        }
    }
}
