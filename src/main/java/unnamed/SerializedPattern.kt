/*
 * Serializable form of a regex: deserialization replaces it with a Regex compiled from pattern and
 * flags.
 */
package unnamed

import java.io.Serializable
import java.util.regex.Pattern

class SerializedPattern(
        val pattern: String,
        val flags: Int
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }

    private fun readResolve(): Any = Pattern.compile(pattern, flags).toRegex()
}
