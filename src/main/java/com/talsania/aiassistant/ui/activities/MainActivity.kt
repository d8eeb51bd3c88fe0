/*
 * Hosts the three-tab home screen: a ViewPager with chat, prompt and history fragments, switched
 * by bottom-nav buttons at indexes 0, 1 and 2, opening on the prompt tab. Page changes and
 * setupAds both go through showCollapsibleAds, which loads a banner only once the configured
 * interval has passed since the last load. setupListeners schedules one-time sale notifications,
 * handles a show_sale_dialog extra, asks for notification permission and warns when offline;
 * onNewIntent repeats the sale-extra handling. onResume counts qualifying resumes for
 * non-purchased power users inside the sale window and shows the sale dialog after a one-second
 * delay once the count passes the configured minimum.
 */
package com.talsania.aiassistant.ui.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.talsania.aiassistant.ui.dialogs.DialogConnectInternetFail
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.talsania.aiassistant.utils.broadcast.NotificationWorker
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import unnamed.ActivityLauncher
import unnamed.AdFormatType
import unnamed.AnalyticsLogger
import unnamed.AppConfig
import unnamed.AppUtil
import unnamed.BannerType
import unnamed.BaseBindingActivity
import unnamed.DebugLogger
import unnamed.FirebaseAppInfo
import unnamed.MainActivityAction
import unnamed.MainActivityBinding
import unnamed.MainViewModel
import unnamed.PickImageContract
import unnamed.ResultContract
import unnamed.TabFragmentAdapter
import unnamed.TabPageChangeListener
import unnamed.UiHelper
import unnamed.ViewClickUtils
import unnamed.WorkRequestBuilder
import unnamed.WorkScheduler

class MainActivity : BaseBindingActivity<MainActivityBinding, MainViewModel>(
    MainViewModel::class
) {

    companion object {
        const val defaultIntValue = 0
    }

    private val pagerAdapter = TabFragmentAdapter(supportFragmentManager, 1)
    /**
     * Time in ms of the last banner load; starting at 0 makes the first showCollapsibleAds call
     * always load.
     */
    private var lastAdsLoadTime: Long = 0
    private var permissionLauncher: ActivityLauncher? = null

    // The chat screen opened for a free chat (MainActivityAction 1); its result is not used.
    val launcherChatActivity: ActivityLauncher = registerForActivityResult(PickImageContract(1)) {}
    override fun inflateBinding(inflater: LayoutInflater): MainActivityBinding {
        return MainActivityBinding.inflate(inflater)
    }

    override fun setupViews() {
        binding.apply {

            registerBackPressed(MainActivityAction(this@MainActivity, 0))

            // Each tab button has a 500 ms safe-click interval and scrolls the pager, with
            // animation, to its fixed index.
            UiHelper.setOnSafeClickListener(bottomNav.btnNavToChat, 500L) {
                viewPager2.setCurrentItem(0, true)
            }
            UiHelper.setOnSafeClickListener(bottomNav.btnNavToPrompt, 500L) {
                viewPager2.setCurrentItem(1, true)
            }
            UiHelper.setOnSafeClickListener(bottomNav.btnNavToHistory, 500L) {
                viewPager2.setCurrentItem(2, true)
            }

            // The chat container and the text box both run the same MainActivityAction with
            // argument 1.
            UiHelper.setOnSafeClickListener(bottomNav.chatContainer, 500L) {
                MainActivityAction(this@MainActivity, 1).invoke()
            }

            ViewClickUtils.onClick(bottomNav.cardViewEdt) {
                MainActivityAction(this@MainActivity, 1).invoke()
            }
        }
    }

    override fun setupObservers() {
        // The flag is written before logging, so adr_first_open_home is sent only once while the
        // preference is kept.
        if (!appState.sharedPreferenceUtils.sharedPreferences.getBoolean("key_tracking_open_home_first", false)) {
            val editor = appState.sharedPreferenceUtils.sharedPreferences.edit()
            editor.putBoolean("key_tracking_open_home_first", true)
            editor.apply()
            AnalyticsLogger.logEvent("adr_first_open_home")
        }

        // Fragments are added in the order chat, prompt, history, which must match the indexes the
        // bottom-nav buttons pass to setCurrentItem.
        val chatTabFragment = ChatMainFragment()
        pagerAdapter.addFragmentMain(chatTabFragment)

        val contactTabFragment = MainPromtFragment()
        pagerAdapter.addFragmentMain(contactTabFragment)

        val historyFragment = HistoryGroupChatFragment()
        pagerAdapter.addFragmentMain(historyFragment)
        binding.viewPager2.adapter = pagerAdapter
        // A limit of 2 with three pages keeps every tab's fragment alive, whichever page is shown.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.addOnPageChangeListener(TabPageChangeListener(binding, this, 0))
        // Opens on the prompt tab (index 1) rather than the chat tab.
        binding.viewPager2.currentItem = 1

        binding.viewPager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Every page selection asks for a new banner, but showCollapsibleAds drops requests
            // that fall inside its interval.
            override fun onPageSelected(position: Int) {
                showCollapsibleAds()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun setupListeners() {
        // Runs only until the key_is_push_noti_sale flag is set, and only with notification
        // permission and no purchase; if the check fails, it repeats on the next setupListeners
        // call.
        if (!appState.sharedPreferenceUtils.sharedPreferences.getBoolean("key_is_push_noti_sale", false) && AppUtil.hasNotificationPermission(this) && !appState.sharedPreferenceUtils.isAppPurchased) {
            // Three notification workers are queued, with delays of 30 minutes, 1 day and 3 days
            // from now.
            val workRequest =
                WorkRequestBuilder(NotificationWorker::class.java).setInitialDelay(
                    30, TimeUnit.MINUTES
                ).build()
            WorkScheduler.getInstance(this).enqueue(workRequest)

            val workRequest1 =
                WorkRequestBuilder(NotificationWorker::class.java).setInitialDelay(
                    1, TimeUnit.DAYS
                ).build()
            WorkScheduler.getInstance(this).enqueue(workRequest1)

            val workRequest2 =
                WorkRequestBuilder(NotificationWorker::class.java).setInitialDelay(
                    3, TimeUnit.DAYS
                ).build()
            WorkScheduler.getInstance(this).enqueue(workRequest2)
            appState.sharedPreferenceUtils.sharedPreferences.edit().putBoolean("key_is_push_noti_sale", true).apply()
        }

        // When the launch intent carries show_sale_dialog, this marks the sale start time, logs
        // the click and shows the dialog.
        val isShowSaleDialog = intent.getBooleanExtra("show_sale_dialog", false)
        if (isShowSaleDialog) {
            appState.sharedPreferenceUtils.saleStartHour = System.currentTimeMillis()
            AnalyticsLogger.logEvent("click_noti_sale")
            showSaleInAppDialog()
        }

        AppUtil.requestNotificationPermission(this)

        if (!UiHelper.isInternetConnected(this)) {
            val dialog = DialogConnectInternetFail()
            dialog.show(supportFragmentManager, dialog.tag)
        }

        permissionLauncher = registerForActivityResult(ResultContract(1)) {

        }
    }

    override fun setupAds() {
        showCollapsibleAds()
    }

    fun loadCollapsibleAds() = showCollapsibleAds()

    fun executeAction(action: () -> Any?) {
        action()
    }

    private fun showCollapsibleAds() {
        val currentTime = System.currentTimeMillis()
        // Skip loading when the last load was too recent
        if (currentTime - lastAdsLoadTime < AppConfig.collapsibleIntervalSeconds * 1000) {
            return
        }
        lastAdsLoadTime = currentTime
        appState.adsManager.loadAd(AppConfig.collapsibleAdId, this@MainActivity, binding.layoutAds, BannerType.ADAPTIVE_BANNER, AdFormatType.BANNER, onResult = {

        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the intent passed in rather than getIntent(), since the activity's stored intent
        // is not replaced here.
        val isShowSaleDialog = intent.getBooleanExtra("show_sale_dialog", false)
        if (isShowSaleDialog) {
            appState.sharedPreferenceUtils.saleStartHour = System.currentTimeMillis()
            AnalyticsLogger.logEvent("click_noti_sale")
            showSaleInAppDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        appState.resumeHandler.value.onActivityResumed(AppConfig.resumeConfig(), this)
        FirebaseAppInfo.update(this)

        if (AppUtil.hasNotificationPermission(this) && UiHelper.isInternetConnected(this)) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener {

            }
        }
        DebugLogger.log("diComponent.sharedPreferenceUtils.isAppPurchased: ${appState.sharedPreferenceUtils.isAppPurchased}")
        // The sale dialog needs every condition in turn: no purchase, the key_is_power_user flag,
        // at least saleDialogIntervalMillis since key_lasttime_close_dialog_sale, and at most
        // saleDurationMinutes since startSaleAHour. Missing preference values read as 0.
        if (!appState.sharedPreferenceUtils.isAppPurchased) {
            DebugLogger.log("diComponent.sharedPreferenceUtils.is_power_user: ${appState.sharedPreferenceUtils.sharedPreferences.getBoolean("key_is_power_user", false)}")
            if (appState.sharedPreferenceUtils.sharedPreferences.getBoolean("key_is_power_user", false)) {

                // Lấy thời gian hiện tại
                val currentTime = System.currentTimeMillis()
                DebugLogger.log("currentTime: $currentTime")

                if ((currentTime - appState.sharedPreferenceUtils.sharedPreferences.getLong("key_lasttime_close_dialog_sale", 0)) >= AppConfig.saleDialogIntervalMillis()) {
                    val elapsedTimeMillis = currentTime - appState.sharedPreferenceUtils.sharedPreferences.getLong("startSaleAHour", 0)
                    DebugLogger.log("elapsedTimeMillis: $elapsedTimeMillis")

                    // Chuyển đổi phút thành milliseconds và thực hiện điều kiện
                    if (elapsedTimeMillis <= (AppConfig.saleDurationMinutes() * 60 * 1000)) {
                        DebugLogger.log("this !is: $this")
                        // The counter rises on each qualifying resume, even when the dialog is
                        // then skipped for being offline. The dialog appears only once the counter
                        // exceeds saleDialogMinCount; with a minimum of 2, the third qualifying
                        // resume is the first to show it.
                        appState.sharedPreferenceUtils.saleDialogCount = appState.sharedPreferenceUtils.saleDialogCount + 1
                        DebugLogger.log("diComponent.sharedPreferenceUtils.count_can_show_dialog_sale: ${appState.sharedPreferenceUtils.saleDialogCount}")
                        if (appState.sharedPreferenceUtils.saleDialogCount > AppConfig.saleDialogMinCount()) {
                            DebugLogger.log("isInternetConnected")
                            if (UiHelper.isInternetConnected(this)) {
                                // Posted to the main looper with a 1000 ms delay, so the dialog
                                // appears a second after this resume handling ends.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    showSaleInAppDialog()
                                }, 1000)
                            }
                        }
                    }
                }
            }
        }
    }
}
