package unnamed

import android.content.Context

/** Brings the app's Firebase services up to date when a screen resumes. */
object FirebaseAppInfo {
    fun update(context: Context) {
        AnalyticsLogger.initialize(context)
    }
}
