package unnamed

import android.app.Application
import android.content.SharedPreferences

/**
 * The app's shared objects, made once by the Application. The screens reach the preferences under
 * many names; all of them are the one AppPreferences.
 */
class AppContainer(val application: Application) {
    @JvmField val preferences = AppPreferences(application)
    @JvmField val sharedPreferenceUtils = preferences
    @JvmField val appPreferences = preferences
    @JvmField val userPrefs = preferences
    @JvmField val prefs = preferences
    @JvmField val categoryPromptStore = preferences

    fun getPreferences(): AppPreferences = preferences
    fun sharedPref(): AppPreferences = preferences
    fun getAppPreferences(): AppPreferences = preferences
    fun appPreferences(): AppPreferences = preferences
    fun appComponent(): AppPreferences = preferences
    fun getAppPrefs(): AppPreferences = preferences
    fun getPreferenceStore(): AppPreferences = preferences
    fun getPreferenceModule(): AppPreferences = preferences
    fun getPremiumState(): AppPreferences = preferences
    fun getSettings(): AppSettings = AppSettings(preferences.sharedPreferences)
    fun billing(): AppPreferences = preferences

    val contentRepository = ContentRepository(preferences)

    // account: the backend client (one for the app); the app-wide loading flag
    val apiService: ApiService get() = ApiClient.apiService
    val isLoading = androidx.lifecycle.MutableLiveData<Boolean>()
    fun appState(): AppContainer = this
    val appState: AppContainer get() = this
    fun preferences(): AppPreferences = preferences

    // chat: the conversation shared by the chat screens
    private val chatViewModel by lazy { ChatViewModel() }
    fun chatViewModel(): ChatViewModel = chatViewModel
    fun getChatSettings(): ChatViewModel = chatViewModel
    fun chatStore(): ChatViewModel = chatViewModel

    private val appServices = AppServices(application)
    fun getAppServices(): AppServices = appServices

    private val premiumChecker = PremiumChecker()
    fun getPremiumChecker(): PremiumChecker = premiumChecker

    // premium: the ad loaders (one of each for the app), the app-open ad shown on resume, and the
    // sign-in and language state the settings screens observe.
    @JvmField val adsLoader = FrameAdsLoader()
    @JvmField val adsManager = adsLoader
    @JvmField val adsConfig = adsLoader
    fun adsLoader(): FrameAdsLoader = adsLoader
    fun adsManager(): FrameAdsLoader = adsLoader
    fun getAdsConfig(): FrameAdsLoader = adsLoader
    @JvmField val interstitialAdManager = InterstitialAdManager()
    fun getInterstitialAdManager(): InterstitialAdManager = interstitialAdManager
    val interstitialAdLazy: Lazy<InterstitialAdManager> = lazyOf(interstitialAdManager)
    private val rewardAdsUtils by lazy { RewardAdsUtils() }
    fun rewardAdManager(): RewardAdsUtils = rewardAdsUtils
    val resumeHandler: Lazy<AppOpenAdManager> = lazy { AppOpenAdManager() }
    fun adConfig(): AppPreferences = preferences
    fun settings(): AppPreferences = preferences
    fun prefs(): AppPreferences = preferences
    val appViewModel = SettingsLiveState(preferences.sharedPreferences)

    // prompts: the conversation list's loading flag, one for the screens that load or show it.
    @JvmField val callApiViewmodel = ConversationLoadState()
    fun getCallApiViewmodel(): ConversationLoadState = callApiViewmodel
    val repository: ConversationLoadState get() = callApiViewmodel
}

/** The settings as MainActivityAction reads them: the raw preferences. */
class AppSettings(@JvmField val preferences: SharedPreferences)

/**
 * The check checkPremiumThen runs before a screen's back step: it answers whether the step is held
 * back, and nothing holds it back, for free and premium users alike.
 */
class PremiumChecker {
    fun check(activity: android.app.Activity, config: Any?, onResult: (Boolean) -> Unit) {
        onResult(false)
    }
}

/** Services started once at launch. */
class AppServices(private val application: Application) {
    fun initialize() {
        AnalyticsLogger.initialize(application)
    }
}

/**
 * Content fetched from the backend in the app's language and cached in the preferences: a language
 * change drops it so that the screens fetch it again.
 */
class ContentRepository(private val preferences: AppPreferences) {
    fun clearCache() {
        preferences.sharedPreferences.edit().remove("list_category_prompt").apply()
    }

    /** Fetches the categories again, in the language now chosen; the home tabs follow the stored list. */
    fun reload() {
        AuthViewModel().refreshData()
    }
}

/** Whether the conversation list is being fetched (also read as listselected). */
class ConversationLoadState {
    val isLoading = androidx.lifecycle.MutableLiveData<Boolean>()
    val listselected: androidx.lifecycle.MutableLiveData<Boolean> get() = isLoading
}
