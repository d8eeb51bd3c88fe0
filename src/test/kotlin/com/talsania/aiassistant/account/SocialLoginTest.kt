/*
 * Drives the sign-in screens against the local backend that BackendTest starts before each test:
 * the login chooser reached from settings, Google and Facebook sign-in, and Facebook being absent
 * or backed out of. Each test moves through screens by tapping buttons and then building the
 * screen named by the Intent the tap queued, read one at a time through nextStarted, so queued
 * intents must be consumed in the order they were started. A finished sign-in is checked in three
 * places together: the user id stored in prefs, the backend account behind TokenManager's access
 * token, and a queued MainActivity intent.
 */
package com.talsania.aiassistant.account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.activity.result.ActivityResult
import backend.BackendServer
import com.anywhere.ai.R
import com.facebook.FacebookActivity
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.talsania.aiassistant.ui.activities.SelectLoginActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.FacebookAccountStandIn
import signin.GoogleAccountStandIn
import unnamed.AppConfig
import unnamed.FragmentMainPromptBinding
import unnamed.GoogleSignInResultHandler
import unnamed.ListenerAdapter
import unnamed.LoginClientHolder
import unnamed.LoginType
import unnamed.SocialLoginClients
import unnamed.TokenManager

/**
 * Inherits BackendTest, so each test gets a fresh backend whose address is in the backend.url
 * property, with first open already marked done in prefs.
 */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest : BackendTest() {
    @Test
    fun loginChooserFromSettings() {
        // MainActivity may queue screens of its own as it starts; two seconds of idling let them
        // be queued, and the loop drops every one so that later nextStarted calls see only what
        // the taps below start.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        while (nextStarted() != null) continue
        // single() fails unless exactly one MainPromtFragment is attached, which also checks that
        // home opened on its prompts tab.
        val home = main.supportFragmentManager.fragments.filterIsInstance<MainPromtFragment>().single()
        tap((home.binding as FragmentMainPromptBinding).btnSettingApp)
        // The !! fails the test at once if the settings tap queued no screen.
        val settings = open<SettingAppActivity>(nextStarted()!!)
        tap(settings.binding.btnLogin)
        val chooser = open<SelectLoginActivity>(nextStarted()!!)
        tap(chooser.binding.btnLogin)
        val auth = open<AuthenticationActivity>(nextStarted()!!)
        // shown throws unless exactly one LoginFragment is attached, so this checks that the
        // authentication screen opened on its login form.
        auth.shown<LoginFragment>()
        tap(chooser.binding.btnPrivacy)
        // The privacy link is a VIEW intent for AppConfig.url rather than a screen of the app, so
        // it is only inspected, never built.
        val privacy = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(AppConfig.url, privacy.dataString)
        // Going on without an account: the onboarding (not seen yet), the chooser closes.
        tap(chooser.binding.btnNext)
        // nextStarted returns null when nothing was queued, so the safe calls turn a missing
        // intent into a failed comparison rather than a null pointer error.
        assertEquals(OnboardingActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun googleSignIn() {
        // With onboarding marked done, a finished sign-in is expected to lead to MainActivity,
        // which the last assertion checks.
        prefs.isOnboardingDone = true
        val auth = authScreen()
        tap(auth.shown<LoginFragment>().binding.btnGoogle)
        // No Google Play services on this device: the sign-in service does not answer.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(auth.getString(R.string.an_error_occurred_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertFalse(auth.isLoggingIn)
        // The account chooser answers with the account the user picked.
        val chosen = GoogleAccountStandIn.signInResult("hana@mail.example", "Hana Ito", auth.getString(R.string.google_client_id))
        GoogleSignInResultHandler(auth).onActivityResult(ActivityResult(Activity.RESULT_OK, chosen))
        // The backend answers on another thread, so waitUntil idles the main looper until a user
        // id is stored or 5 s pass.
        waitUntil { prefs.userId.isNotEmpty() }
        val user = BackendServer.accounts.byEmail("hana@mail.example")!!
        assertEquals(user.id, prefs.userId)
        // The access token kept by TokenManager must map back to the very account the backend
        // created for that e-mail.
        assertEquals(user, BackendServer.accounts.userFor(TokenManager.accessToken))
        assertTrue(prefs.loginData.contains("Hana Ito"))
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    /** Taps the Facebook button with the Facebook app on the device: Facebook's login opens. */
    private fun facebookLogin(auth: AuthenticationActivity): Intent {
        // A package named com.facebook.katana is what counts as the Facebook app being present;
        // without it the tap goes to the store page instead.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        tap(auth.shown<LoginFragment>().binding.btnFacebook)
        // The queued login intent is returned so a caller can answer it with receiveResult.
        return nextStarted()!!.also { assertEquals(FacebookActivity::class.java.name, it.component?.className) }
    }

    @Test
    fun facebookSignIn() {
        prefs.isOnboardingDone = true
        val auth = authScreen()
        facebookLogin(auth)
        // Logged in at Facebook: its profile goes to the screen's handler, then to the backend.
        val handler = (SocialLoginClients.facebookLogin!!.first as LoginClientHolder).second as ListenerAdapter
        handler.onFacebookLoginSuccess(FacebookAccountStandIn.loginResult("ivan@mail.example", "Ivan Novak"), LoginType.FacebookLogin)
        waitUntil { prefs.userId.isNotEmpty() }
        val user = BackendServer.accounts.byEmail("ivan@mail.example")!!
        assertEquals(user.id, prefs.userId)
        // The backend account takes its full name from the Facebook profile passed in above.
        assertEquals("Ivan Novak", user.fullName)
        assertEquals(user, BackendServer.accounts.userFor(TokenManager.accessToken))
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun facebookWithoutTheAppOrCancelled() {
        // No Facebook package is installed yet, so the first tap takes the missing-app branch.
        val auth = authScreen()
        // Without the Facebook app: a toast and the app's store page.
        tap(auth.shown<LoginFragment>().binding.btnFacebook)
        assertEquals("Please install the Facebook app first", ShadowToast.getTextOfLatestToast())
        assertEquals("https://play.google.com/store/apps/details?id=com.facebook.katana", nextStarted()?.dataString)
        // The user backs out of Facebook's login: nothing is shown or stored, the screen stays.
        val login = facebookLogin(auth)
        // The toast count is taken before the cancel so that any toast the cancel shows would
        // raise it.
        val toasts = ShadowToast.shownToastCount()
        // The cancel is delivered against the exact login intent, with no data.
        shadowOf(auth).receiveResult(login, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(auth.isLoggingIn)
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertEquals("", prefs.loginData)
        assertEquals("", TokenManager.accessToken)
        // A null nextStarted means no screen was queued after the cancel.
        assertNull(nextStarted())
        assertFalse(auth.isFinishing)
    }
}
