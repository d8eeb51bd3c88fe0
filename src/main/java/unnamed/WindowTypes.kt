package unnamed

import android.util.Log

/** Whether the window extensions and their layout component can be loaded. */
object WindowExtensionsChecker {
    fun isWindowLayoutComponentAvailable(classLoader: ClassLoader): Boolean = try {
        classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
        classLoader.loadClass("androidx.window.extensions.layout.WindowLayoutComponent")
        true
    } catch (_: ClassNotFoundException) {
        false
    } catch (_: NoClassDefFoundError) {
        false
    }
}

/** What a failed check does: throw, log, or stay quiet. */
enum class VerificationMode {
    STRICT,
    LOG,
    QUIET,
}

/** A value under checks (androidx.window `SpecificationComputer`). */
abstract class SpecificationComputer {
    /** The value, or null when a check failed. */
    abstract fun result(): Any?

    abstract fun verify(message: String, condition: (Any?) -> Boolean): SpecificationComputer
}

/** A value that failed a check: its result follows [verificationMode]. */
class FailedValue(
    private val value: Any,
    private val tag: String,
    private val message: String,
    private val logger: OnClickRateDialogListener,
    private val verificationMode: VerificationMode,
) : SpecificationComputer() {
    override fun result(): Any? = when (verificationMode) {
        VerificationMode.STRICT -> throw IllegalStateException("$message value: $value")
        VerificationMode.LOG -> {
            Log.d(tag, "$message value: $value")
            null
        }
        VerificationMode.QUIET -> null
    }

    override fun verify(message: String, condition: (Any?) -> Boolean): SpecificationComputer = this
}
