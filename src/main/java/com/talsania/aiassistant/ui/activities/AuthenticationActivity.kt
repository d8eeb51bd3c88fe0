/*
 * Hosts the login, registration and password-reset fragments in one container and starts Google
 * and Facebook sign-in. initComponents creates the social login clients and ties their
 * LoginObservers to the activity lifecycle. initData reads the FROM_MENU extra and loads a
 * throttled banner ad, and observeData subscribes to loading state, messages, the sync-done
 * preference and account events. A successful sign-in sets the sync and login preference flags and
 * opens onboarding or the main screen. The "is_sync_done_key" flag is set to false both on success
 * and in resetState, and observeData watches that key.
 */
package com.talsania.aiassistant.ui.activities

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import com.talsania.aiassistant.ui.fragments.authentications.RegisterFragment
import com.talsania.aiassistant.ui.fragments.authentications.ResetPasswordFragment
import com.anywhere.ai.R
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import unnamed.ActivityAuthenticationBinding
import unnamed.ActivityInitializer
import unnamed.AdType
import unnamed.AdUnitConfig
import unnamed.AdsManager
import unnamed.Analytics
import unnamed.AuthenticationObserver
import unnamed.AuthenticationViewModel
import unnamed.BannerAdCallback
import unnamed.BaseActivity
import unnamed.BaseBinding
import unnamed.BindingInflater
import unnamed.BooleanPreferenceData
import unnamed.ColorResources
import unnamed.CoroutineLauncher
import unnamed.EventConsumer
import unnamed.GoogleLoginClient
import unnamed.GoogleSignInResultHandler
import unnamed.GoogleSignInTask
import unnamed.IntentOptions
import unnamed.LifecycleScopes
import unnamed.LoginClientHolder
import unnamed.LoginHost
import unnamed.LoginObserver
import unnamed.Navigator
import unnamed.ObservableData
import unnamed.PreferenceUtils
import unnamed.ObserverAdapter
import unnamed.ResultContract
import unnamed.SocialLoginClients
import unnamed.SocialLoginHandler
import unnamed.StatusBarUtils
import unnamed.TwitterLoginClientFactory
import unnamed.update

/**
 * The LoginHost callbacks at the end map the fragments' requests onto fragment swaps and the
 * sign-in methods below.
 */
class AuthenticationActivity : BaseActivity(AuthenticationViewModel::class), LoginHost {

    /**
     * loadBannerAd casts binding() to ActivityAuthenticationBinding, so this must keep returning
     * that type.
     */
    override fun inflateBinding(inflater: LayoutInflater): BaseBinding {
        return BindingInflater.inflate(
            inflater,
            R.layout.activity_authentication,
            null,
            false,
            null
        ) as ActivityAuthenticationBinding
    }

    val viewModel2 = lazy(ActivityInitializer(this, 0))
    /**
     * Set to true when a Google or Facebook sign-in starts and again on sign-in success.
     */
    var isLoggingIn = false
    /**
     * Epoch milliseconds of the last banner request. Starting at 0 means the first loadBannerAd
     * call always passes the 15-second gate.
     */
    var lastAdLoadTime: Long = 0L
    /**
     * Registered as a property initializer, so it runs during construction, which satisfies the
     * androidx rule that result launchers be registered before the activity is started.
     */
    val signInLauncher = registerForActivityResult(ResultContract(2), GoogleSignInResultHandler(this))

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar color is applied again after returning from
        // another screen.
        StatusBarUtils.setColor(this, ColorResources.getColor(this, R.color.color_primary))
    }

    override fun initViews() {
        showLoginFragment()
    }

    /**
     * Each flag uses its own editor. apply() writes asynchronously, so both values are visible in
     * memory at once but reach disk later.
     */
    fun onGoogleSignInSuccess() {
        isLoggingIn = true
        val syncEditor = appContainer().preferences().sharedPreferences.edit()
        syncEditor.putBoolean("is_sync_data_key", true)
        syncEditor.apply()
        val loginEditor = appContainer().preferences().sharedPreferences.edit()
        loginEditor.putBoolean("is_login_key", true)
        loginEditor.apply()
        appContainer().preferences().setLoginProvider("")
        // The stored onboarding check picks the destination, and both branches pass the same
        // IntentOptions.
        if (appContainer().preferences().shouldShowOnboarding()) {
            Navigator.openActivity(this, OnboardingActivity::class.java, IntentOptions(9))
        } else {
            Navigator.openActivity(this, MainActivity::class.java, IntentOptions(9))
        }
        // This runs after navigation starts. The BooleanPreferenceData observer from observeData
        // sees the change while this activity is still observing.
        PreferenceUtils.putBoolean(appContainer().preferences().sharedPreferences, "is_sync_done_key", false)
    }

    /**
     * Each client's LoginObserver is added to this lifecycle, and the Google, Twitter and LinkedIn
     * ones also get the activity result registry.
     */
    override fun initComponents() {
        GoogleLoginClient().apply {
            activity = this@AuthenticationActivity
            val observer = LoginObserver(this, this@AuthenticationActivity.activityResultRegistry)
            googleObserver = observer
            this@AuthenticationActivity.lifecycle.addObserver(observer)
            oneTapClient = Identity.getSignInClient(this@AuthenticationActivity)
            BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(this@AuthenticationActivity.getString(R.string.google_client_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                .setAutoSelectEnabled(false)
                .build()
        }
        // The pair stored in SocialLoginClients.facebookLogin is read back by loginWithFacebook.
        // It uses first as this holder and second as the ActivityResultRegistryOwner.
        LoginClientHolder(5, false).apply {
            FacebookSdk.sdkInitialize(this@AuthenticationActivity.applicationContext)
            val observer = LoginObserver(this)
            first = observer
            this@AuthenticationActivity.lifecycle.addObserver(observer)
            SocialLoginClients.facebookLogin = LoginClientHolder(4, this, this@AuthenticationActivity)
        }
        TwitterLoginClientFactory(21, false).apply {
            val observer = LoginObserver(this, this@AuthenticationActivity.activityResultRegistry)
            twitterObserver = observer
            this@AuthenticationActivity.lifecycle.addObserver(observer)
        }
        SocialLoginHandler(23, false).apply {
            val observer = LoginObserver(this, this@AuthenticationActivity.activityResultRegistry)
            linkedInObserver = observer
            this@AuthenticationActivity.lifecycle.addObserver(observer)
        }
        // Clear any previous Facebook session
        LoginManager.getInstance().logOut()
    }

    override fun initData() {
        // Defaults to false when the extra is absent. showLoginFragment reads this value, so the
        // back key flag reflects FROM_MENU only once this has run.
        fromMenu = intent.getBooleanExtra("FROM_MENU", false)
        // Resets the app-wide loading flag whenever the activity initializes.
        appContainer().appState().isLoading.update(false)
        loadBannerAd()
    }

    override fun observeData() {
        super.observeData()
        // Each source gets its own AuthenticationObserver index: 0 for app loading, 1 for the
        // sync-done preference, 2 for view-model loading and 3 for account events.
        appContainer().appState().isLoading.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 0)))
        viewModel().messageEvent.observe(this, ObserverAdapter(1, EventConsumer(1)))
        val preferences = appContainer().preferences()
        // Wrapping the preference key makes the writes in onGoogleSignInSuccess and resetState
        // reach observer index 1.
        val syncDone: ObservableData = BooleanPreferenceData(preferences.sharedPreferences, "is_sync_done_key")
        syncDone.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 1)))
        viewModel().isLoading.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 2)))
        viewModel().accountEvent.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 3)))
    }

    override fun resetState() {
        PreferenceUtils.putBoolean(appContainer().preferences().sharedPreferences, "is_sync_done_key", false)
    }

    var fromMenu = false
    /**
     * replace drops whatever fragment is in navHost. Nothing is added to the back stack, so back()
     * handles returning to the login screen. commit() is asynchronous, so findFragmentById may
     * still return the old fragment until the transaction executes.
     */
    fun showFragment(fragment: BaseFragment<*, *>) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.navHost, fragment, null)
        fragmentTransaction.commit()
    }

    fun showLoginFragment() {
        // The login fragment gets the back-key flag taken from fromMenu.
        showFragment(LoginFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isShowBackKey", fromMenu)
            }
        })
    }

    fun loginWithGoogle() {
        Analytics.logEvent("adr_click_login_google")
        // The loading flag is raised before the sign-in task is launched, so observer index 2 sees
        // loading for the whole attempt.
        viewModel().isLoading.update(true)
        isLoggingIn = true
        CoroutineLauncher.launch(LifecycleScopes.get(this), null, null, GoogleSignInTask(this, null), 3)
    }

    fun loadBannerAd() {
        val currentTime = System.currentTimeMillis()
        // Throttles requests to one per 15 seconds. With lastAdLoadTime 100000, a call at 110000
        // gives a difference of 10000 and returns early. A call at 116000 gives 16000, so the
        // request proceeds and the timestamp is updated.
        if (currentTime - lastAdLoadTime < 15000L) return
        lastAdLoadTime = currentTime
        AdsManager.loadBanner(
            appContainer().adsManager(),
            AdUnitConfig.authBannerId,
            this,
            (binding() as ActivityAuthenticationBinding).layoutAds,
            AdType.BANNER,
            BannerAdCallback(0)
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun loginWithFacebook() {
        Analytics.logEvent("adr_click_login_facebook")
        isLoggingIn = true
        // This callback is assigned to the client's second field before logIn, so the login result
        // is delivered to it.
        val loginCallback = SocialLoginHandler(this, 3)

        val pm = packageManager
        val packages: List<PackageInfo> = pm.getInstalledPackages(0)
        var packageFound = false
        // Scans the installed packages for the Facebook app by exact package name and stops at the
        // first match.
        for (packageInfo in packages) {
            if (packageInfo.packageName == "com.facebook.katana") {
                packageFound = true
                break
            }
        }
        if (packageFound) {
            val facebookLogin = SocialLoginClients.facebookLogin
            // If initComponents has not stored the Facebook client, the method does nothing beyond
            // logging and setting isLoggingIn.
            if (facebookLogin != null) {
                val facebookClient = facebookLogin.first as LoginClientHolder
                facebookClient.second = loginCallback
                val registryOwner = facebookLogin.second
                // A missing observer or callback manager throws before the login starts.
                val facebookObserver = facebookClient.first as LoginObserver?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property facebookObserver has not been initialized"
                    )
                val callbackManager = facebookObserver.callbackManager as CallbackManager?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property callbackManager has not been initialized"
                    )
                // Requests the email and public profile permissions, with the activity from the
                // stored pair as the result registry owner.
                val permissions: Collection<String> = listOf("email", "public_profile")
                LoginManager.getInstance().logIn(registryOwner as ActivityResultRegistryOwner, callbackManager, permissions)
            }
        } else {
            Toast.makeText(this, "Please install the Facebook app first", Toast.LENGTH_SHORT).show()
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.facebook.katana")
                )
            // If nothing handles the market scheme, the same intent is retargeted to the web store
            // page.
            if (intent.resolveActivity(pm) != null) {
                startActivity(intent)
            } else {
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")
                startActivity(intent)
            }
            Toast.makeText(this, "Please install the Facebook app first", Toast.LENGTH_SHORT).show()
        }

    }

    override fun back() {
        // Back on the login screen closes the activity, and from any other fragment it returns to
        // login.
        if (supportFragmentManager.findFragmentById(R.id.navHost) is LoginFragment) finish() else showLoginFragment()
    }

    override fun signIn() = showLoginFragment()

    override fun signUp() = showFragment(RegisterFragment())

    override fun resetPassword() = showFragment(ResetPasswordFragment())

    override fun googleSignIn() = loginWithGoogle()

    override fun facebookSignIn() = loginWithFacebook()

    /**
     * auth() runs the same success path as Google sign-in.
     */
    override fun auth() = onGoogleSignInSuccess()
}
