package unnamed

import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.AppConfigModel
import java.io.IOException

/**
 * The app's configuration: ad placements, daily allowances, the flash-sale timing and the update
 * settings. Where the screens name one value twice, both names give it.
 */
object AppConfig {
    @JvmField var config = AppConfigModel()
    val appConfig: AppConfigModel get() = config
    const val appConfigUrl = "https://app.backend.example/aieverywhere/api/v1/app/config"

    /**
     * Loads the update settings from the backend into [config] (off the main thread); when the
     * backend can't be reached, the defaults stay.
     */
    fun loadConfig() {
        try {
            ApiClient.apiService.getAppConfig(appConfigUrl).execute().body()?.getAsJsonObject("data")?.let {
                config = Gson().fromJson(it, AppConfigModel::class.java)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Ad placements.
    const val baner_splash_main = "banner_splash_main"
    const val baner_dialog_global_setting = "banner_dialog_global_setting"
    const val bannerAdId = "banner_main"
    const val bannerChatAdId = "banner_chat"
    const val chatMainNativeAdId = "native_chat_main"
    const val collapsibleAdId = "collapsible_main"
    const val editProfileAdId = "banner_edit_profile"
    const val loginAdId = "banner_login"
    const val nativeLanguageAdId = "native_language"
    const val onboardingAdId = "native_onboarding"
    const val settingsAdId = "banner_settings"
    const val collapsibleIntervalSeconds = 30
    const val interAdIntervalSeconds = 30
    const val showInterstitial = true
    const val isBackInterstitialEnabled = true
    const val rewardEnabled = true

    fun isEnabled(): Boolean = true
    fun resumeConfig(): Boolean = true
    fun getPremiumCheckConfig(): Boolean = true

    // Daily allowances for free users.
    fun getPlusEveryDayChat(): Int = 5
    fun getCountUpFilePdf(): Int = 3
    fun getCountChatWeb(): Int = 3
    const val pdfUploadLimit = 3

    // Flash sale: the window after its start, the pause after a close, how many checks before it
    // shows and how often it may show.
    const val sale_window_minutes = 60L
    const val sale_cooldown_millis = 24L * 60 * 60 * 1000
    const val max_show_times_sale = 2
    fun getSaleDurationMinutes(): Long = sale_window_minutes
    fun saleDurationMinutes(): Long = sale_window_minutes
    fun getSaleDialogCooldown(): Long = sale_cooldown_millis
    fun saleDialogIntervalMillis(): Long = sale_cooldown_millis
    fun getSaleShowAfterCount(): Int = max_show_times_sale
    fun saleDialogMinCount(): Int = max_show_times_sale

    const val url = "https://app.example/aieverywhere/privacy-policy"
    const val termsUrl = "https://app.example/aieverywhere/terms-of-use"
}

typealias AppConfigProvider = AppConfig
typealias AppConfigHolder = AppConfig
