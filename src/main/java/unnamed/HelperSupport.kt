package unnamed

import android.content.Context
import com.facebook.b0
import com.facebook.i0
import com.facebook.internal.instrument.InstrumentUtility
import com.google.firebase.FirebaseApp
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.events.Subscriber
import java.io.File
import java.io.IOException
import java.io.Writer
import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.Collections

// Types the MultiRoleHelper, AppEventsHelper and ComponentFactory dispatchers implement or use.

typealias CrashReporterInitializer = ErrorHandler
typealias CrashShield = ErrorHandler
typealias CrashReporter = ErrorHandler
typealias InstrumentData = com.facebook.internal.instrument.InstrumentData
typealias CrashReport = com.facebook.internal.instrument.InstrumentData
typealias QualifiedType = yi3
typealias ExecutorProvider = DispatcherFactory
typealias ResponseBufferV1 = okhttp3.ResponseBody
typealias Headers = okhttp3.Headers

fun InstrumentData.isValid(): Boolean = isValid

/** The id of a stored report: its file name. */
val InstrumentData.reportId: String?
    get() = try {
        InstrumentData::class.java.getDeclaredField("filename").let {
            it.isAccessible = true
            it.get(this) as String?
        }
    } catch (e: ReflectiveOperationException) {
        null
    }

/** The summary shown under a preference, and components made from a container. */
interface ComponentProvider {
    fun provideSummary(preference: androidx.preference.Preference): CharSequence? = null

    fun create(container: ComponentContainer): Any? = null
}

/** A component's lifecycle and data events. */
interface ComponentCallback {
    fun onStart() {}

    fun onStop() {}

    fun onDelayed(value: Long, child: String?) {}

    fun onDataChanged(value: Int, child: Any?) {}
}

/** A tag of a property, if any. */
interface PropertyCallback {
    fun getTag(): String?
}

/** Converts a response body into a value. */
interface JsonAdapter {
    fun convert(value: Any?): Any?
}

/** Writes codewords of a data-matrix symbol (ZXing). */
interface Encoder {
    fun encodeDigits(context: EncoderContext)
}

/** The state of a data-matrix encoding: the message, the position and the codewords so far. */
class EncoderContext(@JvmField val message: String) {
    @JvmField var pos = 0
    @JvmField var encodingMode = 0
    @JvmField val codewords = StringBuilder()

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    fun getCurrentChar(): Char = message[pos]
}

/** The events a codeless app-events payload is built for. */
enum class AppEventType(val eventName: String) {
    MOBILE_INSTALL_EVENT("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS"),
}

/** The helper shared by the app-events helpers. */
class SharedHelper

/** Prepares app events before they are sent. */
object EventPreprocessor {
    /**
     * Removes events the server has deactivated; this app fetches no deactivation list, so every
     * event is kept.
     */
    @JvmStatic
    fun process(events: MutableList<*>) {}
}

object HexUtils {
    @JvmStatic
    fun toHexString(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it) }
}

/** A value in an animation file could not be parsed. */
class ValueParseException(message: String) : IOException(message)

// Dependencies a component factory asks its container for.
interface ProviderDependency
interface CoreDependency
interface StorageDependency
interface ClockDependency
interface ExecutorDependency
interface RegistryDependency
interface ContextDependency

fun DependencyContainer.getProvider(cls: Class<*>): bi3? = f(cls)

fun DependencyContainer.getInstance(cls: Class<*>): Any? = a(cls)

/** Firebase's analytics connector for the app of a container. */
object AnalyticsConnectorFactory {
    @JvmStatic
    fun create(container: ComponentContainer): Any =
        com.google.firebase.analytics.connector.AnalyticsConnectorImpl.getInstance(
            container.a(FirebaseApp::class.java) as FirebaseApp,
            container.a(Context::class.java) as Context,
            container.a(Subscriber::class.java) as Subscriber,
        )
}

/** Writes values as JSON. */
class JsonStreamWriter(@JvmField val writer: Writer)

class JsonEncoder(private val out: JsonStreamWriter) {
    fun encode(data: Any?, ignoreNullValues: Boolean) {
        JsonDataEncoderBuilder().ignoreNullValues(ignoreNullValues).build().encode(data ?: return, out.writer)
    }

    fun flush() = out.writer.flush()
}

/** Objects registered for clean-up once they are unreachable (ML Kit's cleaner). */
class PhantomReferenceHolder {
    @JvmField
    val queue = ReferenceQueue<Any>()

    @JvmField
    val references: MutableSet<PhantomReference<*>> = Collections.synchronizedSet(HashSet())
}

/** A registration that removes itself from [references] once its referent is gone. */
class CleanableReference(
    referent: Any,
    queue: ReferenceQueue<Any>,
    private val references: MutableSet<PhantomReference<*>>,
) : PhantomReference<Any>(referent, queue) {
    fun clean() {
        references.remove(this)
        clear()
    }
}

/** Cleans references as they are enqueued, until none is left. */
class CleanerRunnable(
    @JvmField val kind: Int,
    private val queue: ReferenceQueue<Any>,
    private val references: MutableSet<PhantomReference<*>>,
) : Runnable {
    override fun run() {
        while (references.isNotEmpty()) {
            try {
                (queue.remove() as? CleanableReference)?.clean()
            } catch (e: InterruptedException) {
                return
            }
        }
    }
}

/** A session tracker, a config store and a logger a service is given. */
interface SessionTracker
interface ConfigStore
interface Logger

/** The service a component factory builds for authentication. */
class AuthService

/** Crash reports, newest first. */
class ReportOrder(@JvmField val kind: Int) : Comparator<CrashReport> {
    override fun compare(a: CrashReport, b: CrashReport): Int = b.compareTo(a)
}

object HeaderParser {
    /** [value] as a non-negative Int (saturating), or [defaultValue] if it is not a number. */
    @JvmStatic
    fun toNonNegativeInt(defaultValue: Int, value: String?): Int = try {
        val parsed = value!!.toLong()
        when {
            parsed > Int.MAX_VALUE -> Int.MAX_VALUE
            parsed < 0 -> 0
            else -> parsed.toInt()
        }
    } catch (e: Exception) {
        defaultValue
    }
}

/** The rules the server settings define for app events. */
object RuleStore {
    private val rules: MutableList<Any> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun getRules(): MutableList<Any> = rules
}

/**
 * Picks the data-matrix encodation that packs the message best from [startPos] on (ZXing's look-ahead
 * test): 0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256.
 */
object DataMatrixLookAhead {
    private fun isDigit(c: Char) = c in '0'..'9'
    private fun isExtended(c: Char) = c.code in 128..255
    private fun isNativeC40(c: Char) = c == ' ' || c in '0'..'9' || c in 'A'..'Z'
    private fun isNativeText(c: Char) = c == ' ' || c in '0'..'9' || c in 'a'..'z'
    private fun isX12TermSep(c: Char) = c == '\r' || c == '*' || c == '>'
    private fun isNativeX12(c: Char) = isX12TermSep(c) || c == ' ' || c in '0'..'9' || c in 'A'..'Z'
    private fun isNativeEdifact(c: Char) = c in ' '..'^'

    private fun minimums(counts: FloatArray, ints: IntArray, mins: ByteArray): Int {
        var min = Int.MAX_VALUE
        mins.fill(0)
        for (i in 0 until 6) {
            ints[i] = kotlin.math.ceil(counts[i]).toInt()
            if (min > ints[i]) {
                min = ints[i]
                mins.fill(0)
            }
            if (min == ints[i]) mins[i] = (mins[i] + 1).toByte()
        }
        return min
    }

    @JvmStatic
    fun lookAheadTest(msg: CharSequence, startPos: Int, currentMode: Int): Int {
        if (startPos >= msg.length) return currentMode
        val counts = if (currentMode == 0) floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
        else floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f).also { it[currentMode] = 0f }
        val ints = IntArray(6)
        val mins = ByteArray(6)
        var processed = 0
        while (true) {
            if (startPos + processed == msg.length) {
                val min = minimums(counts, ints, mins)
                val minCount = mins.sum()
                return when {
                    ints[0] == min -> 0
                    minCount == 1 && mins[5] > 0 -> 5
                    minCount == 1 && mins[4] > 0 -> 4
                    minCount == 1 && mins[2] > 0 -> 2
                    minCount == 1 && mins[3] > 0 -> 3
                    else -> 1
                }
            }
            val c = msg[startPos + processed]
            processed++
            counts[0] = when {
                isDigit(c) -> counts[0] + 0.5f
                isExtended(c) -> kotlin.math.ceil(counts[0]) + 2f
                else -> kotlin.math.ceil(counts[0]) + 1f
            }
            counts[1] += if (isNativeC40(c)) 2f / 3f else if (isExtended(c)) 8f / 3f else 4f / 3f
            counts[2] += if (isNativeText(c)) 2f / 3f else if (isExtended(c)) 8f / 3f else 4f / 3f
            counts[3] += if (isNativeX12(c)) 2f / 3f else if (isExtended(c)) 13f / 3f else 10f / 3f
            counts[4] += if (isNativeEdifact(c)) 3f / 4f else if (isExtended(c)) 17f / 4f else 13f / 4f
            counts[5] += 1f
            if (processed >= 4) {
                minimums(counts, ints, mins)
                val minCount = mins.sum()
                if ((1..5).all { ints[0] < ints[it] }) return 0
                if (ints[5] < ints[0] || mins[1] + mins[2] + mins[3] + mins[4] == 0) return 5
                if (minCount == 1 && mins[4] > 0) return 4
                if (minCount == 1 && mins[2] > 0) return 2
                if (minCount == 1 && mins[3] > 0) return 3
                if (ints[1] + 1 < ints[0] && ints[1] + 1 < ints[5] && ints[1] + 1 < ints[4] && ints[1] + 1 < ints[2]) {
                    if (ints[1] < ints[3]) return 1
                    if (ints[1] == ints[3]) {
                        var p = startPos + processed + 1
                        while (p < msg.length) {
                            val tc = msg[p]
                            if (isX12TermSep(tc)) return 3
                            if (!isNativeX12(tc)) break
                            p++
                        }
                        return 1
                    }
                }
            }
        }
    }
}
