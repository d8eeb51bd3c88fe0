package unnamed

/** okhttp's internal helpers (`okhttp3.internal.Util`) that its copies here call. */
object Util {
    /** The client name used in thread and task names. */
    @JvmField
    val clientName: String = "OkHttp"

    @JvmField
    val empty: ByteArray = ByteArray(0)

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
