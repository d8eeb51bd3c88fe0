package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Callbacks by kind. 11: consent information updated on the splash screen → show the consent
 * form if one is required, then hand the result to the splash listener. 7 and 19: a purchase
 * ([first]) acknowledged for the sale dialog / the subscription screen ([second]); an acknowledged
 * purchase makes the user premium. 14: pull to refresh on the prompts tab reloads its data.
 */
class AcknowledgeCallback(private val kind: Int, private val first: Any?, private val second: Any?) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, com.android.billingclient.api.AcknowledgePurchaseResponseListener,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 14) ((first as com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment).viewModel as AuthViewModel).refreshData()
    }

    override fun onAcknowledgePurchaseResponse(result: com.android.billingclient.api.BillingResult) {
        if (result.responseCode != com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
            AnalyticsLogger.logEvent("adr_purchase_error_acknowledge_failed")
            return
        }
        val purchase = first as com.android.billingclient.api.Purchase
        when (kind) {
            7 -> (second as com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase).onPurchaseSuccess()
            19 -> {
                val activity = second as com.talsania.aiassistant.ui.activities.SubcriptionActivity
                activity.getAppState().getPreferences().setPremium(true)
                activity.getAppState().getPreferences().setPurchasedProductId(purchase.products.firstOrNull())
                UiHelper.showToast(activity, activity.getString(com.anywhere.ai.R.string.purchase_successful_you_have_become_our_premium_member))
            }
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        if (kind == 11) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                first as Activity,
                ConsentDismissListener(second as SplashPurchaseListener)
            )
        }
    }
}
