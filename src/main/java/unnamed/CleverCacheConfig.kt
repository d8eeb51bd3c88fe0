/*
 * Serializable cache settings: a nullable enable flag, disk size and disk percentage, defaulting
 * to false, 1000 and 3.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CleverCacheConfig(
    val enabled: Boolean? = false,
    val diskSize: Long? = 1000L,
    val diskPercentage: Int? = 3
) {
    override fun toString(): String =
        "CleverCache(enabled=" + enabled + ", diskSize=" + diskSize + ", diskPercentage=" + diskPercentage + ")"
}
