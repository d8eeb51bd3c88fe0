package unnamed

object StringFormatter {
    /** The message followed by the value, as the binders' error texts read. */
    @JvmStatic
    fun concat(value: Any?, message: String): String = message + value
}
