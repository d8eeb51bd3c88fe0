package unnamed

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.PremiumActivity

/**
 * Shown over the screen when a non-premium user is out of free questions: premium, or a rewarded
 * ad, which the app's rewarded-ad manager shows over the app's screen shown last.
 */
class RewardAdsBottomSheet(context: Context) : BaseBottomSheetDialog(context) {
    override fun getLayoutId(): Int = R.layout.bottom_sheet_reward_ads_service
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    init {
        rootView.setOnClickListener { onAction(0) }
        rootView.requireViewById<android.view.View>(R.id.btnGoToInApp).setOnClickListener { onAction(1) }
        rootView.requireViewById<android.view.View>(R.id.btnWatchAd).setOnClickListener { onAction(2) }
    }

    /** 0 a tap outside closes it, 1 opens the premium screen, 2 asks the rewarded-ad manager for an ad. */
    fun onAction(kind: Int) {
        when (kind) {
            0 -> dismiss()
            1 -> {
                AnalyticsLogger.logEvent("adr_Click_premium")
                context.startActivity(Intent(context, PremiumActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                dismiss()
            }
            else -> {
                // The ad shows over the app's screen shown last; without one, none can be shown.
                val screen = AppBaseActivity.lastResumed?.get()?.takeUnless { it.isDestroyed }
                if (screen == null) return ViewClickUtils.showToast(context, context.getString(R.string.no_ad_available_now))
                val container = App.instance.appContainer
                // A granted reward clears isViewReward; any other answer shows a toast, as the app's own reward sheet does.
                container.rewardAdManager().showRewardAd(screen, true, object : AdLoadingListener {
                    override fun onAdClosed() {}

                    override fun onRewardedVideoCompleted() {
                        container.preferences.isViewReward = false
                    }

                    override fun onFailed() = ViewClickUtils.showToast(context, context.getString(R.string.failure_to_code))
                })
            }
        }
    }
}

/** The reward sheet's buttons (ChatActionLambda). */
fun RewardAdsAction(sheet: RewardAdsBottomSheet, kind: Int): () -> Unit = { sheet.onAction(kind) }
