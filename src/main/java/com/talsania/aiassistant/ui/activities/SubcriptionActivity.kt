/*
 * The subscription screen sells plans through a billing client that setupListeners builds and
 * connects. onResume then queries active "subs" purchases through that client, so the client must
 * be assigned before the first resume. bindPlanListeners enables the plan views and attaches their
 * click handlers. A purchase goes through launchBillingFlow, which looks up the product by id in
 * productDetailsList and passes its first offer token. acknowledgePurchase confirms unacknowledged
 * purchases, findLatestProductId picks the newest entry from a purchase history, and the back
 * press sends a first-open user to MainActivity.
 */
package com.talsania.aiassistant.ui.activities

import android.text.TextUtils
import android.view.LayoutInflater
import com.android.billingclient.api.Purchase
import com.anywhere.ai.R
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AcknowledgeCallback
import unnamed.ActionCallback
import unnamed.AnalyticsLogger
import unnamed.AppViewModel2
import unnamed.BaseBindingActivity
import unnamed.BillingClientBuilder
import unnamed.BillingClientWrapper
import unnamed.BillingParamsBuilder2
import unnamed.BindingInflater
import unnamed.CallbackWrapper
import unnamed.ExtrasCallback
import unnamed.LiveDataObserver
import unnamed.ParamsList
import unnamed.PlanClick
import unnamed.PlanToggleListener
import unnamed.PremiumBinding
import unnamed.ProductDetails2
import unnamed.PurchaseFlowParams
import unnamed.PurchaseHistoryItem
import unnamed.PurchaseUpdateCallback
import unnamed.RequestParamsBuilder
import unnamed.SubscriptionClick
import unnamed.ToggleTrialClick
import unnamed.UiHelper
import unnamed.ViewClickUtils
import unnamed.offers

class SubcriptionActivity : BaseBindingActivity<PremiumBinding, AppViewModel2>(AppViewModel2::class) {
    lateinit var billingClient: BillingClientWrapper

    /**
     * Holds the last product matched in launchBillingFlow and is not reset between calls.
     */
    var selectedProduct: ProductDetails2? = null

    var productDetailsList = CopyOnWriteArrayList<ProductDetails2>()

    var subscriptionProductId: String = "com.talsania.aianywhere.weekly"
    /**
     * Aliases subscriptionProductId, and assigning null stores "". An empty id makes
     * launchBillingFlow return before doing anything.
     */
    var selectedProductId: String?
        get() = subscriptionProductId
        set(value) { subscriptionProductId = value ?: "" }
    /**
     * Starts at -1 so that any record with a purchase time of 0 or more beats the starting value.
     */
    var latestPurchaseTime: Long = -1
    var latestProductId: String = ""

    val purchaseUpdateListener = PurchaseUpdateCallback(this)

    var isFreeTrialEnabled = true

    companion object {
        const val initialFlag = 0
    }

    private fun handleBackPress() {
        if (getAppState().getPreferences().isFirstOpenApp()) {
            getAppState().getPreferences().markFirstOpenDone()
            UiHelper.startActivityClearTaskWithExtras(
                this,
                MainActivity::class.java,
                ExtrasCallback(8)
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Scans for the largest purchaseTime, and the strict > keeps the first of any ties. With times
     * 100 (a), 300 (b) and 200 (c) the result is b, and an empty list returns "". Both fields are
     * also left holding the winner.
     */
    fun findLatestProductId(purchaseHistoryList: ArrayList<PurchaseHistoryItem>): String {
        latestPurchaseTime = -1
        latestProductId = ""

        for (record in purchaseHistoryList) {
            val purchaseTime = record.purchaseTime
            if (purchaseTime > latestPurchaseTime) {
                latestPurchaseTime = purchaseTime
                latestProductId = record.productId
            }
        }

        return latestProductId
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Only unacknowledged purchases are sent for acknowledgement; an already acknowledged one
        // only logs adr_purchase_error.
        if (!purchase.isAcknowledged) {
            val client = billingClient
            val purchaseToken = purchase.purchaseToken
            // A null token throws IllegalArgumentException before any request is built.
            if (purchaseToken == null) throw IllegalArgumentException("Purchase token must be set")

            val acknowledgePurchaseParams = RequestParamsBuilder(1)
            acknowledgePurchaseParams.value = purchaseToken
            // The callback gets both the purchase and this activity.
            client.acknowledge(acknowledgePurchaseParams, AcknowledgeCallback(19, purchase, this@SubcriptionActivity))

        } else {
            AnalyticsLogger.logEvent("adr_purchase_error")
        }
    }

    fun launchBillingFlow(productId: String) {
        // Stops early when the selected id is empty.
        if (subscriptionProductId == "") {
            return
        }
        // Linear search by productId, stopping at the first match.
        for (i in 0 until productDetailsList.size) {
            val item = productDetailsList[i]
            if (item.productId == productId) {
                selectedProduct = productDetailsList[i]
                break
            }
        }

        val productDetails = selectedProduct
        // Stops early when no product has ever been selected.
        if (productDetails == null) {
            return
        }

        var offerToken: String? = null
        val subscriptionOfferDetails = productDetails.offers
        if (subscriptionOfferDetails != null) {
            // Only the first offer's token is used; when offers is null the token stays null.
            offerToken = subscriptionOfferDetails.get(0).offerToken
        }

        // Without a token the params carry only the product details. A token that is present but
        // empty throws IllegalArgumentException.
        val productDetailsParamsList: ParamsList = if (offerToken == null) {
            val paramsBuilder = BillingParamsBuilder2(10)
            paramsBuilder.setProductDetails(productDetails)
            ParamsList(paramsBuilder.build())
        } else {
            val paramsBuilder = BillingParamsBuilder2(10)
            paramsBuilder.setProductDetails(productDetails)
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            paramsBuilder.offerToken = offerToken
            ParamsList(paramsBuilder.build())
        }

        val flowParamsBuilder = PurchaseFlowParams.newBuilder()
        // The list is copied into a new ArrayList for the flow builder.
        flowParamsBuilder.productDetailsParamsList = ArrayList(productDetailsParamsList)
        val billingFlowParams = flowParamsBuilder.buildFlowParams()

        billingClient.launchFlow(this, billingFlowParams)
    }

    fun bindPlanListeners() {
        val binding = (binding as PremiumBinding)

        // Resets the view model state to false and enables every plan view, the two trial switches
        // and the buy button before wiring their handlers.
        getViewModel().getStateLiveData().value = false
        binding.pKWeekPlanTrial.setEnabled(true)
        binding.pKWeekPlanNoTrial.setEnabled(true)
        binding.pkMonthPlan.setEnabled(true)
        binding.pkYearly.setEnabled(true)
        binding.switchFreeTriall.setEnabled(true)
        binding.switchTrial.setEnabled(true)
        binding.btnBuy.setEnabled(true)

        ViewClickUtils.setOnSafeClick(binding.switchFreeTriall, ToggleTrialClick(binding, 1))
        binding.switchTrial.setOnCheckedChangeListener(PlanToggleListener(binding, this, 1))
        // The four plan views share PlanClick and differ only by the index passed, 0 through 3.
        ViewClickUtils.setOnSafeClick(binding.pKWeekPlanTrial, PlanClick(binding, this, 0))
        ViewClickUtils.setOnSafeClick(binding.pKWeekPlanNoTrial, PlanClick(binding, this, 1))
        ViewClickUtils.setOnSafeClick(binding.pkMonthPlan, PlanClick(binding, this, 2))
        ViewClickUtils.setOnSafeClick(binding.pkYearly, PlanClick(binding, this, 3))
        // The buy button uses SubscriptionClick index 0; setupViews uses indexes 1 to 3 for back,
        // terms and privacy.
        ViewClickUtils.setOnSafeClick(binding.btnBuy, SubscriptionClick(this, 0))
    }

    override fun setupViews() {
        val binding = (binding as PremiumBinding)
        ViewClickUtils.setOnSafeClick(binding.btnBack, SubscriptionClick(this, 1))
        ViewClickUtils.setOnSafeClick(binding.btnTerms, SubscriptionClick(this, 2))
        ViewClickUtils.setOnSafeClick(binding.btnPrivacy, SubscriptionClick(this, 3))
    }

    override fun inflateBinding(inflater: LayoutInflater): PremiumBinding {
        return BindingInflater.inflateInternal(
            inflater,
            R.layout.activity_premium,
            null,
            false,
            null
        ) as PremiumBinding
    }

    override fun onBackPressed() {
        // Routes system back through handleBackPress, which marks first open as done and clears
        // the task into MainActivity, or else does the default back.
        handleBackPress()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume to refresh owned subscriptions; the result goes to a new
        // PurchaseUpdateCallback.
        val queryPurchasesParams = RequestParamsBuilder(5)
        queryPurchasesParams.value = "subs"
        billingClient.queryPurchases(queryPurchasesParams.build(),
            PurchaseUpdateCallback(this))
    }

    override fun setupListeners() {
        billingClient = BillingClientBuilder(this
        ).run {
            // The update listener and action callback are set before build so the built client
            // carries them.
            purchasesUpdatedListener = purchaseUpdateListener
            actionCallback = ActionCallback(11)
            build()
        }

        billingClient.connect(CallbackWrapper(this, 13))
    }

    override fun observeServiceEnabled() {
        super.observeServiceEnabled()
        // Observes the same state LiveData that bindPlanListeners sets to false.
        getViewModel().getStateLiveData().observe(this, LiveDataObserver(ExtrasCallback(7)))
    }
}
