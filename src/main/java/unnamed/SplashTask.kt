package unnamed

import com.talsania.aiassistant.ui.activities.SplashScreenActivity

/**
 * The splash screen's timed steps. Kind 0 (off the main thread at start) loads the update settings
 * and makes sure a move-on timer exists; the other kinds are the timers themselves and move on.
 */
class SplashTask(private val activity: SplashScreenActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                AppConfig.loadConfig()
                activity.runOnUiThread {
                    if (!activity.isFallbackScheduled) activity.scheduleFallbackNavigation()
                }
            }
            else -> activity.navigateNext()
        }
    }
}
