/*
 * Binds the premium screen: the back button, a free-trial switch row, the plan rows with their
 * price texts, the buy button and the terms and privacy texts. The Impl passes the root, 17 and
 * sViewsWithIds to K. It casts slots 1 to 16 of the returned array into the fields in order, so
 * reordering either the table or the casts breaks the match.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.anywhere.ai.R

abstract class ActivityPremiumBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val switchFreeTriall: LinearLayout,
    @JvmField val switchTrial: SwitchCompat,
    @JvmField val pKWeekPlanTrial: LinearLayout,
    @JvmField val priceWeekPlanTrial: TextView,
    @JvmField val tvAfterTrial: TextView,
    @JvmField val pKWeekPlanNoTrial: LinearLayout,
    @JvmField val priceWeekSalePlan: TextView,
    @JvmField val pkMonthPlan: LinearLayout,
    @JvmField val priceMonthPlan: TextView,
    @JvmField val pkYearly: LinearLayout,
    @JvmField val priceYearPlan: TextView,
    @JvmField val btnBuy: LinearLayout,
    @JvmField val tvContinue: TextView,
    @JvmField val btnTerms: TextView,
    @JvmField val btnPrivacy: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPremiumBinding =
            BindingInflater.inflate(inflater, R.layout.activity_premium, null, false, null) as ActivityPremiumBinding
    }
}

/**
 * A slot whose view is not of the cast type throws ClassCastException, so the binding fails while
 * it is constructed.
 */
class ActivityPremiumBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    ActivityPremiumBinding(null, root,
        bindings[1] as ImageView,
        bindings[2] as LinearLayout,
        bindings[3] as SwitchCompat,
        bindings[4] as LinearLayout,
        bindings[5] as TextView,
        bindings[6] as TextView,
        bindings[7] as LinearLayout,
        bindings[8] as TextView,
        bindings[9] as LinearLayout,
        bindings[10] as TextView,
        bindings[11] as LinearLayout,
        bindings[12] as TextView,
        bindings[13] as LinearLayout,
        bindings[14] as TextView,
        bindings[15] as TextView,
        bindings[16] as TextView) {
    /**
     * 17 is one past slot 16, the highest in sViewsWithIds.
     */
    constructor(root: View) : this(root, K(root, 17, null, sViewsWithIds))

    init {
        // Every bit of the flags is set before invalidateAll, as in the other init blocks of these
        // bindings.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.btnBack, 1)
            put(R.id.switchFreeTriall, 2)
            put(R.id.switchTrial, 3)
            put(R.id.pKWeekPlanTrial, 4)
            put(R.id.priceWeekPlanTrial, 5)
            put(R.id.tvAfterTrial, 6)
            put(R.id.pKWeekPlanNoTrial, 7)
            put(R.id.priceWeekSalePlan, 8)
            put(R.id.pkMonthPlan, 9)
            put(R.id.priceMonthPlan, 10)
            put(R.id.pkYearly, 11)
            put(R.id.priceYearPlan, 12)
            put(R.id.btnBuy, 13)
            put(R.id.tvContinue, 14)
            put(R.id.btnTerms, 15)
            put(R.id.btnPrivacy, 16)
        }
    }
}

typealias PremiumBinding = ActivityPremiumBinding
