/*
 * Uncaught-exception handler that saves a crash report when the throwable, or any cause in its
 * chain, has a stack frame that isSdkFrame accepts. It then always passes the crash on to the
 * previous handler, if there is one.
 */
package unnamed

internal class CrashReportingHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
    companion object {
        var instance: CrashReportingHandler? = null
        val handlerLock = ComponentFactory(7)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if(e!=null) {
            var cur: Throwable? = e
            var prev: Throwable? = null
            // Stops on a null cause or on a throwable that is its own cause, so such a chain ends.
            // The labelled break keeps it to one report per crash.
            labelo2@while(cur!=null&&cur!==prev) {
                for(item in cur.stackTrace) if(SerializationErrors.isSdkFrame(item)) {
                    CharClassifier.analyze(e)
                    // The report is built from the outer throwable, not from the cause that
                    // matched.
                    val crashReport = BitmapRecycler.build(e, ReportType.CrashReport)
                    crashReport.save()
                    break@labelo2
                }
                prev = cur
                cur = cur.cause
            }
        }
        defaultHandler?.uncaughtException(t, e)
    }
}
