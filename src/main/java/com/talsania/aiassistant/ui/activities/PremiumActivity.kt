/*
 * Shows the subscription offer and drives a Google Play Billing purchase. setupListeners clears
 * the purchase-tracking flag and isPurchased, hands purchaseResultCallback to the BillingManager
 * behind billingHelper, and connects with five subscription ids, taking care not to start a second
 * connection. observeServiceEnabled then follows isPurchased and the billing query results through
 * PremiumStateObserver. buyClick launches the flow for selectedProductId, looking up its plan in
 * productPlans, so that list must hold a matching plan before a buy click succeeds. Back press
 * goes through checkPremiumThen with an action that differs on the app's first open.
 */
package com.talsania.aiassistant.ui.activities

import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.edit
import com.anywhere.ai.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppViewModel2
import unnamed.BaseBindingActivity
import unnamed.BillingConnectionListener
import unnamed.BillingConnectionState
import unnamed.BillingManager
import unnamed.ConnectionStatus
import unnamed.ObserverAdapter
import unnamed.PreferenceHelper
import unnamed.PremiumActions
import unnamed.PremiumBinding
import unnamed.PremiumStateObserver
import unnamed.ProductPlan
import unnamed.PurchaseCallback
import unnamed.PurchaseFlowCallback
import unnamed.setClickListener
import unnamed.showThrottledToast

class PremiumActivity : BaseBindingActivity<PremiumBinding, AppViewModel2>(
    vmClass = AppViewModel2::class,
) {
    val logTag: String = "PremiumActivity"

    /**
     * Set in setupObservers from the intent extra; not read anywhere in this file.
     */
    var isReturnBeforeActivity: Boolean = false

    /**
     * The default selection; buyClick needs an entry in productPlans with this productId.
     */
    var selectedProductId: String = "com.talsania.aianywhere.weekly"

    /**
     * Nothing in this file adds to the list; buyClick only searches it by productId.
     */
    val productPlans: MutableList<ProductPlan> = mutableListOf()

    /**
     * Created on first access by PremiumActions(this, 0); each use in this file casts it to
     * BillingManager, so the callback set in setupListeners and the queryResults observed later
     * belong to one instance.
     */
    val billingHelper by lazy(PremiumActions(this, 0))

    /**
     * The same callback object is given to the BillingManager and to the connection listener, so
     * both report to one place.
     */
    val purchaseResultCallback = PurchaseCallback(11)

    override fun inflateBinding(inflater: LayoutInflater): PremiumBinding = PremiumBinding.inflate(inflater)

    override fun setupViews() {
        binding.apply {
            // The back, terms and privacy buttons share PremiumActions and differ only by codes 4,
            // 5 and 6.
            btnBack.setClickListener(PremiumActions(this@PremiumActivity, 4))
            btnTerms.setClickListener(PremiumActions(this@PremiumActivity, 5))
            btnPrivacy.setClickListener(PremiumActions(this@PremiumActivity, 6))
        }
    }

    override fun onBackPressed() {
        // The first-open flag is cleared before the premium check, so every later back press takes
        // the action 3 branch.
        if (appState.appPreferences.isFirstOpenApp) {
            appState.appPreferences.markFirstOpenDone()
            this.checkPremiumThen(PremiumActions(this, 2))
        } else {
            this.checkPremiumThen(PremiumActions(this, 3))
        }
    }

    /** Runs the default back handling; used by the back-press actions. */
    fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    override fun setupObservers() {
        // A missing extra reads as false.
        isReturnBeforeActivity = intent.getBooleanExtra("is_return_before_activity", false)

        PreferenceHelper.putBoolean(appState.appPreferences.sharedPreferences, "key_tracking_adjust_in_app", false)
    }

    override fun setupListeners() {
        // Each time listeners are set up, the purchase-tracking flag and isPurchased are reset, so
        // the observers start from "not purchased".
        appState.appPreferences.sharedPreferences.edit {
            putBoolean("key_is_tracking_purchase", false)
        }
        viewModel.isPurchased.value = false
        // No in-app products are offered; the same empty list fills both in-app arguments of the
        // connection listener.
        val purchaseTypes = emptyList<String>()
        val subscriptions = listOf(
            "com.talsania.aianywhere.weeklysale",
            "com.talsania.aianywhere.weekly",
            "com.talsania.aianywhere.monthly",
            "com.talsania.aianywhere.yearly",
            "com.talsania.aianywhere.weeklyflashsale",
        )
        val billing = billingHelper as BillingManager
        billing.purchaseCallback = purchaseResultCallback
        val connectionListener =
            BillingConnectionListener(purchaseResultCallback, billing, purchaseTypes, purchaseTypes, subscriptions)
        // Connects to Google Play unless a connection is already being set up or is ready.
        val establishing = ConnectionStatus.CONNECTION_ESTABLISHING
        // When a connection is already being set up, the state moves to IN_PROGRESS and the
        // listener is told false with a message, so startConnection is not called a second time.
        if (BillingConnectionState.current == establishing) {
            BillingConnectionState.update(ConnectionStatus.CONNECTION_ESTABLISHING_IN_PROGRESS)
            BillingManager.notifyConnection(
                connectionListener,
                false,
                "An attempt to connect to Google Play Console is already in progress.",
            )
        } else {
            // The state is set to establishing before the readiness check, so a call that arrives
            // while startConnection runs takes the branch above.
            BillingConnectionState.update(establishing)
            // A ready client is reported as connected (true) without reconnecting.
            if (billing.billingClient.isReady) {
                BillingConnectionState.update(ConnectionStatus.CONNECTION_ALREADY_ESTABLISHED)
                BillingManager.notifyConnection(connectionListener, true, "Already connected to Google Play Console")
            } else {
                // The connection is started on the IO dispatcher, off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    billing.startConnection(connectionListener)
                }
            }
        }
    }

    override fun observeServiceEnabled() {
        super.observeServiceEnabled()
        // Both observers go through ObserverAdapter code 19; PremiumStateObserver index 0 follows
        // isPurchased and index 1 follows the billing query results.
        viewModel.isPurchased.observe(this, ObserverAdapter(19, PremiumStateObserver(this, 0)))
        (billingHelper as BillingManager).queryResults.observe(this, ObserverAdapter(19, PremiumStateObserver(this, 1)))
    }

    fun buyClick() {
        try {
            val selectedPlanId = selectedProductId
            // The !! throws if no plan matches; the catch below turns that into the error toast.
            // Example: with productPlans empty, the default weekly id finds nothing and the user
            // sees the error message.
            val selectedProduct = productPlans.find { it.productId == selectedPlanId }!!
            val planId = selectedProduct.planId
            // The flow starts only with a non-empty product id, a non-empty planId and no recorded
            // purchase; if any check fails, the already-premium toast is shown.
            if (selectedPlanId.isNotEmpty() && !planId.isNullOrEmpty() && !appState.appPreferences.isAppPurchased) {
                (billingHelper as BillingManager).launchBillingFlow(
                    this,
                    selectedPlanId,
                    planId,
                    PurchaseFlowCallback(27, this, selectedPlanId),
                )
            } else {
                // The throttled helper keeps repeated taps from stacking this toast.
                this.showThrottledToast(getString(R.string.you_are_already_a_premium_member))
            }
        } catch (e: Exception) {
            Toast
                .makeText(this, getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG)
                .show()
        }
    }
}
