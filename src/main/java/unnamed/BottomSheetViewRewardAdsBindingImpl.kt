/*
 * Binds the reward-ads sheet, exposing its in-app and watch-ad buttons, root layout, watch-ad row
 * and count text. The Impl forwards the views it is given to the abstract type, and two aliases
 * give the same type other names.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anywhere.ai.R

abstract class BottomSheetViewRewardAdsBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnGoToInApp: LinearLayout,
    @JvmField val btnWatchAd: LinearLayout,
    @JvmField val btsReward: ConstraintLayout,
    @JvmField val layoutWatchAd: LinearLayout,
    @JvmField val btnWatchAds: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /** The reward state the sheet shows (set from the preferences' reward state). */
    var rewardStatus: Any? = null

    companion object {
        /**
         * Inflates bottom_sheet_view_reward_ads with no parent and attachToParent false. The cast
         * fails if that layout's binding is not this type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetViewRewardAdsBinding =
            BindingInflater.inflate(inflater, R.layout.bottom_sheet_view_reward_ads, null, false, null) as BottomSheetViewRewardAdsBinding
    }
}

class BottomSheetViewRewardAdsBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnGoToInApp: LinearLayout,
    btnWatchAd: LinearLayout,
    btsReward: ConstraintLayout,
    layoutWatchAd: LinearLayout,
    btnWatchAds: TextView
) : BottomSheetViewRewardAdsBinding(
    bindingComponent,
    root,
    btnGoToInApp,
    btnWatchAd,
    btsReward,
    layoutWatchAd,
    btnWatchAds
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.guideRewardAds, 1)
            put(R.id.imvRewardAds, 2)
            put(R.id.tvRewardAdsTitle, 3)
            put(R.id.tvRewardAdsDescription, 4)
            put(R.id.btnWatchAd, 5)
            put(R.id.layoutWatchAd, 6)
            put(R.id.animationWatchAds, 7)
            put(R.id.tvWatchAdsCount, 8)
            put(R.id.btnWatchAds, 9)
            put(R.id.btnGoToInApp, 10)
        }
    }
}

/**
 * Both aliases name the same class, so values pass between them with no cast.
 */
typealias BottomsheetRewardAdsBinding = BottomSheetViewRewardAdsBinding

typealias RewardAdsSheetBinding = BottomSheetViewRewardAdsBinding
