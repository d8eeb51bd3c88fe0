/*
 * Request body that streams a stored file: length comes from its metadata, or -1 (unknown) if
 * unset, and writeTo copies then closes the source.
 */
package unnamed

class StreamRequestBody(
    val source: FilePath,
    val table: RequestBodyStore,
    val contentType: MediaType,
) : RequestBody2() {
    override fun contentLength(): Long =
        table.metadata(source).size ?: -1L

    override fun contentType(): MediaType? =
        contentType

    override fun writeTo(sink: BufferedSink) {
        table.openSource(source).use { sink.writeAll(it) }
    }
}
