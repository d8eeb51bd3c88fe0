package unnamed

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import org.koin.core.parameter.emptyParametersHolder

// Callback interfaces implemented by the kind-dispatchers (ContextBoundCallback, ListenerAdapter,
// DefaultFactory, ServiceFactory, AppEventsHelper, MultiRoleHelper ...). One dispatcher object
// stands for many callbacks, so members that not every implementer overrides have a body.

// Retrofit / OkHttp types under the names the dispatchers use.
typealias CallX = retrofit2.Call<Any?>
typealias ApiCall = retrofit2.Call<Any?>
typealias RequestCall = retrofit2.Call<Any?>
typealias ApiResponse = retrofit2.Response<Any?>
typealias ApiCallback = retrofit2.Callback<Any?>
typealias NetworkCall = okhttp3.Call
typealias HttpResponse = okhttp3.Response
typealias HttpCallback = okhttp3.Callback

val retrofit2.Response<*>.raw: okhttp3.Response get() = raw()
val okhttp3.Response.successful: Boolean get() = isSuccessful

// appcompat menu types.
typealias PanelMenu = androidx.appcompat.view.menu.MenuBuilder
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
typealias MenuEntry = android.view.MenuItem

typealias AccessibilityCommand = androidx.core.view.accessibility.AccessibilityViewCommand
typealias AccessibilityCommandArgs = androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
typealias GestureListener = android.view.GestureDetector.OnGestureListener
typealias BillingStateListener = com.android.billingclient.api.BillingClientStateListener

/** Billing setup finished (Play Billing's state listener, named as CallbackWrapper names it). */
interface BillingSetupListener : com.android.billingclient.api.BillingClientStateListener {
    fun onSetupFinished(billingResult: com.android.billingclient.api.BillingResult)

    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) = onSetupFinished(billingResult)
}

/** Builds an object with no arguments (Gson's ObjectConstructor). */
interface InstanceFactory {
    fun construct(): Any

    companion object {
        /** An empty set of injection parameters. */
        @JvmStatic
        fun create(): Any = emptyParametersHolder()
    }
}

/** A menu panel opened or closed (appcompat MenuPresenter.Callback). */
interface MenuCallback {
    fun onCloseMenu(menu: MenuModel, closeAll: Boolean)

    fun onOpenMenu(menu: MenuModel): Boolean = onOpenSubMenu(menu)

    fun onOpenSubMenu(menu: MenuModel): Boolean = false
}

/** A Retrofit callback; the future-completing form names its two results differently. */
interface OkHttpCallback : retrofit2.Callback<Any?> {
    override fun onResponse(call: CallX, response: ApiResponse) = completeFromResult(call, response)

    override fun onFailure(call: CallX, t: Throwable) = completeExceptionally2(call, t)

    fun completeFromResult(call: ApiCall, apiResponse: ApiResponse) {}

    fun completeExceptionally2(call: ApiCall, error: Throwable) {}
}

/** Steps of showing a full-screen ad, and of the screen that waits for it. */
interface AdLoadingListener {
    fun onAdLoading() {}

    fun onAdLoadStarted() {}

    fun onAdLoaded() {}

    fun onAdImpression() {}

    fun onAdClosed()

    fun onRewardedVideoCompleted()

    fun onStart() {}

    fun onStop() {}

    fun onInitializationFailed() {}

    fun hideLoading() {}

    fun onFailed() {}
}

/** Result of loading a banner or native ad. */
interface BannerCallback {
    fun onAdLoaded() {}

    fun onAdImpression() {}

    fun onAdFailed(adError: String) = onAdFailedToLoad(adError)

    fun onAdFailedToLoad(adError: String) = onError(adError)

    fun onError(adError: String) = onNativeAdError(adError)

    fun onNativeAdError(adError: String) {}

    fun onAdError(adError: String) {}
}

/** ContentInfoCompat's builder (setUri, setExtras, setFlags, build) and the like. */
interface PlatformAdapterFactory {
    fun setUri(uri: Uri) {}

    fun setExtras(bundle: Bundle?) {}

    fun setFlags(i: Int) {}

    fun build(): ProviderCheck? = null

    fun construct(): Any? = null

    fun createAdapter(args: AdRequestArgs): AdPresenter? = null
}

/** Crashlytics' analytics-event receiver. */
interface AnalyticsEventListener {
    fun onAnalyticsEvent(bundle: Bundle?)
}

/** Result of a permission request launched for a fragment. */
interface PermissionResultCallback {
    fun onRequestPermissionsResult(o: Any?)
}

/**
 * Actions a screen offers to a dialog, tooltip or ad flow that finishes on its behalf; as a
 * tooltip's dismiss listener it shows the overlay-permission step.
 */
interface ScreenActionListener : DismissListener {
    fun showPermissionOverlay() {}

    override fun onDismiss() = showPermissionOverlay()

    fun showPremiumTooltip() {}

    fun finishActivity() {}

    fun refresh() {}

    fun showContent() {}
}

/** An activity result delivered for a fragment. */
interface ResultHandler {
    fun onActivityResult(value: Any?) {}

    companion object {
        /** The banner-result callback of the given kind (no-op results). */
        operator fun invoke(kind: Int): BannerCallback = DefaultFactory(kind)
    }
}

/** A menu item hovered in a cascading popup (appcompat MenuItemHoverListener). */
interface ViewActionListener {
    fun postTabSelect(menu: MenuModel, entry: MenuEntry)

    fun removeCallbacks(menu: MenuModel, item: MenuEntry)
}

/** The platform ContentInfo behind a ContentInfoCompat. */
interface MediaListener {
    val contentInfo: ContentInfo?
        get() = null
    val source: Int
        get() = 0
    val clip: ClipData?
        get() = null
    val flags: Int
        get() = 0
}

/** Typing of a TypeWriterTextView started or ended. */
interface CompletionListener {
    fun onTypingStart(view: com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView) {}

    fun onTypingComplete(view: com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView) {}
}
