package unnamed

/** The id of the current app session. */
data class SessionData(val sessionId: String?)

/** The app a session event is about. */
data class AppInfo(val appId: String, val deviceModel: String, val osVersion: String)

enum class SessionEventType {
    EVENT_TYPE_UNKNOWN,
    SESSION_START,
}
