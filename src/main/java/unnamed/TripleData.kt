/*
 * Serializable three-value holder; toString prints the values as (first, second, third).
 */
package unnamed

import java.io.Serializable

data class TripleData(
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?,
    @JvmField
    val third: Any?,
) : Serializable {
    override fun toString(): String = "($first, $second, $third)"
}
