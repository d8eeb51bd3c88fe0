package unnamed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.PricingPhases
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// The paywall's billing model: the products as the paywall lists them, the connection state and the
// steps BillingManager runs after connecting (query purchases, process and acknowledge them, query
// the products) and after a purchase.

typealias Analytics = AnalyticsLogger

/** Steps of the billing flow, written to the log. */
enum class LogEvent {
    ACTIVITY_REFERENCE_NOT_FOUND,
    CONNECTION_INVALID,
    CONSOLE_BUY_PRODUCT_EMPTY_ID,
    CONSOLE_PRODUCTS_SUB_NOT_EXIST,
    CONSOLE_PURCHASE_PRODUCTS_CHECKED_FOR_ACKNOWLEDGEMENT,
    CONSOLE_PURCHASE_PRODUCTS_INAPP_FETCHING,
    CONSOLE_PURCHASE_PRODUCTS_RESPONSE_COMPLETE,
    CONSOLE_PURCHASE_PRODUCTS_RESPONSE_PROCESSING,
    CONSOLE_PURCHASE_PRODUCTS_SUB_FETCHING,
    CONSOLE_QUERY_PRODUCTS_COMPLETED,
    CONSOLE_QUERY_PRODUCTS_INAPP_FETCHING,
    CONSOLE_QUERY_PRODUCTS_SUB_FETCHING,
    LAUNCHING_FLOW_INVOCATION_SUCCESSFULLY,
}

@Suppress("EnumEntryName")
enum class ProductType { inapp, subs }

enum class PriceType { FREE, ORIGINAL, DISCOUNTED }

/** One price phase of a product as the paywall shows it. */
class PriceInfo(var price: String, var currencyCode: String, var priceAmountMicros: Long) {
    var priceType: PriceType = PriceType.DISCOUNTED
    var freeTrialDays: Int = 0
    var cycleCount: Int = 0
    var periodLabel: String = ""
    var billingPeriod: String = ""

    val formattedPrice: String get() = price
    val type: PriceType get() = priceType
}

/** A product as the paywall lists it: one per subscription base plan, one per in-app product. */
class ProductDetails(var productId: String, var title: String, var productType: ProductType, var prices: List<PriceInfo>) {
    var planId: String? = null
}

typealias ProductPlan = ProductDetails

/** A listed product with the Play product and the offer a purchase of it uses. */
data class ProductEntry(
    val product: ProductDetails,
    val productDetails: ProductDetails2,
    val offer: SubscriptionOfferDetails?,
)

/** A purchase the user owns, as restored from Google Play. */
data class PurchaseRecord(
    val productId: String,
    val offerId: String,
    val title: String,
    val billingCycleLabel: String,
    val purchaseToken: String,
    val type: ProductType,
    val purchaseDate: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean,
)

typealias PurchaseHistoryItem = PurchaseRecord

/** The flash-sale product with the price phases of its offer. */
class SubscriptionOffer(val productId: String, val pricingPhases: PricingPhases, val discount: Float)

typealias PricingPlan = SubscriptionOffer

enum class ConnectionStatus {
    CONNECTION_ESTABLISHING,
    CONNECTION_ESTABLISHING_IN_PROGRESS,
    CONNECTION_ALREADY_ESTABLISHED,
    CONNECTION_ESTABLISHED,
    CONNECTION_FAILED,
    CONNECTION_DISCONNECTED,
}

/** Where the connection to Google Play stands (one for the app). */
object BillingConnectionState {
    @Volatile
    var current: ConnectionStatus? = null

    fun update(status: ConnectionStatus) {
        current = status
    }
}

/** The job the billing coroutines of one BillingManager run under. */
typealias BillingClientConnectionState = CompletableJob

object ConnectionStateFactory {
    fun create(): CompletableJob = SupervisorJob()
}

object DefaultDispatcher {
    val dispatcher = Dispatchers.Default
}

class ResultLiveData<T> : MutableLiveData<T>() {
    fun postResult(value: T) = postValue(value)
}

object SharedFlowFactory {
    fun create(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?): MutableSharedFlow<Any?> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND)
}

/** The read side of a BillingManager's purchase updates. */
class ChannelWrapper(source: MutableSharedFlow<Any?>) {
    val flow: SharedFlow<Any?> = source.asSharedFlow()
}

/** The paywall's callback for the billing state (kind names the call site). */
class PurchaseCallback(@JvmField val kind: Int)

typealias StateCallback = PurchaseCallback
typealias BillingConnectionListener = PurchaseResultHandler
typealias PremiumStateObserver = PremiumScreenObserver
typealias PurchaseFlowCallback = TypedHolder

/** Builds BillingManager's helpers: 0 the product and purchase queries, 1 the purchase flow. */
class TaskResultProducer(private val manager: BillingManager, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) OfferHelper(manager) else PurchaseHelper(manager)

    /** The helper of this kind (the same as invoke). */
    fun produce(): Any? = invoke()
}

/** The billing client a purchase flow checks before it starts. */
class PurchaseHelper(manager: BillingManager) {
    val client: BillingClient = manager.getBillingClient().client
}

/** Product queries and acknowledgements of one BillingManager. */
class OfferHelper(private val manager: BillingManager) {

    suspend fun queryProductDetails(products: List<QueryProductDetailsParams.Product>): List<ProductDetails2> {
        if (products.isEmpty()) return emptyList()
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        return suspendCancellableCoroutine { continuation ->
            manager.getBillingClient().client.queryProductDetailsAsync(params) { result, details ->
                if (continuation.isActive) {
                    continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) details.productDetailsList else emptyList())
                }
            }
        }
    }

    suspend fun fetchProductDetails(products: List<QueryProductDetailsParams.Product>): List<ProductDetails2> =
        queryProductDetails(products)

    /** The phase that renews: the offer's base price. */
    fun extractPricingPhase(offer: SubscriptionOfferDetails): PricingPhase? =
        offer.pricingPhases.pricingPhaseList.lastOrNull()

    /** Acknowledges the bought, not yet acknowledged purchases of the queried non-consumable products. */
    suspend fun acknowledgeIfNeeded(subscriptions: List<Purchase>, purchases: List<String>) {
        val targets = manager.userQueryList.map { it.second }.filterNot { purchases.contains(it) }
        for (purchase in subscriptions) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                purchaseAcknowledgeCoroutine(purchase, manager, targets)
            }
        }
    }

    companion object {
        @JvmStatic
        fun freeTrialPhase(offer: SubscriptionOfferDetails): PricingPhase? =
            offer.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros == 0L }
    }
}

/**
 * The owned purchases of one product type: they are kept for processing; with subscriptions still to
 * query ([isSubsPending]) those are queried next, else the purchases are processed.
 */
class QueryCallback(
    private val isSubsPending: Boolean,
    private val productType: String,
    private val manager: BillingManager,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.pendingSubscriptions.addAll(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        } else {
            Log.d("BillingManager", "$productType purchases: ${billingResult.debugMessage}")
        }
        if (isSubsPending) {
            manager.fetchPurchases(BillingClient.ProductType.SUBS, false)
        } else {
            CoroutineLauncher.launch(
                CoroutineScopes.create(DispatcherHolder.dispatcher + manager.connectionState),
                null,
                null,
                ProcessPurchasesCoroutine(manager, null),
                3,
            )
        }
    }
}

/** Hands a connection result to a (success, message) listener on the main thread. */
class PurchaseCoroutine(
    private val callback: Function2<*, *, *>?,
    private val success: Boolean,
    private val message: String?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        (callback as ((Boolean, String) -> Unit)?)?.invoke(success, message ?: "")
        Unit
    }
}

/** Hands a purchase result to the manager's purchase listener on the main thread. */
class ResultCoroutine(
    private val manager: BillingManager,
    private val success: Boolean,
    private val message: String?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        manager.purchaseListener?.onPurchaseResult(message ?: "", success)
        Unit
    }
}

/**
 * Purchase updates of the billing flow (a pair of the result and its purchases): bought purchases
 * are acknowledged and reported as paid; a cancel or an error is reported as not paid.
 */
class BillingEventCollector(private val manager: BillingManager, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val (result, purchases) = value as Pair<BillingResult, List<Purchase>?>
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                for (purchase in purchases.orEmpty()) {
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                    if (!purchase.isAcknowledged) purchaseAcknowledgeCoroutine(purchase, manager, purchase.products)
                    BillingManager.postPurchaseResult(manager, true, "Purchase successful")
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> BillingManager.postPurchaseResult(manager, false, "Cancelled by user")
            else -> BillingManager.postPurchaseResult(manager, false, result.debugMessage)
        }
    }
}
