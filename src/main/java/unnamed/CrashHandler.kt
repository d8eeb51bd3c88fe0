package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The SDK's crash handling. As a handler it reports uncaught SDK crashes before passing them on to
 * [defaultHandler] (see [CrashReportingHandler]); its companion is the crash shield: once code of
 * a class threw, that class is disabled.
 */
class CrashHandler(defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    private val reporter = CrashReportingHandler(defaultHandler)

    override fun uncaughtException(t: Thread, e: Throwable) {
        reporter.uncaughtException(t, e)
    }

    companion object {
        /** The installed handler, if any. */
        @JvmStatic
        var instance: CrashHandler? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun isDisabled(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

        @JvmStatic
        fun handle(owner: Any, e: Throwable) {
            CrashShieldHandler.handleThrowable(e, owner)
        }
    }
}
