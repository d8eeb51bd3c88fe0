/*
 * Parses a "type/subtype" string, and compareTo returns a match score rather than an ordering.
 */
package unnamed

class MimeType(mimeType: String) : Comparable<MimeType> {

    val type: String
    val subtype: String

    init {
        val components = mimeType.split(
            Regex("/")
        )
            .dropLastWhile { it.isEmpty() }

        // Input without a slash gives a single component, so reading the subtype throws
        // IndexOutOfBoundsException.
        type = components[0]
        subtype = components[1]
    }

    /**
     * The score is 3 when both parts match, 2 when only the type matches, 1 when only the subtype
     * matches, and 0 otherwise.
     */
    override fun compareTo(other: MimeType): Int {
        var ret = 0
        if (type == other.type) {
            ret += 2
        }
        if (subtype == other.subtype) {
            ret += 1
        }
        return ret
    }
}
