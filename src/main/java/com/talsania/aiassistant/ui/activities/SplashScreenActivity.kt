/*
 * The splash screen prepares app state and then routes the user onward. On each launch it resets
 * two display flags, stores a unique user id, loads login tokens from stored login JSON, and
 * clears the service flag when the controller is not running. With a network it resets purchase
 * data, connects a billing client, requests ad consent, may start Mobile Ads and runs a startup
 * task; without one it goes straight to the delayed fallback tasks. navigateNext sends a
 * first-open user to LanguageActivity and anyone else to MainActivity, and onDestroy removes
 * pending mainHandler work so late callbacks do nothing.
 */
package com.talsania.aiassistant.ui.activities

import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.datas.models.ResLoginBasic
import com.anywhere.ai.R
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.gson.Gson
import unnamed.ActionCallback
import unnamed.ActionRunnable
import unnamed.ActivitySplashBinding
import unnamed.AcknowledgeCallback
import unnamed.AdWrapper
import unnamed.AnalyticsLogger
import unnamed.AppController
import unnamed.AppExecutors
import unnamed.AppUtil
import unnamed.AppViewModel2
import unnamed.BaseBindingActivity
import unnamed.BillingClientBuilder
import unnamed.BindingInflater
import unnamed.FeatureDispatcher
import unnamed.InitializationListener
import unnamed.PreferenceHelper
import unnamed.ResultCallback2
import unnamed.RolloutsStateFactory
import unnamed.ScreenBinding
import unnamed.SplashPurchaseListener
import unnamed.SplashTask
import unnamed.TokenManager
import unnamed.UiHelper
import unnamed.ExtrasCallback

class SplashScreenActivity : BaseBindingActivity<ScreenBinding, AppViewModel2>(AppViewModel2::class) {
    /**
     * Assigned in setupListeners from the application's adWrapper, or a new AdWrapper if that is
     * null; being lateinit, reading it earlier throws.
     */
    lateinit var adConsentState: AdWrapper
    var retryCount = 0
    /**
     * Set to 3 when a network is available at launch and to 1 when it is not.
     */
    var launchMode = 3

    companion object {
        const val initialFlag = 0
    }

    val splashDelayMillis = 4000L

    /**
     * Set by scheduleFallbackNavigation, and both of its callers check it first, so the delayed
     * tasks are posted at most once per activity instance.
     */
    var isFallbackScheduled = false
    var isNavigating = false
    private var isDestroyed = false

    var delayedRunnable: Runnable = Runnable {}

    /**
     * A delayed task can fire after the activity has gone; the isFinishing/isDestroyed check makes
     * such a late call return without starting a second screen.
     */
    fun navigateNext() {
        isNavigating = false
        if (isFinishing || isDestroyed) return
        if (getAppState().getPreferences().isFirstOpenApp()) {
            AnalyticsLogger.logEvent("adr_first_open")
            // Records the first-open time in epoch milliseconds.
            getAppState().getPreferences().getSharedPreferences()
                .edit().putLong("key_first_time_open_app", System.currentTimeMillis()).apply()
            // Clearing the task and calling finish keeps the splash off the back stack.
            UiHelper.startActivityClearTaskWithExtras(this, LanguageActivity::class.java, ExtrasCallback(8))
            finish()
        } else {
            UiHelper.startActivityClearTaskWithExtras(this, MainActivity::class.java, ExtrasCallback(8))
            finish()
        }
    }

    fun scheduleFallbackNavigation() {
        isFallbackScheduled = true
        // Goes to a separate Handler created here, not to mainHandler, so the cleanup in onDestroy
        // does not cover this 20-second task.
        Handler().postDelayed(SplashTask(this, 1), 20000)

        // Kept in a field so onDestroy can remove this 4-second task from mainHandler by
        // reference.
        delayedRunnable = SplashTask(this, 2)
        mainHandler.postDelayed(delayedRunnable, splashDelayMillis)
    }

    override fun inflateBinding(inflater: LayoutInflater): ScreenBinding {
        return BindingInflater.inflateInternal(
            inflater,
            R.layout.activity_splash_screen,
            null,
            false,
            null
        ) as ActivitySplashBinding
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Set first so that any navigateNext call still in flight sees the activity as
            // destroyed and returns.
            isDestroyed = true
            val handler = mainHandler
            handler.removeCallbacks(delayedRunnable)
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupObservers() {
        // The flag is written before the event is logged, so the event fires once for each
        // preferences store.
        if (!getAppState().getPreferences().getSharedPreferences().getBoolean("key_tracking_splash_first", false)) {
            getAppState().getPreferences().getSharedPreferences().edit().putBoolean("key_tracking_splash_first", true).apply()
            AnalyticsLogger.logEvent("adr_first_open_splash")
        }
    }

    override fun setupListeners() {
        getAppState().getPreferences().getSharedPreferences()
            .edit().putBoolean("key_is_show_premium_when_open_app", false).apply()
        getAppState().getPreferences().getSharedPreferences()
            .edit().putBoolean("key_is_show_dialog_update_app", false).apply()
        adConsentState = (application as AIAnywhereApplication).adWrapper ?: AdWrapper(application as AIAnywhereApplication)

        // The network branch does the billing, consent and ads setup; the offline branch only
        // schedules fallback navigation.
        if (UiHelper.isNetworkAvailable(this)) {
            launchMode = 3

            // Purchase state is wiped here and rebuilt only through the billing connection
            // callback that gets the client and this activity.
            getAppState().getPreferences().setAppPurchased(false)
            getAppState().getPreferences().setBillingData("")
            getAppState().getPreferences().setPurchasePackageName("")

            BillingClientBuilder(this).apply {
                actionCallback = ActionCallback(11)
                purchasesUpdatedListener = FeatureDispatcher(13)
            }.build().apply {
                connect(RolloutsStateFactory(3, this, this@SplashScreenActivity))
            }

            val onConsentInitSuccess = SplashPurchaseListener(this)
            googleMobileAdsConsentManager.apply {
                val debugSettings = ConsentDebugSettings.Builder(this@SplashScreenActivity)
                    .setDebugGeography(1)
                        .addTestDeviceHashedId("24E7F36850C400310D5BA78350EA69DB")
                        .build()
                val params = ConsentRequestParameters.Builder().build()
                // The success and failure callbacks both receive the same onConsentInitSuccess
                // listener.
                consentInformation.requestConsentInfoUpdate(
                    this@SplashScreenActivity,
                    params,
                    AcknowledgeCallback(11, this@SplashScreenActivity, onConsentInitSuccess),
                    ResultCallback2(onConsentInitSuccess, 17)
                )
            }

            // If consent stored earlier already allows ads, initialization starts now rather than
            // waiting for the update result.
            if (googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
                initializeAds()
            }

            // Off the main thread the task runs right away, on it the task goes to the executor
            val startupTask = SplashTask(this, 0)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AppExecutors.backgroundExecutor.execute(startupTask)
            } else {
                startupTask.run()
            }
        } else {
            launchMode = 1
            if (!isFallbackScheduled) scheduleFallbackNavigation()
        }

        val uniqueId = AppUtil.appContainer.value.getPreferences().getSharedPreferences()
            .getString("idUserInforUnique", "") ?: ""
        if (uniqueId.isEmpty()) {
            // Uses ANDROID_ID and falls back to a random string when it is empty; a null result
            // throws on ifEmpty and lands in the catch, which also uses a random string.
            val finalUniqueId = try {
                val androidId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                androidId.ifEmpty { AppUtil.randomString() }
            } catch (e: Exception) {
                AppUtil.randomString()
            }
            PreferenceHelper.putString(
                "idUserInforUnique",
                AppUtil.appContainer.value.getPreferences().getSharedPreferences(),
                finalUniqueId
            )
        }

        // Copies the id stored under idUserInforUnique into the preference unique id, but only
        // while that id is still empty.
        if (getAppState().getPreferences().getUniqueId().isEmpty()) {
            getAppState().getPreferences().setUniqueId(
                getAppState().getPreferences().getSharedPreferences()
                    .getString("idUserInforUnique", "") ?: ""
            )
        }

        getAppState().getAppServices().initialize()

        val isLogin = getAppState().getPreferences().getSharedPreferences()
            .getBoolean("is_login_key", false)
        // When logged in, both tokens come from the stored login JSON; otherwise both are set to
        // empty strings.
        if (isLogin) {
            val resLoginBasic = Gson().fromJson(
                getAppState().getPreferences().getLoginData(),
                ResLoginBasic::class.java
            )

            TokenManager.saveToken(resLoginBasic.data.access_token)
            TokenManager.saveRefreshToken(resLoginBasic.data.refresh_token)
        } else {
            TokenManager.saveToken("")
            TokenManager.saveRefreshToken("")
        }

        val isRunning = AppController.getInstance().isRunning
        if (!isRunning) {
            // The stored service flag is cleared whenever AppController reports it is not running.
            getAppState().getPreferences().setServiceEnabled(false)
        }
    }

    fun initializeAds() {
        val initializeCalled = AIAnywhereApplication.isMobileAdsInitializeCalled
        // Posted before the guard, so every call queues this 20-second task, including calls that
        // return early.
        Handler().postDelayed(SplashTask(this, 3), 20000)

        // getAndSet(true) on the application-wide flag lets only the first caller in the process
        // reach MobileAds.initialize; later callers stop here.
        if (initializeCalled.getAndSet(true)) return

        try {
            val app = application as AIAnywhereApplication
            try {
                // An initialization failure is caught so the fallback navigation below is still
                // scheduled.
                MobileAds.initialize(app, InitializationListener())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isFallbackScheduled) scheduleFallbackNavigation()
        } catch (e: Exception) {
            e.printStackTrace()
            // If anything else fails, such as the application cast, the user is routed on at once.
            navigateNext()
        }
    }
}
