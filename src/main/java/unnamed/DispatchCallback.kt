/*
 * DispatchCallback is one callback object that implements many library listener interfaces. It
 * stores an integer kind and three untyped slots at construction, and each callback method casts
 * those slots back to the types it needs. AdMob paid events are reported as revenue to AppsFlyer,
 * and native ad loads are passed on to a listener holder. A billing acknowledgement starts a
 * coroutine and logs the outcome. Firebase tasks are chained into a Remote Config connection or a
 * fetch, and a messaging token is stored and broadcast. The constructor used must match the
 * callback the object is registered for, because a slot of the wrong type throws
 * ClassCastException only when the callback fires.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.Purchase
import com.applovin.impl.mediation.MediationServiceImpl
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.io.IOException

// Shared callback object: [kind] selects the behaviour, arg1..arg3 hold the captured values.
class DispatchCallback : NativeAd.OnNativeAdLoadedListener, OnPaidEventListener, Continuation<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, SuccessContinuation<Any?, Any?>,
    ResultCallback, com.applovin.impl.fi.a, MediationRequestListener, OnSuccessListener<Any?>, com.applovin.impl.ec.a, com.applovin.impl.hc.a {
    /**
     * Only some methods branch on kind: the two-argument a, onPaidEvent, then(Task) and the
     * one-argument a. The other callbacks ignore kind and rely on the slot layout alone.
     */
    val kind: Int
    /**
     * What each slot holds depends entirely on which callback method the object serves, so the
     * three slots have no shared meaning across methods.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(kind: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Kind 14 forwards the three captured values, followed by the listener and response, to b0.a.
     * Every other kind goes to c0.d, which takes arg2 as a list.
     */
    override fun a(adLoadListener: com.applovin.impl.lb, adResponse: com.applovin.impl.dc) {
        when (kind) {
            14 -> com.applovin.impl.b0.a(arg1 as com.applovin.impl.b0, arg2 as com.applovin.impl.sdk.j, arg3 as com.applovin.impl.z, adLoadListener, adResponse)
            else -> com.applovin.impl.c0.d(arg1 as com.applovin.impl.c0, arg2 as List<*>, arg3 as com.applovin.impl.sdk.j, adLoadListener, adResponse)
        }
    }

    /**
     * arg1 holds the manager, arg2 the purchase and arg3 the consumable list, and all three are
     * handed to the coroutine.
     */
    override fun onAcknowledgeResult(billingResult: BillingStatus) {
        val billingManager = arg1 as BillingManager
        val purchase = arg2 as Purchase
        val consumableList = arg3 as List<*>

        // The acknowledge coroutine is launched before the result code is checked, so it starts
        // whether the acknowledgement succeeded or failed.
        CoroutineLauncher.launch(
            CoroutineScopeFactory.scopeOf(DispatcherHolder.dispatcher),
            null,
            null,
            PurchaseAcknowledgeCoroutine(purchase, billingManager, consumableList, null),
            3
        )

        // Only the result code decides which log line is written. Nothing else in this method
        // depends on the outcome.
        val acknowledged: Boolean = BillingResultUtils.isSuccess(billingResult.responseCode)
        if (acknowledged) {
            Log.d(
                "BillingManager",
                "checkForAcknowledgements: Payment has been successfully acknowledged for these products: " + purchase.a()
            )
        } else if (!acknowledged) {
            Log.e(
                "BillingManager",
                "checkForAcknowledgements: Payment has been failed to acknowledge for these products: " + purchase.a()
            )
        }
    }

    /**
     * If arg1 holds a Runnable, only that Runnable runs. Otherwise the task in arg2 is cancelled
     * first and the callback in arg3 runs afterwards. An object built with the two-argument
     * constructor has arg1 set to null, so it always takes the cancel-then-run path.
     */
    override fun cancelOrRun() {
        val pending = arg1 as Runnable?
        if (pending == null) {
            (arg2 as CancelableTask).cancel()
            (arg3 as Runnable).run()
        } else {
            pending.run()
        }
    }

    /**
     * The critical section calls the scheduler's lambda$schedule$0 by name through
     * LibraryCalls.invoke, passing the captured context and event, and returns whatever that call
     * returns.
     */
    override fun execute(): Any? {
        val transportContext = arg2 as TransportContext
        val event = arg3 as EventInternal

        return LibraryCalls.invoke(arg1 as DefaultScheduler, "lambda\$schedule\$0", transportContext, event)
    }

    /**
     * A paid-event listener is built from the arg1 ad unit and kind 0 and attached to the ad. The
     * ad is then handed to the holder's onLoaded function from arg3.
     */
    override fun onNativeAdLoaded(ad: NativeAd) { // Admob Native
        ad.setOnPaidEventListener(PaidEventListener(ad, arg1 as String, 0))
        val adType = AdType.ADMOB_NATIVE

        val listener = arg3 as AdListenerHolder
        val statusTag = PrefsUtil.concat(StringBuilder(), listener.tag as String, " native_status")
        val loadedText = "Priority " + listener.priority + " Admob Native Ad Loaded Successfully"

        (listener.onLoaded as Function1<Any?, Unit>).invoke(ad)
        val loadedMessage = "AdLoaded $adType"
    }

    /**
     * Kind 10 is interstitial, 1 is app open and 2 is banner, and any other kind is treated as
     * rewarded. Each branch reports revenue to AppsFlyer under GOOGLE_ADMOB, using the source name
     * of the first adapter response. For example, 1,250,000 micros is sent as 1.25 in the ad's
     * currency.
     */
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            10 -> { // Interstitial
                val interstitialAd = arg2 as InterstitialAd
                val adUnitId = arg1 as String
                val activity = arg3 as Activity

                val valueMicros = value.valueMicros // Revenue value in micros (divide by 1,000,000 to get the dollar value)
                val currencyCode = value.currencyCode // Currency code (e.g., USD)
                Log.d(
                    "tracking_rewarded",
                    "tracking AdmobNativeAds: valueMicros: $valueMicros, currencyCode: $currencyCode"
                )
                // This Float division is used only for the log line. The revenue actually sent
                // uses the Double division below, so the logged value can differ in its last
                // digits.
                Log.d(
                    "tracking_rewarded",
                    "tracking AdmobNativeAds 2: valueMicros.toDouble(): " + (valueMicros / 1000000f).toDouble() + ", currencyCode: " + currencyCode
                )

                val adapterResponses: List<AdapterResponseInfo>? =
                    interstitialAd.responseInfo?.adapterResponses

                // The first adapter response supplies the source name. If that response has no
                // name, the string "unknown" is used instead.
                val firstResponse: AdapterResponseInfo = adapterResponses!![0]
                val instance = AppsFlyerLib.getInstance()

                val adSourceName = firstResponse.adSourceName ?: "unknown"
                val adRevenueData =
                    AFAdRevenueData(adSourceName, MediationNetwork.GOOGLE_ADMOB,currencyCode,valueMicros / 1000000.0)

                // The country comes from the device's default locale, not from the ad.
                val additionalParams = HashMap<String, Any>()
                additionalParams["country"] = Locale.getDefault().country
                additionalParams["ad_unit"] = adUnitId
                additionalParams["ad_type"] = AdType.ADMOB_INTERSTITIAL
                // For interstitials the placement is the Activity object itself, not a placement
                // name.
                additionalParams["placement"] = activity

                instance.logAdRevenue(adRevenueData, additionalParams)

            }
            // The app-open branch takes its placement string from the AdWrapper in arg3, unlike
            // the other branches, which pass an Activity or Context.
            1 -> { // App Open Ads
                val openAd = arg2 as AppOpenAd
                val adUnitId = arg1 as String
                val adWrapper = arg3 as AdWrapper

                val valueMicros = value.valueMicros // Revenue value in micros (divide by 1,000,000 to get the dollar value)
                val currencyCode = value.currencyCode // Currency code (e.g., USD)
                Log.d("tracking_rewarded", "tracking OpenApp: valueMicros: $valueMicros, currencyCode: $currencyCode")
                Log.d("tracking_rewarded", "tracking OpenApp 2: valueMicros.toDouble() / 1000000: " + (valueMicros / 1000000f).toDouble() + ", currencyCode: " + currencyCode)
                val adapterResponses: List<AdapterResponseInfo>? = openAd.responseInfo?.adapterResponses
                val mediationAdapterClassName = adapterResponses!!.get(0)
                val instance = AppsFlyerLib.getInstance()
                val adSourceName = mediationAdapterClassName.adSourceName ?: "unknown"

                val adRevenueData = AFAdRevenueData(adSourceName, MediationNetwork.GOOGLE_ADMOB, currencyCode,valueMicros / 1000000.0)

                val additionalParams = HashMap<String, Any>()
                additionalParams["country"] = Locale.getDefault().country
                additionalParams["ad_unit"] = adUnitId
                additionalParams["ad_type"] = AdType.ADMOB_OPENAD
                additionalParams["placement"] = adWrapper.placement
                instance.logAdRevenue(adRevenueData, additionalParams)

            }
            // The banner branch writes one log line and uses the literal "Banner" as ad_type where
            // the other branches use an AdType constant.
            2 -> { // Banner

                val bannerAdmobObj = arg2 as AdView
                val paidEventPlacement = arg1 as String
                val activity = arg3 as Context

                val valueMicros = value.valueMicros // Revenue value in micros (divide by 1,000,000 to get the dollar value)
                val currencyCode = value.currencyCode // Currency code (e.g., USD)
                Log.d("tracking_rewarded", "tracking banner: valueMicros: $valueMicros, currencyCode: $currencyCode")

                val adapterResponses: List<AdapterResponseInfo>? =
                    bannerAdmobObj.responseInfo?.adapterResponses

                val firstResponse: AdapterResponseInfo = adapterResponses!![0]
                val instance = AppsFlyerLib.getInstance()

                val adSourceName = firstResponse.adSourceName ?: "unknown"
                val adRevenueData =
                    AFAdRevenueData(
                        adSourceName,
                        MediationNetwork.GOOGLE_ADMOB,
                        currencyCode,
                        valueMicros / 1000000.0
                    )

                val additionalParams = HashMap<String, Any>()
                additionalParams["country"] =
                    Locale.getDefault().country
                // The arg1 string is reported as the ad unit, even though the local variable is
                // named as a placement.
                additionalParams["ad_unit"] = paidEventPlacement
                additionalParams["ad_type"] = "Banner"
                additionalParams["placement"] = activity
                instance.logAdRevenue(adRevenueData, additionalParams)

            }
            else -> { // Rewarded Video
                // This default branch receives every kind other than 10, 1 and 2, and it casts
                // arg2 to RewardedAd.
                val rewardedAd = arg2 as RewardedAd
                val adUnitId = arg1 as String
                val activity = arg3 as Activity

                val valueMicros = value.valueMicros // Revenue value in micros (divide by 1,000,000 to get the dollar value)
                val currencyCode = value.currencyCode // Currency code (e.g., USD)
                Log.d("tracking_rewarded", "tracking AdmobNativeAds: valueMicros: $valueMicros, currencyCode: $currencyCode")
                Log.d("tracking_rewarded", "tracking AdmobNativeAds 2: valueMicros.toDouble(): " + (valueMicros / 1000000f).toDouble() + ", currencyCode: " + currencyCode)

                val adapterResponses: List<AdapterResponseInfo>? = rewardedAd.responseInfo?.adapterResponses
                val firstResponse: AdapterResponseInfo = adapterResponses!![0]
                val instance = AppsFlyerLib.getInstance()

                val adSourceName = firstResponse.adSourceName ?: "unknown"
                val adRevenueData = AFAdRevenueData(adSourceName, MediationNetwork.GOOGLE_ADMOB, currencyCode, valueMicros / 1000000.0)

                val additionalParams = HashMap<String, Any>()
                additionalParams["country"] = Locale.getDefault().country
                additionalParams["ad_unit"] = adUnitId
                additionalParams["ad_type"] = AdType.ADMOB_REWARD
                additionalParams["placement"] = activity
                instance.logAdRevenue(adRevenueData, additionalParams)

            }
        }
    }

    /**
     * The incoming value is ignored, and the result is read from the task held in arg2. A non-null
     * config result is turned into a rollouts snapshot, and its publication is posted to the
     * handler's executor. A null result publishes nothing.
     */
    override fun onSuccess(value: Any?) {
        val containerTask = arg2 as Task<*>
        val listener = arg3 as RemoteConfigListener

        val handler = arg1 as ConfigUpdateHandler
        try {
            val result = containerTask.result as RemoteConfigResult?
            if (result != null) {
                val rollouts: RolloutsSnapshot =
                    (handler.rolloutsStateFactory as RolloutsSnapshotFactory).createSnapshot(result)
                (handler.executor as Executor).execute(RolloutsPublishTask(listener, rollouts, 0))
            }
        } catch (e: PublishException) {
            // A PublishException is logged as a warning instead of being rethrown, so the listener
            // keeps receiving later updates.
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e
            )
        }
    }

    /**
     * For kind 3, the token task is checked before the installation-ID task, so a token failure is
     * reported even when both tasks failed. Each failure becomes a failed task wrapping a
     * RemoteConfigException. When both succeed, the result is a completed task holding the
     * configured connection.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            3 -> {
                var resultTask: Task<*>
                val connector = arg1 as ConfigUpdateConnector
                val tokenTask = arg2 as Task<*>
                if (!tokenTask.isSuccessful) {
                    resultTask = Tasks.forException<Any>(
                        RemoteConfigException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                } else {
                    val idTask = arg3 as Task<*>
                    if (!idTask.isSuccessful) {
                        resultTask = Tasks.forException<Any>(
                            RemoteConfigException(
                                "Firebase Installations failed to get installation ID for config update listener connection.",
                                idTask.exception
                            )
                        )
                    } else {
                        val connection: HttpURLConnection
                        // An IOException from opening or configuring the connection is returned at
                        // once as a failed task.
                        try {
                            var url: URL? = null
                            try {
                                url =
                                    URL(connector.buildConnectionUrl(connector.urlTemplate))
                            } catch (e: MalformedURLException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "URL is malformed"
                                )
                            }
                            // openConnection only creates the connection object.
                            // configureConnection then receives the installation ID and the auth
                            // token string.
                            connection = url!!.openConnection() as HttpURLConnection
                            val authToken =
                                (tokenTask.result as InstallationToken).token
                            connector.configureConnection(connection, idTask.result as String, authToken)
                        } catch (e: IOException) {
                            return Tasks.forException<Any>(
                                RemoteConfigException(
                                    "Failed to open HTTP stream connection",
                                    e
                                )
                            )
                        }
                        resultTask = Tasks.forResult<Any>(connection)
                    }
                }
                return resultTask
            }
            else -> {
                // This branch resolves to false, without fetching, when the fetched result matches
                // the activated one. For example, fetched version 12 with activated version 12
                // gives false, while activated version 11 goes on to a fetch.
                val activator = arg1 as ConfigActivator
                val fetchedTask = arg2 as Task<*>
                val resultTask: Task<*>
                // A failed fetch task or a null fetched result resolves to false without any
                // further work.
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetched = fetchedTask.result as RemoteConfigResult
                    val activatedTask = arg3 as Task<*>
                    // A failed activated task does not stop the fetch. It only skips the version
                    // comparison.
                    if (activatedTask.isSuccessful) {
                        val activated = activatedTask.result as RemoteConfigResult?
                        if (activated != null && fetched.templateVersion == activated.templateVersion) {
                            return Tasks.forResult<Boolean>(false)
                        }
                    }
                    val fetchTask =
                        activator.configFetcher.fetch(fetched)
                    val continuation = ConfigFetchContinuation(activator, 1)
                    // The fetch result is continued on the activator's executor with
                    // ConfigFetchContinuation.
                    resultTask = fetchTask.continueWith(activator.executor, continuation)
                } else {
                    resultTask = Tasks.forResult<Boolean>(false)
                }
                return resultTask
            }
        }
    }

    /**
     * This constructor fixes kind at 7 and leaves arg1 null, which matches the cancel-then-run
     * path of cancelOrRun.
     */
    constructor(d: CancelableTask?, f: TaskCallback?) {
        kind = 7
        arg1 = null
        arg2 = d
        arg3 = f
    }

    /**
     * Kinds 8 and 9 cast the result to a String and pass it, together with the captured values, to
     * MediationServiceImpl. Any other kind casts the result to s0 and calls r0.D.
     */
    override fun a(result: Any?) {
        when (kind) {
            8 -> MediationServiceImpl.h(arg1 as MediationServiceImpl, arg2 as com.applovin.impl.ge, arg3 as com.applovin.impl.mediation.ads.a.a, result as String)
            9 -> MediationServiceImpl.a(arg1 as MediationServiceImpl, arg2 as com.applovin.impl.mediation.g, arg3 as com.applovin.impl.fi, result as String)
            else -> com.applovin.impl.r0.D(arg1 as com.applovin.impl.s0.a, arg2 as com.applovin.impl.po, arg3 as com.applovin.impl.to, result as com.applovin.impl.s0)
        }
    }

    /**
     * The parameter order differs from the primary constructor: arg2 comes first, the String goes
     * into arg1, and kind comes last.
     */
    constructor(arg2: Any?, arg1: String?, arg3: Any?, kind: Int) {
        this.kind = kind
        this.arg2 = arg2
        this.arg1 = arg1
        this.arg3 = arg3
    }

    /**
     * This constructor fixes kind at 0. It puts the ad unit string in arg1 and the
     * AdListenerHolder in arg3, which is the layout onNativeAdLoaded reads.
     */
    constructor(arg1: String?, arg3: AdListenerHolder?, arg2: String?) {
        kind = 0
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
    }

    /**
     * The new token is persisted, a NEW_TOKEN broadcast is sent if the token changed, and the
     * method returns a completed task holding the token.
     */
    override fun then(value: Any?): Task<Any?> {
        val messaging = arg2 as FirebaseMessaging
        val scope = arg1 as String
        val cachedToken = arg3 as TokenEntry?
        val token = value as String

        val store = MessagingTokenStore.of(messaging.b)
        val app = messaging.a

        app.ensureActive()

        // The default app uses an empty subtype. Any other app uses its persistence key, so with
        // scope S the default app's key is "|T|S|*".
        val subtype = if ("[DEFAULT]" == app.name) "" else app.persistenceKey()

        val appVersion = messaging.h.appVersion()

        synchronized(store) {
            // The stored entry encodes the token together with the current time and the app
            // version.
            val encoded = TokenEntry.encode(token, System.currentTimeMillis(), appVersion)

            // If encoding returns null, nothing is written, but the token is still returned below.
            if (encoded != null) {
                val editor = (store.preferences as SharedPreferences).edit()
                editor.putString(subtype + "|T|" + scope + "|*", encoded)
                // commit writes synchronously, so the entry is saved before the lock on the store
                // is released.
                editor.commit()
            }
        }

        // A missing cached token, or one that differs from the new token, counts as a change.
        if (cachedToken == null || token != cachedToken.token) {
            val defaultApp = messaging.a
            defaultApp.ensureActive()
            // The broadcast is sent only for the default app. Other apps store the new token but
            // send no broadcast.
            if ("[DEFAULT]" == defaultApp.name) {
                // Level 3 is DEBUG, so this line is written only when debug logging is enabled for
                // the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.ensureActive()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)

                BroadcastSender(messaging.b).send(intent)
            }
        }

        return Tasks.forResult(token)
    }
}
