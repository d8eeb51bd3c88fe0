package com.talsania.aiassistant.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import backend.Accounts
import backend.BackendServer
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication
val prefs get() = app.appContainer.preferences

fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Idles the main looper until [done] holds (answers come back on OkHttp threads) or 5 s pass. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < end) idle(0).also { Thread.sleep(20) }
    idle()
}

/** A user's tap: the app's buttons drop a second tap within 600 ms, so time passes first. */
fun tap(view: View) {
    idle()
    view.performClick()
}

fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/** Starts the screen the [intent] names, as the app would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle() }

fun authScreen(): AuthenticationActivity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get().also { idle() }

inline fun <reified T : Fragment> AuthenticationActivity.shown(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

/** A returning user signs in with the e-mail form; the screens it opens are dropped. */
fun signIn(username: String, email: String, name: String, password: String): Accounts.User {
    val user = BackendServer.accounts.create(username, email, name, password)
    val form = authScreen().shown<LoginFragment>().binding
    form.edtEmail.setText(email)
    form.edtPass.setText(password)
    tap(form.btnSignIn)
    waitUntil { prefs.userId == user.id }
    while (nextStarted() != null) continue
    return user
}

/** Runs with the stand-in backend (every account request goes there). */
abstract class BackendTest {
    @Before
    fun startBackend() {
        System.setProperty("backend.url", BackendServer.start(0))
        prefs.markFirstOpenDone()
    }

    @After
    fun stopBackend() = BackendServer.stop()
}
