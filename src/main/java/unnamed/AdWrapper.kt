package unnamed

import android.app.Application

/** Holds the app-open ad state of the Application. */
class AdWrapper(val application: Application) {
    /** Where the app-open ad is being shown, reported with its revenue. */
    var placement: String = ""
}
