/*
 * Runs one deferred app-event action for an application id on whatever thread executes it. Kind 0
 * persists the event through EventPersistenceHelper, and any other kind sends it alone through
 * AppEventsSender as CUSTOM_APP_EVENTS. Each step is skipped while CrashHandler reports its class
 * disabled, and any throwable goes to CrashHandler.handle for that class instead of escaping run.
 */
package unnamed

import com.facebook.appevents.e

class AppEventRunnable(
    @JvmField val applicationId: String,
    @JvmField val event: e,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val event = this.event
        val applicationId = this.applicationId
        when (kind) {
            0 -> {
                if (!CrashHandler.isDisabled(EventPersistenceHelper::class.java)) {
                    try {
                        EventPersistenceHelper.instance.persistEvent(applicationId, event)
                    } catch (throwable: Throwable) {
                        CrashHandler.handle(EventPersistenceHelper::class.java, throwable)
                    }
                }
            }
            else -> {
                if (!CrashHandler.isDisabled(CustomEventLogger::class.java)) {
                    try {
                        val appEvents = listOf(event)
                        // Sending needs both CustomEventLogger and AppEventsSender enabled; a
                        // failure inside sendEvents is charged to AppEventsSender by the inner
                        // catch, so the outer catch only sees failures from building the list or
                        // from that handler.
                        if (!CrashHandler.isDisabled(AppEventsSender::class.java)) {
                            try {
                                AppEventsSender.instance.sendEvents(EventRequestType.CUSTOM_APP_EVENTS, applicationId, appEvents)
                            } catch (throwable: Throwable) {
                                CrashHandler.handle(AppEventsSender::class.java, throwable)
                            }
                        }
                    } catch (throwable: Throwable) {
                        CrashHandler.handle(CustomEventLogger::class.java, throwable)
                    }
                }
            }
        }
    }
}
