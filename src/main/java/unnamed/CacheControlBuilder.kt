/*
 * Collects three cache directives and builds a CacheControl from them, alongside thin wrappers
 * over kotlin.time conversions.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

typealias TimeUnitKind = DurationUnit

/** Builds a [CacheControl]; directives left unset stay absent (okhttp `CacheControl.Builder`). */
class CacheControlBuilder {
    var noCache = false
    var onlyIfCached = false

    /** -1 when absent. */
    var maxStaleSeconds = -1

    /**
     * Only noCache, maxStaleSeconds and onlyIfCached vary; every other argument is a fixed false,
     * -1 or null.
     */
    fun build(): CacheControl = CacheControl(
        noCache, false, -1, -1, false, false, false, maxStaleSeconds, -1, onlyIfCached, false, false, null,
    )
}

object DurationConversions {
    fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}

object DurationValues {
    fun toLong(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)
}
