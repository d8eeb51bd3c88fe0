package unnamed

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/** Base of the app's screens. */
abstract class AppBaseActivity : AppCompatActivity() {
    override fun onResume() {
        super.onResume()
        lastResumed = WeakReference(this)
    }

    companion object {
        /** The app's screen shown last: the floating assistant, which has none, shows rewarded ads over it. */
        var lastResumed: WeakReference<AppBaseActivity>? = null
    }
}
