package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingFlowParams as PlayBillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams

// Play Billing types and builders under the names the paywall, the sale dialog and BillingManager use.

typealias ProductDetails2 = com.android.billingclient.api.ProductDetails

val ProductDetails2.offers: List<SubscriptionOfferDetails>? get() = subscriptionOfferDetails

val ProductDetails2.offerDetails: List<SubscriptionOfferDetails>? get() = subscriptionOfferDetails

fun ProductDetails2.oneTimeOffer(): OneTimePurchaseOfferDetails? = oneTimePurchaseOfferDetails

/** Purchase updates (a) of a billing client. */
interface oi3 : com.android.billingclient.api.PurchasesUpdatedListener {
    fun a(billingResult: BillingResult, purchaseList: MutableList<Purchase>)

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) =
        a(billingResult, purchases ?: mutableListOf())
}

/** The owned purchases a query found (b). */
interface ni3 : PurchasesResponseListener {
    fun b(billingResult: BillingResult, list: MutableList<Purchase?>?)

    @Suppress("UNCHECKED_CAST")
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) =
        b(billingResult, purchases as MutableList<Purchase?>)
}

/** The product details a query found (c). */
interface lg3 : ProductDetailsResponseListener {
    fun c(billingResult: BillingResult, prodDetailsList: MutableList<ProductDetails2>)

    override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) =
        c(billingResult, result.productDetailsList.toMutableList())
}

/**
 * A Play Billing request made from one string: kind 1 the acknowledgement of a purchase token, kind 5
 * the query of the purchases of a product type.
 */
class RequestParamsBuilder(@JvmField val kind: Int) {
    var value: String? = null

    var stringValue: String?
        get() = value
        set(v) { value = v }

    var productType: String?
        get() = value
        set(v) { value = v }

    fun build(): QueryPurchasesParams =
        QueryPurchasesParams.newBuilder().setProductType(value ?: throw IllegalArgumentException("Product type must be set")).build()

    fun buildAcknowledgeParams(): AcknowledgePurchaseParams =
        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(value ?: throw IllegalArgumentException("Purchase token must be set")).build()
}

typealias wq1 = RequestParamsBuilder
typealias PurchaseQueryBuilder = RequestParamsBuilder

/** The products of one billing flow, and the flow params built from them. */
class PurchaseFlowParams {
    var productDetailsParamsList: List<PlayBillingFlowParams.ProductDetailsParams> = emptyList()

    fun build(): PlayBillingFlowParams = PlayBillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

    fun buildFlowParams(): PlayBillingFlowParams = build()

    fun buildBillingFlowParams(): PlayBillingFlowParams = build()

    companion object {
        @JvmStatic
        fun newBuilder(): PurchaseFlowParams = PurchaseFlowParams()

        @JvmStatic
        fun createBuilder(): PurchaseFlowParams = PurchaseFlowParams()
    }
}

typealias BillingFlowParams = PurchaseFlowParams
typealias iv = PurchaseFlowParams

typealias ParamsList = List<PlayBillingFlowParams.ProductDetailsParams>

fun ParamsList(params: PlayBillingFlowParams.ProductDetailsParams): ParamsList = listOf(params)

/**
 * By kind: 10 builds the product part of a billing flow (the product and its offer token); 8 waits
 * for the interstitial shown before a fragment's next screen, then opens it ([payload]).
 */
class BillingParamsBuilder2(@JvmField val kind: Int, @JvmField val target: Any? = null, @JvmField val payload: Any? = null) :
    AdLoadingListener {
    private var productDetails: ProductDetails2? = null
    var offerToken: String? = null

    /** The call whose callbacks this runs on the callback executor (Retrofit's executor call). */
    @JvmField
    var delegateCall: Any? = null

    fun setProductDetails(details: ProductDetails2) {
        productDetails = details
    }

    fun setProductDetails2(details: ProductDetails2) = setProductDetails(details)

    fun build(): PlayBillingFlowParams.ProductDetailsParams {
        val builder = PlayBillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails ?: throw IllegalArgumentException("ProductDetails is required"))
        offerToken?.let { builder.setOfferToken(it) }
        return builder.build()
    }

    fun buildProductDetailsParams(): PlayBillingFlowParams.ProductDetailsParams = build()

    @Suppress("UNCHECKED_CAST")
    override fun onAdClosed() {
        if (kind == 8) (payload as () -> Unit).invoke()
    }

    override fun onRewardedVideoCompleted() = onAdClosed()
}

/** Logs the outcome of acknowledging a purchase (kind names the call site). */
class AcknowledgeListener(@JvmField val kind: Int) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        android.util.Log.d("BillingManager", "acknowledge ($kind): ${billingResult.responseCode} ${billingResult.debugMessage}")
    }
}
