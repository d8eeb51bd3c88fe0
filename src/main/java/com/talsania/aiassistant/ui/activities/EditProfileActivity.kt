/*
 * Shows the signed-in user's full name, username and email from the login JSON kept in shared
 * preferences, and offers back, change-password, change-fullname and pull-to-refresh actions. A
 * pull calls the view model's getProfile. Any loadingState emission stops the spinner. Each
 * profileState emission re-runs setupListeners, which parses the stored JSON again and refills the
 * three text views.
 */
package com.talsania.aiassistant.ui.activities

import android.view.LayoutInflater
import com.talsania.aiassistant.datas.models.ResLoginBasic
import com.google.gson.Gson
import com.talsania.aiassistant.ui.dialogs.DialogChangePassword
import unnamed.AdFormatType
import unnamed.AppConfig
import unnamed.AuthViewModel
import unnamed.BannerType
import unnamed.BaseBindingActivity
import unnamed.ChangePasswordCallback
import unnamed.DispatchingAction
import unnamed.EditProfileBinding
import unnamed.ViewClickUtils

class EditProfileActivity : BaseBindingActivity<EditProfileBinding, AuthViewModel>(AuthViewModel::class) {

    /**
     * Replaced on every setupListeners call; the default instance only covers the time before the
     * first parse.
     */
    private var loginResponse: ResLoginBasic = ResLoginBasic()

    override fun inflateBinding(inflater: LayoutInflater): EditProfileBinding {
        return EditProfileBinding.inflate(inflater)
    }

    override fun setupViews() {
        binding.apply {
            // Back button click
            ViewClickUtils.onClick(btnBack) {
               finish()
            }

            ViewClickUtils.onClick(btnChangePassword) {
                DialogChangePassword(ChangePasswordCallback {}).show(supportFragmentManager, "DialogChangePassword")
            }

            ViewClickUtils.onClick(btnChangeFullname) {
                DispatchingAction(11, binding, this@EditProfileActivity).invoke()
            }

            refresh.setOnRefreshListener {
                updateProfile()
            }
        }
    }

    override fun setupObservers() {
        registerBackPressed {
            finish()
        }
    }

    override fun setupListeners() {
        // Reads the stored JSON rather than the value profileState emits, so the screen shows
        // whatever the preferences hold at that moment.
        loginResponse = Gson().fromJson(appState.sharedPreferenceUtils.loginData, ResLoginBasic::class.java)
        binding.apply {
            // If the parsed JSON lacks data or user_info, the property access throws and the stack
            // trace is printed. Any text views not yet set keep their previous text.
            try {
                tvFullName.text = loginResponse.data.user_info.full_name
                tvUsername.text = loginResponse.data.user_info.username
                tvEmail.text = loginResponse.data.user_info.email
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

    }

    override fun setupAds() {
        appState.adsManager.loadAd(
            AppConfig.editProfileAdId,
            this@EditProfileActivity,
            binding.layoutAds,
            BannerType.ADAPTIVE_BANNER,
            AdFormatType.SMALL,
            onResult = {

            })
    }

    override fun observeData() {
        super.observeData()
        binding.apply {
            // Any emission, whatever its value, ends the pull-to-refresh spinner.
            viewModel.loadingState.observe(this@EditProfileActivity) {
                refresh.isRefreshing = false
            }
            viewModel.profileState.observe(this@EditProfileActivity) {
                setupListeners()
            }
        }
    }

    private fun updateProfile() {
        viewModel.getProfile()
    }

    // The names the screen's result callbacks use.
    fun refreshProfile() = updateProfile()

    fun showProfile() = setupListeners()

    companion object {
        const val defaultIntValue = 0
    }
}
