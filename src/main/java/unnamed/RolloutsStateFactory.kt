package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.talsania.aiassistant.ui.activities.SplashScreenActivity

/**
 * Billing connection listener. Kind 3 (splash): once connected, the subscriptions the store still
 * holds are handed to SplashPurchaseListener, which restores the purchase state.
 */
class RolloutsStateFactory(private val kind: Int, private val client: BillingClientWrapper, private val owner: Any) :
    BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (kind == 3 && result.responseCode == BillingClient.BillingResponseCode.OK) {
            val listener = SplashPurchaseListener(owner as SplashScreenActivity)
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { queryResult, purchases -> listener.onPurchasesUpdated(queryResult, purchases) }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
