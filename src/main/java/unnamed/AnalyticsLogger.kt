package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events: to Firebase Analytics when a Firebase app is configured, else to the log. */
object AnalyticsLogger {
    private var analytics: FirebaseAnalytics? = null

    fun initialize(context: Context) {
        if (analytics == null && FirebaseApp.getApps(context).isNotEmpty()) {
            analytics = FirebaseAnalytics.getInstance(context)
        }
    }

    fun isReady(config: Any?): Boolean = analytics != null

    fun logEvent(name: String, params: Bundle? = null) {
        val firebase = analytics
        if (firebase != null) firebase.logEvent(name, params) else Log.d("AnalyticsLogger", name)
    }

    /** A step of the billing flow: written to the log only. */
    fun log(event: LogEvent) {
        Log.d("BillingManager", event.name)
    }

    fun send(name: String) = logEvent(name)

    /** An event reported by another component ([origin], e.g. "clx" for crash reporting). */
    fun logEvent(origin: String, name: String, params: Bundle?) {
        val bundle = Bundle(params ?: Bundle.EMPTY)
        bundle.putString("_o", origin)
        logEvent(name, bundle)
    }
}
