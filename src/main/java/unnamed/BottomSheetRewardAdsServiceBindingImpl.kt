/*
 * Binds the reward-ads service sheet with its in-app and watch-ad buttons and the main coordinator
 * layout. The Impl forwards ready-made views to the abstract type, and the companion holds the
 * layout id and an id-to-slot map.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.anywhere.ai.R

abstract class RewardAdsBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnGoToInApp: LinearLayout,
    @JvmField val btnWatchAd: LinearLayout,
    @JvmField val mainLayout: CoordinatorLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * Inflates the same layout that w names, unattached to any parent. A layout that produces
         * another binding type makes the cast throw.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RewardAdsBinding =
            BindingInflater.inflate(inflater, R.layout.bottom_sheet_reward_ads_service, null, false, null) as RewardAdsBinding

        /** The layout this binding is made for. */
        @JvmField
        val w = R.layout.bottom_sheet_reward_ads_service
    }
}

class BottomSheetRewardAdsServiceBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnGoToInApp: LinearLayout,
    btnWatchAd: LinearLayout,
    mainLayout: CoordinatorLayout
) : RewardAdsBinding(bindingComponent, root, btnGoToInApp, btnWatchAd, mainLayout) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutRewardSheet, 1)
            put(R.id.guideRewardSheet, 2)
            put(R.id.imvReward, 3)
            put(R.id.tvRewardTitle, 4)
            put(R.id.tvRewardDescription, 5)
            put(R.id.btnWatchAd, 6)
            put(R.id.layoutWatchAdLabel, 7)
            put(R.id.animationWatchAd, 8)
            put(R.id.tvWatchAd, 9)
            put(R.id.tvRewardOr, 10)
            put(R.id.btnGoToInApp, 11)
        }
    }
}
