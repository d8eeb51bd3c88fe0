/*
 * Settings dialog: it observes login and language status on the shared view model, shows the saved
 * language's title and a version string, and sets the login layout and label from the stored token
 * and user id. Each button gets a click handler. A banner ad is loaded into layoutAds, and the
 * window gets a dedicated animation style.
 */
package com.talsania.aiassistant.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import unnamed.ActionCallback
import unnamed.AdFormatType
import unnamed.AppViewModel2
import unnamed.ClickDelegate
import unnamed.DialogActionRunner
import unnamed.FrameAdsLoader
import unnamed.LanguageLookup
import unnamed.LiveDataObserver
import unnamed.SettingBinding
import unnamed.SettingsStateHandler
import unnamed.UiHelper
import unnamed.ViewClickUtils
import unnamed.kx4
import unnamed.titleResId

class DialogSettingApp : BaseDialogFragment<AppViewModel2, SettingBinding>(AppViewModel2::class) {
    @JvmField
    var isLoggedIn: Boolean = false
    @JvmField
    var selectedIndex: Int = 0

    override fun inflateBinding(inflater: LayoutInflater): SettingBinding {
        return kx4.H(inflater, R.layout.dialog_setting_app, null, false, null) as SettingBinding
    }

    override fun initView() {
        // Passing this as the owner ties both observers to the fragment's lifecycle, so they stop
        // receiving updates when it is destroyed.
        diComponent.appViewModel
            .loginStatus
            .observe(this, LiveDataObserver(12, SettingsStateHandler(this,1)))
        diComponent.appViewModel
            .languageStatus
            .observe(this, LiveDataObserver(12, SettingsStateHandler(this,0)))
        val language=LanguageLookup.find(diComponent.preferences.language)
           // If no language matches the stored value, txtLanguage keeps its layout text.
           language?.let {
               binding.txtLanguage.text= getString(it.titleResId)
            }
        binding.txtVersion.text = "0.1.6"
        // Both the token and the user id must be non-empty; if either is empty, the user is
        // treated as signed out.
        val isLogin = diComponent.preferences.accessToken.isNotEmpty() && diComponent.preferences.userId.isNotEmpty()
        val txtLogin = binding.txtLogin
        val layoutLogin = binding.layoutLogin
        if (isLogin) {
            UiHelper.show(layoutLogin)
            txtLogin.text = getString(R.string.sign_out)
        } else {
            UiHelper.hide(layoutLogin)
            txtLogin.text = getString(R.string.sign_in)
        }
        ViewClickUtils.setOnSafeClickListener(binding.btnLogin, DialogActionRunner(this,0))
        // Called here directly, so the banner request starts during initView.
        onViewReady()
        ViewClickUtils.setOnSafeClickListener(binding.btnBack, DialogActionRunner(this,1))
        ViewClickUtils.setOnSafeClickListener(binding.btnLanguage, ClickDelegate(18))
        ViewClickUtils.setOnSafeClickListener(binding.btnPremium, ClickDelegate(19))
        ViewClickUtils.setOnSafeClickListener(binding.btnShareApp, DialogActionRunner(this,2))
        ViewClickUtils.setOnSafeClickListener(binding.btnPrivacy, DialogActionRunner(this,3))
        ViewClickUtils.setOnSafeClickListener(binding.btnTerm, ClickDelegate(20))

        ViewClickUtils.setOnSafeClickListener(binding.btnRate, ClickDelegate(21))
        ViewClickUtils.setOnSafeClickListener(binding.btnVersion, DialogActionRunner(this,4))
    }

    override fun onViewReady() {
        FrameAdsLoader.loadBanner(
            diComponent.adsLoader,
            "banner",
            this@DialogSettingApp.requireActivity(),
            binding.layoutAds,
            AdFormatType.BANNER,
            ActionCallback(8)
        )
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Set after super has created the dialog; if it has no window, no animation style is
        // applied.
        dialog.window?.attributes?.windowAnimations = R.style.DialogSettingAnimation
        return dialog
    }
}
