/*
 * Routes every click to one of fourteen actions selected by kind, casting target to the type that
 * action needs, so the target must match the kind it was created with. Most branches hand the
 * click to a library or dialog method. Kind 6 holds the settings screen's own logic for the
 * version row.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import android.text.ClipboardManager
import android.view.View
import android.widget.Toast
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.dialogs.DialogChangePassword
import com.talsania.aiassistant.ui.dialogs.DialogChangeProfile
import com.anywhere.ai.R
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.inmobi.media.A6
import com.inmobi.media.Z7

class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> A6.a(target as A6, view)
            1 -> {
                val activity = target as ChatActivity
                activity.handleButtonClick()
            }

            2 -> {
                val dialog = target as DialogChangePassword
                dialog.dismiss()
            }

            3 -> {
                val dialog = target as DialogChangeProfile
                dialog.dismiss()
            }

            // Calls the picker's header-toggle handler by name through LibraryCalls, passing the
            // clicked view.
            4 -> LibraryCalls.invoke(target as MaterialDatePicker<*>, "lambda\$initHeaderToggle\$0", view)
            5 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            6 -> {
                val activity = target as SettingAppActivity
                AnalyticsLogger.logEvent("adr_click_version_in_setting")
                // Every fifth click copies the device's ANDROID_ID to the clipboard and resets the
                // count. Clicks 1 to 4 do nothing here, and the 5th copies the ID and sets the
                // counter back to 0.
                val clicks = ++activity.versionClickCount
                if (clicks > 4) {
                    activity.versionClickCount = 0
                    var string: String? = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                    // A missing ANDROID_ID is copied as an empty string.
                    if (string == null) {
                        string = ""
                    }
                    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setText(string)
                    Toast.makeText(activity.applicationContext, activity.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
                // The version check runs only while versionChecked is false; once it is set here,
                // later clicks skip the check.
                if (!activity.versionChecked) {
                    activity.versionChecked = true
                    // A configured lastVersionCode of 16 or lower shows the up-to-date message; 17
                    // or more shows the update prompt and opens the update page.
                    if (16 >= AppConfigProvider.config.lastVersionCode) {
                        Toast.makeText(activity, activity.getString(R.string.latest_version), Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.please_update), Toast.LENGTH_LONG).show()
                        AppUtil.openUpdatePage(activity)
                    }
                }
            }

            7 -> Z7.a(target as Z7, view)
            8 -> com.inmobi.media.b2.a(target as com.inmobi.media.b2, view)
            9 -> {
                val dialog = target as com.facebook.internal.WebDialog
                dialog.cancel()
            }

            10 -> {
                val dialog = target as DeviceAuthDialog
                // Invokes the dialog's onCancel by name through LibraryCalls.
                LibraryCalls.invoke(dialog, "onCancel")
            }

            11 -> com.applovin.impl.p9.l(target as com.applovin.impl.p9, view)
            12 -> com.applovin.impl.u6.a(target as com.applovin.impl.u6, view)
            else -> com.applovin.impl.y4.a(target as com.applovin.impl.y4, view)
        }
    }
}
