package unnamed

import com.facebook.internal.instrument.InstrumentUtility

object SerializationErrors {
    /** The empty array of continuations to resume. */
    @JvmField
    val emptyContinuations: Array<Continuation2?> = arrayOf()

    /** Whether a stack frame belongs to the Facebook SDK. */
    fun isSdkFrame(element: StackTraceElement): Boolean = InstrumentUtility.isFromFbOrMeta(element)

    /** The directory of stored instrument reports, if it can be made. */
    fun getReportDirectory(): java.io.File? = InstrumentUtility.getInstrumentReportDir()

    /** Uploads [reports] under [key]; [callback] gets the response. */
    fun sendReports(key: String, reports: org.json.JSONArray, callback: com.facebook.b0) {
        InstrumentUtility.sendReports(key, reports) { response -> callback.a(com.facebook.i0(response)) }
    }

    /** Deletes the report stored under [reportId] once it was sent. */
    fun record(reportId: String?) {
        InstrumentUtility.deleteFile(reportId)
    }
}
