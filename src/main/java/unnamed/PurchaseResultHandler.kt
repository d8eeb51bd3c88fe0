/*
 * Handles a boolean result and does nothing on false. On true, it rebuilds the billing manager's
 * product query list from three id lists and resets pending state. It then fetches purchases for
 * the product types present and starts restore and state-collecting coroutines.
 */
package unnamed

import com.android.billingclient.api.BillingClient

class PurchaseResultHandler(
    private val callback: StateCallback?,
    private val billingManager: BillingManager,
    private val inAppConsumable: List<String>,
    private val inAppNonConsumable: List<String>,
    private val subsPurchases: List<String>,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            val userQueryList: MutableList<Pair<String, String>> = billingManager.userQueryList
            // Cleared before refilling, so repeated successes do not pile up duplicate entries.
            userQueryList.clear()
            val pendingPurchases: MutableList<String> =
                billingManager.pendingPurchases
            pendingPurchases.clear()
            // Only consumable ids are queued as pending purchases; non-consumables and
            // subscriptions go only into the query list.
            pendingPurchases.addAll(inAppConsumable)
            for (productId: String in inAppConsumable) {
                // Each entry pairs a product type with an id; for example, two consumables and one
                // subscription give three pairs, two INAPP and one SUBS.
                userQueryList.add(Pair(BillingClient.ProductType.INAPP, productId))
            }
            for (productId: String in inAppNonConsumable) {
                userQueryList.add(Pair(BillingClient.ProductType.INAPP, productId))
            }
            for (productId: String in subsPurchases) {
                userQueryList.add(Pair(BillingClient.ProductType.SUBS, productId))
            }
            billingManager.pendingSubscriptions.clear()
            // hasInApp is true if any consumable or non-consumable id was given; hasSubs is true
            // if any subscription id was.
            val hasInApp = userQueryList.toList().any { it.first == BillingClient.ProductType.INAPP }
            val hasSubs = userQueryList.toList().any { it.first == BillingClient.ProductType.SUBS }
            val connectionState: BillingClientConnectionState =
                billingManager.connectionState
            // Query the product types that have products; with none, process purchases directly
            if (hasInApp && hasSubs) {
                // With both types present, only INAPP is fetched here, passing true instead of
                // false.
                billingManager.fetchPurchases(BillingClient.ProductType.INAPP, true)
            } else if (hasInApp) {
                billingManager.fetchPurchases(BillingClient.ProductType.INAPP, false)
            } else if (hasSubs) {
                billingManager.fetchPurchases(BillingClient.ProductType.SUBS, false)
            } else {
                // With all three lists empty, purchases are processed on a new scope built from
                // the shared dispatcher plus the connection state.
                CoroutineLauncher.launch(
                    CoroutineScopes.create(DispatcherHolder.dispatcher.plus(connectionState)),
                    null,
                    null,
                    ProcessPurchasesCoroutine(billingManager, null),
                    3,
                )
            }
            // Restore is launched on every success, whichever branch above ran, in its own new
            // scope.
            CoroutineLauncher.launch(
                CoroutineScopes.create(DispatcherHolder.dispatcher.plus(connectionState)),
                null,
                null,
                RestorePurchasesSuspend(billingManager, null),
                3,
            )
            // Unlike the two launches above, this scope uses the default dispatcher without the
            // connection state.
            CoroutineLauncher.launch(
                CoroutineScopes.create(DefaultDispatcher.dispatcher),
                null,
                null,
                StateFlowCollector(billingManager, null),
                3,
            )
        }
    }
}
