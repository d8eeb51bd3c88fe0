/*
 * Shows an onboarding dialog that, for users without the ad-free preference and when ads may load,
 * fills the ad container with a shimmer placeholder and starts one background native-ad load tied
 * to this dialog. Both next buttons run the optional onNextCallback and then dismiss, and they
 * start disabled while that load is pending. A non-null nativeAd skips the load, so only a dialog
 * that holds no ad yet starts one.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import com.google.android.gms.ads.nativead.NativeAd
import unnamed.AdViewUtils
import unnamed.AppViewModel
import unnamed.BindingInflater
import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopeFactory
import unnamed.DialogAdsOnBoardingBinding
import unnamed.ExceptionHandler
import unnamed.ExceptionHandlerKey
import unnamed.LoadNativeAdTask
import unnamed.onSingleClick

class DialogAdsOnBoarding : BaseDialogFragment<AppViewModel, DialogAdsOnBoardingBinding>(AppViewModel::class) {
    /**
     * Prefixes the simple class name with the same literal, giving "DialogAdsOnBoarding
     * DialogAdsOnBoarding".
     */
    val logTag = "DialogAdsOnBoarding " + DialogAdsOnBoarding::class.simpleName

    /**
     * Invoked by either next button just before the dialog dismisses itself; when null the buttons
     * only dismiss.
     */
    var onNextCallback : (() -> Unit)? = null
    var nativeAd: NativeAd? = null
    val viewBinding: DialogAdsOnBoardingBinding? get() = bindingOrNull

    companion object {
        @JvmStatic
        fun getBinding(dialog: DialogAdsOnBoarding): DialogAdsOnBoardingBinding = dialog.binding
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogAdsOnBoardingBinding =
        BindingInflater.inflate(inflater, R.layout.dialog_ads_onboarding, null, false, null) as DialogAdsOnBoardingBinding

    override fun initView() {
        // Stays false when no load is launched (ad-free, ads not allowed, empty unit id, or an ad
        // already held), so the buttons start enabled.
        var adLoading = false
        if (!getDiComponent().appPreferences().isAdFree()) {
            if (AdViewUtils.canLoadAds(requireActivity())) {
                val adUnit = requireActivity().getString(R.string.native_full_df)
                // The shimmer layout is inflated without a parent, so it gets match-parent
                // FrameLayout params by hand before it is added to fill the ad container.
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_shimmer_load_ads_native_large, null)
                view.layoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                binding.adContainer.addView(view)
                val exceptionHandler = ExceptionHandler(ExceptionHandlerKey.instance, 2)
                val hostActivity = requireActivity()
                // Only exceptions thrown while starting the launch are caught and printed here;
                // the load itself runs later on the created scope.
                try {
                    // Load the native ad only once per dialog
                    if (adUnit.isNotEmpty() && nativeAd == null) {
                        adLoading = true
                        CoroutineLauncher.launch(
                            CoroutineScopeFactory.create(CoroutineDispatchers.dispatcher.plus(exceptionHandler)),
                            null,
                            null,
                            LoadNativeAdTask(hostActivity, adUnit, this, null),
                            3
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        with(binding){
            // While an ad loads, both next buttons start disabled, so neither can fire the callback
            // until the ad's listener enables them.
            btnNext.isEnabled = !adLoading
            btnNext2.isEnabled = !adLoading
            // The callback runs before dismiss(), so it fires while the dialog is still attached.
            btnNext.onSingleClick {
                onNextCallback?.invoke()
                dismiss()
            }
            btnNext2.onSingleClick {
                onNextCallback?.invoke()
                dismiss()
            }
        }
    }
}
