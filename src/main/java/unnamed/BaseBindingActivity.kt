/*
 * Base activity that builds a subclass's view binding and activity-scoped view model, then drives
 * shared app behavior from the app container's preferences. attachBaseContext applies the saved
 * language first. onCreate inflates the binding, runs the overridable setup hooks in a fixed order
 * and registers a connectivity receiver that onDestroy unregisters. onResume tops up daily usage
 * counters once per calendar day. The other methods show or hide tagged dialogs and sheets while
 * skipping ones already added, gate the sale dialog behind premium, cooldown, time-window and
 * visit-count checks, and launch the overlay-permission and screen-capture result flows.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetViewRewardAds
import com.talsania.aiassistant.ui.dialogs.DialogLoading
import com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
import com.talsania.aiassistant.utils.noti.InternetBroadcastReceiver
import com.anywhere.ai.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.random.Random
import kotlin.reflect.KClass

abstract class BaseBindingActivity<T : ViewBinding, VM : MainViewModel>(
    vmClass: KClass<VM>
) : AppBaseActivity() {

    /**
     * The JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getBinding() function below; appState and viewModel use the same pattern. The binding is set
     * in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: T
    val mBinding: T get() = binding
    fun getBinding(): T = binding

    init {
        Timer()
    }

    /**
     * Bound to the main looper when the activity object is constructed, so work posted to it runs
     * on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Resolved lazily on first use from App.instance. attachBaseContext reads it before onCreate,
     * so App.instance must already be set when the activity is attached.
     */
    @get:JvmName("appStateValue")
    val appState by lazy { App.instance.appContainer }
    fun getAppState(): AppContainer = appState

    /**
     * Assigned in onCreate from ConsentManager.getInstance. The alias below reads this field, so
     * it throws if used before onCreate has run.
     */
    lateinit var appData: ConsentManager
    val googleMobileAdsConsentManager: ConsentManager get() = appData

    /**
     * The overlay settings screen answers without RESULT_OK even when the permission was given, so
     * the permission itself is checked: granted starts the assistant, else a toast asks the user to
     * grant the overlay permission needed for the chat bubble.
     */
    private val overlayPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Settings.canDrawOverlays(this)) {
            ServiceToggleCallback(this, 0).invoke(true)
        } else {
            ViewUtils2.showToast(applicationContext, "Chấp nhận quyền vẽ đè để sử dụng chat bubble")
        }

    }
    /** The screen-capture consent: granted, it starts the assistant's service with it. */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                com.talsania.aiassistant.ui.services.floatings.ViewHolderService.start(this, it.resultCode, it.data)
            }
        }

    /**
     * Each call adds another enabled callback tied to this activity's lifecycle, so it is removed
     * on destroy. The dispatcher runs the most recently added enabled callback first.
     */
    fun registerBackPressed(callback: () -> Unit) {
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callback.invoke()
                }
            })
    }

    open fun setupViews() {

    }

    /**
     * Created on first access from this activity's ViewModelStore and default factory, with empty
     * creation extras. onCreate touches it when observing uiEvent, so it exists from then on.
     */
    @get:JvmName("viewModelValue")
    val viewModel: VM by ViewModelLazy(
        vmClass,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { CreationExtras.Empty }
    )

    lateinit var internetBroadcastReceiver: InternetBroadcastReceiver

    /**
     * Runs before onCreate, so the locale must be applied here for resources loaded later to use
     * it. Locale.setDefault changes the process-wide default, which also governs the
     * SimpleDateFormat day strings in onResume. Being final, this override cannot be replaced in a
     * subclass.
     */
    final override fun attachBaseContext(newBase: Context) {
        // Áp dụng ngôn ngữ đã lưu trước khi context được khởi tạo
        val language = appState.getAppPreferences().getLanguage()

        // Tạo context mới với cấu hình ngôn ngữ
        val config = newBase.resources.configuration
        val locale = Locale(language)
        Locale.setDefault(locale)
        config.setLocale(locale)
        val localizedContext = newBase.createConfigurationContext(config)

        super.attachBaseContext(localizedContext)
    }

    /**
     * Sets the settings flag before launching. If no activity handles the per-package overlay
     * screen, the general application settings screen opens instead, and the launcher's callback
     * still checks the permission itself on return.
     */
    fun openOverlayPermission() {
        val myIntent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:$packageName")
        )
        ViewUtils2.isGoingToSettings = true
        try {
            myIntent.let {
                overlayPermissionLauncher.launch(it)
            }
        } catch (e: ActivityNotFoundException) {
            overlayPermissionLauncher.launch(Intent(Settings.ACTION_APPLICATION_SETTINGS))
        }

    }

    /**
     * Finds the dialog by the same tag that showLoadingDialog uses, and does nothing when none is
     * present.
     */
    fun dismissLoadingDialog() {
        (supportFragmentManager.findFragmentByTag("DialogLoading") as? DialogFragment)?.dismiss()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): T

    /**
     * Order matters: the window is set up before the binding is inflated, and the binding and
     * consent manager are both ready before the hooks run. Subclasses may use them from setupAds
     * through observeServiceEnabled, which run in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        UiHelper.setTranslucentStatus(true, this)
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        UiHelper.setTranslucentStatus(false, this)

        window.statusBarColor = Color.TRANSPARENT

        setupWindow()
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        appData = ConsentManager.getInstance(applicationContext)
        setupAds()
        setupListeners()
        setupObservers()
        observeData()
        setupViews()
        observeServiceEnabled()


        viewModel.uiEvent.observe(this, LiveDataObserver(2, OneTimeRunnable(this, 1)))

        // Registered here and unregistered in onDestroy. The two must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        internetBroadcastReceiver = InternetBroadcastReceiver()
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(internetBroadcastReceiver, intentFilter)

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(internetBroadcastReceiver)
    }

    open fun setupAds() {

    }

    override fun onResume() {
        super.onResume()
        // The daily reset runs at most once per calendar day, comparing dates as yyyy-MM-dd
        // strings in the default locale and time zone. With no stored time, the default 0 formats
        // as a 1970 date, so the first resume counts as a new day. The now > lastAccessedTime
        // check skips the reset when the clock reads earlier than the stored time.
        val now = System.currentTimeMillis()
        val lastAccessedTime =
            appState.getAppPreferences().sharedPreferences.getLong("last_accessed_data_key_2", 0L)

        val currentDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(now))
        val lastAccessedDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(lastAccessedTime))

        if (currentDate != lastAccessedDate && now > lastAccessedTime) {
            // Đây là một ngày mới và vượt quá lần truy cập cuối cùng

            if (appState.getAppPreferences().getCountChat() < AppConfig.getPlusEveryDayChat()) {
                // Counters are only raised to the configured daily amount, never lowered. With a
                // daily amount of 10, a count of 3 becomes 10 while a count of 15 stays 15; the
                // two checks below follow the same rule.
                appState.getAppPreferences().setCountChat(AppConfig.getPlusEveryDayChat())
            }

            // A missing key defaults to the configured amount, which is not less than itself, so
            // nothing is written until a stored value falls below it.
            if (appState.getAppPreferences().sharedPreferences.getInt(
                    "count_up_file_pdf",
                    AppConfig.getCountUpFilePdf()
                ) < AppConfig.getCountUpFilePdf()
            ) {
                appState.getAppPreferences().sharedPreferences.edit()
                    .putInt("count_up_file_pdf", AppConfig.getCountUpFilePdf()).apply()

            }

            if (appState.getAppPreferences().sharedPreferences.getInt(
                    "count_chat_web",
                    AppConfig.getCountChatWeb()
                ) < AppConfig.getCountChatWeb()
            ) {
                appState.getAppPreferences().sharedPreferences.edit()
                    .putInt("count_chat_web", AppConfig.getCountChatWeb()).apply()

            }

            // Cập nhật giá trị và dấu thời gian mới
            appState.getAppPreferences().sharedPreferences.edit()
                .putLong("last_accessed_data_key_2", System.currentTimeMillis()).apply()
            // Incremented once per new-day pass, so this counts the days on which the activity was
            // resumed.
            val newCount = appState.getAppPreferences().sharedPreferences
                .getInt("key_count_day_use_for_power_user", 0) + 1
            appState.getAppPreferences().sharedPreferences.edit()
                .putInt("key_count_day_use_for_power_user", newCount).apply()

            if (appState.getAppPreferences().sharedPreferences.getInt("key_count_day_use_for_power_user", 0) >= 1) {
                SharedPrefsUtils.putBoolean(
                    appState.getAppPreferences().sharedPreferences,
                    "key_is_power_user",
                    true
                )
            }

        }


        // The upper bound of nextInt is exclusive, giving 0 to 4, so the else branches only
        // satisfy the exhaustiveness of when. The same index picks a matching title and content
        // string.
        val random = Random.nextInt(0, 5)
        val titleResourceId = when (random) {
            0 -> R.string.congratulations_a_new_milestone
            1 -> R.string.congratulations_a_new_milestone_1
            2 -> R.string.congratulations_a_new_milestone_2
            3 -> R.string.congratulations_a_new_milestone_3
            4 -> R.string.congratulations_a_new_milestone_4
            else -> R.string.congratulations_a_new_milestone
        }
        val contentResourceId = when (random) {
            0 -> R.string.a_special_discount_package_is_available_for_you_for_30_minutes_click_now
            1 -> R.string.a_special_discount_package_is_available_for_you_for_30_minutes_click_now_1
            2 -> R.string.a_special_discount_package_is_available_for_you_for_30_minutes_click_now_2
            3 -> R.string.a_special_discount_package_is_available_for_you_for_30_minutes_click_now_3
            4 -> R.string.a_special_discount_package_is_available_for_you_for_30_minutes_click_now_4
            else -> R.string.a_special_discount_package_is_available_for_you_for_30_minutes_click_now
        }
        // Written on every resume, not only on a new day, so the stored notification text is
        // re-picked each time.
        appState.getAppPreferences().sharedPreferences.edit()
            .putString("key_noti_title_sale_20minute", getString(titleResourceId)).apply()
        appState.getAppPreferences().sharedPreferences.edit()
            .putString("key_noti_content_sale_20minute", getString(contentResourceId)).apply()


        val title = appState.getAppPreferences().sharedPreferences
            .getString("key_noti_title_sale_20minute", "") ?: ""
        val content = appState.getAppPreferences().sharedPreferences
            .getString("key_noti_content_sale_20minute", "") ?: ""

    }

    open fun setupWindow() {
    }

    open fun setupListeners() {

    }

    open fun setupObservers() {

    }

    open fun observeData() {
    }

    fun getViewModel(): VM = viewModel
    fun viewBinding(): T = binding
    fun binding(): T = binding
    fun sharedViewModel(): AppContainer = appState
    fun viewModel(): VM = viewModel
    fun getAppContainer(): AppContainer = appState
    fun getDiComponent(): AppContainer = appState
    fun appViewModel(): AppContainer = appState

    fun runWithCallback(callback: () -> Unit) = callback()

    /**
     * Open so subclasses can replace the observation. By default it watches the service-running
     * boolean preference for as long as this activity's lifecycle allows.
     */
    open fun observeServiceEnabled() {
        BooleanPreferenceLiveData(
            appState.getAppPreferences().sharedPreferences,
            "is_service_running_key"
        ).observe(this, LiveDataObserver(2, OneTimeRunnable(this, 0)))
    }

    /**
     * Premium users get a toast instead. Otherwise a new sheet is shown unless one with this tag
     * is already added, which keeps repeated taps from stacking sheets.
     */
    fun showRewardAdsSheet() {
        val isPremium = appState.getAppPreferences().isPremium()
        if (isPremium) {
            ViewUtils2.showToast(this, getString(R.string.you_are_already_a_premium_member))
            return
        }
        // Kiểm tra xem BottomSheet đã tồn tại chưa
        if (supportFragmentManager.findFragmentByTag("BottomsheetViewRewardAds") == null || supportFragmentManager.findFragmentByTag(
                "BottomsheetViewRewardAds"
            )?.isAdded != true
        ) {
            val bottomSheet = BottomsheetViewRewardAds()
            bottomSheet.show(supportFragmentManager, "BottomsheetViewRewardAds")
        }
    }

    fun showLoading() = showLoadingDialog()

    fun hideLoading() = dismissLoadingDialog()

    /**
     * Same duplicate guard as the reward sheet: a new dialog is created when no fragment has the
     * tag or the one found is not added.
     */
    fun showLoadingDialog() {
        if (supportFragmentManager.findFragmentByTag("DialogLoading") == null || supportFragmentManager.findFragmentByTag(
                "DialogLoading"
            )?.isAdded != true
        ) {
            val bottomSheet = DialogLoading()
            bottomSheet.show(supportFragmentManager, "DialogLoading")
        }
    }

    /**
     * There are three outcomes. An added fragment or a set isShowing flag returns early. When no
     * fragment exists, a new dialog is shown, and any exception from show is printed and
     * swallowed. A fragment that is present but not added has its existing dialog shown again.
     */
    fun showSaleInAppDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("DialogSaleInAppPurchase")
        if (fragment != null && fragment.isAdded) {
            return
        }
        if (DialogSaleInAppPurchase.isShowing) {
            return
        }
        if (fragment == null) {
            try {
                DialogSaleInAppPurchase().show(
                    supportFragmentManager, "DialogSaleInAppPurchase"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            (fragment as? DialogFragment)?.dialog?.show()

        }
    }

    /**
     * Each check returns early: first premium, then the cooldown since the dialog was last closed,
     * then whether the sale started within the configured window.
     */
    fun showSaleDialogIfNeeded() {
        if (appState.getAppPreferences().isPremium()) return // đã premium, không hiển thị

        val now = System.currentTimeMillis()
        val lastCloseTime = appState.getAppPreferences().sharedPreferences.getLong("key_lasttime_close_dialog_sale", 0L)

        // cooldown sau mỗi lần đóng dialog sale
        if (now - lastCloseTime < AppConfig.getSaleDialogCooldown()) return

        val startSaleTime = appState.getAppPreferences().sharedPreferences.getLong("startSaleAHour", 0L)

        // A window of 5 minutes is 5 × 60 × 1000 = 300000 ms. With no stored start time, the
        // default 0 makes the difference larger than any window, so the dialog is skipped.
        val isWithin5Minutes = (now - startSaleTime) <= (AppConfig.getSaleDurationMinutes() * 60 * 1000)
        if (!isWithin5Minutes) return

        // Đếm lượt truy cập
        appState.getAppPreferences().saleCheckCount++
        if (appState.getAppPreferences().saleCheckCount <= AppConfig.getSaleShowAfterCount()) return

        // The visit counter above is bumped before the threshold test, so with a threshold of 2
        // the third qualifying call passes. It also counts calls that this canShowAnyDialog check
        // then stops.
        if (!UiHelper.canShowAnyDialog(this)) return
        // The activity may be finishing or destroyed by the time the one-second delay ends, hence
        // the recheck before showing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing && !isDestroyed) {
                showSaleInAppDialog()
            }
        }, 1_000L)


    }

    /**
     * onNextScreen runs only when the check doesn't hold the step back.
     */
    fun checkPremiumThen(onNextScreen: () -> Any?) {

        // The callback receives the checker's premium result, and for premium users onNextScreen
        // is not called at all.
        appState.getPremiumChecker().check(this, AppConfig.getPremiumCheckConfig()) { isPremium ->
            if (!isPremium) {
                onNextScreen()
            }
        }
    }

}
