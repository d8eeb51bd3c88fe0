/*
 * Serializable token; device and ordinalView are required, and the other parts default to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class RtbToken(
    val device: DeviceInfo,
    val user: UserInfo? = null,
    val ext: RtbExt? = null,
    val request: RtbRequest? = null,
    val ordinalView: Int
)
