/*
 * Checks where the launcher activity leads. With the preferences as a new install leaves them, it
 * moves on to LanguageActivity; once the first open is marked done, it moves on to MainActivity.
 * Each test starts the backend first and opens SplashScreenActivity through startFromLauncher. It
 * then lets the main looper run for five simulated seconds, reads the next started intent and
 * builds that activity, so the target screen must also set up without throwing.
 */
package com.talsania.aiassistant

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.talsania.aiassistant.ui.activities.LanguageActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.SplashScreenActivity
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication

    @Before
    fun startBackend() {
        // The backend's address goes into the backend.url property before any activity of the test
        // is built.
        System.setProperty("backend.url", BackendServer.start(0))
    }

    @After
    fun stopBackend() = BackendServer.stop()

    /** Starts the launcher activity the manifest names and returns the screen it moves on to. */
    private fun startFromLauncher(): Intent {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test if the manifest declares no launcher activity or more than one.
        val activityInfo = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        // The build on the next line is hard-coded to SplashScreenActivity, so this asserts that
        // the manifest really names it.
        assertEquals(SplashScreenActivity::class.java.name, activityInfo.name)
        Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup()
        // Runs the work the splash posts with a delay of up to five seconds, so its hand-over to
        // the next screen has happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Null when the splash started nothing; the callers' component?.className then yields null
        // and their assertEquals fails.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstOpenGoesToLanguageScreen() {
        val next = startFromLauncher()
        assertEquals(LanguageActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(LanguageActivity::class.java, next).setup()
    }

    @Test
    fun laterOpenGoesToMainScreen() {
        // Must come before startFromLauncher, since the splash decides where to go while it
        // starts.
        app.appContainer.preferences.markFirstOpenDone()
        val next = startFromLauncher()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }
}
