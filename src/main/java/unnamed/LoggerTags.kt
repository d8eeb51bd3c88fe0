/*
 * Exposes the log tag, reading TagHolder.TAG on each access.
 */
package unnamed

object LoggerTags {
    val TAG: String
        get() = TagHolder.TAG
}
