package unnamed

import kotlinx.serialization.KSerializer

object PreloadedNativeAd {
    /** The type-parameter serializers of a class that has none. */
    @JvmField
    val emptySerializers: Array<KSerializer<*>> = arrayOf()

    /** When the last interstitial was closed (epoch ms); interstitials keep a gap after it. */
    @JvmField
    var timeLastShowInter: Long = 0L
}
