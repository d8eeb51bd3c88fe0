/*
 * Serializable holder for a TCF string, printed as IAB(tcf=...).
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class IabTcfData(val tcf: String) {
    override fun toString(): String = "IAB(tcf=$tcf)"
}
