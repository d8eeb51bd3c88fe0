/*
 * Turns the manager's pending subscriptions into PurchaseRecord entries and persists the newest
 * one. processPurchases fetches product details for each purchase through offerHelper. It then
 * builds one record per returned detail and requests acknowledgement. Finally it replaces
 * restoredPurchases and calls saveResults on the main dispatcher. ProcessPurchasesCoroutine is the
 * suspend-lambda form that just calls processPurchases.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BillingManager.processPurchases() {
    Analytics.log(LogEvent.CONSOLE_PURCHASE_PRODUCTS_RESPONSE_PROCESSING)
    val newSubscriptions = mutableListOf<PurchaseRecord>()
    // Works on a copied list; each purchase yields one CompletePurchase pairing it with its
    // fetched details, in the same order.
    val updatedDetails = pendingSubscriptions.toList().map { purchase ->

        Log.d("BillingManager", "BillingRepository: Purchase: ${pendingSubscriptions.toList()}")
        val queryProducts = userQueryList.toList()
        // Products with no userQueryList entry whose second element equals the id are dropped, so
        // the fetch may get an empty list. The entry's first element is the product type.
        val products = purchase.products.mapNotNull { productId ->
            val match = queryProducts.find { it.second == productId } ?: return@mapNotNull null
            val (productType, _) = match
            ProductQueryBuilder().apply {
                this.productId = productId
                this.productType = productType
            }.build()
        }
        // Called once per purchase, so the fetches run one after another.
        val productDetails = offerHelper.fetchProductDetails(products)
        CompletePurchase(purchase, productDetails)
    }
    updatedDetails.forEach { data ->

        Log.d("BillingManager", "BillingRepository: CompletePurchase: $data")
        data.productDetails.forEach { details ->
            val type = if (details.productType == "inapp") ProductType.inapp else ProductType.subs
            val purchase = data.purchase
            val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
            val offerId = accountId?.split("_")?.takeIf { it.size >= 2 }?.get(1) ?: ""
            // Finds the offer with the matching id and maps its pricing phase's ISO 8601 period to
            // a label, e.g. "P3M" to "3 months"; no match or an unlisted period gives "".
            val billingCycleLabel = details.subscriptionOfferDetails
                ?.find { it.offerId == offerId }
                ?.let { offerHelper.extractPricingPhase(it) }
                ?.billingPeriod
                ?.let { billingPeriod ->
                    when (billingPeriod) {
                        "P1M" -> "Monthly"
                        "P3M" -> "3 months"
                        "P6M" -> "6 months"
                        "P1Y" -> "Yearly"
                        "P1W" -> "Weekly"
                        "P4W" -> "Four weeks"
                        "P2M" -> "2 months"
                        "P4M" -> "4 months"
                        "P8M" -> "8 months"
                        else -> ""
                    }
                } ?: ""
            // One record per product detail, so a purchase covering two products adds two records
            // with the same token and date.
            newSubscriptions.add(
                PurchaseRecord(
                    productId = details.productId,
                    offerId = offerId,
                    title = details.title,
                    billingCycleLabel = billingCycleLabel,
                    purchaseToken = purchase.purchaseToken,
                    type = type,
                    purchaseDate = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(purchase.purchaseTime)),
                    purchaseTime = purchase.purchaseTime,
                    isAutoRenewing = purchase.isAutoRenewing
                )
            )
        }
    }
    Analytics.log(LogEvent.CONSOLE_PURCHASE_PRODUCTS_RESPONSE_COMPLETE)
    Analytics.log(LogEvent.CONSOLE_PURCHASE_PRODUCTS_CHECKED_FOR_ACKNOWLEDGEMENT)
    // Passes both pending lists, including pendingPurchases, which the record building above never
    // reads.
    offerHelper.acknowledgeIfNeeded(
        subscriptions = pendingSubscriptions.toList(),
        purchases = pendingPurchases.toList()
    )
    // Cleared then refilled, so it holds exactly this run's records; a run with no records leaves
    // it empty.
    restoredPurchases.apply {
        clear()
        addAll(newSubscriptions)
    }
    withContext(Dispatchers.Main) {
        saveResults(context, newSubscriptions)
    }
}

/** Runs processPurchases for [manager] (the form the connection listener launches). */
class ProcessPurchasesCoroutine(private val manager: BillingManager, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.processPurchases()
}

/**
 * Keeps what Google Play reports as owned: with a purchase, the user is premium and the plan is the
 * latest purchase's product; with none, the stored state is left as it is.
 */
fun saveResults(context: Context, records: List<PurchaseRecord>) {
    // Picks the record with the largest purchaseTime; an empty list returns early, so premium is
    // never set to false here.
    val latest = records.maxByOrNull { it.purchaseTime } ?: return
    val preferences = App.instance.appContainer.preferences
    preferences.setPremium(true)
    preferences.setPurchasedProductId(latest.productId)
}
