package com.talsania.aiassistant.ui.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Toast
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import com.anywhere.ai.R
import com.facebook.FacebookActivity
import com.facebook.appevents.g
import com.facebook.internal.i
import com.facebook.internal.u
import com.facebook.login.a
import com.facebook.login.h
import com.facebook.login.r
import com.facebook.login.w
import com.facebook.login.x
import com.facebook.login.y
import com.facebook.m
import com.facebook.q
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivityAuthenticationBinding
import unnamed.ActivityInitializer
import unnamed.ActivityResultHandler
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
import unnamed.CrashGuard
import unnamed.EventConsumer
import unnamed.GoogleLoginClient
import unnamed.GoogleSignInTask
import unnamed.IntentOptions
import unnamed.LifecycleScopes
import unnamed.LoginClientHolder
import unnamed.LoginHost
import unnamed.LoginObserver
import unnamed.Navigator
import unnamed.ObservableData
import unnamed.ObserverAdapter
import unnamed.PreferenceUtils
import unnamed.ResultContract
import unnamed.SocialLoginClients
import unnamed.SocialLoginHandler
import unnamed.StatusBarUtils
import unnamed.TwitterLoginClientFactory
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

class AuthenticationActivity : BaseActivity(AuthenticationViewModel::class), LoginHost {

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
    var isLoggingIn = false
    var lastAdLoadTime: Long = 0L
    /**
     * This is registered as a property initializer, so registration happens during construction,
     * before the activity is started.
     */
    val signInLauncher = registerForActivityResult(ResultContract(2), ActivityResultHandler(this, 2))

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setColor(this, ColorResources.getColor(this, R.color.color_primary))
    }

    override fun initViews() {
        showLoginFragment()
    }

    fun onGoogleSignInSuccess() {
        isLoggingIn = true
        // apply writes to disk in the background, but the in-memory values change at once, so the
        // next activity reads both flags as true.
        val syncEditor = appContainer().preferences().sharedPreferences.edit()
        syncEditor.putBoolean("is_sync_data_key", true)
        syncEditor.apply()
        val loginEditor = appContainer().preferences().sharedPreferences.edit()
        loginEditor.putBoolean("is_login_key", true)
        loginEditor.apply()
        appContainer().preferences().setLoginProvider("")
        if (appContainer().preferences().shouldShowOnboarding()) {
            Navigator.openActivity(this, OnboardingActivity::class.java, IntentOptions(9))
        } else {
            Navigator.openActivity(this, MainActivity::class.java, IntentOptions(9))
        }
        // This reset runs after the navigation call, so the sync-done flag is false whichever
        // screen is opened.
        PreferenceUtils.putBoolean(appContainer().preferences().sharedPreferences, "is_sync_done_key", false)
    }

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
        LoginClientHolder(5, false).apply {
            com.facebook.x.j(this@AuthenticationActivity.applicationContext)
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
        val loginManager = y.b_3.c()
        // Clear any previous Facebook session
        com.facebook.g.f.p().c(null, true)
        com.facebook.appevents.i.c(null)
        com.facebook.l.f.q().a(null, true)
        // This stores false under "express_login_allowed" in the preferences held by loginManager.
        PreferenceUtils.putBoolean(loginManager.a, "express_login_allowed", false)
    }

    override fun initData() {
        fromMenu = intent.getBooleanExtra("FROM_MENU", false)
        // The shared loading flag is set to false on entry, so the observer registered in
        // observeData starts from a not-loading value.
        appContainer().appState().isLoading.update(false)
        loadBannerAd()
    }

    override fun observeData() {
        super.observeData()
        appContainer().appState().isLoading.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 0)))
        (viewModel() as AuthenticationViewModel).messageEvent.observe(this, ObserverAdapter(1, EventConsumer(1)))
        val preferences = appContainer().preferences()
        val syncDone: ObservableData = BooleanPreferenceData(preferences.sharedPreferences, "is_sync_done_key")
        // This observes the stored preference value. resetState writes false to this same key,
        // which reaches this observer.
        syncDone.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 1)))
        (viewModel() as AuthenticationViewModel).isLoading.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 2)))
        (viewModel() as AuthenticationViewModel).accountEvent.observe(this, ObserverAdapter(1, AuthenticationObserver(this, 3)))
    }

    override fun resetState() {
        PreferenceUtils.putBoolean(appContainer().preferences().sharedPreferences, "is_sync_done_key", false)
    }

    var fromMenu = false
    fun showFragment(fragment: BaseFragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace drops whatever fragment is currently in navHost, so only one fragment sits in
        // that container at a time.
        fragmentTransaction.replace(R.id.navHost, fragment, null)
        fragmentTransaction.commit()
    }

    fun showLoginFragment() {
        showFragment(LoginFragment().apply {
            arguments = Bundle().apply {
                // The back-key argument takes fromMenu as it is at the moment the fragment is
                // built.
                putBoolean("isShowBackKey", fromMenu)
            }
        })
    }

    fun loginWithGoogle() {
        Analytics.logEvent("adr_click_login_google")
        (viewModel() as AuthenticationViewModel).isLoading.update(true)
        // The view model's loading flag is raised before the coroutine starts, so the loading
        // state is visible for the whole Google sign-in task.
        isLoggingIn = true
        CoroutineLauncher.launch(LifecycleScopes.get(this), null, null, GoogleSignInTask(this, null), 3)
    }

    fun loadBannerAd() {
        val currentTime = System.currentTimeMillis()
        // At most one banner load starts per 15 s window. lastAdLoadTime starts at 0, so the first
        // call always loads. A second call 10 000 ms later returns early.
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
        val loginCallback = SocialLoginHandler(this, 3)

        val pm = packageManager
        val packages: List<PackageInfo> = pm.getInstalledPackages(0)
        var packageFound = false
        for (packageInfo in packages) {
            // The loop stops at the first package with this name. When none is found, the store
            // path below runs instead.
            if (packageInfo.packageName == "com.facebook.katana") {
                packageFound = true
                break
            }
        }
        if (packageFound) {
            val facebookLogin = SocialLoginClients.facebookLogin
            if (facebookLogin != null) {
                val facebookClient = facebookLogin.first as LoginClientHolder
                facebookClient.second = loginCallback
                val loginManager = y.b_3.c()
                val registryOwner = facebookLogin.second
                // A missing observer or callback manager throws before any permission check,
                // random value or request is made.
                val facebookObserver = facebookClient.first as LoginObserver?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property facebookObserver has not been initialized"
                    )
                val callbackManager = facebookObserver.callbackManager as m?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property callbackManager has not been initialized"
                    )
                val permissions: Collection<String> = listOf("email", "public_profile")
                for (permission in permissions) {
                    // Any permission for which x.e holds aborts the whole login with q, before the
                    // verifier and nonce are made.
                    if (x.e(permission)) {
                        throw q("Cannot pass a publish or manage permission ($permission) to a request for read authorization")
                    }
                }

                // PKCE code verifier: 43..128 characters from the unreserved set
                val nonce = UUID.randomUUID().toString()
                val secureRandom = SecureRandom().asKotlinRandom()
                // The range is inclusive, so both 43 and 128 can be drawn. The length comes from
                // the same SecureRandom as the characters.
                val verifierLength = (43..128).random(secureRandom)
                val letters = ('a'..'z') + ('A'..'Z')
                val allowedCharacters = ('0'..'9') + letters + '-' + '.' + '_' + '~'
                // The pool holds 10 digits, 52 letters and 4 symbols, 66 characters in all. A
                // drawn length of 50 gives a 50-character verifier, each character picked
                // independently from those 66.
                val codeVerifier = List(verifierLength) { allowedCharacters.random(secureRandom) }.joinToString("")

                val loginConfig = h()
                // A UUID string is 36 characters of hex digits and hyphens with no spaces, so this
                // part holds. When the combined check fails, require throws
                // IllegalArgumentException before any request exists.
                val isNonceValid = nonce.isNotEmpty() && nonce.indexOf(' ') < 0
                require(isNonceValid && g.f(codeVerifier))
                val configPermissions = HashSet(permissions)
                // "openid" goes only into the copy. The stored set therefore has three entries,
                // while the permissions list that was checked above keeps two.
                configPermissions.add("openid")
                loginConfig.a = Collections.unmodifiableSet(configPermissions)
                loginConfig.b = nonce
                loginConfig.c = codeVerifier

                // Fall back to a plain challenge when S256 cannot be computed
                var codeChallengeMethod = a.S256
                // The method and the challenge must change together. When g.b throws q, the
                // verifier itself becomes the challenge and the method switches to PLAIN in the
                // same catch, so the two always match.
                val codeChallenge: String = try {
                    g.b(loginConfig.c as String)
                } catch (e: q) {
                    codeChallengeMethod = a.PLAIN
                    loginConfig.c as String
                }
                val request = com.facebook.login.q(
                    (loginConfig.a as Set<String>).toSet(),
                    com.facebook.x.b(),
                    UUID.randomUUID().toString(),
                    loginConfig.b as String,
                    loginConfig.c as String,
                    codeChallenge,
                    codeChallengeMethod
                )
                request.h = g.e()
                request.l = null
                request.m = false
                request.o = false
                request.p_2 = false

                val startActivityDelegate = u()
                startActivityDelegate.a = registryOwner
                startActivityDelegate.b = callbackManager
                val activity = registryOwner as? Activity
                val loginLogger = x.a.d(activity)
                if (loginLogger != null) {
                    // request.o was set to false just above, so this always picks
                    // "fb_mobile_login_start" here.
                    val eventName = if (request.o) "foa_mobile_login_start" else "fb_mobile_login_start"
                    // Any Throwable raised while building or sending the event goes to
                    // CrashGuard.handle, so logging never stops the login.
                    if (!CrashGuard.isCrashing(loginLogger)) {
                        try {
                            val bundle = x.b(request.g)
                            try {
                                val extras = JSONObject()
                                extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                                extras.put("request_code", com.facebook.internal.h.Login.a())
                                extras.put("permissions", TextUtils.join(",", request.c as Iterable<*>))
                                extras.put("default_audience", request.d.toString())
                                extras.put("isReauthorize", request.h)
                                val facebookVersion = loginLogger.c
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.n
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.b)
                                }
                                // A JSONException skips only this put. The event below is still
                                // sent, just without the extras entry.
                                bundle.putString("6_extras", extras.toString())
                            } catch (e: JSONException) {
                            }
                            loginLogger.b.f(bundle, eventName)
                        } catch (e: Throwable) {
                            CrashGuard.handle(loginLogger, e)
                        }
                    }
                }

                // Register the login result callback once per request code
                val callbackLock = i.b
                val requestCode = com.facebook.internal.h.Login
                val loginRequestCode = requestCode.a()
                val loginResultCallback = w(loginManager)
                // Only the first callback stored for this request code is kept. On later calls the
                // w created above is discarded and the earlier one stays in place.
                synchronized(callbackLock) {
                    val callbacks = i.c
                    if (!callbacks.containsKey(loginRequestCode)) {
                        callbacks.put(loginRequestCode, loginResultCallback)
                    }
                }

                val intent = Intent()
                intent.setClass(com.facebook.x.a(), FacebookActivity::class.java)
                intent.action = request.b.toString()
                val requestBundle = Bundle()
                requestBundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                // The intent is checked against the package manager before starting. If it does
                // not resolve, or the start throws ActivityNotFoundException, control falls
                // through to the failure path below.
                if (com.facebook.x.a().packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        requestCode.a()
                        startActivityDelegate.b(intent)
                        // Returning here is the only way to skip the error report and the throw
                        // that follow.
                        return
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                val exception = q("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                // The failure is passed to y.a with r.ERROR, together with the request, before the
                // same exception goes up to the caller.
                y.a(startActivityDelegate.a as? Activity, r.ERROR, null, exception, false, request)
                throw exception
            }
        } else {
            Toast.makeText(this, "Please install the Facebook app first", Toast.LENGTH_SHORT).show()
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.facebook.katana")
                )
            // The store-scheme intent is used when something can handle it. Otherwise the same
            // intent gets a web URL before starting.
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


}
