/*
 * Runs the first-run tour: three onboarding pages in a pager, next buttons and a page-change
 * listener that all get this binding and activity, a native ad in the ad slot, and a view-model
 * load of user data and custom folder icons. An analytics event is logged only the first time the
 * observers are set up for an install. The permission-result callback turns a granted notification
 * permission into a toast plus registration of the app's notification channel, and a denial into a
 * toast only. The setup methods are overrides of BaseBindingActivity, which decides when each one
 * runs.
 */
package com.talsania.aiassistant.ui.activities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.edit
import com.talsania.aiassistant.ui.fragments.FragmentOnboarding
import com.anywhere.ai.R
import unnamed.AdFormatType
import unnamed.AdSizeType
import unnamed.AnalyticsLogger
import unnamed.AppConfig
import unnamed.AppUtil
import unnamed.AuthViewModel
import unnamed.BaseBindingActivity
import unnamed.DefaultFactory
import unnamed.NextClickListener
import unnamed.NotificationChannelHelper
import unnamed.OnboardingBinding
import unnamed.TabFragmentAdapter
import unnamed.TabPageChangeListener
import unnamed.setClickListener

/**
 * Passes AuthViewModel as vmClass, so the base class supplies an AuthViewModel as viewModel.
 */
class OnboardingActivity : BaseBindingActivity<OnboardingBinding, AuthViewModel>(
    vmClass = AuthViewModel::class,
) {
    override fun inflateBinding(inflater: LayoutInflater): OnboardingBinding = OnboardingBinding.inflate(inflater)

    /**
     * The field lives in the companion, so one value is shared by the whole process and can be set
     * before the activity starts; nothing in this file reads it.
     */
    companion object {
        /** The page the tour opens on. */
        var initialTab = 0
    }

    // Once notifications are allowed, the app's notification channel is created.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Notification permission is requested at runtime only from API 33 (TIRAMISU), so on older
        // releases this callback shows no toast and creates no channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        // The current permission state is checked instead of grantResults, so requestCode and
        // which permission the result was for do not affect the outcome.
        when (AppUtil.hasNotificationPermission(this@OnboardingActivity)) {
            true -> {
                Toast.makeText(
                    this@OnboardingActivity,
                    getString(R.string.notification_access_granted),
                    Toast.LENGTH_SHORT,
                ).show()
                try {
                    val notificationManager =
                        this@OnboardingActivity.applicationContext.getSystemService(
                            Context.NOTIFICATION_SERVICE,
                        ) as NotificationManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // prepare runs before the channel is built, and badge, lockscreen,
                        // vibration and light color are set on the same object before it is
                        // registered, because the system ignores most settings changed on a
                        // channel after createNotificationChannel.
                        NotificationChannelHelper.prepare()
                        val channel: NotificationChannel = NotificationChannelHelper.createChannel()
                        NotificationChannelHelper.configureBadge(channel)
                        NotificationChannelHelper.configureLockscreen(channel)
                        NotificationChannelHelper.configureVibration(channel)
                        NotificationChannelHelper.configureLightColor(channel)
                        notificationManager.createNotificationChannel(channel)
                    }
                } catch (_: Exception) {
                }
            }

            false ->
                Toast.makeText(
                    this@OnboardingActivity,
                    getString(R.string.notification_access_denied),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    override fun setupObservers() {
        // A missing flag reads as false. It is written before the event is logged, so each later
        // run skips logging; clearing app data makes it fire again.
        if (!appState.appPreferences.sharedPreferences.getBoolean("key_tracking_introduce_first", false)) {
            appState.appPreferences.sharedPreferences.edit {
                putBoolean("key_tracking_introduce_first", true)
            }
            AnalyticsLogger.logEvent("adr_first_open_introduce")
        }
        binding.apply {
            // Each page fragment gets its position (1, 2 or 3) under the key "omboardPosition",
            // and the order of adds to fragments is the order of pages in the pager.
            viewPager2.adapter =
                TabFragmentAdapter(supportFragmentManager, 0).apply {
                    FragmentOnboarding().apply {
                        arguments = Bundle().apply { putInt("omboardPosition", 1) }
                    }.also { fragments.add(it) }
                    FragmentOnboarding().apply {
                        arguments = Bundle().apply { putInt("omboardPosition", 2) }
                    }.also { fragments.add(it) }
                    FragmentOnboarding().apply {
                        arguments = Bundle().apply { putInt("omboardPosition", 3) }
                    }.also { fragments.add(it) }
                }
            // The listener gets the binding and this activity so it can update the screen's views
            // when the page changes.
            viewPager2.addOnPageChangeListener(TabPageChangeListener(binding, this@OnboardingActivity, 1))
            // Both next buttons use the same listener class, told apart only by the last argument,
            // 0 or 1.
            btnNext.setClickListener(NextClickListener(binding, this@OnboardingActivity, 0))
            btnNext2.setClickListener(NextClickListener(binding, this@OnboardingActivity, 1))
        }
    }

    override fun setupListeners() {
        // User data is requested before the folder icons; both calls go through the shared
        // AuthViewModel.
        viewModel.loadUserData()
        viewModel.fetchCustomFolderIcon("https://app.example/aieverywhere/api/v1/category/user_custom_icons/")
    }

    override fun setupAds() {
        // The native ad is shown without media, at adaptive banner size and fixed format; the
        // screen name comes from a string resource so the placement can be told apart.
        appState.adsLoader.loadNative(
            unitId = AppConfig.onboardingAdId,
            activity = this,
            frameLayout = binding.layoutAds,
            adSizeTypes = AdSizeType.ADAPTIVE_BANNER,
            bannerType = AdFormatType.FIX,
            isShowMedia = false,
            screenName = getString(R.string.native_onboarding),
            adViewFactory = DefaultFactory(10),
        )
    }

}
