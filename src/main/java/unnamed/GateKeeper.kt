package unnamed

/**
 * A named boolean gate.
 */
data class GateKeeper(
    /** The name of the gate. */
    val name: String,
    /** The current boolean state of the gate. */
    val value: Boolean
)
