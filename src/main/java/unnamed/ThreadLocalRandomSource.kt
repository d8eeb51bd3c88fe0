/*
 * Hands every draw to the calling thread's ThreadLocalRandom, so instances hold no generator
 * state. Ranges include from and exclude until; until must exceed from.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by the [ThreadLocalRandom] of the current thread.
 */
class ThreadLocalRandomSource : PlatformRandomBase {

    constructor() : super(0)

    constructor(variant: Int) : super(0)

    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLongInRange(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
