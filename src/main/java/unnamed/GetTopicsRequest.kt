/*
 * Holds an SDK name and a record-observation flag; toString lists both fields.
 */
package unnamed

data class GetTopicsRequest(
    @JvmField
    val adsSdkName: String,
    @JvmField
    val shouldRecordObservation: Boolean,
) {
    override fun toString(): String =
        "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
}
