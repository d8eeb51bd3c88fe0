/*
 * Shows a dialog whose layout binds the reward state observed from preferences. Its buttons open
 * the premium screen, play a rewarded ad when AppConfig.rewardEnabled allows it, or close the
 * sheet. A completed rewarded ad clears isViewReward, and a failed one shows a long toast. The
 * sheet uses the same window animation as the language sheet.
 */
package com.talsania.aiassistant.ui.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import unnamed.AppConfig
import unnamed.AdLoadingListener
import unnamed.AppPreferences
import unnamed.AppViewModel
import unnamed.RewardAdsAction
import unnamed.BottomSheetViewRewardAdsBinding
import unnamed.clickWithDebounce
import unnamed.hideView
import unnamed.showView

class BottomsheetViewRewardAds : BaseDialogFragment<AppViewModel, BottomSheetViewRewardAdsBinding>(
    AppViewModel::class,
) {
    override fun inflateBinding(inflater: LayoutInflater): BottomSheetViewRewardAdsBinding {
        return BottomSheetViewRewardAdsBinding.inflate(inflater)
    }

    override fun initView() {
        val viewBinding = binding
        // Each emitted state is written to the binding's rewardStatus variable; observation
        // follows the fragment's own lifecycle.
        getDiComponent().getAppPrefs().rewardState.observe(this){
            viewBinding.rewardStatus = it
        }
        viewBinding.btnGoToInApp.clickWithDebounce {
            // This opens the premium screen (the app has no navigation graph), and then the sheet
            // dismisses itself.
            RewardAdsAction(this, 0).invoke()
            this@BottomsheetViewRewardAds.dismissAllowingStateLoss()
        }
        // The flag is read once in initView, so later changes do not alter the button's visibility
        // while the sheet is open.
        if (AppConfig.rewardEnabled)
            viewBinding.btnWatchAd.showView()
        else
            viewBinding.btnWatchAd.hideView()

        viewBinding.btnWatchAd.clickWithDebounce {
            // The sheet stays open after either outcome; only a completed ad sets isViewReward to
            // false.
            getDiComponent().getAppPrefs().launchReward { isReward ->
                if (isReward) {
                    getDiComponent().getAppPrefs().isViewReward = false
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.failure_to_code),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        viewBinding.btsReward.clickWithDebounce {
            this@BottomsheetViewRewardAds.dismissAllowingStateLoss()
        }
    }
    /** Shows the rewarded ad; [onResult] hears whether the reward was earned. */
    private fun AppPreferences.launchReward(onResult: (Boolean) -> Unit) {
        // Closing the ad calls nothing, so onResult runs only when the video completes or the
        // manager reports a failure.
        getDiComponent().rewardAdManager().showRewardAd(requireActivity(), true, object : AdLoadingListener {
            override fun onAdClosed() {}

            override fun onRewardedVideoCompleted() = onResult(true)

            override fun onFailed() = onResult(false)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applies the dialog's enter and exit animation style to its window.
            window?.attributes?.windowAnimations = R.style.DialogChooseAsissistantAnimation
        }
    }
}
