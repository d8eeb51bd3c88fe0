/*
 * Drives the floating bar in Robolectric by sending synthetic touches to its bubble and reading
 * the overlay windows that the window manager holds. Each test first turns the assistant on from
 * the home switch through FloatingTest. The first test checks the tap tools, the long-press menu's
 * two dialogs, and that Hide stops everything once the hide intent reaches the running service.
 * The second checks that a drag snaps the bubble and saves its place, and that a drop on the trash
 * turns the assistant off.
 */
package com.talsania.aiassistant.floating

import android.view.WindowManager
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.services.pref.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppController

/** The bubble, its tools and its menu. */
@RunWith(RobolectricTestRunner::class)
class FloatingBarTest : FloatingTest() {

    @Test
    fun bubbleOpensToolsAndMenu() {
        val (_, service) = turnOnFromSwitch()
        repeat(2) { // the tools show on every tap
            tapBubble()
            listOf("Crop", "Bubble", "Home", "Close").forEach { assertNotNull(it, overlayText(it)) }
            // Home starts MainActivity through the application, so its intent is read from the
            // application's shadow, and each pass of the loop consumes one.
            clickText("Home")
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }

        // tapBubble holds a long press for 800 ms, which opens the menu instead of the tools, so
        // the menu is opened again before each item.
        tapBubble(long = true)
        clickText(string(R.string.menu_readme))
        assertEquals(string(R.string.title_guide), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        tapBubble(long = true)
        clickText(string(R.string.menu_version_history))
        assertEquals("Version 0.1.6", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        tapBubble(long = true)
        clickText(string(R.string.menu_hide))
        // Hide only sends an intent; until runServiceIntents delivers it to the running service,
        // AppController still reports running.
        runServiceIntents(service)
        assertFalse(AppController.isRunning)
        assertTrue(overlays().isEmpty())
    }

    /** A dragged bubble snaps to the nearer side, where its place is saved; dropped on the trash it turns the assistant off. */
    @Test
    fun dragSnapsAndTrashTurnsOff() {
        turnOnFromSwitch()
        touch(bubble(), 5f, 5f, listOf(100f to 100f, 200f to 150f))
        idle(2)
        val saved = AppPref.mainBarPosition
        val params = bubble().rootView.layoutParams as WindowManager.LayoutParams
        // The snapped place must be the same in the stored preference and in the live window's
        // layout params.
        assertEquals(264 to 145, saved.x to saved.y)
        assertEquals(saved.x to saved.y, params.x to params.y)

        // The trash sits in the top left corner.
        touch(bubble(), 5f, 5f, listOf(100f to 100f, 10f to 10f))
        // No service intent is delivered by hand here: the touch's own idling is enough for the
        // drop to stop the assistant and remove every overlay.
        assertFalse(AppController.isRunning)
        assertStored(false)
        assertTrue(overlays().isEmpty())
    }
}
