package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Companion that hands out the serializer of [FirstPartyData].
 */
class FirstPartyDataCompanion private constructor() {

    /**
     * Every call returns the same serializer object.
     */
    fun serializer(): DataSerializer<FirstPartyData> = FirstPartyDataSerializer

    /**
     * The marker is ignored, and this behaves exactly like the private constructor.
     */
    constructor(marker: DefaultConstructorMarker?) : this()
}
