/*
 * Builds request bodies from a ready source, a string or a byte array. The string and byte
 * variants copy the data into a fresh Buffer and pass its byte count to fromSink as the content
 * length.
 */
package unnamed

fun fromSink(
    sink: UpstreamSource,
    contentType: MediaType?,
    contentLength: Long,
): RequestBody {
    return RequestBody(sink, contentType, contentLength)
}

fun fromString(
    string: String,
    mediaType: MediaType?,
): RequestBody {
    // The charset and the possibly adjusted media type both come from chooseCharset. The length
    // counts bytes, not characters: "héllo" in UTF-8 is six bytes.
    val charsetAndType = MediaTypeUtils.chooseCharset(mediaType)
    val charset = charsetAndType.first
    val actualMediaType = charsetAndType.second
    val buffer = Buffer()
    buffer.writeString(string, 0, string.length, charset)
    return buffer.size.let {
        fromSink(
            sink = buffer,
            contentType = actualMediaType,
            contentLength = it,
        )
    }
}

fun fromBytes(
    bytes: ByteArray,
    mediaType: MediaType?,
): RequestBody {
    val buffer = Buffer()
    buffer.write(bytes, 0, bytes.size)
    val length = bytes.size.toLong()
    return fromSink(
        sink = buffer,
        contentType = mediaType,
        contentLength = length,
    )
}
