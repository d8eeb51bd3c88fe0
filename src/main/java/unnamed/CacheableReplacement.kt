package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so serialized input may leave any of them out.
 */
@Serializable
data class CacheableReplacement(
    val url: String? = null,
    val extension: String? = null,
    val required: Boolean? = null
)
