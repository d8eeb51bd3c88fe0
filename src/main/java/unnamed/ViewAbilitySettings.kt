/*
 * Holds one optional om flag that kotlinx.serialization can read and write, null when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ViewAbilitySettings(val om: Boolean? = null)
