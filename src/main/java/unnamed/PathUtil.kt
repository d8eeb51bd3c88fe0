package unnamed

/** The path helpers of okio's `Path` that [FilePath] calls. */
object PathUtil {
    @JvmField
    val SLASH: ByteString = ByteString.encodeUtf8("/")

    @JvmField
    val BACKSLASH: ByteString = ByteString.encodeUtf8("\\")

    @JvmField
    val DOT: ByteString = ByteString.encodeUtf8(".")

    @JvmField
    val DOT_DOT: ByteString = ByteString.encodeUtf8("..")

    /**
     * The length of the path's root: 1 for "/" or "\", 2 for "C:", 3 for "C:\", the server part
     * for "\\server\", and -1 for a relative path.
     */
    fun rootLength(path: FilePath): Int {
        val bytes = path.bytes
        if (bytes.size == 0) return -1
        if (bytes[0] == '/'.code.toByte()) return 1
        if (bytes[0] == '\\'.code.toByte()) {
            if (bytes.size > 2 && bytes[1] == '\\'.code.toByte()) {
                var uncRootEnd = 2
                while (uncRootEnd < bytes.size && bytes[uncRootEnd] != '\\'.code.toByte()) uncRootEnd++
                return uncRootEnd
            }
            return 1
        }
        if (bytes.size > 2 && bytes[1] == ':'.code.toByte() && bytes[2] == '\\'.code.toByte()) {
            val c = bytes[0].toInt().toChar()
            if (c in 'a'..'z' || c in 'A'..'Z') return 3
        }
        return -1
    }

    /** [child] under [parent]; an absolute child is returned as it is. */
    fun resolve(parent: FilePath, child: FilePath, normalize: Boolean): FilePath {
        if (rootLength(child) != -1 || child.getVolumeLetter() != null) return child
        val separator = if (parent.bytes.indexOf(SLASH) == -1 && parent.bytes.indexOf(BACKSLASH) != -1) BACKSLASH else SLASH
        val buffer = Buffer()
        buffer.write(parent.bytes.data, 0, parent.bytes.size)
        if (buffer.size > 0L && !parent.bytes.rangeEquals(parent.bytes.size - 1, separator, 1)) {
            buffer.write(separator.data, 0, separator.size)
        }
        buffer.write(child.bytes.data, 0, child.bytes.size)
        return toPath(buffer, normalize)
    }

    /** The buffer's bytes as a path; an empty buffer gives ".". */
    fun toPath(buffer: Buffer, normalize: Boolean): FilePath {
        val bytes = buffer.readByteArray()
        return FilePath(if (bytes.isEmpty()) DOT else ByteString(bytes))
    }
}
