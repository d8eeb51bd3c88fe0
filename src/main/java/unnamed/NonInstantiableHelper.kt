package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holder with a private constructor; other code creates it only through the marker constructor.
 */
@Suppress("UNUSED_PARAMETER")
class NonInstantiableHelper private constructor() {
    /**
     * The marker argument is ignored; it only selects this public constructor.
     */
    constructor(dummy: DefaultConstructorMarker?) : this()
}
