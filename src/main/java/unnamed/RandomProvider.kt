package unnamed

import java.util.Random

class RandomProvider : RandomBase(0) {
    val randomHolder = RandomHolder(0)

    /**
     * Reads the Random from randomHolder on every call; a holder value that is not a Random throws
     * ClassCastException.
     */
    override fun source(): Random = randomHolder.get() as Random
}
