/*
 * Multi-role holder: a single class implements many callback, converter and adapter interfaces,
 * and each instance takes on one role chosen by its constructor. The role is recorded in kind, and
 * that role's data sits in the two untyped slots primary and secondary. Every method casts the
 * slots to the types its role expects, so a method works only on an instance built by the matching
 * constructor; for example, the installation methods need an AppInstance in secondary and cache
 * the File in primary. equals, hashCode and toString switch on kind, and only kind 21 gets pair
 * value semantics.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsania.aiassistant.datas.models.ConversationData
import com.talsania.aiassistant.datas.models.ReqChangeNameUser
import com.talsania.aiassistant.ui.activities.EditProfileActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.anywhere.ai.R
import com.google.android.material.internal.ViewUtils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

class TypedHolder :
    ResponseConverter,
    PpqCheck,
    ViewBindingRoot,
    ApiCallback,
    InputDialogListener,
    SpanProcessCallback,
    TooltipListener,
    StackTraceTrimmer,
    HttpCallback,
    ChunkReader {

    /**
     * Role tag set once by the constructor; equals, hashCode and toString branch on it (21 pair,
     * 28 constraint variable), and constructors use values such as 2, 6, 8, 9, 12, 17, 20, 23, 25
     * and 26.
     */
    @JvmField
    val kind: Int

    /**
     * First role slot; its type depends on the constructor used, and a method called on an
     * instance of another role fails its cast with ClassCastException.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second role slot, paired with primary; some constructors leave it null.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Stores value in secondary only; primary stays null.
     */
    constructor(kind: Int, value: Any?, flag: Boolean) {
        this.kind = kind
        secondary = value
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 2: attaches an EditTextEmojiWatcher to the field and keeps both, field in primary and
     * watcher in secondary, then installs the process-wide editable factory on this field.
     */
    constructor(editText: EditText) {
        kind = 2
        primary = editText
        val watcher = EditTextEmojiWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // shared editable factory, created once under its lock
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating and publishing a factory.
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    // If the ChangeWatcher class cannot be loaded, the error is ignored,
                    // watcherClass keeps its previous value, and the factory is still published.
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Runs on every construction, so each EditText gets the same shared factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Generic role: value goes to primary and secondary is cleared.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        primary = value
        secondary = null
    }

    /**
     * Argument order is crossed: value goes to secondary and other goes to primary.
     */
    constructor(value: Any?, flag: Boolean, other: Any?, kind: Int) {
        this.kind = kind
        secondary = value
        primary = other
    }

    /**
     * Kind 26: the database in primary backs queryLongPreference and insertInTransaction, which
     * writes through the InsertAdapter built over the same database.
     */
    constructor(database: LocalDatabase) {
        kind = 26
        primary = database
        secondary = InsertAdapter(database, 1)
    }

    /**
     * Kind 20: decorators are tried first by getTrimmedStackTrace, and the MiddleOutTrimmer capped
     * at 1024 is the fallback for traces still too long.
     */
    constructor(decorators: Array<StackTraceTrimmer>) {
        kind = 20
        primary = decorators
        secondary = MiddleOutTrimmer().also { it.trimmedSize = 1024 }
    }

    /**
     * Kind 17 with a given animation: populate fills the FrameInfo in primary and hands back this
     * animation from secondary.
     */
    constructor(animation: KeyframeAnimation) {
        kind = 17
        primary = FrameInfo()
        secondary = animation
    }

    /**
     * Kind 25: the provider sits in primary and a default value from CommonUtils sits in
     * secondary.
     */
    constructor(provider: ValueProvider) {
        kind = 25
        secondary = CommonUtils.defaultValue()
        primary = provider
    }

    /**
     * Kind 9: the dispatchOnFragment methods forward lifecycle events through the manager in
     * secondary and walk the copy-on-write list in primary, which can be iterated while it is
     * being modified.
     */
    constructor(manager: FragmentManager) {
        kind = 9
        primary = CopyOnWriteArrayList<Any?>()
        secondary = manager
    }

    constructor(
        view: ConstraintLayout?,
        ibCopy: ImageButton?,
        ibEdit: ImageButton?,
        ibRetry: ImageButton?,
        ibDelete1: ImageButton?,
        ibThumbsUp: ImageButton?,
        ibThumbsDown: ImageButton?,
        ibShare: ImageButton?,
        ibDelete2: ImageButton?,
        swipeRefreshLayout: SwipeRefreshLayout?,
        webView: WebView?,
        ibViewMore: ImageButton?
    ) {
        // Only the root layout, returned by getRoot, and the web view are kept; the button and
        // refresh-layout arguments are not stored.
        kind = 6
        primary = view
        secondary = webView
    }

    /**
     * Kind-only constructor: 17 gets a fresh FrameInfo and no secondary, 23 gets two AtomicInteger
     * counters starting at 0, and every other kind gets two empty lists.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                primary = FrameInfo()
                secondary = null
            }
            23 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            else -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Kind 8: the animator goes to secondary and primary is null.
     */
    constructor(bottomHidden: Animator?) {
        kind = 8
        primary = null
        secondary = bottomHidden
    }

    /**
     * Kind 12 gradient from lists: colors are copied into an IntArray and stops into a parallel
     * FloatArray of the same length, so stops must have at least colors.size entries or the loop
     * throws IndexOutOfBoundsException.
     */
    constructor(colors: ArrayList<Int>, stops: ArrayList<Float>) {
        kind = 12
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i]
            (secondary as FloatArray)[i] = stops[i]
        }
    }

    /**
     * Two-color gradient: stops 0 and 1 put the start color at the beginning and the end color at
     * the end.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 12
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three-color gradient: the center color sits at stop 0.5, halfway between stops 0 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 12
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Ignores its argument and returns secondary, the value populate hands back.
     */
    fun getSecondary(sl: FrameInfo): Any? = secondary

    /**
     * Overwrites the single FrameInfo in primary on every call rather than allocating a new one,
     * so a reference kept from an earlier call sees the newest values.
     */
    fun populate(rawX: Float, rawY: Float, max: Any?, min: Any?, startTime: Float, endTime: Float, scaleFactor: Float): Any? {
        val frameInfo = primary as FrameInfo
        frameInfo.startFrame = rawX
        frameInfo.endFrame = rawY
        frameInfo.startValue = max
        frameInfo.endValue = min
        frameInfo.linearProgress = startTime
        frameInfo.interpolatedProgress = endTime
        frameInfo.overallProgress = scaleFactor
        return getSecondary(frameInfo)
    }

    /**
     * Serializes the installation to JSON under the keys readInstallation expects, writes it to a
     * temp file in filesDir, then renames it over the installation file, so a reader never sees a
     * half-written file.
     */
    fun persistInstallation(installationResponse: InstallationEntry) {
        val json = JSONObject()
        try {
            json.put("Fid", installationResponse.fid)
            // Status is stored as an ordinal number and read back by indexing into
            // PreferenceHelper.valuesOf(5).
            json.put("Status", PreferenceHelper.ordinalOf(installationResponse.registrationStatus))
            json.put("AuthToken", installationResponse.authToken)
            json.put("RefreshToken", installationResponse.refreshToken)
            json.put("TokenCreationEpochInSecs", installationResponse.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", installationResponse.expiresInSecs)
            json.put("FisError", installationResponse.fisError)

            (secondary as AppInstance).let {
                it.checkNotDeleted()
                File.createTempFile("PersistedInstallation", "tmp", it.applicationContext.filesDir).apply {
                    FileOutputStream(this).apply {
                        write(json.toString().toByteArray(Charsets.UTF_8))
                        close()
                    }
                    // A failed rename throws IOException, which the catch below swallows along
                    // with JSON errors, so the caller gets no signal and the installation file is
                    // left unchanged.
                    if (!renameTo(getInstallationFile())) {
                        throw IOException("unable to rename the tmpfile to PersistedInstallation")
                    }
                }
            }
        } catch (ex: JSONException) {
        } catch (ex: IOException) {
        }
    }

    /**
     * Lazily builds and caches the installation File in primary, synchronizing on this with a
     * second null check so concurrent first calls create it only once; the name embeds the app's
     * persistence key.
     */
    fun getInstallationFile(): File {
        if (primary == null) {
            synchronized(this) {
                if (primary == null) {
                    val app = secondary as AppInstance
                    app.checkNotDeleted()
                    val filesDir = app.applicationContext.filesDir
                    val fileName = "PersistedInstallation." + (secondary as AppInstance).getPersistenceKey() + ".json"
                    primary = File(filesDir, fileName)
                }
            }
        }
        return primary as File
    }

    /**
     * Reads the whole installation file into memory in 16384-byte chunks and rebuilds an entry
     * from it.
     */
    fun readInstallation(): InstallationEntry {
        val buffer = ByteArrayOutputStream()
        val bytes = ByteArray(16384)
        return try {
            FileInputStream(getInstallationFile()).use { inputStream ->
                var read: Int
                // read returns -1 at end of stream, which ends the loop; every non-negative count
                // is appended to the buffer.
                while (inputStream.read(bytes, 0, 16384).also { read = it } >= 0) {
                    buffer.write(bytes, 0, read)
                }
            }
            JSONObject(buffer.toString())
        } catch (ignored: IOException) {
            JSONObject()
        } catch (ignored: JSONException) {
            JSONObject()
        }.run {
            val str = optString("Fid", null)
            val int = optInt("Status", 0)
            val str2 = optString("AuthToken", null)
            val str3 = optString("RefreshToken", null)
            val long = optLong("TokenCreationEpochInSecs", 0L)
            val long2 = optLong("ExpiresInSecs", 0L)
            val str4 = optString("FisError", null)
            // Defaults are set first and then overwritten by the parsed values, so the result is
            // always fully populated.
            InstallationEntryBuilder().also { builder: InstallationEntryBuilder ->
                builder.tokenCreationEpochInSecs = 0L
                builder.setRegistrationStatus(1)
                builder.expiresInSecs = 0L

                builder.fid = str
                builder.setRegistrationStatus(PreferenceHelper.valuesOf(5)[int])
                builder.authToken = str2
                builder.refreshToken = str3
                builder.tokenCreationEpochInSecs = long
                builder.expiresInSecs = long2
                builder.fisError = str4
            }.build()
        }
    }

    /**
     * Turns on the loading state, launches the delete task for this conversation's id, and calls
     * onConversationDeleted right after launching, without waiting for the task to finish.
     */
    override fun onConfirmed() {
        val fragment = primary as HistoryGroupChatFragment
        val viewModel = fragment.getViewModel() as MainViewModel
        val conversionID = (secondary as ConversationData).conversationId
        viewModel.loadingState.emit(true)
        // The request address is the fixed endpoint with the conversation id appended as its query
        // value.
        val url = CommonUtils.concat(
            "https://app.backend.example/aieverywhere/api/v1/conversation/?conversation_id=",
            conversionID
        )
        CoroutineLauncher.launchDefault(viewModel.scope, null, null, DeleteConversationTask(viewModel, url, null), 3)
        fragment.onConversationDeleted()
    }

    /**
     * Reads one value from the body's character stream using the TypeAdapter in secondary, with
     * the Gson instance's strictness setting applied to the reader.
     */
    override fun convert(value: Any?): Any? {
        val body = value as HttpResponseBody
        val reader = body.charStream()
        val gson = primary as Gson
        val jsonReader = JsonStreamReader(reader)
        jsonReader.strictness = gson.j
        val result: Any?
        try {
            result = (secondary as TypeAdapter<*>).read(jsonReader)
            // If peekKind is not 10 after the value has been read, content remains in the stream,
            // and the conversion fails with JsonDocumentException.
            if (jsonReader.peekKind() != 10) {
                throw JsonDocumentException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            body.close()
        }
        return result
    }

    /**
     * Hides the keyboard for the binding's input field and refreshes the activity, without sending
     * anything.
     */
    override fun onCancel() {
        ViewUtils.hideKeyboard((primary as EditProfileBinding).inputField)
        UiHelper.refreshUi(secondary as EditProfileActivity)
    }

    /**
     * Returns the spannable built by handleEmoji, or null if no span was ever added.
     */
    override fun getResult(): Any? = primary as ModifiableSpannable?

    override fun onConfirm(updatedEditText: String) {
        val editProfile = secondary as EditProfileActivity
        val viewModel = editProfile.getViewModel() as MainViewModel
        viewModel.loadingState.emit(true)
        // The request carries an empty first field and the edited text as the second.
        val reqChangeNameUser = ReqChangeNameUser("", updatedEditText)
        CoroutineLauncher.launchDefault(
            viewModel.scope, null, null,
            UpdateUserInfoTask(viewModel, "https://app.backend.example/aieverywhere/api/v1/user/update-info", reqChangeNameUser, null),
            3
        )
        // The keyboard is hidden and the UI refreshed right after the task is launched, not after
        // it finishes.
        ViewUtils.hideKeyboard((primary as EditProfileBinding).inputField)
        UiHelper.refreshUi(editProfile)
    }

    /**
     * Any token-request failure starts a new token fetch, passing along the chained holder in
     * secondary so its pending payload can be sent later.
     */
    override fun onFailure(call: RequestCall, ex: Throwable) {
        TokenManager.fetchAccessToken(primary as Context, secondary as TypedHolder?)
    }

    /**
     * Traces of up to 1024 elements come back unchanged; longer ones go through the decorators in
     * array order, stopping once a result is at most 1024, and anything still too long is cut by
     * the middle-out trimmer.
     */
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= 1024) return elements
        var inlined: Array<StackTraceElement?> = elements
        val decorators = primary as Array<StackTraceTrimmer>
        for (decorator in decorators) {
            if (inlined.size <= 1024) break
            inlined = decorator.getTrimmedStackTrace(elements)
        }
        return if (inlined.size > 1024) (secondary as MiddleOutTrimmer).getTrimmedStackTrace(inlined) else inlined
    }

    /**
     * The root view is the ConstraintLayout stored by the view-binding constructor.
     */
    override fun getRoot(): View = primary as ConstraintLayout

    /**
     * Records that the add-prompt tooltip has been shown, then shows the next tooltip in secondary
     * only if the use-prompt tooltip flag is still false.
     */
    override fun onTooltipClosed() {
        val mainPromtFragment = primary as MainPromtFragment
        val editor = mainPromtFragment.getAppContainer().getPreferences().prefs.edit()
        editor.putBoolean("key_is_show_tooltip_add_prompt", true)
        editor.apply()

        if (mainPromtFragment.getAppContainer().getPreferences().prefs.getBoolean("key_is_show_tooltip_use_prompt", false).not()) {
            (secondary as TooltipPopup).show()
        }
    }

    /**
     * Fills the shared byte buffer in primary at the running offset kept in secondary[0], so
     * repeated calls append; for example, offset 0 with length 100 fills bytes 0 to 99 and leaves
     * the offset at 100.
     */
    @Throws(IOException::class)
    override fun readChunk(source: ChunkSource, length: Int) {
        val offset = secondary as IntArray
        try {
            source.read(primary as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            // The source is closed after each chunk, even when the read throws, and in that case
            // the offset is not advanced.
            source.close()
        }
    }

    /**
     * Kind 21 compares its two slots with a ValuePair's first and second, treating two nulls as
     * equal; every other kind uses identity equality.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            21 -> {
                var result = false
                if (other is ValuePair) {
                    val first = other.first
                    val current = primary
                    if (first === current || first != null && first.equals(current)) {
                        val currentSecond = secondary
                        val second = other.second
                        if (second === currentSecond || second != null && second.equals(currentSecond)) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    /**
     * Always returns true. If bit 4 of the rasterizer's cacheValue is set, no span is added;
     * otherwise the text is wrapped in a ModifiableSpannable the first time a span is needed, and
     * that same wrapper receives every later span.
     */
    override fun handleEmoji(
        source: CharSequence,
        start: Int,
        end: Int,
        spanned: EmojiRasterizer
    ): Boolean {
        if ((spanned.cacheValue and 4) > 0)
            return true
        if (primary as ModifiableSpannable? == null) {
            // Text that is already Spannable is wrapped directly; anything else is first copied
            // into a SpannableString.
            val spannable = if (source is Spannable) source else SpannableString(source)
            primary = ModifiableSpannable(spannable)
        }
        val span = EmojiImageSpan(spanned)
        (primary as ModifiableSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Kind 21 combines the slot hashes with xor and counts null as 0; for example, two slots with
     * equal hashes give 0.
     */
    override fun hashCode(): Int {
        when (kind) {
            21 -> {
                val first = primary
                val hash = first?.hashCode() ?: 0
                val second = secondary
                return hash xor (second?.hashCode() ?: 0)
            }
            else -> return super.hashCode()
        }
    }

    /**
     * Forwards the event with true to the parent fragment manager when w is set, before the local
     * callback list is examined.
     */
    fun dispatchOnFragmentActivityCreated(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentActivityCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding as the activity-created event, applied to the pre-attach event.
     */
    fun dispatchOnFragmentPreAttached(z: Boolean) {
        val manager = secondary as FragmentManager
        val context = manager.u.c
        val w = manager.w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentPreAttached(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the created event.
     */
    fun dispatchOnFragmentCreated(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the destroyed event.
     */
    fun dispatchOnFragmentDestroyed(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentDestroyed(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the detached event.
     */
    fun dispatchOnFragmentDetached(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentDetached(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the paused event.
     */
    fun dispatchOnFragmentPaused(z: Boolean) {
        val fragment = (secondary as FragmentManager)
        val s3 = fragment.w
        if (s3 != null) {
            s3.parentFragmentManager.m.dispatchOnFragmentPaused(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Passes a transport IOException to the wrapped callback as a failure of the wrapped
     * RequestCallImpl; a Throwable from the callback goes through ErrorUtils.throwIfFatal and is
     * otherwise printed.
     */
    override fun onFailure(call: NetworkCall, e: IOException) {
        try {
            (primary as ApiCallback).onFailure(secondary as RequestCallImpl, e)
        } catch (ex: Throwable) {
            ErrorUtils.throwIfFatal(ex)
            ex.printStackTrace()
        }
    }

    override fun onResponse(call: NetworkCall, response: HttpResponse) {
        val worker = primary as ApiCallback
        val requestCall = secondary as RequestCallImpl
        // If parsing the raw response throws, the error is reported through onFailure and the
        // method returns, so onResponse is never called for that call.
        val v: ApiResponse = try {
            requestCall.parseResponse(response)
        } catch (ex: Throwable) {
            ErrorUtils.throwIfFatal(ex)
            try {
                worker.onFailure(requestCall, ex)
            } catch (ex1: Throwable) {
                ErrorUtils.throwIfFatal(ex1)
                ex1.printStackTrace()
            }
            return
        }
        try {
            worker.onResponse(requestCall, v)
        } catch (ex: Throwable) {
            ErrorUtils.throwIfFatal(ex)
            ex.printStackTrace()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the attached event.
     */
    fun dispatchOnFragmentAttached(z: Boolean) {
        val manager = secondary as FragmentManager
        val context = manager.u.c
        val w = manager.w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentAttached(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the pre-created event.
     */
    fun dispatchOnFragmentPreCreated(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentPreCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the resumed event.
     */
    fun dispatchOnFragmentResumed(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentResumed(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the save-state event.
     */
    fun dispatchOnFragmentSaveInstanceState(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentSaveInstanceState(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the started event.
     */
    fun dispatchOnFragmentStarted(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentStarted(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Kind 21 prints "Pair{first second}". Kind 28 prints the nine strength entries and then the
     * variable, for example "[ 0.0 … 0.0 ] var", or "[ ] null" when primary is null.
     */
    override fun toString(): String {
        when (kind) {
            21 -> return "Pair{$primary $secondary}"
            28 -> {
                val variable = primary as ConstraintVariable?
                var s1 = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s1 = PreferenceHelper.builderOf(s1).append((primary as ConstraintVariable).strengthVector[i]).append(" ").toString()
                    }
                }
                return BuilderUtils.builderOf(s1, "] ").append(primary as ConstraintVariable?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Handles the token response. On success it stores accessToken if the body has that key, then
     * replays the chained holder's payload using the holder's context.
     */
    override fun onResponse(httpcall: RequestCall, v: ApiResponse) {
        val successful = v.raw.successful
        val context = primary as Context
        val holder = secondary as TypedHolder?
        if (successful) {
            // A successful response with a null body, or a body without accessToken, leaves the
            // token unchanged and does not retry.
            val obj = v.body
            if (obj != null) {
                try {
                    if (JSONObject((obj as JsonNode).toString()).has("accessToken")) {
                        TokenManager.accessToken = JSONObject((obj as JsonNode).toString()).getString("accessToken")
                        println("set access token GSM")
                        if (holder != null) {
                            val payload = holder.secondary as JsonNode?
                            TokenManager.postWithToken(holder.primary as Context, payload)
                        }
                    }
                } catch (ex: JSONException) {
                    // retry the token request a limited number of times
                    if (TokenManager.retryCount++ < 4) {
                        TokenManager.fetchAccessToken(context, holder)
                    }
                }
            }
        } else if (TokenManager.retryCount++ < 4) {
            TokenManager.fetchAccessToken(context, holder)
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the stopped event.
     */
    fun dispatchOnFragmentStopped(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentStopped(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the view-created event.
     */
    fun dispatchOnFragmentViewCreated(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentViewCreated(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Same forwarding to the parent manager, applied to the view-destroyed event.
     */
    fun dispatchOnFragmentViewDestroyed(z: Boolean) {
        val w = (secondary as FragmentManager).w
        if (w != null) {
            w.parentFragmentManager.m.dispatchOnFragmentViewDestroyed(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CastUtils.requireCallback(iterator.next())
            if (z) throw NullPointerException()
            throw NullPointerException()
        }
    }

    /**
     * Returns the long stored for the key, or null when no row matches or the column is SQL NULL;
     * it must not run on the main thread.
     */
    fun queryLongPreference(s1: String): Long? {
        val g = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        g.bindString(1, s1)
        (primary as LocalDatabase).assertNotMainThread()
        val query = (primary as LocalDatabase).query(g)
        try {
            if (query.moveToFirst() && !query.isNull(0)) {
                return query.getLong(0)
            }
            return null
        } finally {
            query.close()
            g.release()
        }
    }

    /**
     * Wraps the insert in a transaction; if insert throws, setTransactionSuccessful is skipped, so
     * endTransaction closes the transaction without marking it successful.
     */
    fun insertInTransaction(ud: PreferenceEntry) {
        (primary as LocalDatabase).assertNotMainThread()
        (primary as LocalDatabase).beginTransaction()
        try {
            (secondary as InsertAdapter).insert(ud)
            (primary as LocalDatabase).setTransactionSuccessful()
        } finally {
            (primary as LocalDatabase).endTransaction()
        }
    }

    /**
     * Reports a purchase outcome. On failure it shows a toast and logs a generic event, plus a
     * specific one for two known messages. On success it saves the premium flag and product id,
     * logs the tracking events, then posts a UiRunnable of kind 19 to the UI thread.
     */
    fun onPurchaseResult(message: String, success: Boolean) {
        val premiumActivity = primary as PremiumActivity
        if (!success) {
            val errorMessage = premiumActivity.getString(R.string.an_error_occurred_please_try_again_later)
            UiHelper.showToast(premiumActivity, errorMessage)
            Analytics.logEvent("adr_purchase_error")

            // Messages other than these two log only the generic error event.
            when (message) {
                "Cancelled by user" -> Analytics.logEvent("adr_purchase_error_user_canceled")
                "Exception Found, launching Google billing sheet" -> Analytics.logEvent("adr_purchase_error_unspecified")
            }
            return
        }

        premiumActivity.getAppContainer().getPreferences().setPremium(true)
        val preferences = premiumActivity.getAppContainer().getPreferences()
        val productId = secondary as String?
        preferences.setPurchasedProductId(productId)

        val prefs = premiumActivity.getAppContainer().getPreferences().prefs
        if (!prefs.getBoolean("key_is_tracking_purchase", false)) {
            // purchase events are reported only once
            PreferenceHelper.putBoolean(premiumActivity.getAppContainer().getPreferences().prefs, "key_is_tracking_purchase", true)

            // Product ids not listed here log no product event, but the tracking flag above is
            // already set.
            when (productId) {
                "com.talsania.aianywhere.weeklysale" -> Analytics.logEvent("adr_buy_weekly_sale_success")
                "com.talsania.aianywhere.weekly" -> Analytics.logEvent("adr_buy_weekly_success")
                "com.talsania.aianywhere.monthly" -> Analytics.logEvent("adr_buy_monthly_success")
                "com.talsania.aianywhere.yearly" -> Analytics.logEvent("adr_buy_yearly_success")
            }

            // The provider event is chosen by the stored AI provider value; any other value logs
            // nothing.
            val provider = premiumActivity.getAppContainer().getPreferences().getAiProvider()
            if (provider == "GOOGLE") {
                Analytics.logEvent("adr_user_purchase_gemini")
            } else if (premiumActivity.getAppContainer().getPreferences().getAiProvider() == "OPENAI") {
                Analytics.logEvent("adr_user_purchase_chatgpt")
            }
        }

        premiumActivity.runOnUiThread(UiRunnable(premiumActivity, 19))
    }

}
