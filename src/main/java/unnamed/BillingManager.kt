/*
 * Manages Play Billing for a premium screen: it connects the client, turns product details fetched
 * for the ids in userQueryList into the app's ProductDetails records, and launches subscription
 * purchase flows. The client and helpers are read from delegates through their value property and
 * then cast to the expected type. Conversion fills productDetailsList and productEntries.
 * launchBillingFlow later searches productEntries by product id and plan id, so a product must
 * have been queried before it can be bought. Results reach callers through coroutines started on
 * DispatcherHolder.dispatcher and through queryResultLiveData.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.talsania.aiassistant.ui.activities.PremiumActivity

class BillingManager(val context: PremiumActivity) {

    /**
     * Replaced on every launchBillingFlow call, before any validation, so even a call that fails
     * overwrites the previous listener.
     */
    var purchaseListener: TypedHolder? = null
    var pendingCallback: PurchaseCallback? = null
    /**
     * Alias backed by pendingCallback, so reading or writing either property touches the same
     * field.
     */
    var purchaseCallback: PurchaseCallback?
        get() = pendingCallback
        set(value) { pendingCallback = value }
    var appContext: Context? = null

    val purchaseEvents = SharedFlowFactory.create(0, 7, null)
    /**
     * Wraps the same purchaseEvents instance, so anything read through it comes from that one
     * flow.
     */
    val purchaseEventCollector = ChannelWrapper(purchaseEvents)

    val queryResultLiveData = ResultLiveData<List<ProductDetails>>()
    /**
     * The same object as queryResultLiveData, not a copy, so observers of either see the same
     * posts.
     */
    val queryResults = queryResultLiveData

    /**
     * queryProductsSuspend reads a snapshot of this list when it runs, so a pair must be added
     * before the query starts to be included.
     */
    val userQueryList = ArrayList<Pair<String, String>>()
    val pendingPurchases = ArrayList<String>()
    val pendingSubscriptions = ArrayList<Purchase>()
    val restoredPurchases = ArrayList<PurchaseRecord>()
    val productEntries = ArrayList<ProductEntry>()

    /**
     * processProductDetails appends to this list directly. Each query adds to it rather than
     * replacing it, and the subscription duplicate check reads it.
     */
    val productDetailsList = ArrayList<ProductDetails>()

    val connectionState = ConnectionStateFactory.create()

    companion object {

        // Returns at once. The callback gets success and message later, inside the coroutine
        // launched with PurchaseCoroutine on the DispatcherHolder.dispatcher scope.
        @JvmStatic
        fun postFunctionResult(
            callback: Function2<*, *, *>?,
            success: Boolean,
            message: String?
        ) {
            CoroutineLauncher.launch(
                CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, PurchaseCoroutine(
                    callback, success, message, null
                ), 3
            )
        }

        // Same pattern as postPurchaseResult's sibling, but the coroutine is built with this
        // manager instead of a function callback.
        @JvmStatic
        fun postPurchaseResult(billingManager: BillingManager, success: Boolean, message: String?) {
            CoroutineLauncher.launch(
                CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null,
                ResultCoroutine(billingManager, success, message, null), 3
            )
        }

        // Only forwards to postFunctionResult; it adds no behavior of its own.
        @JvmStatic
        fun notifyConnection(callback: Function2<*, *, *>?, success: Boolean, message: String?) =
            postFunctionResult(callback, success, message)
    }

    val retryTask = ResultCallback2(this, 3)

    /**
     * getBillingClient casts this delegate's value, so a value of any other type throws
     * ClassCastException on first use.
     */
    val billingClientDelegate = LazyUtils.create(SwitchLambda2(0, context, this))

    val offerHelperDelegate = LazyUtils.create(TaskResultProducer(this, 0))

    val purchaseHelperDelegate = LazyUtils.create(TaskResultProducer(this, 1))

    fun getBillingClient(): BillingClientWrapper {
        return billingClientDelegate.value as BillingClientWrapper
    }

    fun getOfferHelper(): OfferHelper {
        return offerHelperDelegate.value as OfferHelper
    }

    /**
     * These three properties and the two getters all return the same delegate-held objects.
     */
    @get:JvmName("billingClientValue")
    val billingClient: BillingClientWrapper get() = getBillingClient()
    val client: BillingClientWrapper get() = getBillingClient()
    @get:JvmName("offerHelperValue")
    val offerHelper: OfferHelper get() = getOfferHelper()

    /** Connects to Google Play; [listener] hears whether billing is ready. */
    fun startConnection(listener: (Boolean, String) -> Unit) {
        getBillingClient().startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only the OK response code counts as ready. Any other code records
                // CONNECTION_FAILED and hands false with Play's debugMessage to the listener.
                val ready = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                BillingConnectionState.update(if (ready) ConnectionStatus.CONNECTION_ESTABLISHED else ConnectionStatus.CONNECTION_FAILED)
                // The listener is not called inside this Play callback; it runs later from the
                // launched coroutine.
                postFunctionResult(listener, ready, billingResult.debugMessage)
            }

            override fun onBillingServiceDisconnected() {
                // A disconnect reports false with a fixed message. Nothing in this method tries to
                // connect again.
                BillingConnectionState.update(ConnectionStatus.CONNECTION_DISCONNECTED)
                postFunctionResult(listener, false, "Billing service disconnected")
            }
        })
    }


    /**
     * Buys a subscription using the ProductEntry cached by an earlier query. Any failure before
     * launch is reported to onPurchaseListener with false and a message. On success the listener
     * is only stored in purchaseListener and nothing is reported to it here.
     */
    fun launchBillingFlow(
        activity: Activity?,
        productId: String,
        planId: String,
        onPurchaseListener: TypedHolder
    ) {
        purchaseListener = onPurchaseListener

        val purchaseHelper = purchaseHelperDelegate.value as PurchaseHelper
        var errorMessage: String? = null

        // Only the first failing precondition is reported
        if (activity == null) {
            Analytics.log(LogEvent.ACTIVITY_REFERENCE_NOT_FOUND)
            errorMessage = "Activity reference is null"
        } else if (productId.isBlank()) {
            Analytics.log(LogEvent.CONSOLE_BUY_PRODUCT_EMPTY_ID)
            errorMessage = "InApp, Subs -> Product Id can't be empty"
        } else if (!purchaseHelper.client.isReady()) {
            Analytics.log(LogEvent.CONNECTION_INVALID)
            errorMessage = "Billing is not ready, seems to be disconnected"
        }

        if (errorMessage != null) {
            onPurchaseListener.onPurchaseResult(errorMessage, false)
            return
        }

        // Searches a copy of productEntries and matches only subscription entries, so an in-app
        // product id always ends in the not-found branch. Example: id "pro" with plan "monthly"
        // matches only the entry built from base plan "monthly".
        val productEntry = productEntries.toList().firstOrNull {
            it.product.productId == productId && it.product.planId == planId && it.product.productType == ProductType.subs
        }


        val productDetails: ProductDetails2
        val offerToken: String?

        if (productEntry?.offer != null) {
            productDetails = productEntry.productDetails
            offerToken = productEntry.offer.offerToken
        } else {
            Analytics.log(LogEvent.CONSOLE_PRODUCTS_SUB_NOT_EXIST)
            onPurchaseListener.onPurchaseResult("SUB -> No product has been found", false)
            return
        }

        Log.i("BillingManager", "launchFlow: Product Details about to be purchase: $productDetails")

        // A null or empty token builds params without an offer token; otherwise the entry's token
        // is attached.
        val productDetailsParamsList = if (offerToken.isNullOrEmpty()) {
            val paramsBuilder = BillingParamsBuilder2(10)
            paramsBuilder.setProductDetails(productDetails)
            listOf(paramsBuilder.buildProductDetailsParams())
        } else {
            val paramsBuilder = BillingParamsBuilder2(10)
            paramsBuilder.setProductDetails(productDetails)
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            paramsBuilder.offerToken = offerToken
            listOf(paramsBuilder.buildProductDetailsParams())
        }

        val flowParamsBuilder = BillingFlowParams.newBuilder()
        flowParamsBuilder.productDetailsParamsList = ArrayList(productDetailsParamsList)
        // The non-null assertion holds because a null activity already returned through the
        // precondition branch.
        getBillingClient().launchFlow(
            activity!!, flowParamsBuilder.build()
        )

        // Logged as soon as launchFlow returns, so it records the invocation, not a completed
        // purchase.
        Analytics.log(LogEvent.LAUNCHING_FLOW_INVOCATION_SUCCESSFULLY)

    }

    /**
     * Converts Play product details into app records. Each in-app product yields one record with a
     * single price. Each subscription base plan yields one record whose prices hold one PriceInfo
     * per pricing phase. Records go straight into productDetailsList, while entries are gathered
     * first and appended to productEntries at the end.
     */
    fun processProductDetails(
        productList: List<ProductDetails2>,
        shouldPostResult: Boolean
    ) {
        val tempEntries = ArrayList<ProductEntry>()
        val tempProductDetails = productDetailsList

        productList.forEach { productDetail ->
            Log.d("BillingManager", "BillingRepository: Each ProductDetails -> Query: $productList")
            when (productDetail.productType) {
                "inapp" -> {
                    // Without a one-time offer, the safe calls give null, toString turns that into
                    // the text "null", and the amount falls back to 0. removeSuffix turns "$4.00"
                    // into "$4" and leaves "$4.50" as is.
                    val priceInfo = PriceInfo(
                        productDetail.oneTimeOffer()?.formattedPrice.toString().removeSuffix(".00"),
                        productDetail.oneTimeOffer()?.priceCurrencyCode.toString(),
                        productDetail.oneTimeOffer()?.priceAmountMicros ?: 0L
                    )
                    val enProductDetails = ProductDetails(
                        productDetail.productId, productDetail.title, ProductType.inapp, listOf(priceInfo)
                    )
                    // Added immediately, so later products in the same call already see this
                    // record.
                    tempProductDetails.add(enProductDetails)
                    tempEntries.add(ProductEntry(enProductDetails, productDetail, null))
                }

                "subs" -> {
                    productDetail.offerDetails?.forEach { offerDetail ->
                        // Skip base plans that were already converted
                        val exists =
                            tempProductDetails.any { it.productId == productDetail.productId && it.planId == offerDetail.basePlanId }
                        // return@forEach skips only this offer. If a plan lists two offers on base
                        // plan "monthly", only the first one seen becomes a record.
                        if (exists) return@forEach

                        val convertedPricingPhases = ArrayList<PriceInfo>()

                        offerDetail.pricingPhases.pricingPhaseList.forEach { phase ->
                            val priceInfo = PriceInfo("", "", 0L)

                            // A free phase is detected by its formatted text being "Free" in any
                            // letter case. Trial days come from the offer's free trial phase as an
                            // ISO 8601 period, with a month counted as 30 days. Example: "P2W"
                            // gives 14. A null or unlisted period gives 0.
                            if (phase.formattedPrice.equals("Free", ignoreCase = true)) {
                                priceInfo.priceType = PriceType.FREE
                                val freePhase = OfferHelper.freeTrialPhase(offerDetail)
                                priceInfo.freeTrialDays = when (freePhase?.billingPeriod) {
                                    "P7D" -> 7
                                    "P6D" -> 6
                                    "P1W" -> 7
                                    "P1M" -> 30
                                    "P5D" -> 5
                                    "P4D" -> 4
                                    "P4W" -> 28
                                    "P3D" -> 3
                                    "P3W" -> 21
                                    "P2W" -> 14
                                    "P1D" -> 1
                                    "P2D" -> 2
                                    else -> 0
                                }
                                priceInfo.cycleCount = 0
                            } else {
                                // Mode 1 is stored as the original price with no cycle count. Mode
                                // 2 is stored as discounted and keeps the phase's
                                // billingCycleCount. Any other mode sets none of these three
                                // fields here.
                                when (phase.recurrenceMode) {
                                    1 -> {
                                        priceInfo.priceType = PriceType.ORIGINAL
                                        priceInfo.freeTrialDays = 0
                                        priceInfo.cycleCount = 0
                                    }

                                    2 -> {
                                        priceInfo.priceType = PriceType.DISCOUNTED
                                        priceInfo.freeTrialDays = 0
                                        priceInfo.cycleCount = phase.billingCycleCount
                                    }
                                }
                            }

                            // Set for every phase, free ones included, with the same ".00"
                            // trimming as in-app prices.
                            priceInfo.price = phase.formattedPrice.removeSuffix(".00")
                            priceInfo.priceAmountMicros = phase.priceAmountMicros
                            // Periods not listed, such as a "P3D" trial, get an empty label.
                            priceInfo.periodLabel = when (phase.billingPeriod) {
                                "P1W" -> "Weekly"
                                "P4W" -> "Four weeks"
                                "P1M" -> "Monthly"
                                "P2M" -> "2 months"
                                "P3M" -> "3 months"
                                "P4M" -> "4 months"
                                "P6M" -> "6 months"
                                "P8M" -> "8 months"
                                "P1Y" -> "Yearly"
                                else -> ""
                            }
                            priceInfo.currencyCode = phase.priceCurrencyCode
                            priceInfo.billingPeriod = phase.billingPeriod

                            convertedPricingPhases.add(priceInfo)
                        }

                        // Built with blanks, then every field is overwritten from this product and
                        // base plan.
                        val enProductDetails = ProductDetails(
                            "", "", ProductType.subs, emptyList()
                        )
                        enProductDetails.productId = productDetail.productId
                        enProductDetails.planId = offerDetail.basePlanId
                        enProductDetails.title = productDetail.title
                        enProductDetails.productType = ProductType.subs
                        enProductDetails.prices = convertedPricingPhases

                        tempProductDetails.add(enProductDetails)
                        tempEntries.add(ProductEntry(enProductDetails, productDetail, offerDetail))
                    }
                }
            }
        }

        productEntries.addAll(tempEntries)

        // Posts a copy of the whole productDetailsList, including records added by earlier calls.
        if (shouldPostResult) {
            Analytics.log(LogEvent.CONSOLE_QUERY_PRODUCTS_COMPLETED)
            queryResultLiveData.postResult(productDetailsList.toList())
        }
    }


    /**
     * Requests existing purchases of productType. QueryCallback handles the answer and receives
     * isSubsPending, the type and this manager. Types other than inapp and subs log nothing but
     * are still queried.
     */
    fun fetchPurchases(productType: String, isSubsPending: Boolean) {
        when (productType) {
            "inapp" -> {
                Analytics.log(LogEvent.CONSOLE_PURCHASE_PRODUCTS_INAPP_FETCHING)
            }

            "subs" -> {
                Analytics.log(LogEvent.CONSOLE_PURCHASE_PRODUCTS_SUB_FETCHING)
            }
        }
        val queryParams = PurchaseQueryBuilder(5)
        queryParams.productType = productType
        getBillingClient().queryPurchases(
            queryParams.build(),
            QueryCallback(
                isSubsPending, productType, this
            )
        )
    }


    /**
     * Builds one query for each userQueryList pair of the matching type, fetches details through
     * the offer helper and converts them. The flag is inverted on the way in: an inapp call with
     * true converts without posting, then chains a subs call with false, which posts the combined
     * list once.
     */
    suspend fun queryProductsSuspend(
        productType: String,
        shouldPostResult: Boolean
    ) {
        when (productType) {
            "inapp" -> {
                Analytics.log(LogEvent.CONSOLE_QUERY_PRODUCTS_INAPP_FETCHING)
            }

            "subs" -> {
                Analytics.log(LogEvent.CONSOLE_QUERY_PRODUCTS_SUB_FETCHING)
            }
        }

        // Each query pair holds the product type first and the product id second
        val productQueryList=userQueryList.toList()
            .filter { it.first == productType }
            .map {
                ProductQueryBuilder().apply {
                    this.productId = it.second
                    this.productType = it.first
                }.build()
            }

        val productDetails = getOfferHelper().queryProductDetails(productQueryList)

        Log.i("BillingManager", "BillingRepository: $productType -> Query: $productDetails")

        processProductDetails(productDetails, shouldPostResult = !shouldPostResult)

        if (productType == "inapp" && shouldPostResult) {
            // The chained call passes false, so it converts and posts but never chains again.
            queryProductsSuspend("subs", shouldPostResult = false)
        }
    }

}
