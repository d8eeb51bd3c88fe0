/*
 * Serializable holder of a nullable COPPA flag with a compact string form.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CoppaConsent(val isCoppa: Boolean?) {
    override fun toString(): String {
        return "COPPA(isCoppa=$isCoppa)"
    }
}
