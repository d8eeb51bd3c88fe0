package unnamed

import android.content.Context
import android.widget.Toast

/** App-wide UI state flags around ads and trips to the system settings, and toasts. */
object ViewUtils2 {
    @JvmField var isGoingToSettings = false
    @JvmField var isOpeningSystemSettings = false
    @JvmField var isShowingAd = false
    @JvmField var isLoadingAd = false
    @JvmField var isAdPending = false
    @JvmField var adShowBlocked = false
    @JvmField var adShowPaused = false
    @JvmField var adShowSuppressed = false

    fun isNetworkAvailable(context: Context): Boolean = UiHelper.isNetworkAvailable(context)

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
