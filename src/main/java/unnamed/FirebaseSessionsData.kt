/*
 * Holds a single session ID, which is allowed to be null.
 */
package unnamed

data class FirebaseSessionsData(
    val sessionId:String?
)
