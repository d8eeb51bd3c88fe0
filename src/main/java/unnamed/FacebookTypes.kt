package unnamed

import android.util.Log
import com.facebook.devicerequests.internal.DeviceRequestsHelper

// Facebook SDK internals that its copies here call under other names.

typealias EventMapping = com.facebook.appevents.codeless.internal.EventBinding
typealias ReportType = com.facebook.internal.instrument.InstrumentData.Type

/** The kinds of app-event requests. */
enum class EventRequestType {
    MOBILE_INSTALL_EVENT,
    CUSTOM_APP_EVENTS,
}

/** Keeps app events that could not be sent yet, per application id. */
object EventPersistenceHelper {
    private val pending = HashMap<String, MutableList<Any>>()

    @JvmStatic
    val instance: EventPersistenceHelper
        get() = this

    @Synchronized
    fun persistEvent(applicationId: String, event: Any) {
        pending.getOrPut(applicationId) { ArrayList() }.add(event)
    }

    /** Takes the events kept for [applicationId]. */
    @Synchronized
    fun takeEvents(applicationId: String): List<Any> = pending.remove(applicationId) ?: emptyList()
}

/** The logger of custom app events, named by the crash shield. */
class CustomEventLogger

/** Hands app events on for sending; kept with the pending events until a flush takes them. */
object AppEventsSender {
    @JvmStatic
    val instance: AppEventsSender
        get() = this

    fun sendEvents(type: EventRequestType, applicationId: String, events: List<Any>) {
        Log.d("AppEventsSender", "${events.size} event(s) of $type queued for $applicationId")
        for (event in events) EventPersistenceHelper.persistEvent(applicationId, event)
    }
}

/** Ends the device-login advertisement of a service whose registration failed or was renamed. */
object NsdStateLogger {
    fun log(serviceName: String) {
        DeviceRequestsHelper.cleanUpAdvertisementService(serviceName)
    }
}

/** The sections of a conversions-API event. */
enum class SectionType {
    DATA,
    APP_DATA,
    USER_DATA,
    CUSTOM_DATA,
}

/** The fields a conversions-API section can map to. */
enum class FieldType {
    EVENT,
    EVENT_TIME,
    EVENT_NAME,
    VALUE_TO_SUM,
    CURRENCY,
}
