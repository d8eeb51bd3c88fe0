/*
 * Reports the revenue of a native AdMob ad each time it is paid. The amount arrives in micros and
 * is logged as currency units. The raw micros and the first adapter response go to RevenueTracker.
 * The amount is then sent to AppsFlyer as currency units, with the AdSource name and extra fields
 * for country, ad unit, ad type and placement.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import java.util.HashMap
import java.util.Locale

/**
 * tag only picks a when branch, and every tag value runs the same sequence of steps.
 */
class AdmobNativePaidEventListener(val ad: NativeAd, val unitId: String, val context: Context, val tag: Int): OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        when (tag) {
            0 -> {
                val valueMicros = value.valueMicros
                val currencyCode = value.currencyCode;
                Log.d("tracking_rewarded", "tracking AdmobNativeAds: valueMicros: ${valueMicros}, currencyCode: ${currencyCode}")

                // Micros are millionths of a currency unit, so 1,500,000 becomes 1.5. This Float
                // is used only by the log line below.
                val revenue = valueMicros / 1000000f
                Log.d("tracking_rewarded", "tracking AdmobNativeAds 2: valueMicros.toDouble(): ${revenue.toDouble()}, currencyCode: ${currencyCode}")

                // Takes the first adapter response. The !! and the index need response info with
                // at least one adapter response; otherwise the call throws before any revenue is
                // reported.
                val info = ad.responseInfo?.adapterResponses!![0]
                RevenueTracker.trackRevenue(valueMicros, currencyCode, info)

                val adNetwork = info.adSourceName ?: "unknown"
                // AppsFlyer gets the amount as a Double (1,500,000 micros gives 1.5), while
                // RevenueTracker above received the raw micros.
                val adRevenue = AFAdRevenueData(
                    adNetwork, MediationNetwork.GOOGLE_ADMOB, currencyCode, valueMicros / 1000000.0
                )

                val map = HashMap<String, Any>()
                // The country comes from the device's default locale, not from the ad response.
                val countryCode = Locale.getDefault().country
                map["country"] = countryCode
                map["ad_unit"] = unitId
                map["ad_type"] = AdType.ADMOB_NATIVE
                map["placement"] = context

                AppsFlyerLib.getInstance().logAdRevenue(adRevenue, map)
            }
            else -> {
                val valueMicros = value.valueMicros
                val currencyCode = value.currencyCode;
                Log.d("tracking_rewarded", "tracking AdmobNativeAds: valueMicros: ${valueMicros}, currencyCode: ${currencyCode}")

                val revenue = valueMicros / 1000000f
                Log.d("tracking_rewarded", "tracking AdmobNativeAds 2: valueMicros.toDouble(): ${revenue.toDouble()}, currencyCode: ${currencyCode}")

                val info = ad.responseInfo?.adapterResponses!![0]
                RevenueTracker.trackRevenue(valueMicros, currencyCode, info)

                val adNetwork = info.adSourceName ?: "unknown"
                val adRevenue = AFAdRevenueData(
                    adNetwork, MediationNetwork.GOOGLE_ADMOB, currencyCode, valueMicros / 1000000.0
                )

                val map = HashMap<String, Any>()
                val countryCode = Locale.getDefault().country
                map["country"] = countryCode
                map["ad_unit"] = unitId
                map["ad_type"] = AdType.ADMOB_NATIVE
                map["placement"] = context

                AppsFlyerLib.getInstance().logAdRevenue(adRevenue, map)
            }
        }
    }
}
