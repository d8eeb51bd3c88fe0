package unnamed

import java.io.File
import java.nio.file.Path
import java.nio.file.Paths

/**
 * Ordering, equality and hash use the raw bytes, so "a/b" and "a\b" are different paths.
 */
class FilePath(@JvmField val bytes: ByteString) : Comparable<FilePath> {
    /** Splits the path after its root into segments at '/' and '\'. */
    fun segments(): ArrayList<ByteString> {
        val result = ArrayList<ByteString>()
        var segmentStart: Int
        // A rootLength of -1 means there is no root. A backslash right at rootLength is skipped so
        // it yields no empty first segment.
        val rootLength = PathUtil.rootLength(this)
        segmentStart = if (rootLength == -1) {
            0
        } else if (rootLength < bytes.size && bytes[rootLength] == '\\'.code.toByte()) {
            rootLength + 1
        } else {
            rootLength
        }
        // Consecutive separators produce empty segments, but a trailing separator adds none.
        for (i in segmentStart until bytes.size) {
            if (bytes[i] == '/'.code.toByte() || bytes[i] == '\\'.code.toByte()) {
                result.add(bytes.substring(segmentStart, i))
                segmentStart = i + 1
            }
        }
        if (segmentStart < bytes.size) { // Add the last segment, if it's not empty.
            result.add(bytes.substring(segmentStart, bytes.size))
        }
        return result
    }

    fun parent(): FilePath? {
        // ".", "/", "\" and any path whose last segment is ".." ("..", "a/..", "a\..") have no
        // parent.
        if (bytes == PathUtil.DOT || bytes == PathUtil.SLASH || bytes == PathUtil.BACKSLASH ||
            bytes.rangeEquals(bytes.size - PathUtil.DOT_DOT.data.size, PathUtil.DOT_DOT, PathUtil.DOT_DOT.data.size)
            && (bytes.size == 2 || bytes.rangeEquals(bytes.size - 3, PathUtil.SLASH, 1) || bytes.rangeEquals(
                bytes.size - 3,
                PathUtil.BACKSLASH,
                1
            ))
        ) {
            return null
        }
        // The backslash index is searched only when the path contains no '/'.
        val lastSlash = bytes.lastIndexOf(PathUtil.SLASH)
        var lastSeparator =
            if (lastSlash == -1) bytes.lastIndexOf(PathUtil.BACKSLASH) else lastSlash
        if (lastSeparator == 2 && getVolumeLetter() != null) {
            return if (bytes.size == 3) {
                null // Path is 'C:\'. Has no parent.
            } else {
                FilePath(bytes.substring(0, 3)) // Path is 'C:\foo', and its parent is 'C:\'.
            }
        }
        if (lastSeparator == 1 && bytes.rangeEquals(0, PathUtil.BACKSLASH, PathUtil.BACKSLASH.size)) {
            return null // Path starts with '\' and a separator. Has no parent.
        }
        if (lastSeparator == -1 && getVolumeLetter() != null) {
            return if (bytes.size == 2) {
                null // Path is 'C:'. Has no parent.
            } else {
                FilePath(bytes.substring(0, 2)) // Path is 'C:foo', and its parent is 'C:'.
            }
        }
        if (lastSeparator == -1) {
            return FilePath(PathUtil.DOT) // Path is 'foo'. Its parent is '.'.
        }
        return if (lastSeparator == 0) {
            FilePath(bytes.substring(0, 1)) // Path is '\foo', and its parent is '\'.
        } else FilePath(
            bytes.substring(
                0,
                lastSeparator
            )
        ) // Path is 'foo/bar', and its parent is 'foo'.
    }

    /**
     * The child string is encoded as UTF-8 and parsed as a path before it is resolved.
     */
    fun resolve(child: String): FilePath {
        val utf8Buffer = Buffer()
        utf8Buffer.writeUtf8(child)
        return PathUtil.resolve(this, PathUtil.toPath(utf8Buffer, false), false)
    }

    override fun compareTo(other: FilePath): Int {
        return bytes.compareTo(other.bytes)
    }

    fun toFile(): File {
        return File(bytes.utf8())
    }

    fun toJavaPath(): Path {
        return Paths.get(bytes.utf8())
    }

    override fun equals(other: Any?): Boolean {
        return other is FilePath && other.bytes == bytes
    }

    override fun hashCode(): Int {
        return bytes.hashCode()
    }

    override fun toString(): String {
        return bytes.utf8()
    }

    /**
     * A volume letter exists only when the path has no '/', its second byte is ':' and its first
     * byte is an ASCII letter: "C:\x" gives 'C', "1:" gives null.
     */
    fun getVolumeLetter(): Char? {
        if (bytes.lastIndexOf(PathUtil.SLASH) != -1
            || bytes.size < 2 || bytes[1] != ':'.code.toByte()
        ) {
            return null
        }
        val c = bytes[0].toInt().toChar()
        return if (c in 'a'..'z' || c in 'A'..'Z') {
            c
        } else null
    }

    companion object {
        @JvmField
        val SEPARATOR: String = File.separator
    }
}
