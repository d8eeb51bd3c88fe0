/*
 * An IOException whose message is either given directly or built from a file, an optional second
 * file and an optional reason.
 */
package unnamed

import java.io.File
import java.io.IOException

open class FileOperationException : IOException {
    constructor(file: File, otherFile: File?, reason: String?) : super(buildMessage(file, otherFile, reason))
    constructor(message: String) : super(message)

    companion object {
        // For files "a" and "b" with reason "busy" this gives "a -> b: busy"; with both optional
        // parts null it gives just "a".
        private fun buildMessage(file: File, other: File?, reason: String?): String {
            val sb = StringBuilder(file.toString())
            if (other != null) {
                sb.append(" -> ").append(other)
            }
            if (reason != null) {
                sb.append(": ").append(reason)
            }
            return sb.toString()
        }
    }
}
