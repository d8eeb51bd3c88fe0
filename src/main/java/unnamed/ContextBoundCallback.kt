/*
 * One class serves as many unrelated callbacks: [target] holds the object each method acts on, and
 * [kind] picks a behaviour where one interface has more than one use. The secondary constructors
 * pair a target with a kind: 1 builds a composite schema factory, 6 an ad view, 8 a settings File,
 * 14 a ContentInfo builder, 21 a wrapped EditText, 22 nothing, 25 a ConcurrentHashMap and other
 * kinds a HashSet. Every method casts [target] to the type it needs, so a method called on an
 * instance built for another purpose throws ClassCastException. Several methods split on kind: 3
 * versus the rest, 10, 12, or 3 and 9.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.talsania.aiassistant.datas.models.ConversationData
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.LanguageActivity
import com.talsania.aiassistant.ui.dialogs.DialogAskPermissionOverlay
import com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.anywhere.ai.R
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

// Shared callback object; [kind] selects which behaviour applies to [target].
class ContextBoundCallback(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : InstanceFactory, MenuCallback, OnItemClickListener, OkHttpCallback, AdLoadingListener,
    PlatformAdapterFactory, AnalyticsEventListener, BillingStateListener, AccessibilityCommand,
    PermissionResultCallback, ScreenActionListener, BannerCallback {
    companion object {
        @JvmField
        @Volatile
        var instance: ContextBoundCallback? = null

        /**
         * Single shared fallback used by the kind-1 constructor when the reflective factory lookup
         * fails.
         */
        @JvmField
        val fallbackFactory: ThreadPoolHolder = ThreadPoolHolder(1)

        // Intentionally a no-op.
        @JvmStatic
        fun log(level: LogLevel, msg: String) {
        }
    }

    /**
     * Chains with a null target and then fills it by kind; every kind other than 1, 22 and 25 gets
     * an empty HashSet, so kind 3 built here, for example, has a HashSet target.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            1 -> {
                var factory: SchemaInfoFactory?
                try {
                    // Calls a static getInstance reflectively; a missing class or method, a failed
                    // invoke or a failed cast is an Exception and falls back, while a null return
                    // is kept as null.
                    factory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as SchemaInfoFactory?
                } catch (e: Exception) {
                    factory = fallbackFactory
                }
                val composite = CompositeSchemaInfoFactory()
                // The composite holds the shared ThreadPoolHolder instance first and the resolved
                // factory second.
                composite.factories = arrayOf<SchemaInfoFactory?>(ThreadPoolHolder.instance, factory)
                target = composite
            }
            22 -> {
                // This kind keeps no target.
            }
            25 -> target = ConcurrentHashMap<Any, Any>()
            else -> target = HashSet<Any>()
        }
    }

    /**
     * Target is a File named com.crashlytics.settings.json inside rootDir, read later by
     * loadCachedSettings; the cast throws if rootDir is not a File.
     */
    constructor(fileStore: SettingsFileStore) : this(File(fileStore.rootDir as File, "com.crashlytics.settings.json"), 8)

    constructor(sdk: AppLovinSdk, size: AppLovinAdSize, context: Context) : this(AppLovinAdView(sdk, size, context), 6)

    /**
     * Rejects a null EditText before wrapping it, so target is never null for kind 21.
     */
    constructor(editText: EditText) : this(null, 21) {
        ArgumentChecks.checkNotNull(editText, "editText cannot be null")
        target = ElementHolder(editText)
    }

    /**
     * Kind 14; setUri, build, setExtras and setFlags all require a target made by this
     * constructor.
     */
    constructor(data: ClipData, flags: Int) : this(ContentInfoApi31.newBuilder(data, flags), 14)

    override fun setUri(uri: Uri) {
        ContentInfoApi31.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Wraps the built ContentInfo first in a ListenerAdapter and then in a ProviderCheck.
     */
    override fun build(): ProviderCheck {
        return ProviderCheck(ListenerAdapter((target as ContentInfo.Builder).build()))
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi31.setExtras(target as ContentInfo.Builder, bundle)
    }

    override fun setFlags(i: Int) {
        ContentInfoApi31.setFlags(target as ContentInfo.Builder, i)
    }

    /**
     * Turns the permission map into parallel arrays, true to 0 and false to -1; {CAMERA=true,
     * MIC=false} gives permissions [CAMERA, MIC] and grantResults [0, -1]. The arrays line up
     * because a map's keys and values views iterate in the same order.
     */
    override fun onRequestPermissionsResult(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        val map = o as Map<String, Boolean>
        val permissions = map.keys.toTypedArray()
        val values = ArrayList(map.values)
        val grantResults = IntArray(values.size)
        for (i in 0 until values.size) {
            grantResults[i] = if (values[i]) 0 else -1
        }
        val fragmentManager = target as androidx.fragment.app.s
        // Takes the oldest pending request from D; with none queued the results are only logged
        // and dropped.
        val request = fragmentManager.D.pollFirst() as PendingFragmentRequest?
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
        } else {
            val store: androidx.fragment.app.x = fragmentManager.c
            val who = request.who
            // Finds the fragment by its who key in store c; an unknown key is logged and the
            // result goes nowhere.
            val fragment: Fragment? = store.c(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
            } else {
                fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * A NullPointerException passes through unchanged; any other throwable is trimmed, reported to
     * RxErrorHooks and rethrown as the cause of a new NullPointerException, so callers only ever
     * catch that type.
     */
    fun subscribe(observer: CompletionObserver) {
        RxChecks.requireNonNull(observer, "observer is null")
        try {
            scanFile(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            ErrorHandler.trim(e)
            RxErrorHooks.onError(e)
            val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * The observer gets the emitter through onSubscribe before the scan starts, and the scan's
     * outcome comes back through ScanCallback. Target must be a ScanRequest whose context is a
     * Context and whose uri is a Uri, and the single path passed to the scanner is that Uri's
     * path.
     */
    fun scanFile(observer: CompletionObserver) {
        val emitter = CompletionEmitter(observer)
        observer.onSubscribe(emitter)
        try {
            val paths = arrayOfNulls<String>(1)
            val holder = target as ScanRequest
            val context = holder.context as Context
            val uri = holder.uri as Uri
            paths[0] = uri.path
            MediaScannerConnection.scanFile(context, paths, null, ScanCallback(emitter))
        } catch (e: Throwable) {
            ErrorHandler.trim(e)
            val current = emitter.get()
            if (current !== DisposableState.DISPOSED) {
                // The atomic swap lets only one caller deliver onError and dispose the previous
                // value; when the emitter was already disposed, the error goes to RxErrorHooks so
                // it is not lost.
                val previous = emitter.getAndSet(DisposableState.DISPOSED)
                if (previous !== DisposableState.DISPOSED) {
                    try {
                        emitter.downstream.onError(e)
                    } finally {
                        previous?.dispose()
                    }
                    return
                }
            }
            RxErrorHooks.onError(e)
        }
    }

    /**
     * Kind 3 closes AddPromptActivity; every other kind closes ChatActivity.
     */
    override fun onRewardedVideoCompleted() {
        when (kind) {
            3 -> (target as AddPromptActivity).finish()
            else -> (target as ChatActivity).finish()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            3 -> (target as AddPromptActivity).finish()
            else -> (target as ChatActivity).finish()
        }
    }

    /**
     * Target is a threshold level; returns true when it compares at or below lvl, so a threshold
     * equal to lvl is loggable.
     */
    fun isLoggable(lvl: LogLevel): Boolean {
        return (target as LogLevel).compareTo(lvl) <= 0
    }

    /**
     * Reads the whole settings file into one JSONObject. A missing file returns null, and any
     * exception from reading or parsing is logged and also returns null; the stream is closed in
     * finally on every path.
     */
    fun loadCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fis: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fis = FileInputStream(file)
            return JSONObject(StreamUtils.readFully(fis))
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
            return null
        } finally {
            StreamUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
    }

    override fun onStart() {
        when (kind) {
            3 -> (target as AddPromptActivity).setupViews()
            else -> (target as ChatActivity).setupViews()
        }
    }

    /**
     * Kind 3 finishes at once; other kinds show a long error toast before finishing ChatActivity.
     */
    override fun onInitializationFailed() {
        when (kind) {
            3 -> (target as AddPromptActivity).finish()
            else -> {
                val activity = target as ChatActivity
                val string = activity.getString(R.string.an_error_occurred_please_try_again_later)
                Toast.makeText(activity, string, Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }

    /**
     * Kind 12 fails a CompletableFuture; every other kind fails a PendingResultImpl.
     */
    override fun onFailure(call: CallX, t: Throwable) {
        when (kind) {
            12 -> (target as CompletableFuture<*>).completeExceptionally(t)
            else -> (target as PendingResultImpl).completeExceptionally(t)
        }
    }

    /**
     * Kind 12 completes with the whole response whatever its status. Other kinds complete with the
     * body only when raw.successful is true, and the !! throws if that body is null; an
     * unsuccessful response fails with an HttpStatusException that carries it.
     */
    override fun onResponse(call: CallX, response: ApiResponse) {
        when (kind) {
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (target as CompletableFuture<ApiResponse>).complete(response)
            }
            else -> {
                val successful = response.raw.successful
                val result = target as PendingResultImpl
                if (successful) {
                    result.complete(response.body!!)
                } else {
                    result.completeExceptionally(HttpStatusException(response))
                }
            }
        }
    }

    override fun onAnalyticsEvent(bundle: Bundle?) {
        (target as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * Kinds 3 and 9 ignore impressions; other kinds reveal the accept button and hide the loading
     * spinner, as onAdLoaded and onAdFailedToLoad do for every kind.
     */
    override fun onAdImpression() {
        when (kind) {
            3, 9 -> {
                // Nothing to update on impression for these kinds.
            }
            else -> {
                val binding = (target as LanguageActivity).viewBinding() as LanguageBinding
                val btnAccept2: ImageButton = binding.btnAccept2
                ViewUtils.show(btnAccept2)
                val loading: CircularProgressIndicator = binding.loading
                ViewUtils.hide(loading)
            }
        }
    }

    override fun onAdFailedToLoad(adError: String) {
        val binding = (target as LanguageActivity).viewBinding() as LanguageBinding
        val btnAccept2: ImageButton = binding.btnAccept2
        ViewUtils.show(btnAccept2)
        val loading: CircularProgressIndicator = binding.loading
        ViewUtils.hide(loading)
    }

    override fun onAdLoaded() {
        val binding = (target as LanguageActivity).viewBinding() as LanguageBinding
        val btnAccept2: ImageButton = binding.btnAccept2
        ViewUtils.show(btnAccept2)
        val loading: CircularProgressIndicator = binding.loading
        ViewUtils.hide(loading)
    }

    override fun onCloseMenu(menu: PanelMenu, closeAll: Boolean) {
        (target as CompatDelegate).closeMenu(menu)
    }

    /**
     * Returns true even when the window has no callback to notify.
     */
    override fun onOpenMenu(menu: PanelMenu): Boolean {
        val callback: Window.Callback? = (target as CompatDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun perform(view: View, arguments: AccessibilityCommandArgs?): Boolean {
        val drawerLayout = target as DrawerLayout
        // Closes only a drawer that is open and whose lock mode is not 2; the return value tells
        // whether it acted.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true)
            return true
        }
        return false
    }

    /**
     * Both branches open ChatActivity with the conversation id and prompt id as extras, but only
     * after the fragment's showAdThen runs the launch task: kind 10 uses ChatMainFragment with
     * LaunchIntentTask, the rest HistoryGroupChatFragment with IntentStartTask.
     */
    override fun onClick(data: Any) {
        when (kind) {
            10 -> {
                val conversationData = data as ConversationData
                val fragment = target as ChatMainFragment
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                intent.putExtra("conversationIdIntent", conversationData.conversationId)
                intent.putExtra("promptIdConvertsation", conversationData.prompt_id)
                fragment.showAdThen(LaunchIntentTask(fragment, intent, 11))
            }
            else -> {
                val conversationData = data as ConversationData
                val fragment = target as HistoryGroupChatFragment
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                intent.putExtra("conversationIdIntent", conversationData.conversationId)
                intent.putExtra("promptIdConvertsation", conversationData.prompt_id)
                fragment.showAdThen(IntentStartTask(15, fragment, intent))
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: wv) {
        // Only a billingResult.a of 0 goes on; any other value does nothing. The query asks for
        // one subscription product, and its details are delivered to a PurchaseUpdateListener for
        // the dialog.
        if (billingResult.a == 0) {
            val billingDialog = target as DialogSaleInAppPurchase
            val queryBuilder = ProductQueryBuilder()
            queryBuilder.productId = "com.talsania.aianywhere.weeklyflashsale"
            queryBuilder.productType = "subs"
            val product = queryBuilder.build()
            val productList = SingleProductList(product)
            val paramsBuilder = BillingParamsBuilder(8, false)
            paramsBuilder.setProductList(productList)
            val params = paramsBuilder.build()
            val billingClient = billingDialog.billingClient
            billingClient.queryProductDetails(params, PurchaseUpdateListener(billingDialog))
        }
    }

    override fun onBillingServiceDisconnected() {
        val billingDialog = target as DialogSaleInAppPurchase
        // Reconnects only while fewer than 5 attempts are recorded; this method does not raise the
        // count.
        if (billingDialog.connectionAttempts < 5) {
            billingDialog.startBillingConnection()
        }
    }

    /**
     * Calls the stored no-argument constructor. Instantiation and invocation failures become
     * RuntimeException, the latter with the constructor's own exception as cause, while
     * IllegalAccessException becomes AssertionError.
     */
    override fun construct(): Any {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e2: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e2.targetException)
        } catch (e3: IllegalAccessException) {
            throw AssertionError(e3)
        }
    }

    /**
     * Kind 3 clears AddPromptActivity; every other kind clears ChatActivity.
     */
    override fun onStop() {
        when (kind) {
            3 -> (target as AddPromptActivity).clearState()
            else -> (target as ChatActivity).clearState()
        }
    }

    override fun showPermissionOverlay() {
        val fragment = target as MainPromtFragment
        // The tooltip flag is saved with apply, which writes asynchronously, before any dialog is
        // shown.
        val editor: SharedPreferences.Editor = fragment.appComponent().sharedPref().preferences.edit()
        editor.putBoolean("key_is_show_tooltip_use_prompt", true)
        editor.apply()
        val existing: Fragment? = fragment.childFragmentManager.C("DialogAskPermissionOverlay")
        // Shows the overlay only when no fragment tagged DialogAskPermissionOverlay exists or it
        // is not added, so repeated calls do not stack dialogs; the new dialog is stored on the
        // fragment before it is shown.
        if (existing == null || !existing.isAdded) {
            val onAccept = PromptFragmentAction(fragment, 11)
            val onDismiss = PromptFragmentAction(fragment, 12)
            val overlay = DialogAskPermissionOverlay()
            overlay.onAccept = onAccept
            overlay.onDismiss = onDismiss
            fragment.dialogShowPermission = overlay
            val dialog: DialogFragment = fragment.dialogShowPermission
            dialog.show(fragment.childFragmentManager, "DialogAskPermissionOverlay")
        }
    }
}
