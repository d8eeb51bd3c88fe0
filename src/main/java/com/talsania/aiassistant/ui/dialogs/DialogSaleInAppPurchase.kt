/*
 * Shows a sale subscription offer: the layout is inflated and every required child view is
 * checked, a loading state is shown, and a billing client is built and connected. initView must
 * assign billingClient before establishConnection, onResume or any purchase call uses it.
 * getPrices records selectedProduct, and launchPurchaseFlow starts checkout with a product's first
 * offer token. verifySubscriptionPurchase acknowledges a purchase by its token, and
 * onPurchaseSuccess stores the premium flag and starts background work. The companion's isShowing
 * flag is raised on inflate and cleared on dismiss, and saleTimer is cancelled both when the view
 * is destroyed and when the dialog is dismissed.
 */
package com.talsania.aiassistant.ui.dialogs

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView
import com.mursaat.extendedtextview.AnimatedGradientTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import unnamed.AcknowledgeCallback
import unnamed.ActionCallback
import unnamed.AnalyticsLogger
import unnamed.AppViewModel2
import unnamed.BillingClientBuilder
import unnamed.BillingClientWrapper
import unnamed.BillingParamsBuilder2
import unnamed.ClickDelegate
import unnamed.ContextBoundCallback
import unnamed.CountDownTickHandler
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DelayedShowTask
import unnamed.DialogClickHandler
import unnamed.DispatcherHolder
import unnamed.ProductDetails2
import unnamed.PurchaseSuccessCoroutine
import unnamed.PurchaseUpdateListener
import unnamed.SaleBinding
import unnamed.SubscriptionOffer
import unnamed.UiHelper
import unnamed.ViewClickUtils
import unnamed.ViewFinder
import unnamed.iv
import unnamed.wq1

class DialogSaleInAppPurchase : BaseDialogFragment<AppViewModel2, SaleBinding>(AppViewModel2::class) {

    @JvmField
    val pricingPlans = ArrayList<SubscriptionOffer>()
    /**
     * Assigned only in initView; reading it before then throws
     * UninitializedPropertyAccessException, so establishConnection and onResume depend on initView
     * having run.
     */
    lateinit var billingClient: BillingClientWrapper
    @JvmField
    var connectionAttempts = 0
    @JvmField
    var selectedProduct: ProductDetails2? = null
    @JvmField
    var lastPrice: String = ""

    @Volatile
    @JvmField
    var isProcessing: Boolean = false

    @JvmField
    var saleTimer: CountDownTickHandler? = null

    override fun inflateBinding(inflater: LayoutInflater): SaleBinding {
        AnalyticsLogger.logEvent("adr_show_dialog_sale")
        // The show event and isShowing are set before any lookup, so they are already set when a
        // missing view makes this method throw.
        isShowing=true
        // With a null parent, the inflated root's own layout_ attributes are not applied; the
        // dialog supplies the window.
        val view = inflater.inflate(R.layout.dialog_sale_in_app_purchase, null, false)
        // Every required child must be present; the id of the first missing one is reported.
        var missingId = R.id.btnBuy
        // missingId is updated just before each lookup, and return@run null leaves the block at
        // the first null result; if btnSignUp is absent, missingId already holds R.id.btnSignUp
        // when the exception is built.
        val saleBinding = run {
            val btnBuy = ViewFinder.findChildViewById(R.id.btnBuy, view) as RelativeLayout? ?: return@run null
            missingId = R.id.btnDismiss
            val btnDismiss = ViewFinder.findChildViewById(R.id.btnDismiss, view) as MaterialCardView? ?: return@run null
            missingId = R.id.btnSignUp
            // Lookups whose result is discarded only confirm the view exists; they still fail the
            // build when it is absent.
            ViewFinder.findChildViewById(R.id.btnSignUp, view) as AnimatedGradientTextView? ?: return@run null
            missingId = R.id.imageView10
            ViewFinder.findChildViewById(R.id.imageView10, view) as ImageView? ?: return@run null
            missingId = R.id.imageView11
            ViewFinder.findChildViewById(R.id.imageView11, view) as ImageView? ?: return@run null
            missingId = R.id.layoutRecoment
            ViewFinder.findChildViewById(R.id.layoutRecoment, view) as LinearLayout? ?: return@run null
            missingId = R.id.layoutTextPrice
            val layoutTextPrice = ViewFinder.findChildViewById(R.id.layoutTextPrice, view) as LinearLayout? ?: return@run null
            missingId = R.id.linearLayout
            ViewFinder.findChildViewById(R.id.linearLayout, view) as LinearLayout? ?: return@run null
            missingId = R.id.linearLayout8
            ViewFinder.findChildViewById(R.id.linearLayout8, view) as LinearLayout? ?: return@run null
            missingId = R.id.loading
            val loading = ViewFinder.findChildViewById(R.id.loading, view) as LottieAnimationView? ?: return@run null
            missingId = R.id.nameWeekPlanNoTrial
            ViewFinder.findChildViewById(R.id.nameWeekPlanNoTrial, view) as TextView? ?: return@run null
            missingId = R.id.nameWeekPlanTrial
            ViewFinder.findChildViewById(R.id.nameWeekPlanTrial, view) as TextView? ?: return@run null
            missingId = R.id.pKWeekPlanNoTrial
            val pKWeekPlanNoTrial = ViewFinder.findChildViewById(R.id.pKWeekPlanNoTrial, view) as LinearLayout? ?: return@run null
            missingId = R.id.pKWeekPlanTrial
            ViewFinder.findChildViewById(R.id.pKWeekPlanTrial, view) as LinearLayout? ?: return@run null
            missingId = R.id.pkWeeklyPlan
            ViewFinder.findChildViewById(R.id.pkWeeklyPlan, view) as ConstraintLayout? ?: return@run null
            missingId = R.id.priceWeekPlanTrial
            ViewFinder.findChildViewById(R.id.priceWeekPlanTrial, view) as TextView? ?: return@run null
            missingId = R.id.tvBottom
            ViewFinder.findChildViewById(R.id.tvBottom, view) as TextView? ?: return@run null
            missingId = R.id.tvRootPrice
            val tvRootPrice = ViewFinder.findChildViewById(R.id.tvRootPrice, view) as TextView? ?: return@run null
            missingId = R.id.tvThanks
            val tvThanks = ViewFinder.findChildViewById(R.id.tvThanks, view) as TextView? ?: return@run null
            missingId = R.id.tvTimeCount
            val tvTimeCount = ViewFinder.findChildViewById(R.id.tvTimeCount, view) as TextView? ?: return@run null
            missingId = R.id.txtNowPrice
            val txtNowPrice = ViewFinder.findChildViewById(R.id.txtNowPrice, view) as TextView? ?: return@run null
            missingId = R.id.viewDialog
            val viewDialog = ViewFinder.findChildViewById(R.id.viewDialog, view) as MaterialCardView? ?: return@run null
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            SaleBinding(
                root, btnBuy, btnDismiss, layoutTextPrice, loading, pKWeekPlanNoTrial,
                tvRootPrice, tvThanks, tvTimeCount, txtNowPrice, viewDialog, root
            )
        }
        if (saleBinding != null) {
            return saleBinding
        }
        // getResourceName returns the full package:id/entry form, so the message names the missing
        // view rather than a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun initView() {
    // Runs 1500 ms after initView, on the main thread.
    Handler(Looper.getMainLooper()).postDelayed(DelayedShowTask(this,22),1500)
        val binding=binding as SaleBinding
        // OR-ing keeps the existing paint flags and adds only strike-through, so the old price is
        // shown crossed out.
        binding.tvRootPrice.paintFlags= binding.tvRootPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Initial state: the loading animation is visible and the price block is hidden.
        ViewClickUtils.show(binding.loading)
        ViewClickUtils.hide(binding.layoutTextPrice)
        ViewClickUtils.setOnSafeClickListener(binding.viewRoot, ClickDelegate(16))
        ViewClickUtils.setOnSafeClickListener(binding.btnDismiss, DialogClickHandler(this,2))
        ViewClickUtils.setOnSafeClickListener(binding.tvThanks, DialogClickHandler(this,3))
        ViewClickUtils.setOnSafeClickListener(binding.viewDialog, ClickDelegate(17))
        val builder = BillingClientBuilder(requireContext())
        builder.callback = ActionCallback(11)
        builder.premiumPurchaseCallback = PurchaseUpdateListener(this)


        // Both callbacks are set on the builder before build, so the client is created with them
        // attached.
        billingClient = builder.build()
        // Must follow the assignment above, because establishConnection reads billingClient.
        establishConnection()
    }

    fun establishConnection() {
        // The counter is incremented before connecting, so it already includes an attempt that
        // fails.
        connectionAttempts++
        billingClient.startConnection(ContextBoundCallback(this,18))
    }

    fun startBillingConnection() = establishConnection()

    /** The price phases of the sale product's first offer; the product is the one Buy purchases. */
    fun getPrices(productDetails: ProductDetails2): com.android.billingclient.api.ProductDetails.PricingPhases {
        selectedProduct = productDetails
        // Only the first offer is read: a null offer list throws NullPointerException and an empty
        // one throws IndexOutOfBoundsException, after selectedProduct has already been set.
        return productDetails.subscriptionOfferDetails!![0].pricingPhases
    }

    fun launchPurchaseFlow(productDetails2: ProductDetails2) {
        val productParamsBuilder = BillingParamsBuilder2(10)
        productParamsBuilder.setProductDetails2(productDetails2)
        val offerToken = productDetails2.subscriptionOfferDetails!![0].offerToken
        // TextUtils.isEmpty is true for both null and "", so either token stops here before any
        // billing call.
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        productParamsBuilder.offerToken = offerToken
        // The list has one entry, so each flow purchases exactly one product with one offer.
        val productDetailsParamsList = listOf(productParamsBuilder.buildProductDetailsParams())

        val billingFlowParams = iv.createBuilder()
        billingFlowParams.productDetailsParamsList = ArrayList(productDetailsParamsList)
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        billingClient.launchBillingFlow(requireActivity(), billingFlowParams.buildBillingFlowParams())
    }

    fun setupButtons() {
        val binding = binding as SaleBinding
        // Buy is enabled here, and its click handler is set on the next line.
        binding.btnBuy.isEnabled = true
        ViewClickUtils.setOnSafeClickListener(binding.btnBuy, DialogClickHandler(this, 0))
        ViewClickUtils.setOnSafeClickListener(binding.pKWeekPlanNoTrial, DialogClickHandler(this, 1))

    }

    fun onPurchaseSuccess() {
        // The premium flag is written before the background coroutine starts.
        diComponent.preferences.setPremium(true)
        // requireContext throws if the fragment is detached; the toast comes after the premium
        // flag is saved.
        UiHelper.showThrottledToast(requireContext(), getString(R.string.purchase_successful_you_have_become_our_premium_member))
        // The follow-up work runs in a scope created on the IO dispatcher, off the main thread.
        CoroutineLauncher.launch(
            CoroutineScopes.create(DispatcherHolder.io),
            null,
            null,
            PurchaseSuccessCoroutine(this, null),
            3)
    }

    fun verifySubscriptionPurchase(purchase: Purchase) {
        // A null token throws before any parameters are built, so nothing is sent to the billing
        // client.
        val purchaseToken = purchase.purchaseToken ?: throw java.lang.IllegalArgumentException("Purchase token must be set")
        val acknowledgePurchaseParams = wq1(1)
        acknowledgePurchaseParams.stringValue = purchaseToken
        // The callback receives both the purchase and this dialog.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,AcknowledgeCallback(7,purchase,this))
    }

    override fun onDestroyView() {
        // The timer is stopped before super tears the view down.
        saleTimer?.cancel()
        saleTimer = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Logs the hide event and clears isShowing, so the flag is false again for the next check.
        AnalyticsLogger.logEvent("adr_hide_dialog_sale")
        isShowing=false
        saleTimer?.cancel()
        saleTimer = null
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs only once the client reports it is ready; a resume before the connection completes
        // queries nothing.
        if (billingClient.isReady) {
            val params = wq1(5)
            // "subs" is the Play Billing product type for subscriptions, so only subscription
            // purchases are returned.
            params.stringValue = "subs"
            billingClient.queryPurchasesAsync(params.build(), PurchaseUpdateListener(this))
        }
    }

    companion object{
        @JvmField
        var isShowing: Boolean = false

        @JvmStatic
        fun formatPriceWithMarkup(subscriptionOffers: ArrayList<SubscriptionOffer>): String {
            var maxPrice = -1.0
            var formattedMaxPrice = ""
            for (subscriptionOffer in subscriptionOffers) {
                for (pricingPhase in subscriptionOffer.pricingPhases.pricingPhaseList) {
                    val currentPrice = (pricingPhase.priceAmountMicros.toDouble()) / 1000000.0
                    val priceWithMarkup = currentPrice * 1.3
                    // The comparison is strict, so on a tie the first phase found is kept.
                    if (priceWithMarkup > maxPrice) {
                        val maxCurrencyCode = pricingPhase.priceCurrencyCode
                        val maxPriceString = priceWithMarkup.toLong().toString()
                        formattedMaxPrice = "${DecimalFormat("#,###", DecimalFormatSymbols(Locale.getDefault())).format(maxPriceString.toLong())} $maxCurrencyCode"
                        maxPrice = priceWithMarkup
                    }
                }
            }
            return formattedMaxPrice
        }

        @JvmStatic
        fun getTopPriceLabel(subscriptionOffers: ArrayList<SubscriptionOffer?>): String {
            var maxPrice = -1.0
            var maxPriceLabel = ""
            for (subscriptionOffer in subscriptionOffers) {
                for (pricingPhase in subscriptionOffer!!.pricingPhases.pricingPhaseList) {
                    val currentPrice = (pricingPhase.priceAmountMicros.toDouble()) / 1000000.0
                    if (currentPrice > maxPrice) {
                        maxPrice = currentPrice
                        maxPriceLabel = pricingPhase.formattedPrice
                    }
                }
            }
            return maxPriceLabel
        }
    }
}
