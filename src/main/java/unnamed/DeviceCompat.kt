package unnamed

import java.util.logging.Logger

/** Handling for a changed device signature (maker, model, SDK) on the devices that need it. */
object DeviceCompat {
    @JvmField
    val logger: Lazy<Logger> = lazy { Logger.getLogger("DeviceCompat") }

    @JvmStatic
    fun handleDeviceChange() {
        logger.value.info("device signature changed")
    }
}
