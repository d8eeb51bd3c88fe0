/*
 * Pairs a billing Purchase with its product details; productDetails returns the same list.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

data class CompletePurchase(
    val purchase: Purchase,
    val productDetailList: List<ProductDetails>
) {
    val productDetails: List<ProductDetails> get() = productDetailList
}
