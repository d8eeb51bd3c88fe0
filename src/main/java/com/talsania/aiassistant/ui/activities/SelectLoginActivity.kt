/*
 * Builds the login-choice screen: the privacy button's text is underlined over its whole length,
 * the login, next and privacy buttons get SelectLoginActions with codes 0, 1 and 2, and an
 * adaptive banner fills the ad layout. No listeners are set up.
 */
package com.talsania.aiassistant.ui.activities

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import com.anywhere.ai.R
import unnamed.AdFormatType
import unnamed.AdSizeType
import unnamed.AppConfig
import unnamed.AppViewModel2
import unnamed.BaseBindingActivity
import unnamed.DefaultFactory
import unnamed.SelectLoginActions
import unnamed.SelectLoginBinding
import unnamed.setClickListener

class SelectLoginActivity : BaseBindingActivity<SelectLoginBinding, AppViewModel2>(
    vmClass = AppViewModel2::class,
) {
    override fun setupViews() {
        binding.apply {
            val spannable = SpannableString(getString(R.string.privacy_policy))
            // The span runs from 0 to the string's length with flags 0, so every character of the
            // privacy text is underlined.
            spannable.setSpan(
                UnderlineSpan(),
                0,
                spannable.length,
                0,
            )
            btnPrivacy.text = spannable
            btnLogin.setClickListener(SelectLoginActions(this@SelectLoginActivity, 0))
            btnNext.setClickListener(SelectLoginActions(this@SelectLoginActivity, 1))
            btnPrivacy.setClickListener(SelectLoginActions(this@SelectLoginActivity, 2))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): SelectLoginBinding = SelectLoginBinding.inflate(inflater)

    override fun setupListeners() {}

    override fun setupAds() {
        // A banner, not a native ad, at adaptive size and fixed format.
        appState.adsLoader.loadBanner(
            unitId = AppConfig.loginAdId,
            activity = this,
            frameLayout = binding.layoutAds,
            adSizeTypes = AdSizeType.ADAPTIVE_BANNER,
            bannerType = AdFormatType.FIX,
            adViewFactory = DefaultFactory(11),
        )
    }
}
