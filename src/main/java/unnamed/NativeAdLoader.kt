/*
 * Requests one native ad for the given unit id, with the loaded ad going to ResultCallback2 and
 * load events to NativeAdListener, both wrapping the same onboarding dialog.
 */
package unnamed

import android.app.Activity
import com.talsania.aiassistant.ui.dialogs.DialogAdsOnBoarding
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions

fun loadNativeAd(
    activity: Activity,
    adId: String,
    callback: DialogAdsOnBoarding,
) {
    // AdChoices sits in the top-right corner, and the request is built with no extra options.
    AdLoader.Builder(
        activity,
        adId,
    ).forNativeAd(ResultCallback2(callback, 12))
        .withAdListener(
            NativeAdListener(callback, 0),
        ).withNativeAdOptions(
            NativeAdOptions
                .Builder()
                .setAdChoicesPlacement(
                    NativeAdOptions.ADCHOICES_TOP_RIGHT,
                ).build(),
        ).build()
        .loadAd(
            AdRequest.Builder().build(),
        )
}
