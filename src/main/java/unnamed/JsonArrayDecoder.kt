/*
 * Reads the elements of array.b by position, using each element's decimal index as its string tag.
 */
package unnamed

class JsonArrayDecoder(
    json: j72,
    val array: o72
) : z0(json) {

    val size: Int = array.b.size
    var index: Int = -1

    override fun G(tag: String): g82 {
        // Tags must be numeric: tag "2" reads array.b[2], and a non-numeric tag makes toInt throw
        // NumberFormatException.
        val index = tag.toInt()
        return array.b[index]
    }

    override fun R(desc: i04, elementIndex: Int): String {
        return elementIndex.toString()
    }

    override fun U(): g82 = array

    override fun w(descriptor: i04): Int {
        // -1 once every element has been read
        return if (index < size - 1) {
            index++
            index
        } else -1
    }

}
