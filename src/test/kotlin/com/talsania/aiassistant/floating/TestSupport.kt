package com.talsania.aiassistant.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import backend.BackendServer
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.AppController
import unnamed.AppState
import unnamed.OverlayFrame
import unnamed.Recognizer
import unnamed.ScreenCapture
import java.time.Duration

/** The floating assistant's tests: the stand-in backend, a fresh assistant, the overlay windows. */
abstract class FloatingTest {
    val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication
    val prefs get() = app.appContainer.preferences.sharedPreferences
    val isRunningStored get() = prefs.getBoolean("is_service_running_key", false)

    @Before
    fun startBackend() {
        System.setProperty("backend.url", BackendServer.start(0))
        // The assistant's state lives in objects that outlast one test.
        AppController.stopListening()
        AppState.current = null
        ScreenCapture.source = null
        Recognizer.current = null
    }

    @After
    fun stopBackend() {
        AppController.stopListening()
        BackendServer.stop()
    }

    fun idle(seconds: Long = 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** Idles the main looper until [done] holds (work on other threads included), 10 s at most. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        return done()
    }

    /** The home screen (its prompts tab) of a user who has opened the app before. */
    fun openHome(): MainActivity {
        app.appContainer.preferences.markFirstOpenDone()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3)
        return activity
    }

    /** Answers the screen-capture consent the activity asked for; true if it asked. */
    fun answerCaptureConsent(activity: Activity, resultCode: Int): Boolean {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return false
        shadowOf(activity).receiveResult(request.intent, resultCode, Intent("screen-capture-grant"))
        idle()
        return true
    }

    /** Runs the service intents the app sent (start, hide, exit) on [service], or starts it from the first one. */
    fun runServiceIntents(service: ViewHolderService? = null): ViewHolderService? {
        var running = service
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != ViewHolderService::class.java.name) continue
            if (running == null) running = Robolectric.buildService(ViewHolderService::class.java, intent).create().startCommand(0, 1).get()
            else running.onStartCommand(intent, 0, 2)
            idle()
        }
        return running
    }

    /** Turns the assistant on from the prompts tab's switch (overlay allowed, capture consented). */
    fun turnOnFromSwitch(): Pair<MainActivity, ViewHolderService> {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = openHome()
        activity.requireViewById<View>(com.anywhere.ai.R.id.switchService).performClick()
        idle()
        answerCaptureConsent(activity, Activity.RESULT_OK)
        val service = runServiceIntents()
        assertNotNull("the consent starts the service", service)
        return activity to service!!
    }

    /** The overlay windows' contents, last shown last. */
    fun overlays(): List<ViewGroup> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views.filterIsInstance<OverlayFrame>()

    /** The view in an overlay window (the last one first) that shows [text]. */
    fun overlayText(text: String): TextView? =
        overlays().reversed().firstNotNullOfOrNull { findText(it, text) }

    fun clickText(text: String) {
        val view = overlayText(text)
        assertNotNull("shown: $text", view)
        view!!.performClick()
        idle()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A finger on [view]: down at (x, y), moved through [path], up after [holdMillis]. */
    fun touch(view: View, x: Float, y: Float, path: List<Pair<Float, Float>> = emptyList(), holdMillis: Long = 0) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        var last = x to y
        for (point in path) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, point.first, point.second, 0))
            last = point
        }
        if (holdMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, last.first, last.second, 0))
        idle()
    }

    fun string(id: Int): String = app.getString(id)

    fun assertStored(running: Boolean) = assertEquals("is_service_running_key", running, isRunningStored)
}
