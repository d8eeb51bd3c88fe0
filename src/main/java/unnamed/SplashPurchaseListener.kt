/*
 * Handles the splash screen's billing and consent callbacks. Completed purchases are copied into
 * the activity's category prompt store and mark the app as purchased. A consent result either
 * starts ads or schedules fallback navigation, at most once.
 */
package unnamed

import com.talsania.aiassistant.ui.activities.SplashScreenActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import unnamed.PurchasesUpdatedListener
import com.google.android.ump.FormError
import com.google.gson.Gson

class SplashPurchaseListener(private val activity: SplashScreenActivity) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (!purchases.isNullOrEmpty()) {
                // Entries that are not PURCHASED are dropped; if none remain, appPurchased keeps
                // its old value.
                val completedPurchases = purchases.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                // Each pass overwrites the same fields, so only the last completed purchase stays
                // stored.
                for (purchase in completedPurchases) {
                    activity.appState.categoryPromptStore.billingData = Gson().toJson(purchase)
                    activity.appState.categoryPromptStore.purchasePackageName =
                        (purchase.skus[0])?:""
                }
                if (completedPurchases.isNotEmpty()) {
                    activity.appState.categoryPromptStore.appPurchased = true
                }
            } else {
                // An OK result with a null or empty list clears the purchased flag.
                activity.appState.categoryPromptStore.appPurchased = false
            }
        }
    }

    fun onConsentFormResult(formError: FormError?) {
        val consentManager = activity.googleMobileAdsConsentManager
        // The isFallbackScheduled check stops fallback navigation from being scheduled a second
        // time.
        if (consentManager.canRequestAds) {
            activity.initializeAds()
        } else if (!activity.isFallbackScheduled) {
            activity.scheduleFallbackNavigation()
        }
    }
}
