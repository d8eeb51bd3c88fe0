package unnamed

import android.view.Window
import android.view.WindowInsetsController

/** Full-screen dialogs: the window draws behind the bars, and hidden bars come back with a swipe. */
object WindowHelper {
    fun setupWindow(window: Window) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}

object InsetsHelper {
    fun configureInsets(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
