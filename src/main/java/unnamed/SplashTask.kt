package unnamed

import com.talsania.aiassistant.ui.activities.SplashScreenActivity

/**
 * The splash screen's timed steps. Kind 0 (off the main thread at start) makes sure a move-on timer
 * exists, then loads the update settings while the splash shows (a slow backend doesn't hold it); the other kinds are the timers themselves and move on.
 */
class SplashTask(private val activity: SplashScreenActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.runOnUiThread {
                    if (!activity.isFallbackScheduled) activity.scheduleFallbackNavigation()
                }
                AppConfig.loadConfig()
            }
            else -> activity.navigateNext()
        }
    }
}
