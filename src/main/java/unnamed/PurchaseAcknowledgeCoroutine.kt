/*
 * Acknowledges a billing purchase only when at least one of its products is among the target ids,
 * doing nothing otherwise. The token is put into AcknowledgePurchaseParams and sent through the
 * BillingManager's client with an AcknowledgeListener.
 */
package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase

suspend fun purchaseAcknowledgeCoroutine(
    purchase: Purchase,
    billingClient: BillingManager,
    targetProductIds: List<String>
){
    if (purchase.products.any { productId -> targetProductIds.contains(productId) }) {
        val purchaseToken = purchase.purchaseToken
        // A null token throws before any request is built.
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        val billing = billingClient.client
        billing.acknowledge(
            AcknowledgeListener(11),
            acknowledgePurchaseParams
        )
    }
}
