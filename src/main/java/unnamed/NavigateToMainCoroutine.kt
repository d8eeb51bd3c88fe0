/*
 * Suspending helper that opens MainActivity with startActivityClearTaskDefault, using the context
 * obtained from the given sale dialog.
 */
package unnamed

import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
import unnamed.UiHelper.startActivityClearTaskDefault

suspend fun navigateToMainCoroutine(dialog: DialogSaleInAppPurchase) {
    val context = dialog.requireContext()
    startActivityClearTaskDefault(context, MainActivity::class.java)
}
