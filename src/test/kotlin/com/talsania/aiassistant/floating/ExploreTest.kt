package com.talsania.aiassistant.floating

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.anywhere.ai.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppController
import unnamed.Recognizer
import unnamed.ScreenCapture

@RunWith(RobolectricTestRunner::class)
class ExploreTest : FloatingTest() {

    private fun dump(label: String) {
        println("== $label: state " + AppController.currentState() + " overlays " + overlays().map { o -> texts(o) })
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bar() {
        val (activity, service) = turnOnFromSwitch()
        dump("on")
        val bubble = overlays().first().requireViewById<View>(R.id.bt_menu)
        println("bubble " + bubble + " shown " + bubble.isShown + " w " + bubble.width)
        touch(bubble, 5f, 5f)
        dump("tap")
        clickText("Home")
        println("next activity " + shadowOf(app).nextStartedActivity)
        dump("home")
        touch(bubble, 5f, 5f, holdMillis = 800)
        dump("long")
        clickText(string(R.string.menu_readme))
        println("dialog " + ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title })
        touch(bubble, 5f, 5f, holdMillis = 800)
        clickText(string(R.string.menu_setting))
        println("dialog " + ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title })
        touch(bubble, 5f, 5f, listOf(60f to 80f, 120f to 200f))
        dump("dragged")
        println("pos " + prefs.getInt("pref_main_bar_position_x", -1) + "," + prefs.getInt("pref_main_bar_position_y", -1))
    }

    @Test
    fun areaAskTranslate() {
        val (activity, service) = turnOnFromSwitch()
        ScreenCapture.source = device.BitmapCaptureSource(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        Recognizer.current = device.StandInTextRecognizer("Hello world")
        val bubble = overlays().first().requireViewById<View>(R.id.bt_menu)
        touch(bubble, 5f, 5f)
        clickText("Crop")
        dump("crop")
        val area = overlays().last()
        val circling = (area.getChildAt(0) as android.view.ViewGroup).getChildAt(0)
        println("circling " + circling + " " + circling.width + "x" + circling.height)
        touch(circling, 20f, 20f, listOf(200f to 20f, 200f to 200f, 20f to 200f))
        waitFor { overlayText(string(R.string.btn_ask_ai)) != null }
        dump("result")
        println("toast " + ShadowToast.getTextOfLatestToast() + " count " + app.appContainer.preferences.getCountChat())
        clickText(string(R.string.btn_ask_ai))
        waitFor { overlayText(string(R.string.btn_ask_ai)) != null && texts(overlays().last()).any { it.contains("model") } }
        dump("answer")
        println("count " + app.appContainer.preferences.getCountChat() + " token " + app.appContainer.preferences.accessToken())
        clickText(string(R.string.btn_translate))
        dump("translate")
        println("dialog " + ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() + " / " + shadowOf(it).message })
    }
}
