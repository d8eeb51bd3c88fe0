/*
 * Shows the no-connection dialog when the network is down. It acts only if the receiving context
 * is a FragmentActivity, the dialog's tag is not already shown, and state is not yet saved.
 */
package com.talsania.aiassistant.utils.noti

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.talsania.aiassistant.ui.dialogs.DialogConnectInternetFail
import unnamed.UiHelper

/** Shows the no-connection dialog on the screen it was registered by when the connection drops. */
class InternetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val activity = context as? FragmentActivity ?: return
        // Showing a dialog after the state is saved would throw, and the tag check prevents
        // showing duplicates.
        if (!UiHelper.isNetworkAvailable(context) &&
            activity.supportFragmentManager.findFragmentByTag("DialogConnectInternetFail") == null &&
            !activity.supportFragmentManager.isStateSaved
        ) {
            DialogConnectInternetFail().show(activity.supportFragmentManager, "DialogConnectInternetFail")
        }
    }
}
