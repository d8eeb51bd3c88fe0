package unnamed

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Callbacks by kind. 17: the consent update failed on the splash screen → the flow goes on.
 * 3: purchase updates of BillingManager's client → its purchase events. 12: the onboarding dialog's
 * native ad loaded → kept by the dialog, whose ad listener fills the view.
 */
class ResultCallback2(private val target: Any?, private val kind: Int) :
    ConsentInformation.OnConsentInfoUpdateFailureListener, androidx.activity.result.ActivityResultCallback<Any?>,
    com.android.billingclient.api.PurchasesUpdatedListener, com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    /** The application context, for callbacks that outlive their screen. */
    val appContext: android.content.Context get() = App.instance

    /** The object this callback acts for. */
    val owner: Any? get() = target
    override fun onPurchasesUpdated(result: com.android.billingclient.api.BillingResult, purchases: MutableList<com.android.billingclient.api.Purchase>?) {
        if (kind == 3) (target as BillingManager).purchaseEvents.tryEmit(Pair(result, purchases))
    }

    override fun onNativeAdLoaded(ad: com.google.android.gms.ads.nativead.NativeAd) {
        if (kind == 12) (target as com.talsania.aiassistant.ui.dialogs.DialogAdsOnBoarding).nativeAd = ad
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (kind == 17) (target as SplashPurchaseListener).onConsentFormResult(error)
    }

    // account: social-login activity results. 16: the Google login, handled as the sign-in
    // screen's result; LinkedIn (20) and Twitter (4) have no handling in the app.
    override fun onActivityResult(result: Any?) {
        if (kind == 16) {
            val activity = (target as GoogleLoginClient).activity as com.talsania.aiassistant.ui.activities.AuthenticationActivity?
            if (activity != null) GoogleSignInResultHandler(activity).onActivityResult(result)
        }
    }
}
