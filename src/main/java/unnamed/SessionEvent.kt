/*
 * Holds the session data and app info for a session start event, and compares and hashes by those
 * two values.
 */
package unnamed

/**
 * Model used to communicate about the start of a new session.
 */
class SessionEvent(val sessionData: SessionData, val applicationInfo: AppInfo) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionEvent) {
            return false
        }
        if (sessionData != other.sessionData) return false
        if (applicationInfo != other.applicationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeding with the SESSION_START hash adds the same constant to every instance. Equal
        // objects therefore still get equal hashes, even though equals ignores the event type.
        var result = SessionEventType.SESSION_START.hashCode()
        result = 31 * result + sessionData.hashCode()
        result = 31 * result + applicationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionEvent(" +
                "eventType=${SessionEventType.SESSION_START}, " +
                "sessionData=$sessionData, " +
                "applicationInfo=$applicationInfo" +
                ")"
    }
}
