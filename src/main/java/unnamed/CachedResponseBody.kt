/*
 * Exposes a cached HTTP response body from a snapshot. The stream comes from the snapshot's second
 * source, wrapped once in a buffered reader that source() returns on every call. Length and type
 * are parsed from the stored header strings on each call.
 */
package unnamed

class CachedResponseBody(
    @JvmField val snapshot: CacheSnapshot,
    @JvmField val contentType: String?,
    @JvmField val contentLength: String?
): HttpBody() {

    @JvmField
    val bodySource: BufferedReadSource
    init {
        val source = snapshot.sources.get(1)
        bodySource = SourceBuffers.buffer(SnapshotSource(source, this))
    }

    override fun contentLength(): Long {
        val d2 = contentLength
        return if (d2 != null) {
            try {
                // A missing or non-numeric length such as "12a" yields -1, meaning unknown.
                d2.toLong()
            } catch (e: NumberFormatException) {
                -1L
            }
        } else {
            -1L
        }
    }

    override fun contentType(): ContentType? {
        val d1 = contentType
        return if (d1 != null) {
            try {
                // An unparseable type string gives null instead of propagating the exception.
                ContentTypes.parse(d1)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
    }

    override fun source(): ReadSource {
        return bodySource
    }

}
