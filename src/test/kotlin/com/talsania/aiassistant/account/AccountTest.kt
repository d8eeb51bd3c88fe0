/*
 * Drives the account screens against BackendServer: sign-up, sign-in, password reset, viewing and
 * changing the profile, changing the password, and sign-out. Each case checks three places: what
 * the screen shows, the server's account store, and what the app kept (the prefs and
 * TokenManager.accessToken). Backend answers come back later, so the tests wait with waitUntil on
 * a visible effect, while idle only runs the work already queued. The helpers signUpForm,
 * settings, profile and passwordDialog each open their screen afresh, so a test that calls one
 * twice gets a new activity.
 */
package com.talsania.aiassistant.account

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.AccountRoutes
import backend.BackendServer
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.EditProfileActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.talsania.aiassistant.ui.activities.SelectLoginActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.dialogs.DialogChangePassword
import com.talsania.aiassistant.ui.dialogs.DialogChangeProfile
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import com.talsania.aiassistant.ui.fragments.authentications.RegisterFragment
import com.talsania.aiassistant.ui.fragments.authentications.ResetPasswordFragment
import com.talsania.aiassistant.prompts.rotate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AuthViewModel
import unnamed.FragmentRegisterBinding
import unnamed.TokenManager

/**
 * tap, idle, waitUntil, prefs, authScreen, shown, open, nextStarted and signIn come from
 * BackendTest.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest : BackendTest() {
    /** The sign-up form, from the sign-in screen's link. */
    private fun signUpForm(): FragmentRegisterBinding {
        val auth = authScreen()
        // The sign-up form is reached from the sign-in form's link, as a user would reach it.
        tap(auth.shown<LoginFragment>().binding.btnSignUp)
        idle()
        return auth.shown<RegisterFragment>().binding.apply {
            // A full name of 7 characters, which passes the form's 6-character rule that the next
            // test trips with "Ann".
            edtFullName.setText("Ann Lee")
            // The company-name field is what the server stores as the username; createAccount
            // asserts this.
            edtCompanyName.setText("annlee")
            edtEmail.setText("ann@mail.example")
            edtPass.setText("secret1")
            edtConfirmPass.setText("secret1")
        }
    }

    /**
     * The idle lets the screen's start-up work run before the test reads its buttons.
     */
    private fun settings() = Robolectric.buildActivity(SettingAppActivity::class.java).setup().get().also { idle() }

    /** Signed in, the settings' account row opens the profile. */
    private fun profile(): EditProfileActivity {
        tap(settings().binding.btnLogin)
        // Fails through !! when the account row started no screen, which happens when no one is
        // signed in.
        return open(nextStarted()!!)
    }

    @Test
    fun createAccount() {
        val form = signUpForm()
        tap(form.btnSignUpToServer)
        // The sign-up answer arrives asynchronously; stored login data is the first sign that it
        // has been handled.
        waitUntil { prefs.loginData.isNotEmpty() }
        val user = BackendServer.accounts.byEmail("ann@mail.example")!!
        assertEquals("annlee", user.username)
        assertEquals("Ann Lee", user.fullName)
        assertTrue(BackendServer.accounts.checkPassword(user, "secret1"))
        // The app's access token must resolve on the server to the newly created user.
        assertEquals(user, BackendServer.accounts.userFor(TokenManager.accessToken))
        assertTrue(prefs.loginData.contains("ann@mail.example"))
        assertTrue(prefs.sharedPreferences.getBoolean("is_login_key", false))
        // A new account goes on to onboarding; compare signInWithEmailAndPassword, which marks
        // onboarding done first and expects MainActivity.
        assertEquals(OnboardingActivity::class.java.name, nextStarted()?.component?.className)
        // The new user's chat settings (chat_settings/user/{id}) load at once, as the chat screen asks.
        AuthViewModel().loadChatSetting()
        // The settings are stored asynchronously under this key once the backend answers.
        waitUntil { prefs.sharedPreferences.contains("chat_setting_global_key") }
        assertTrue(prefs.sharedPreferences.contains("chat_setting_global_key"))
    }

    @Test
    fun signUpChecksTheFormAndRefusesATakenEmail() {
        // The taken email exists before the form is sent, so only the server can refuse it; all
        // the earlier errors come from the form itself.
        BackendServer.accounts.create("taken1", "ann@mail.example", "Taken", "secret1")
        val form = signUpForm()
        val ctx = form.root.context
        form.edtFullName.setText("")
        tap(form.btnSignUpToServer)
        assertEquals(ctx.getString(R.string.full_name_required_not_empty), form.edtFullName.error?.toString())
        form.edtFullName.setText("Ann")
        tap(form.btnSignUpToServer)
        // "Ann" has 3 characters, so the not-empty check passes and the 6-character rule fails.
        assertEquals(ctx.getString(R.string.full_name_required_6_character), form.edtFullName.error?.toString())
        form.edtFullName.setText("Ann Lee")
        form.edtConfirmPass.setText("secret2")
        tap(form.btnSignUpToServer)
        assertEquals(ctx.getString(R.string.passwords_do_not_match), form.edtConfirmPass.error?.toString())
        form.edtConfirmPass.setText("secret1")
        tap(form.btnSignUpToServer)
        // The taken-email error comes from the server's answer, so it is awaited rather than read
        // at once.
        waitUntil { form.emailLayout.error != null }
        assertEquals(ctx.getString(R.string.email_already_exists), form.emailLayout.error?.toString())
        assertEquals("", prefs.loginData)
        assertEquals("", TokenManager.accessToken)
        // Still only the pre-created account: the refused sign-up added no user.
        assertEquals(1, BackendServer.accounts.users.size)
        assertNull(nextStarted())
    }

    @Test
    fun signInWithEmailAndPassword() {
        val user = BackendServer.accounts.create("bobsmith", "bob@mail.example", "Bob Smith", "secret1")
        // With onboarding done, a successful sign-in is expected to go straight to MainActivity.
        prefs.isOnboardingDone = true
        val form = authScreen().shown<LoginFragment>().binding
        form.edtEmail.setText("bob@mail.example")
        form.edtPass.setText("secret1")
        tap(form.btnSignIn)
        waitUntil { prefs.userId.isNotEmpty() }
        assertEquals(user.id, prefs.userId)
        assertEquals(user, BackendServer.accounts.userFor(TokenManager.accessToken))
        assertTrue(prefs.loginData.contains("Bob Smith"))
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun signInNeedsBothFieldsAndTheRightPassword() {
        BackendServer.accounts.create("bobsmith", "bob@mail.example", "Bob Smith", "secret1")
        val auth = authScreen()
        val form = auth.shown<LoginFragment>().binding
        tap(form.btnSignIn)
        // With both fields empty, only the email error is checked; the password error follows once
        // the email is filled.
        assertEquals(auth.getString(R.string.email_required_not_empty), form.edtEmail.error?.toString())
        form.edtEmail.setText("bob@mail.example")
        tap(form.btnSignIn)
        assertEquals(auth.getString(R.string.password_required_not_empty), form.edtPass.error?.toString())
        form.edtPass.setText("wrong1")
        tap(form.btnSignIn)
        waitUntil { form.inputLayout.error != null }
        // This message is the server's refusal shown on the input layout, not a string resource.
        assertEquals("Incorrect username or password", form.inputLayout.error?.toString())
        assertEquals("", prefs.userId)
        assertEquals("", prefs.loginData)
        assertNull(nextStarted())
    }

    @Test
    fun resetPassword() {
        BackendServer.accounts.create("carolyn", "carol@mail.example", "Carol", "secret1")
        val auth = authScreen()
        tap(auth.shown<LoginFragment>().binding.btnResetPassword)
        idle()
        val form = auth.shown<ResetPasswordFragment>().binding
        // A value with no @, so the form rejects it before anything is sent.
        form.edtEmail.setText("carol.mail")
        tap(form.btnResetPassword)
        assertEquals(auth.getString(R.string.enter_a_valid_email), form.edtEmail.error?.toString())
        form.edtEmail.setText("carol@mail.example")
        tap(form.btnResetPassword)
        // The cleared field is the sign that the reset request succeeded.
        waitUntil { form.edtEmail.text.isEmpty() }
        // The server records each address a reset mail went to; exactly one is expected.
        assertEquals(listOf("carol@mail.example"), AccountRoutes.resetMails)
        assertEquals("", form.edtEmail.text.toString())
    }

    @Test
    fun viewProfile() {
        val user = signIn("danielle", "dani@mail.example", "Dani Ray", "secret1")
        val screen = profile().binding
        assertEquals("Dani Ray", screen.tvFullName.text.toString())
        assertEquals("danielle", screen.tvUsername.text.toString())
        assertEquals("dani@mail.example", screen.tvEmail.text.toString())
        // Changed on another device: a pull to refresh reads the profile from the backend.
        user.fullName = "Dani R."
        // SwipeRefreshLayout keeps its listener in the private field mListener; the test reads it
        // by reflection and calls onRefresh directly instead of simulating a swipe.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(screen.refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { screen.tvFullName.text.toString() == "Dani R." }
        assertEquals("Dani R.", screen.tvFullName.text.toString())
    }

    @Test
    fun changeDisplayName() {
        val user = signIn("edward", "ed@mail.example", "Ed Stone", "secret1")
        val screen = profile()
        tap(screen.binding.btnChangeFullname)
        idle()
        // single() also asserts that the tap opened exactly one such dialog.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogChangeProfile>().single()
        // The name as it is: the dialog keeps it.
        tap(dialog.binding.btnConfirm)
        assertEquals(screen.getString(R.string.information_cannot_be_changed), dialog.binding.edtDataChange.error?.toString())
        dialog.binding.edtDataChange.setText("Edward Stone")
        tap(dialog.binding.btnConfirm)
        waitUntil { screen.binding.tvFullName.text.toString() == "Edward Stone" }
        assertEquals("Edward Stone", user.fullName)
        assertEquals("Edward Stone", screen.binding.tvFullName.text.toString())
        assertTrue(prefs.loginData.contains("Edward Stone"))
        // A second tap and then a rotation: the recreated activity must hold no
        // DialogChangeProfile.
        tap(screen.binding.btnChangeFullname)
        assertFalse(rotate(screen).supportFragmentManager.fragments.any { it is DialogChangeProfile })
    }

    private fun passwordDialog(): DialogChangePassword {
        // Each call signs nothing in; it opens a new profile screen of the already signed-in user.
        val screen = profile()
        tap(screen.binding.btnChangePassword)
        idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<DialogChangePassword>().single()
    }

    @Test
    fun changePassword() {
        val user = signIn("frances", "fran@mail.example", "Fran", "secret1")
        val dialog = passwordDialog()
        dialog.binding.edtOldPassword.setText("secret1")
        dialog.binding.edtNewPassword.setText("better1")
        dialog.binding.edtConfirmPassword.setText("better1")
        tap(dialog.binding.btnConfirm)
        // On success the dialog dismisses itself, which is the awaited sign.
        waitUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
        assertTrue(BackendServer.accounts.checkPassword(user, "better1"))
        // At a rotation the open dialog comes back, and it still works.
        val again = rotate(passwordDialog().requireActivity()).supportFragmentManager.fragments.filterIsInstance<DialogChangePassword>().single()
        again.binding.edtOldPassword.setText("better1")
        again.binding.edtNewPassword.setText("best123")
        again.binding.edtConfirmPassword.setText("best123")
        tap(again.binding.btnConfirm)
        waitUntil { BackendServer.accounts.checkPassword(user, "best123") }
        assertTrue(BackendServer.accounts.checkPassword(user, "best123"))
    }

    @Test
    fun passwordChangeChecksTheFieldsAndTheOldPassword() {
        val user = signIn("frances", "fran@mail.example", "Fran", "secret1")
        val dialog = passwordDialog()
        val form = dialog.binding
        form.edtOldPassword.setText("secret1")
        // "short" has 5 characters, so the new-password layout shows the 6-character error.
        form.edtNewPassword.setText("short")
        tap(form.btnConfirm)
        assertEquals(dialog.getString(R.string.password_required_6_character), form.layoutNewPassword.error?.toString())
        form.edtOldPassword.setText("wrong12")
        form.edtNewPassword.setText("better1")
        form.edtConfirmPassword.setText("better1")
        tap(form.btnConfirm)
        // The old-password refusal comes from the server, shown in tvError once the answer
        // arrives.
        waitUntil { form.tvError.text.isNotEmpty() }
        assertEquals("Old password is incorrect", form.tvError.text.toString())
        // On failure the dialog stays open and the stored password is unchanged.
        assertTrue(dialog.isAdded)
        assertTrue(BackendServer.accounts.checkPassword(user, "secret1"))
    }

    @Test
    fun signOutFromSettings() {
        signIn("georgia", "george@mail.example", "George", "secret1")
        val screen = settings()
        assertEquals(View.VISIBLE, screen.binding.btnLogout.visibility)
        tap(screen.binding.btnLogout)
        idle()
        assertEquals("", prefs.loginData)
        assertEquals("", prefs.userId)
        assertEquals("", TokenManager.accessToken)
        // The default is true, so a false result proves the app wrote false rather than leaving
        // the key unset.
        assertFalse(prefs.sharedPreferences.getBoolean("is_login_key", true))
        assertEquals(View.GONE, screen.binding.btnLogout.visibility)
        // Signed out, the account row offers the sign-in again.
        tap(screen.binding.btnLogin)
        assertEquals(SelectLoginActivity::class.java.name, nextStarted()?.component?.className)
    }
}
