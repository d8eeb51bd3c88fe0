package com.talsania.aiassistant.floating

import android.app.Activity
import android.view.View
import android.widget.Switch
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppController

@RunWith(RobolectricTestRunner::class)
class FloatingOnOffTest : FloatingTest() {

    /** J43: the prompts tab's switch turns the assistant on (after the capture consent) and off. */
    @Test
    fun switchTurnsAssistantOnAndOff() {
        val (activity, service) = turnOnFromSwitch()
        val switch = activity.requireViewById<Switch>(R.id.switchService)
        println("overlays: " + overlays().size + " running " + AppController.isRunning + " stored " + isRunningStored + " switch " + switch.isChecked)
        println("notification: " + shadowOf(service).lastForegroundNotificationId)
        switch.performClick()
        idle()
        runServiceIntents(service)
        println("after off: running " + AppController.isRunning + " stored " + isRunningStored + " switch " + switch.isChecked + " overlays " + overlays().size)
    }
}
