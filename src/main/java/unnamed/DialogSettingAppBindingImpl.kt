/*
 * Binds the app settings screen in dialog_setting_app: SettingBinding holds the back icon, eight
 * row buttons, the ad container, the login row and the language, login and version texts. Its
 * inflate builds the layout through BindingInflater with no parent and casts the result.
 * DialogSettingAppBindingImpl passes all sixteen constructor arguments to SettingBinding unchanged
 * and keeps an id table that covers the same views plus the header, background, avatar and
 * user-name views.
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

abstract class SettingBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val btnBack: ImageView,
    @JvmField val btnLanguage: LinearLayout,
    @JvmField val btnLogin: LinearLayout,
    @JvmField val btnPremium: LinearLayout,
    @JvmField val btnPrivacy: LinearLayout,
    @JvmField val btnRate: LinearLayout,
    @JvmField val btnShareApp: LinearLayout,
    @JvmField val btnTerm: LinearLayout,
    @JvmField val btnVersion: LinearLayout,
    @JvmField val layoutAds: FrameLayout,
    @JvmField val layoutLogin: LinearLayout,
    @JvmField val txtLanguage: TextView,
    @JvmField val txtLogin: TextView,
    @JvmField val txtVersion: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        /**
         * The cast throws ClassCastException if BindingInflater returns a different binding type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingBinding =
            BindingInflater.inflate(inflater, R.layout.dialog_setting_app, null, false, null) as SettingBinding
    }
}

/**
 * Positional arguments with many of one type: the eight buttons are all LinearLayout, as is
 * layoutLogin, and the last three are TextView, so swapping btnPrivacy and btnTerm, for example,
 * compiles but gives each row the other's view.
 */
class DialogSettingAppBindingImpl(
    bindingComponent: Any?,
    root: View,
    btnBack: ImageView,
    btnLanguage: LinearLayout,
    btnLogin: LinearLayout,
    btnPremium: LinearLayout,
    btnPrivacy: LinearLayout,
    btnRate: LinearLayout,
    btnShareApp: LinearLayout,
    btnTerm: LinearLayout,
    btnVersion: LinearLayout,
    layoutAds: FrameLayout,
    layoutLogin: LinearLayout,
    txtLanguage: TextView,
    txtLogin: TextView,
    txtVersion: TextView
) : SettingBinding(
    bindingComponent,
    root,
    btnBack,
    btnLanguage,
    btnLogin,
    btnPremium,
    btnPrivacy,
    btnRate,
    btnShareApp,
    btnTerm,
    btnVersion,
    layoutAds,
    layoutLogin,
    txtLanguage,
    txtLogin,
    txtVersion
) {
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Numbered 1 to 21 in put order, which follows the layout rather than the constructor:
            // btnLogin is third in the constructor but 19 here.
            put(R.id.imvSettingBackground, 1)
            put(R.id.layoutSettingHeader, 2)
            put(R.id.btnBack, 3)
            put(R.id.layoutLogin, 4)
            put(R.id.cardAvatar, 5)
            put(R.id.imvAvatar, 6)
            put(R.id.cardUserName, 7)
            put(R.id.layoutUserName, 8)
            put(R.id.tvUserName, 9)
            put(R.id.btnLanguage, 10)
            put(R.id.txtLanguage, 11)
            put(R.id.btnPremium, 12)
            put(R.id.btnShareApp, 13)
            put(R.id.btnPrivacy, 14)
            put(R.id.btnTerm, 15)
            put(R.id.btnRate, 16)
            put(R.id.btnVersion, 17)
            put(R.id.txtVersion, 18)
            put(R.id.btnLogin, 19)
            put(R.id.txtLogin, 20)
            put(R.id.layoutAds, 21)
        }
    }
}
