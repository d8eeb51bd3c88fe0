/*
 * Settings screen: each row button maps to a SettingActions code, the logout button and version
 * label use other listener classes, and back press goes through checkPremiumThen. setupObservers
 * shows the saved language and a fixed version label. observeServiceEnabled watches the app view
 * model's state and the stored login data. setupListeners turns the stored purchased product id
 * into a plan name. A language change comes back through languageLauncher, which rebuilds the
 * task. onCreate and finish set the slide animations for entering and leaving.
 */
package com.talsania.aiassistant.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import com.activity.ComponentActivity
import com.anywhere.ai.R
import unnamed.AdFormatType
import unnamed.AdSizeType
import unnamed.AppConfig
import unnamed.AppViewModel2
import unnamed.BaseBindingActivity
import unnamed.ClickDispatcher
import unnamed.LanguageOption
import unnamed.ObserverAdapter
import unnamed.ServiceFactory
import unnamed.SettingActions
import unnamed.SettingAppBinding
import unnamed.SettingClickListener
import unnamed.SettingStateObserver
import unnamed.StringPreferenceLiveData
import unnamed.setClickListener

class SettingAppActivity : BaseBindingActivity<SettingAppBinding, AppViewModel2>(
    vmClass = AppViewModel2::class,
) {
    /**
     * This file never reads or writes any of these four fields itself.
     */
    var selectedLanguageIndex = 0
    var versionClickCount = 0
    var versionChecked = false
    var isLoggedIn: Boolean = false

    /**
     * The language row opens LanguageActivity, which answers RESULT_OK once a language is saved:
     * the home and this screen then open again, in that language.
     */
    val languageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included, so
            // no open screen keeps the old language; a fresh settings screen is stacked on top of
            // MainActivity.
            startActivities(arrayOf(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK), Intent(this, SettingAppActivity::class.java)))
        }
    }

    override fun setupViews() {
        binding.apply {
            // Rows use SettingActions codes 1, 2 and 5 to 12; code 0 is the one onBackPressed
            // passes.
            btnBack.setClickListener(SettingActions(this@SettingAppActivity, 5))
            btnLogin.setClickListener(SettingActions(this@SettingAppActivity, 6))
            btnChangeAvatar.setClickListener(SettingActions(this@SettingAppActivity, 7))
            btnLanguage.setClickListener(SettingActions(this@SettingAppActivity, 8))
            btnPremium.setClickListener(SettingActions(this@SettingAppActivity, 9))
            btnAIAssistant.setClickListener(SettingActions(this@SettingAppActivity, 10))
            btnShareApp.setClickListener(SettingActions(this@SettingAppActivity, 11))
            btnPrivacy.setClickListener(SettingActions(this@SettingAppActivity, 12))
            btnTerm.setClickListener(SettingActions(this@SettingAppActivity, 1))
            btnRate.setClickListener(SettingActions(this@SettingAppActivity, 2))
            // Logout and the version label use plain setOnClickListener with different listener
            // classes instead of setClickListener.
            btnLogout.setOnClickListener(SettingClickListener(this@SettingAppActivity, 6))
            tvVersion.setOnClickListener(ClickDispatcher(this@SettingAppActivity, 6))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): SettingAppBinding = SettingAppBinding.inflate(inflater)

    override fun onBackPressed() {
        this@SettingAppActivity.checkPremiumThen(SettingActions(this, 0))
    }

    /** Runs the default back handling; used by the back action. */
    fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    override fun setupObservers() {
        binding.apply {
            val savedLangCode = appState.appPreferences.selectedLanguageCode
            // An unknown or missing code leaves the label's text unchanged.
            LanguageOption.findByCode(savedLangCode)?.let { lang ->
                tvSelectedLanguage.text = getString(lang.titleRes)
            }
            // The version label is a fixed string, not read from the package info.
            tvVersion.text = "0.1.6"
        }
    }

    override fun observeServiceEnabled() {
        super.observeServiceEnabled()
        // Both observers use ObserverAdapter code 26; SettingStateObserver index 0 follows the app
        // state and index 1 follows the stored login string.
        appState.appViewModel.isState.observe(this, ObserverAdapter(26, SettingStateObserver(this, 0)))
        val preferences = appState.appPreferences
        // Wraps the login key in LiveData that is observed for this activity's lifecycle.
        StringPreferenceLiveData(preferences.sharedPreferences, "data_user_login_key")
            .observe(this, ObserverAdapter(26, SettingStateObserver(this, 1)))
    }

    override fun setupListeners() {
        binding.apply {
            val preferences = appState.appPreferences.sharedPreferences
            // A missing or null value is treated as empty, which shows the free plan.
            if ((preferences.getString("key_package_name_purchase", "") ?: "").isEmpty()) {
                tvPlan.text = getString(R.string.free_plan)
            } else {
                // Example: a stored "com.talsania.aianywhere.monthly" matches the third comparison
                // and shows the monthly string.
                val packageNamePurchase =
                    appState.appPreferences.sharedPreferences.getString("key_package_name_purchase", "") ?: ""
                // Only four product ids map to plan names. Any other id, including
                // "com.talsania.aianywhere.weeklyflashsale", shows the free plan.
                if (packageNamePurchase == "com.talsania.aianywhere.weeklysale") {
                    tvPlan.text = getString(R.string.weeklysale)
                } else if (packageNamePurchase == "com.talsania.aianywhere.weekly") {
                    tvPlan.text = getString(R.string.weekly)
                } else if (packageNamePurchase == "com.talsania.aianywhere.monthly") {
                    tvPlan.text = getString(R.string.monthly)
                } else if (packageNamePurchase == "com.talsania.aianywhere.yearly") {
                    tvPlan.text = getString(R.string.yearly)
                } else {
                    tvPlan.text = getString(R.string.free_plan)
                }
            }
        }
    }

    override fun setupAds() {
        // Same banner setup as the other screens, but built with ServiceFactory(12) instead of
        // DefaultFactory.
        appState.adsLoader.loadBanner(
            unitId = AppConfig.settingsAdId,
            activity = this,
            frameLayout = binding.layoutAds,
            adSizeTypes = AdSizeType.ADAPTIVE_BANNER,
            bannerType = AdFormatType.FIX,
            adViewFactory = ServiceFactory(12),
        )
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the slide applies to the transition out of this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentActivity.d0(this)
        super.onCreate(savedInstanceState)
        // Set after super.onCreate so the slide applies as this screen opens.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

}
