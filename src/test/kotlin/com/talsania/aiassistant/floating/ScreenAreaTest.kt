package com.talsania.aiassistant.floating

import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.services.floatings.result.TextBoundingBoxView
import com.talsania.aiassistant.ui.services.wigets.WordBreakTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ScreenCapture
import unnamed.WordClickableSpan

/** A circled area of the screen is read, asked about, translated. */
@RunWith(RobolectricTestRunner::class)
class ScreenAreaTest : FloatingTest() {

    private fun readArea(text: String = "Hello world") {
        turnOnFromSwitch()
        screenShows(text)
        circleArea()
        assertTrue("result window", waitFor { overlayText(string(R.string.btn_ask_ai)) != null })
        assertEquals(text, overlayViews<WordBreakTextView>().first().text.toString())
    }

    /** The circled part of the screen, its text and the text's boxes in the result window. */
    @Test
    fun circledAreaIsReadIntoResultWindow() {
        readArea()
        val boxes = overlayViews<TextBoundingBoxView>().first()
        val capture = (boxes.drawable as BitmapDrawable).bitmap
        assertEquals(180 to 180, capture.width to capture.height)
        // One block: the line drawn 26 px high at (10, 100) of the crop.
        val box = boxes.boundingBoxes.single() as Rect
        assertTrue("$box", Rect(5, 70, 175, 105).contains(box) && box.width() > 100)
    }

    /** An area without text: the result window says so. */
    @Test
    fun areaWithoutTextSaysSo() {
        readArea("")
        assertNotNull(overlayText(string(R.string.msg_no_text_found)))
    }

    /** No frame captured: a notice, and the selection stays for another try. */
    @Test
    fun failedCaptureKeepsTheSelection() {
        turnOnFromSwitch()
        ScreenCapture.source = ScreenCapture.CaptureSource { null }
        circleArea()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == string(R.string.msg_capture_failed) })
        assertNull(overlayText(string(R.string.btn_ask_ai)))
        assertNotNull(overlayText(string(R.string.btn_close)))
    }

    /** The image and the question go to the AI; its answer uses one free question. */
    @Test
    fun asksAiAboutTheArea() {
        readArea("Thank you")
        val free = app.appContainer.preferences.getCountChat()
        clickText(string(R.string.btn_ask_ai))
        assertTrue("answer", waitFor { answer() != null })
        assertTrue(answer(), answer()!!.contains("\"Thank you\"") && answer()!!.contains("image of 180 x 180 pixels"))
        assertEquals(free - 1, app.appContainer.preferences.getCountChat())
    }

    private fun answer(): String? = overlayViews<TextView>().map { it.text.toString() }.firstOrNull { it.startsWith("Regarding") }

    /** The bubble's chat sheet: a typed question; the reward sheet instead once no free question is left. */
    @Test
    fun chatSheetAsksOrOffersRewardSheet() {
        turnOnFromSwitch()
        tapBubble()
        clickText("Bubble")
        val sheet = overlays().last()
        val input = sheet.requireViewById<EditText>(R.id.edtChat)
        input.setText("What is on my screen?")
        sheet.requireViewById<View>(R.id.sendBtn).performClick()
        val list = sheet.requireViewById<RecyclerView>(R.id.rcvContainer)
        assertTrue("question and answer", waitFor { list.adapter!!.itemCount == 2 })
        assertEquals(4, app.appContainer.preferences.getCountChat())

        app.appContainer.preferences.setCountChat(0)
        idle()
        input.setText("And now?")
        sheet.requireViewById<View>(R.id.sendBtn).performClick()
        idle()
        assertNotNull(overlayText(string(R.string.out_of_free_uses)))
        assertEquals(2, list.adapter!!.itemCount)
    }

    /** Out of free questions: the result window's Ask AI offers the reward sheet instead; its ad doesn't fill here. */
    @Test
    fun noFreeQuestionsOffersRewardSheet() {
        readArea()
        app.appContainer.preferences.setCountChat(0)
        clickText(string(R.string.btn_ask_ai))
        assertNotNull(overlayText(string(R.string.out_of_free_uses)))
        clickText(string(R.string.watch_ads))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == string(R.string.failure_to_code) })
        assertTrue(app.appContainer.preferences.isViewReward)
        clickText(string(R.string.btn_go_to_in_app))
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A picked word is translated to the picked language once its language models are downloaded. */
    @Test
    fun translatesPickedWord() {
        readArea()
        val text = overlayViews<WordBreakTextView>().first()
        (text.text as Spanned).getSpans(0, text.length(), WordClickableSpan::class.java).single { it.word == "world" }.onClick(text)
        idle()
        clickText(string(R.string.btn_translate))
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        clickText(string(R.string.btn_target_language))
        overlayViews<RecyclerView>().first().scrollToPosition(17)
        idle()
        clickText("French")
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(waitFor { offer.isShowing && shadowOf(offer).title == string(R.string.title_download) })
        assertTrue(shadowOf(offer).message.endsWith("en, fr"))
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == string(R.string.title_resouces_downloaded) })

        clickText(string(R.string.btn_translate))
        assertTrue(waitFor { overlayText("[fr] world") != null })
    }
}
