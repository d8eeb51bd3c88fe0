package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ResLoginBasic

/**
 * The app's stored settings and state, in one SharedPreferences file. Each meaning has one key;
 * the several names the screens use for it read and write that key.
 */
class AppPreferences(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("ai_anywhere_prefs", Context.MODE_PRIVATE)

    @JvmField val prefs: SharedPreferences = sharedPreferences
    @JvmField val store: SharedPreferences = sharedPreferences

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    val preferences: SharedPreferences get() = sharedPreferences

    // Premium: one stored flag, "isAppPurchased", which the screens also observe as LiveData.
    @get:JvmName("appPurchasedFlag")
    @set:JvmName("appPurchasedFlag")
    var isAppPurchased: Boolean
        get() = sharedPreferences.getBoolean("isAppPurchased", false)
        set(value) = sharedPreferences.edit().putBoolean("isAppPurchased", value).apply()

    fun isAppPurchased(): Boolean = isAppPurchased

    @get:JvmName("appPurchasedAlias")
    @set:JvmName("appPurchasedAlias")
    var appPurchased: Boolean
        get() = isAppPurchased
        set(value) { isAppPurchased = value }

    @get:JvmName("premiumFlag")
    val isPremium: Boolean get() = isAppPurchased

    fun isPremium(): Boolean = isAppPurchased

    @get:JvmName("purchasedFlag")
    val isPurchased: Boolean get() = isAppPurchased

    fun isPurchased(): Boolean = isAppPurchased

    fun setAppPurchased(value: Boolean) { isAppPurchased = value }

    fun setPremium(value: Boolean) { isAppPurchased = value }

    @set:JvmName("billingDataProp")
    var billingData: String
        get() = sharedPreferences.getString("key_billing_data", "") ?: ""
        set(value) = sharedPreferences.edit().putString("key_billing_data", value).apply()

    fun setBillingData(value: String) { billingData = value }

    @set:JvmName("purchasePackageNameProp")
    var purchasePackageName: String
        get() = sharedPreferences.getString("key_package_name_purchase", "") ?: ""
        set(value) = sharedPreferences.edit().putString("key_package_name_purchase", value).apply()

    fun setPurchasePackageName(value: String) { purchasePackageName = value }

    fun setPurchasedProductId(value: String?) { purchasePackageName = value ?: "" }

    // Ads are shown only to users without premium.
    fun isAdFree(): Boolean = isAppPurchased

    // The rewarded ad of the reward sheet: whether it may still be watched, also observed.
    var isViewReward: Boolean
        get() = sharedPreferences.getBoolean("key_is_view_reward", true)
        set(value) = sharedPreferences.edit().putBoolean("key_is_view_reward", value).apply()

    val rewardState: BooleanPreferenceOwner get() = BooleanPreferenceOwner(sharedPreferences, "key_is_view_reward", true)

    // The AI provider picked in DialogChooseAssistants ("GOOGLE" or "OPENAI"), which the chat sends.
    var aiModelGlobalKey: String
        get() = sharedPreferences.getString("key_ai_model_global", "GOOGLE") ?: "GOOGLE"
        set(value) = sharedPreferences.edit().putString("key_ai_model_global", value).apply()

    fun getAiProvider(): String = aiModelGlobalKey

    fun aiProvider(): String = aiModelGlobalKey

    fun config(): AppPreferences = this

    // First open: true until the first-open paywall is passed.
    @get:JvmName("firstOpenApp")
    val isFirstOpenApp: Boolean get() = sharedPreferences.getBoolean("key_is_first_open_app", true)

    fun isFirstOpenApp(): Boolean = isFirstOpenApp

    fun markFirstOpenDone() = sharedPreferences.edit().putBoolean("key_is_first_open_app", false).apply()

    var isOnboardingDone: Boolean
        get() = sharedPreferences.getBoolean("key_is_onboarding_done", false)
        set(value) = sharedPreferences.edit().putBoolean("key_is_onboarding_done", value).apply()

    fun shouldShowOnboarding(): Boolean = !isOnboardingDone

    // The app's language, as LanguageActivity stores it and attachBaseContext applies it.
    var selectedLanguageCode: String
        get() = sharedPreferences.getString("key_language_code", "en") ?: "en"
        set(value) = sharedPreferences.edit().putString("key_language_code", value).apply()

    val languageCode: String get() = selectedLanguageCode

    fun getLanguage(): String = selectedLanguageCode

    @get:JvmName("languageProp")
    val language: String get() = selectedLanguageCode

    fun getUniqueId(): String = sharedPreferences.getString("key_unique_id", "") ?: ""

    fun setUniqueId(value: String) = sharedPreferences.edit().putString("key_unique_id", value).apply()

    fun getLoginData(): String = sharedPreferences.getString("data_user_login_key", "") ?: ""

    // account: the stored login answer (JSON), the user id, the provider; the token is TokenManager's.
    @get:JvmName("loginDataProp")
    @set:JvmName("loginDataProp")
    var loginData: String
        get() = getLoginData()
        set(value) = sharedPreferences.edit().putString("data_user_login_key", value).apply()

    fun saveLoginInfo(json: String) { loginData = json }

    fun setUserInfo(json: String) { loginData = json }

    fun saveRegisterData(json: String) { loginData = json }

    // The id a sign-in stores, else the stored login answer's (a sign-up stores only the answer).
    @get:JvmName("userIdProp")
    @set:JvmName("userIdProp")
    var userId: String
        get() = (sharedPreferences.getString("key_user_id", "") ?: "")
            .ifEmpty { Gson().fromJson(getLoginData(), ResLoginBasic::class.java)?.data?.user_info?.user_id ?: "" }
        set(value) = sharedPreferences.edit().putString("key_user_id", value).apply()

    fun setUserId(value: String) { userId = value }

    fun saveUserId(value: String) { userId = value }

    fun setLoginProvider(value: String) = sharedPreferences.edit().putString("key_login_provider", value).apply()

    @get:JvmName("accessTokenValue")
    val accessToken: String get() = TokenManager.accessToken

    fun accessToken(): String = TokenManager.accessToken

    fun getAccessToken(): String = TokenManager.accessToken

    /** Signs out: drops the tokens, the user id and the login answer. */
    fun clearLogin() {
        TokenManager.accessToken = ""
        TokenManager.refreshToken = ""
        sharedPreferences.edit().remove("data_user_login_key").remove("key_user_id")
            .remove("key_login_provider").putBoolean("is_login_key", false).apply()
    }

    // Free chats left today.
    fun getCountChat(): Int = sharedPreferences.getInt("key_count_chat", 0)

    fun setCountChat(value: Int) = sharedPreferences.edit().putInt("key_count_chat", value).apply()

    fun getRemainingCount(): Int = getCountChat()

    /** The free chats left, as LiveData, under the names the home tabs observe. */
    fun settingsLiveData(): IntPreferenceOwner = IntPreferenceOwner(sharedPreferences, "key_count_chat")

    fun groupChatList(): IntPreferenceOwner = settingsLiveData()

    fun configLiveData(): IntPreferenceOwner = settingsLiveData()

    // The floating assistant's running flag, written and shown under one key.
    fun setServiceEnabled(value: Boolean) = sharedPreferences.edit().putBoolean("is_service_running_key", value).apply()

    fun setServiceRunning(value: Boolean) = setServiceEnabled(value)

    fun setFlag(value: Boolean) = sharedPreferences.edit().putBoolean("key_flag", value).apply()

    // Flash sale: its start time, counter and the day-use flag.
    @set:JvmName("saleStartHourProp")
    var saleStartHour: Long
        get() = sharedPreferences.getLong("startSaleAHour", 0L)
        set(value) = sharedPreferences.edit().putLong("startSaleAHour", value).apply()

    fun setSaleStartHour(value: Long) { saleStartHour = value }

    var lastAdTime: Long
        get() = saleStartHour
        set(value) { saleStartHour = value }

    fun setLastRewardTime(value: Long) { saleStartHour = value }

    @set:JvmName("saleDialogCountProp")
    var saleDialogCount: Int
        get() = sharedPreferences.getInt("count_can_show_dialog_sale", 0)
        set(value) = sharedPreferences.edit().putInt("count_can_show_dialog_sale", value).apply()

    fun setSaleDialogCount(value: Int) { saleDialogCount = value }

    var count_can_show_dialog_sale: Int
        get() = saleDialogCount
        set(value) { saleDialogCount = value }

    fun setSaleDialogCount(value: Long) { saleDialogCount = value.toInt() }

    fun setSaleDialogFlag(value: Boolean) = sharedPreferences.edit().putBoolean("key_is_show_dialog_sale", value).apply()

    var saleCheckCount: Int
        get() = saleDialogCount
        set(value) { saleDialogCount = value }

    val is_power_user: Boolean get() = sharedPreferences.getBoolean("key_is_power_user", false)

    // prompts: the category list with its templates (JSON of ResCategory.Data), the custom prompt
    // icons (JSON of ResIconPrompt) and the conversation list (JSON of ResGetAllConversation).
    var list_category_prompt: String
        get() = sharedPreferences.getString("list_category_prompt", "") ?: ""
        set(value) = sharedPreferences.edit().putString("list_category_prompt", value).apply()

    var categoryPrompt: String
        get() = list_category_prompt
        set(value) { list_category_prompt = value }

    fun userStateLiveData(): StringPreferenceOwner = StringPreferenceOwner(sharedPreferences, "list_category_prompt")

    // The stored category list as the prompts screen observes it.
    val liveData: StringPreferenceOwner get() = userStateLiveData()

    // chat: the home chat tab observes the category list under this name.
    fun conversationDetail(): StringPreferenceOwner = userStateLiveData()

    var iconPromptCustom: String
        get() = sharedPreferences.getString("icon_prompt_custom", "") ?: ""
        set(value) = sharedPreferences.edit().putString("icon_prompt_custom", value).apply()

    var dataConversation: String
        get() = sharedPreferences.getString("data_conversation_key", "") ?: ""
        set(value) = sharedPreferences.edit().putString("data_conversation_key", value).apply()
}
