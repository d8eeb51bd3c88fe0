package unnamed

/**
 * Provides the set of status codes 7 and 20.
 */
abstract class SpecialCodes {
    companion object {
        /**
         * This is a read-only set, so callers cannot add codes through it.
         */
        val specialCodes = setOf(
            7,
            20
        )

    }
}
