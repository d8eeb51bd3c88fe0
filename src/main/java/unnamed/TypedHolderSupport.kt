package unnamed

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.SpannableBuilder
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import java.io.StringReader

// Types the TypedHolder dispatcher implements or works with.

typealias ResponseConverter = retrofit2.Converter<Any?, Any?>
typealias ViewBindingRoot = androidx.viewbinding.ViewBinding
typealias TooltipPopup = TipPopupBuilder
typealias KeyframeAnimation = com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<*, *>
typealias ValueProvider = () -> Any?
typealias ValuePair = androidx.core.util.Pair<*, *>
typealias ChunkSource = java.io.InputStream
typealias HttpResponseBody = okhttp3.ResponseBody
typealias JsonStreamReader = JsonReader
typealias JsonDocumentException = com.google.gson.JsonIOException
typealias JsonNode = com.google.gson.JsonElement
typealias EmojiRasterizer = androidx.emoji2.text.TypefaceEmojiRasterizer
typealias EmojiImageSpan = androidx.emoji2.text.TypefaceEmojiSpan
typealias LocalDatabase = RoomDatabase
typealias AppInstance = FirebaseApp

/** A confirm dialog was accepted. */
interface PpqCheck {
    fun onConfirmed()
}

/** A tooltip was closed; it is a tooltip's dismiss listener. */
interface TooltipListener : DismissListener {
    fun onTooltipClosed()

    override fun onDismiss() = onTooltipClosed()
}

/** Shortens a stack trace (Crashlytics' trimming strategy). */
interface StackTraceTrimmer {
    fun getTrimmedStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?>
}

/** Reads one chunk of [length] bytes from a source. */
interface ChunkReader {
    fun readChunk(source: ChunkSource, length: Int)
}

/** Called for each emoji found while processing text (emoji2's EmojiProcessCallback). */
interface SpanProcessCallback {
    fun handleEmoji(source: CharSequence, start: Int, end: Int, spanned: EmojiRasterizer): Boolean

    fun getResult(): Any?
}

/** Keeps the first and last halves of a stack trace of more than [trimmedSize] frames. */
class MiddleOutTrimmer : StackTraceTrimmer {
    @JvmField
    var trimmedSize = 0

    override fun getTrimmedStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= trimmedSize) return elements
        val back = trimmedSize / 2
        val front = trimmedSize - back
        val trimmed = arrayOfNulls<StackTraceElement>(trimmedSize)
        System.arraycopy(elements, 0, trimmed, 0, front)
        System.arraycopy(elements, elements.size - back, trimmed, front, back)
        return trimmed
    }
}

/** The frame values passed to a Lottie value callback. */
class FrameInfo {
    @JvmField var startFrame = 0f
    @JvmField var endFrame = 0f
    @JvmField var startValue: Any? = null
    @JvmField var endValue: Any? = null
    @JvmField var linearProgress = 0f
    @JvmField var interpolatedProgress = 0f
    @JvmField var overallProgress = 0f
}

/** Runs emoji processing on an EditText's new text once EmojiCompat has loaded. */
class EditTextEmojiWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (editText.isInEditMode || s !is Spannable || before > count || !EmojiCompat.isConfigured()) return
        val compat = EmojiCompat.get()
        if (compat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) compat.process(s, start, start + count)
    }

    override fun afterTextChanged(s: Editable?) {}
}

/** Editables that keep DynamicLayout's change watcher working with emoji spans. */
class WatcherEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable {
        val watcher = watcherClass
        return if (watcher != null) SpannableBuilder.create(watcher, source) else super.newEditable(source)
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: WatcherEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}

/** A spannable whose spans may be changed (wraps the processed text). */
class ModifiableSpannable(private val delegate: Spannable) : Spannable by delegate {
    override fun toString(): String = delegate.toString()
}

/** Bit 4 of the rasterizer's cache marks an emoji better drawn by the system font. */
val EmojiRasterizer.cacheValue: Int
    get() = if (isPreferredSystemRender) 4 else 0

/** The strictness this Gson gives the readers it makes. */
val Gson.j: Strictness?
    get() = newJsonReader(StringReader("")).strictness

/** The next token's kind, counted from 1 (10 is the end of the document). */
fun JsonReader.peekKind(): Int = peek().ordinal + 1

/** Throws if the Firebase app was deleted (reading its context checks that). */
fun FirebaseApp.checkNotDeleted() {
    applicationContext
}

/** A stored installation (Firebase installations), registration status as 1..5. */
class InstallationEntry(
    @JvmField val fid: String?,
    @JvmField val registrationStatus: Int,
    @JvmField val authToken: String?,
    @JvmField val refreshToken: String?,
    @JvmField val tokenCreationEpochInSecs: Long,
    @JvmField val expiresInSecs: Long,
    @JvmField val fisError: String?,
)

class InstallationEntryBuilder {
    var fid: String? = null
    private var registrationStatus: Int = 0
    var authToken: String? = null
    var refreshToken: String? = null
    var tokenCreationEpochInSecs: Long = 0L
    var expiresInSecs: Long = 0L
    var fisError: String? = null

    fun setRegistrationStatus(status: Int) {
        registrationStatus = status
    }

    fun build(): InstallationEntry {
        if (registrationStatus == 0) throw IllegalStateException("Missing required properties: registrationStatus")
        return InstallationEntry(fid, registrationStatus, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError)
    }
}

/** A row of the key/value Preference table. */
class PreferenceEntry(@JvmField val key: String, @JvmField val value: Long?)

/** Inserts or replaces Preference rows. */
class InsertAdapter(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<PreferenceEntry>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: PreferenceEntry) {
        statement.bindString(1, entity.key)
        val value = entity.value
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}

object SqlQuery {
    /** A pooled query with [argCount] arguments. */
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}

/** Retrofit's call that turns the raw OkHttp response into a typed one. */
abstract class RequestCallImpl : retrofit2.Call<Any?> {
    abstract fun parseResponse(raw: okhttp3.Response): ApiResponse
}

object CastUtils {
    /** The lifecycle-callback holder an iterator returned. */
    @JvmStatic
    fun requireCallback(o: Any?): Any = o ?: throw NullPointerException("callback holder")
}

object ErrorUtils {
    @JvmStatic
    fun throwIfFatal(t: Throwable) = ErrorHandler.trim(t)
}

object BuilderUtils {
    @JvmStatic
    fun builderOf(s: String, suffix: String): StringBuilder = StringBuilder(s).append(suffix)
}

object CommonUtils {
    @JvmStatic
    fun concat(a: String, b: Any?): String = a + b

    /** The marker of a lazy value not computed yet. */
    @JvmStatic
    fun defaultValue(): Any = DefaultValueProvider.invoke()
}

/** A solver variable of a constraint layout, with its per-strength weights. */
class ConstraintVariable {
    @JvmField
    val strengthVector = FloatArray(9)
}
