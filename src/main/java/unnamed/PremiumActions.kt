package unnamed

import android.view.View
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SubcriptionActivity
import com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The paywall's, the subscription screen's and the flash-sale dialog's click actions.

/**
 * The paywall by kind: 0 builds its BillingManager; 2 back on the first open (to the home screen);
 * 3 back; 4 the back button; 5 the terms; 6 the privacy policy.
 */
class PremiumActions(private val activity: PremiumActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> BillingManager(activity)
        2 -> UiHelper.startActivityClearTaskDefault(activity, MainActivity::class.java)
        3 -> activity.callSuperOnBackPressed()
        4 -> activity.onBackPressed()
        5 -> AppUtil.openUrl(activity, AppConfig.termsUrl)
        else -> AppUtil.openUrl(activity, AppConfig.url)
    }
}

/**
 * Picks a plan on the paywall or the subscription screen: 0 weekly with the free trial, 1 weekly
 * without it, 2 monthly, 3 yearly.
 */
class PlanClickListener(
    private val binding: PremiumBinding,
    private val activity: BaseBindingActivity<*, *>,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val productId = when (index) {
            0 -> "com.talsania.aianywhere.weekly"
            1 -> "com.talsania.aianywhere.weeklysale"
            2 -> "com.talsania.aianywhere.monthly"
            else -> "com.talsania.aianywhere.yearly"
        }
        when (activity) {
            is PremiumActivity -> activity.selectedProductId = productId
            is SubcriptionActivity -> activity.selectedProductId = productId
        }
        listOf(binding.pKWeekPlanTrial, binding.pKWeekPlanNoTrial, binding.pkMonthPlan, binding.pkYearly)
            .forEachIndexed { i, plan -> plan.isSelected = i == index }
        binding.tvContinue.text =
            activity.getString(if (index == 0) R.string.start_free_trial else R.string.tv_continue)
        return Unit
    }
}

typealias PlanClick = PlanClickListener

/** The free-trial row flips the trial switch (its listener swaps the weekly plans). */
class ToggleTrialClick(private val binding: PremiumBinding, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        binding.switchTrial.isChecked = !binding.switchTrial.isChecked
        return Unit
    }
}

/** The paywall's buy button. */
class BuyClickListener(private val activity: PremiumActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.buyClick()
}

/** The subscription screen by kind: 0 buy the selected plan, 1 back, 2 the terms, 3 the privacy policy. */
class SubscriptionClick(private val activity: SubcriptionActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.launchBillingFlow(activity.subscriptionProductId)
        1 -> activity.onBackPressed()
        2 -> AppUtil.openUrl(activity, AppConfig.termsUrl)
        else -> AppUtil.openUrl(activity, AppConfig.url)
    }
}

/**
 * The subscription screen's purchases, new (the billing flow's result) or owned (the query on each
 * resume): bought ones are acknowledged, which makes the user premium.
 */
class PurchaseUpdateCallback(private val activity: SubcriptionActivity) :
    com.android.billingclient.api.PurchasesUpdatedListener, com.android.billingclient.api.PurchasesResponseListener {
    override fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>?,
    ) {
        when (billingResult.responseCode) {
            com.android.billingclient.api.BillingClient.BillingResponseCode.OK -> onQueryPurchasesResponse(billingResult, purchases ?: mutableListOf())
            com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED -> AnalyticsLogger.logEvent("adr_purchase_error_user_canceled")
            else -> AnalyticsLogger.logEvent("adr_purchase_error")
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: com.android.billingclient.api.BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>,
    ) {
        if (billingResult.responseCode != com.android.billingclient.api.BillingClient.BillingResponseCode.OK) return
        for (purchase in purchases) {
            if (purchase.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                activity.acknowledgePurchase(purchase)
            }
        }
    }
}

/** The subscription screen's plans, as Google Play answers the query: kept, then the plans open for picking. */
class ProductDetailsHandler(private val activity: SubcriptionActivity) : com.android.billingclient.api.ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: com.android.billingclient.api.BillingResult,
        result: com.android.billingclient.api.QueryProductDetailsResult,
    ) {
        if (billingResult.responseCode != com.android.billingclient.api.BillingClient.BillingResponseCode.OK) return
        activity.productDetailsList.clear()
        activity.productDetailsList.addAll(result.productDetailsList)
        activity.runOnUiThread { activity.bindPlanListeners() }
    }
}

/** Steps run on the UI thread by kind. 19: the paywall's purchase went through → home. */
class UiRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 19) {
            val activity = target as PremiumActivity
            UiHelper.showToast(activity, activity.getString(R.string.purchase_successful_you_have_become_our_premium_member))
            UiHelper.startActivityClearTaskDefault(activity, MainActivity::class.java)
        }
    }
}

/**
 * The flash-sale dialog by kind: 0 and 1 buy the sale product (the buy button, the plan card); 2 and
 * 3 close it (close, "no thanks"), keeping the time for the cooldown before it shows again.
 */
class DialogClickHandler(private val dialog: DialogSaleInAppPurchase, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0, 1 -> {
                val product = dialog.selectedProduct
                try {
                    if (product == null) throw IllegalStateException("The sale product has not been loaded")
                    dialog.launchPurchaseFlow(product)
                } catch (e: Exception) {
                    UiHelper.showToast(dialog.requireContext(), dialog.getString(R.string.an_error_occurred_please_try_again_later))
                }
            }
            else -> {
                dialog.diComponent.preferences.sharedPreferences.edit()
                    .putLong("key_lasttime_close_dialog_sale", System.currentTimeMillis()).apply()
                dialog.dismiss()
            }
        }
        return Unit
    }
}

/**
 * Clicks that act on nothing of their screen, by kind. 16 and 17: taps on the sale dialog's backdrop
 * and card, taken so they do nothing. 18 to 21: the settings dialog's language, premium, terms and
 * rate rows, opened from the application.
 */
class ClickDelegate(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val context = App.instance
        when (kind) {
            18 -> context.startActivity(
                android.content.Intent(context, com.talsania.aiassistant.ui.activities.LanguageActivity::class.java)
                    .putExtra("FROM_MENU", true).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            19 -> context.startActivity(
                android.content.Intent(context, PremiumActivity::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            20 -> AppUtil.openUrl(context, AppConfig.termsUrl)
            21 -> AppUtil.openStoreForRating(context)
        }
        return Unit
    }
}

/** After the sale purchase: the home screen, on the main thread. */
class PurchaseSuccessCoroutine(private val dialog: DialogSaleInAppPurchase, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        navigateToMainCoroutine(dialog)
    }
}

/** View helpers in the object form the paywall's observer calls. */
object ViewExtensions {
    fun show(view: View) = UiHelper.show(view)

    fun visible(view: View) = UiHelper.show(view)

    fun hide(view: View) = UiHelper.hide(view)

    fun gone(view: View) = UiHelper.hide(view)

    fun onClick(view: View, action: () -> Any?) = view.clickWithDebounce(600L, action)
}
