package com.talsania.aiassistant.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjectionManager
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
import com.talsania.aiassistant.ui.activities.SplashScreenActivity
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import com.talsania.aiassistant.ui.services.floatings.screenCircling.CirclingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.AppController
import unnamed.AppState
import unnamed.OverlayFrame
import unnamed.ScreenCapture
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.time.Duration

/** The floating assistant's tests: the stand-in backend, a fresh assistant, the overlay windows. */
abstract class FloatingTest {
    val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication

    @Before
    fun startBackend() {
        System.setProperty("backend.url", BackendServer.start(0))
        // The assistant's state lives in objects that outlast one test.
        AppController.stopListening()
        AppState.current = null
        ScreenCapture.source = null
    }

    private var serviceController: ServiceController<ViewHolderService>? = null

    @After
    fun stopBackend() {
        // A service left running would go on showing its views in the next test.
        serviceController?.destroy()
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

    lateinit var home: ActivityController<MainActivity>

    /** The home screen (its prompts tab) of a user who has opened the app before, started from the launcher. */
    fun openHome(): MainActivity {
        app.appContainer.preferences.markFirstOpenDone()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup()
        idle(5)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        home = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val activity = home.get()
        // The home screen fetches the device's access token, which the assistant's questions need.
        assertTrue("access token", waitFor { app.appContainer.preferences.accessToken().isNotEmpty() })
        idle(3)
        while (shadowOf(app).nextStartedActivity != null) continue
        while (shadowOf(activity).nextStartedActivityForResult != null) continue
        return activity
    }

    /** The screen home opened for a result, [expected], ends with [resultCode]: home is paused meanwhile. */
    fun answer(expected: Intent, resultCode: Int, data: Intent? = null): Boolean {
        val request = shadowOf(home.get()).nextStartedActivityForResult ?: return false
        assertTrue("${request.intent}", expected.filterEquals(request.intent))
        home.pause()
        shadowOf(home.get()).receiveResult(request.intent, resultCode, data)
        home.resume()
        idle()
        return true
    }

    /** Answers the screen-capture consent home asked for; true if it asked. */
    fun answerCaptureConsent(resultCode: Int): Boolean =
        answer((app.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent(), resultCode, Intent("screen-capture-grant"))

    /** Runs the service intents the app sent (start, hide, exit) on [service], or starts it from the first one. */
    fun runServiceIntents(service: ViewHolderService? = null): ViewHolderService? {
        var running = service
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != ViewHolderService::class.java.name) continue
            if (running == null) {
                serviceController = Robolectric.buildService(ViewHolderService::class.java, intent).create().startCommand(0, 1)
                running = serviceController!!.get()
            } else running.onStartCommand(intent, 0, 2)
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
        answerCaptureConsent(Activity.RESULT_OK)
        val service = runServiceIntents()
        assertNotNull("the consent starts the service", service)
        return activity to service!!
    }

    /** The overlay windows' contents, last shown last. */
    fun overlays(): List<ViewGroup> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views.filterIsInstance<OverlayFrame>()

    /** The views of type [T] in the overlay windows, the last window's first. */
    inline fun <reified T : View> overlayViews(): List<T> = overlays().reversed().flatMap { descendants(it) }.filterIsInstance<T>()

    fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    /** The view in an overlay window (the last one first) that shows [text] to the user. */
    fun overlayText(text: String): TextView? = overlayViews<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Taps what shows [text] (or the button around it). */
    fun clickText(text: String) {
        val view = overlayText(text)
        assertNotNull("shown: $text", view)
        generateSequence<View>(view) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    /** A finger on [view]: down at (x, y), moved through [path], up after [holdMillis]. */
    fun touch(view: View, x: Float, y: Float, path: List<Pair<Float, Float>> = emptyList(), holdMillis: Long = 0) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        var last = x to y
        for (point in path) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, point.first, point.second, 0))
            shadowOf(Looper.getMainLooper()).idle()
            last = point
        }
        if (holdMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, last.first, last.second, 0))
        idle()
    }

    /** The bar's bubble. */
    fun bubble(): View = overlays().first { it.findViewById<View>(com.anywhere.ai.R.id.bt_menu) != null }.requireViewById(com.anywhere.ai.R.id.bt_menu)

    /** A tap on the bubble opens the tools, a long press the bar's menu. */
    fun tapBubble(long: Boolean = false) = touch(bubble(), 5f, 5f, holdMillis = if (long) 800 else 0)

    /** The screen (the device's capture, stood in) shows [text] in large black letters on white, where circleArea() circles. */
    fun screenShows(text: String) {
        // Drawn with the JDK's graphics: Robolectric's native graphics, which draw text, don't run on Arm Linux.
        val image = BufferedImage(320, 470, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 320, 470)
            color = Color.BLACK
            setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            font = Font(Font.SANS_SERIF, Font.PLAIN, 26)
            drawString(text, 30, 120)
        }
        val pixels = image.getRGB(0, 0, 320, 470, null, 0, 320)
        ScreenCapture.source = device.BitmapCaptureSource(Bitmap.createBitmap(pixels, 320, 470, Bitmap.Config.ARGB_8888))
    }

    /** Tools -> Crop, then a finger circles the square (20, 20)-(200, 200). */
    fun circleArea() {
        tapBubble()
        clickText("Crop")
        touch(overlayViews<CirclingView>().first(), 20f, 20f, listOf(200f to 20f, 200f to 200f, 20f to 200f))
    }

    fun string(id: Int): String = app.getString(id)

    fun assertStored(running: Boolean) =
        assertEquals("is_service_running_key", running, app.appContainer.preferences.sharedPreferences.getBoolean("is_service_running_key", !running))
}
