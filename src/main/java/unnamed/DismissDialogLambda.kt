/*
 * Function object whose invocation dismisses the wrapped rate dialog.
 */
package unnamed

import com.talsania.aiassistant.ui.dialogs.RateDialogNew

class DismissDialogLambda(private val rateDialog: RateDialogNew): () -> Unit {
    override fun invoke() {
        rateDialog.dismiss()
    }
}
