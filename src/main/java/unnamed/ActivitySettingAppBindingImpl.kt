/*
 * Binds the settings screen: the account area (avatar, plan, login and premium texts), the
 * language row with its selected-language text, a column of action texts, the version text, logout
 * and an ad slot. The Impl passes 16 and sViewsWithIds to K and casts slots 1 to 15 into the
 * fields. The slot numbers follow the fields' declaration order.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R

abstract class SettingAppBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnChangeAvatar: ImageView,
    @JvmField val tvPlan: TextView,
    @JvmField val btnLogin: TextView,
    @JvmField val btnPremium: TextView,
    @JvmField val btnLanguage: LinearLayout,
    @JvmField val tvSelectedLanguage: TextView,
    @JvmField val btnAIAssistant: TextView,
    @JvmField val btnShareApp: TextView,
    @JvmField val btnPrivacy: TextView,
    @JvmField val btnTerm: TextView,
    @JvmField val btnRate: TextView,
    @JvmField val tvVersion: TextView,
    @JvmField val btnLogout: TextView,
    @JvmField val layoutAds: FrameLayout,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingAppBinding =
            BindingInflater.inflate(inflater, R.layout.activity_setting_app, null, false, null) as SettingAppBinding
    }
}

/**
 * Eleven slots are cast to TextView, so if two of them were swapped, every cast would still pass
 * and the wrong view would be bound.
 */
class ActivitySettingAppBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    SettingAppBinding(null, root,
        bindings[1] as ImageView,
        bindings[2] as ImageView,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[5] as TextView,
        bindings[6] as LinearLayout,
        bindings[7] as TextView,
        bindings[8] as TextView,
        bindings[9] as TextView,
        bindings[10] as TextView,
        bindings[11] as TextView,
        bindings[12] as TextView,
        bindings[13] as TextView,
        bindings[14] as TextView,
        bindings[15] as FrameLayout) {
    /**
     * 16 is one past slot 15, layoutAds.
     */
    constructor(root: View) : this(root, K(root, 16, null, sViewsWithIds))

    init {
        // The flag bits are set first, then the root tag is cleared and setRootTag is called, the
        // same order as the other init blocks in these bindings.
        mDirtyFlags = -1L
        rootView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.btnBack, 1)
            put(R.id.btnChangeAvatar, 2)
            put(R.id.tvPlan, 3)
            put(R.id.btnLogin, 4)
            put(R.id.btnPremium, 5)
            put(R.id.btnLanguage, 6)
            put(R.id.tvSelectedLanguage, 7)
            put(R.id.btnAIAssistant, 8)
            put(R.id.btnShareApp, 9)
            put(R.id.btnPrivacy, 10)
            put(R.id.btnTerm, 11)
            put(R.id.btnRate, 12)
            put(R.id.tvVersion, 13)
            put(R.id.btnLogout, 14)
            put(R.id.layoutAds, 15)
        }
    }
}
