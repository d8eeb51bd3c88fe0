/*
 * Receives Play Billing callbacks for the sale purchase dialog. Purchase updates are sorted by
 * response code and purchase state into analytics events or a call to verify the subscription.
 * Query results for purchases are verified, and product details rebuild the dialog's pricing plans
 * on the main thread after a delay. All results land in the dialog's state or methods.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class PurchaseUpdateListener(dialog: DialogSaleInAppPurchase) : oi3, ni3, lg3 {
    @JvmField
    val dialog: DialogSaleInAppPurchase

    init {
        this.dialog = dialog
    }

    /**
     * An empty purchase list counts as the popup being closed, whatever the response code.
     */
    override fun a(
        billingResult: wv,
        purchaseList: MutableList<Purchase>
    ) {
        if (purchaseList.isEmpty()) {
            Analytics.logEvent("close_popup_purchase")
        } else {
            when (billingResult.a) {
                BillingClient.BillingResponseCode.OK -> {
                    if (!purchaseList.isEmpty()) {
                        for (purchase in purchaseList) {
                            when (purchase.purchaseState) {
                                2 -> { // PurchaseState.PENDING
                                    Analytics.logEvent("adr_purchase_error_pending")
                                }

                                1 -> { // PurchaseState.PURCHASED
                                    // Acknowledge only if not already acknowledged
                                    if (!purchase.isAcknowledged) {
                                        try {
                                            // Only purchased, unacknowledged items are verified,
                                            // and any exception while verifying is logged as
                                            // acknowledge_failed instead of thrown.
                                            dialog.verifySubscriptionPurchase(purchase)
                                        } catch (e: Exception) {
                                            Analytics.logEvent("adr_purchase_error_acknowledge_failed")
                                        }
                                    } else {
                                        // A purchase already acknowledged only logs this event;
                                        // purchase states other than 0, 1 and 2 log nothing.
                                        Analytics.logEvent("adr_purchase_error_acknowledge")
                                    }
                                }
                                0 -> { // PurchaseState.UNSPECIFIED_STATE
                                    Analytics.logEvent("adr_purchase_error_unspecified")
                                }
                            }
                        }
                    } else {
                        Analytics.logEvent("close_popup_purchase")
                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    Analytics.logEvent("adr_purchase_error_user_canceled")
                }

                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    Analytics.logEvent("adr_purchase_error_develop_error")
                }

                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                    Analytics.logEvent("adr_purchase_error_timeout")
                }

                else -> {
                    Analytics.logEvent("adr_purchase_error")
                }
            }
        }


    }

    /**
     * On OK every listed purchase is verified in order. A null list returns early, and a null
     * element fails at !! with NullPointerException.
     */
    override fun b(billingResult: wv, list: MutableList<Purchase?>?) {
        if (billingResult.a == BillingClient.BillingResponseCode.OK) {
            for (purchase in list ?: return) {
                dialog.verifySubscriptionPurchase(purchase!!)
            }
        }
    }

    /**
     * On OK the plans are cleared at once, then refilled on the main looper 1000 ms later with a
     * third value of 0f for each. An exception partway keeps the plans added before it. A non-OK
     * result leaves the existing plans untouched.
     */
    override fun c(
        billingResult: wv,
        prodDetailsList: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.a
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            dialog.pricingPlans.clear()
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                try {
                    for (productDetails in prodDetailsList) {
                        val pricingPlan = PricingPlan(
                            productDetails.productId,
                            dialog.getPrices(productDetails),
                            0f
                        )
                        dialog.pricingPlans.add(pricingPlan)
                        Log.d("BillingClient****", "success got prices")
                    }
                } catch (e: Exception) {
                    Log.e("BillingClient****", "Error processing product details: " + e.message)
                }
            }, 1000)
        }
    }
}
