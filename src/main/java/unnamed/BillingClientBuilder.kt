/*
 * Builds the Play Billing client that the paywall screens share and wraps it. build() picks one
 * purchase listener, wraps it in a PurchasesUpdatedListener and turns on pending purchases for
 * one-time products. BillingClientWrapper hands every call straight to that client, and several of
 * its methods are the same call under other names.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Builds the app's Play Billing client. The screens set the purchase listener under several names;
 * whichever is set gets the purchase updates.
 */
class BillingClientBuilder(private val context: Context) {
    /**
     * build() checks this first. premiumPurchaseCallback is used only when this is null, and
     * listener only when both are null.
     */
    var purchasesUpdatedListener: Any? = null
    var premiumPurchaseCallback: Any? = null
    var listener: Any? = null
    var actionCallback: Any? = null
    var callback: Any? = null

    fun build(): BillingClientWrapper {
        // The target is read once, here. A listener set after build() never gets updates. For
        // example, with only listener set, every update goes to listener.
        val target = purchasesUpdatedListener ?: premiumPurchaseCallback ?: listener
        // Updates are passed on only if the target is a PurchasesUpdatedListener or a
        // PurchasesListener. A null target, or one of any other type, gets nothing.
        val updates = PurchasesUpdatedListener { result, purchases ->
            when (target) {
                is PurchasesUpdatedListener -> target.onPurchasesUpdated(result, purchases)
                is PurchasesListener -> target.onPurchasesResult(result, purchases)
            }
        }
        val client = BillingClient.newBuilder(context)
            .setListener(updates)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        return BillingClientWrapper(client)
    }
}

/** The app's Play Billing client, under the method names the screens call. */
class BillingClientWrapper(val client: BillingClient) {
    /**
     * This reads the client's state on each access rather than caching it, so it follows connects
     * and disconnects.
     */
    val isReady: Boolean get() = client.isReady

    fun startConnection(listener: BillingClientStateListener) = client.startConnection(listener)

    /**
     * This is the same call as startConnection.
     */
    fun connect(listener: BillingClientStateListener) = client.startConnection(listener)

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = client.launchBillingFlow(activity, params)

    fun launchFlow(activity: Activity, params: BillingFlowParams): BillingResult = client.launchBillingFlow(activity, params)

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        client.acknowledgePurchase(params, listener)

    // premium: acknowledgements as the paywalls and the sale dialog call them (params or their builder).
    fun acknowledge(listener: AcknowledgePurchaseResponseListener, params: AcknowledgePurchaseParams) =
        client.acknowledgePurchase(params, listener)

    /**
     * The acknowledge params are built from the builder at call time, just before they go to the
     * client.
     */
    fun acknowledge(params: RequestParamsBuilder, listener: AcknowledgePurchaseResponseListener) =
        client.acknowledgePurchase(params.buildAcknowledgeParams(), listener)

    fun acknowledgePurchase(params: RequestParamsBuilder, listener: AcknowledgePurchaseResponseListener) =
        client.acknowledgePurchase(params.buildAcknowledgeParams(), listener)

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        client.queryPurchasesAsync(params, listener)

    /**
     * This is the same call as queryPurchasesAsync. The overload below builds its params from the
     * enum's value and ignores the query's result.
     */
    fun queryPurchases(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        client.queryPurchasesAsync(params, listener)

    /** Queries the purchases of [productType], then runs [onQueried] (the app-events purchase logging). */
    fun queryPurchases(productType: ProductType2, onQueried: Runnable) =
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType.value).build()) { _, _ -> onQueried.run() }

    fun queryProductDetails(
        params: com.android.billingclient.api.QueryProductDetailsParams,
        listener: com.android.billingclient.api.ProductDetailsResponseListener
    ) = client.queryProductDetailsAsync(params, listener)

    fun endConnection() = client.endConnection()
}
