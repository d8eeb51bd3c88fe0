/*
 * Tests every way the floating assistant is turned on and off: the prompts tab's switch, the
 * overlay-permission dialog, the screen-capture consent and the quick settings tile. Each test
 * starts from a launched home screen. Service intents the app sends are run only when
 * runServiceIntents delivers them, so calls to it follow the steps that send them. The result is
 * judged together from AppController, the stored flag, the switch and the overlay windows.
 */
package com.talsania.aiassistant.floating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Switch
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import com.talsania.aiassistant.ui.services.utils.QuickTileService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import unnamed.AppController

/** Turning the floating assistant on and off. */
@RunWith(RobolectricTestRunner::class)
class FloatingOnOffTest : FloatingTest() {

    /**
     * Looked up again on each use, so it always reads the current activity's layout.
     */
    private val MainActivity.switch get() = requireViewById<Switch>(R.id.switchService)

    /**
     * Off counts only when all four agree, so a partial shutdown fails here.
     */
    private fun assertOff(activity: MainActivity) {
        assertFalse(AppController.isRunning)
        assertStored(false)
        assertFalse("switch", activity.switch.isChecked)
        assertTrue("no overlay", overlays().isEmpty())
    }

    @Test
    fun switchTurnsAssistantOnAndOff() {
        val (activity, service) = turnOnFromSwitch()
        assertTrue(AppController.isRunning)
        assertStored(true)
        assertTrue("switch", activity.switch.isChecked)
        // The service runs in the foreground under the app's own notification id.
        assertEquals(ViewHolderService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        // bubble() throws unless an overlay holding the bubble is shown, so this checks that the
        // bar appeared.
        bubble()

        activity.switch.performClick()
        idle()
        runServiceIntents(service)
        assertOff(activity)
    }

    /** Without the overlay permission the switch asks for it: denied or refused, the assistant stays off. */
    @Test
    fun overlayPermissionComesFirst() {
        // Set before the home screen opens, so the switch leads to the permission dialog rather
        // than to capture consent.
        ShadowSettings.setCanDrawOverlays(false)
        val activity = openHome()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<MainPromtFragment>().single()
        // Each attempt taps the switch again, because a dismissed dialog leaves the switch off;
        // the tab keeps the dialog it shows.
        fun askDialog(): View {
            activity.switch.performClick()
            idle()
            val dialog = tab.dialogAskPermissionOverlay!!
            assertTrue("permission dialog", dialog.isAdded)
            return dialog.requireView()
        }

        // A tap on the dialog's outer layout dismisses it without opening the settings screen.
        askDialog().requireViewById<View>(R.id.mainLayout).performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertOff(activity)

        // answer compares this with the request through filterEquals, so the package Uri must
        // match exactly.
        val overlaySettings = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.packageName))
        askDialog().requireViewById<View>(R.id.btnAccept).performClick()
        idle()
        // Canceled while overlays are still denied, so no capture consent may follow.
        assertTrue(answer(overlaySettings, Activity.RESULT_CANCELED))
        assertNull("no capture consent", shadowOf(activity).nextStartedActivityForResult)
        assertOff(activity)

        askDialog().requireViewById<View>(R.id.btnAccept).performClick()
        idle()
        // Permission is granted while settings is open; the result is still canceled, so the
        // consent that follows depends on the permission, not on the result code.
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(answer(overlaySettings, Activity.RESULT_CANCELED))
        assertTrue("capture consent asked", answerCaptureConsent(Activity.RESULT_OK))
        // With no service given, runServiceIntents builds the service from the start intent.
        runServiceIntents()
        assertStored(true)
    }

    @Test
    fun refusedCaptureConsentStartsNothing() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = openHome()
        activity.switch.performClick()
        idle()
        assertTrue(answerCaptureConsent(Activity.RESULT_CANCELED))
        // Null means no intent for ViewHolderService was sent at all.
        assertNull(runServiceIntents())
        assertOff(activity)
    }

    /** The tile opens the app until the capture is granted, then turns the assistant off and on. */
    @Test
    fun tileTurnsAssistantOffAndOn() {
        val tile = Robolectric.buildService(QuickTileService::class.java).create().get()
        // Before capture is granted, a tile click only opens MainActivity.
        tile.onClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // Once consent is held, the tile toggles the assistant off and on with idling alone,
        // without service intents delivered by hand.
        turnOnFromSwitch()
        tile.onClick()
        idle()
        assertFalse(AppController.isRunning)
        assertStored(false)
        assertTrue(overlays().isEmpty())
        tile.onClick()
        idle()
        assertStored(true)
        bubble()
    }
}
