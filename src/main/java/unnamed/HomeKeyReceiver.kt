/*
 * Listens for the system-dialogs-closing broadcast, logs its reason extra and routes that reason
 * to the optional home or recent-apps callback.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HomeKeyReceiver(
    private val onHomeKeyPressed: (() -> Unit)?,
    private val onRecentAppsPressed: (() -> Unit)?
) : BroadcastReceiver() {

    companion object {
        private val logHelper by lazy { LoggerAdapter.create(this) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return

        val reason = intent.getStringExtra("reason")
        logHelper.log(reason)
        // Other reasons, or a missing extra, are only logged, and a null callback is skipped.
        when (reason) {
            "homekey" -> {
                onHomeKeyPressed?.invoke()
            }
            "recentapps" -> {
                onRecentAppsPressed?.invoke()
            }
        }
    }
}
