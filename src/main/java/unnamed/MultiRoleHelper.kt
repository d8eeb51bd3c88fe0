/*
 * One class implements several unrelated callback interfaces, and the int it is built with changes
 * behaviour only in create. The companion holds five prebuilt instances plus helpers that collect
 * lowercase text from the views around an EditText and identifying keys for the EditText, then
 * test whether any text contains any key. registrarInstance performs the recursive view-text walk.
 * Each helper first checks CrashReporterInitializer.isDisabled, then reports any Throwable to
 * handleError and returns null or false instead of throwing. The class also turns profile-install
 * result codes into log lines and encodes message characters as codewords.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.talsania.aiassistant.datas.models.ResMessageNew
import com.anywhere.ai.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Locale

class MultiRoleHelper(private val labeler: Int) : Continuation<Any?, Any?>, MessageListener,
    ComponentProvider, ResultHandler, InstallResultListener, Encoder,
    ItemClickListener {
    companion object {
        /**
         * Must be assigned before it is first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        var sharedInstance: MultiRoleHelper? = null
        
        /**
         * These are prebuilt instances; within the shown code their number matters only in create,
         * where only 4 behaves differently.
         */
        val registrarInstance = MultiRoleHelper(0)
        val installerInstance = MultiRoleHelper(1)
        val collectorInstance = MultiRoleHelper(2)
        val matcherInstance = MultiRoleHelper(3)
        val cleanerInstance = MultiRoleHelper(4)
        
        /**
         * Gathers text from every child of the EditText's parent except that EditText itself. A
         * missing parent yields an empty list. A null from collectText trips the !!, and the outer
         * catch then reports the error and returns null.
         */
        fun collectSiblingText(editText : EditText): ArrayList<String>? {
            if (
                CrashReporterInitializer.isDisabled(
                    MultiRoleHelper::class.java
                )
            ) return null
            return try {
                val textValues: ArrayList<String> = ArrayList()
                val parent: ViewGroup? = ListenerUtils.findParentViewGroup(editText)
                parent?.let { group ->
                    for (view in ListenerUtils.getChildViews(group)
                    ) {
                        // Uses an identity check, so only this exact view instance is skipped, not
                        // another view that happens to be equal.
                        if (editText !== view) {
                            val siblingTextValues: ArrayList<String> = registrarInstance.collectText(view)!!
                            textValues.addAll(siblingTextValues)
                        }
                    }
                }
                textValues
            } catch (t: Throwable) {
                CrashReporterInitializer.handleError(
                    MultiRoleHelper::class.java, t
                )
                null
            }
        }
        
        /**
         * Builds keys from the view label, tag, content description and the entry part of the
         * resource name. Only keys of 1 to 100 characters are kept, each lowercased with the
         * default locale.
         */
        fun collectViewKeys(editText : EditText): ArrayList<String>? {
            if (
                CrashReporterInitializer.isDisabled(
                    MultiRoleHelper::class.java
                )
            ) return null
            return try {
                var keys: ArrayList<String> = ArrayList()
                keys.add(ListenerUtils.getViewLabel(editText))
                if (editText.tag != null) {
                    keys.add(editText.tag.toString())
                }
                if (editText.contentDescription != null) {
                    keys.add(editText.contentDescription.toString())
                }
                // getResourceName throws NotFoundException for an id with no resource. That
                // exception is swallowed so the keys already gathered are still returned.
                try {
                    if (editText.id != View.NO_ID) {
                        // A name such as app:id/email splits on the slash into two parts, and
                        // email becomes a key. Any other part count adds nothing.
                        val parts: Array<String> = Regex("/")
                            .split(
                                editText
                                    .getResources()
                                    .getResourceName(editText.id)
                            )
                            .toTypedArray()
                        if (parts.size == 2) {
                            val resourceName = parts[1]
                            keys.add(resourceName)
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    //do nothing
                }
                
                // Filters into a fresh list. For example, an empty tag string is dropped and Email
                // becomes email.
                keys = keys.fold(ArrayList()) { acc: ArrayList<String>, str: String ->
                    if ((str.isNotEmpty()) and (str.length <= 100)) {
                        acc.add(str.lowercase(Locale.getDefault()))
                    }
                    acc
                }
                keys
            } catch (t: Throwable) {
                CrashReporterInitializer.handleError(
                    MultiRoleHelper::class.java, t
                )
                null
            }
        }
        
        /**
         * The substring test runs one way only: it returns true as soon as some indicator contains
         * some key, for example indicator "enter your email" with key "email". Indicators are
         * skipped while registrarInstance is disabled. An error inside one indicator's loop is
         * reported and the next indicator is tried. Empty lists give false.
         */
        fun containsAnyIndicator(textIndicators : ArrayList<String>, keys: ArrayList<String>): Boolean {
            if (
                CrashReporterInitializer.isDisabled(
                    MultiRoleHelper::class.java
                )
            ) return false
            return try {
                for (textIndicator in textIndicators) {
                    if (CrashReporterInitializer.isDisabled(registrarInstance)) {
                        continue
                    }
                    try {
                        for (key in keys) {
                            if (textIndicator.contains(key)) {
                                return true
                            }
                        }
                    } catch (t: Throwable) {
                        CrashReporterInitializer.handleError(
                            registrarInstance, t
                        )
                    }
                }
                false
            } catch (t: Throwable) {
                CrashReporterInitializer.handleError(
                    MultiRoleHelper::class.java, t
                )
                false
            }
        }
        
        /**
         * Multiplies left to right, so [2, 3, 4] gives 24 and a single element returns itself. Int
         * overflow wraps without any error.
         */
        fun multiplyAll(arr: IntArray): Int {
            if (arr.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var result = arr[0]
            for (i in 1 until arr.size)
                result *= arr[i]
            return result
        }
        
        /**
         * Encodes through JsonEncoder into a UTF-8 byte buffer. flush must run before the buffer
         * is read, because OutputStreamWriter may still hold characters it has not written.
         */
        fun toJsonString(data: Any?): String {
            val outputStream = ByteArrayOutputStream()
            val writer = OutputStreamWriter(outputStream, StandardCharsets.UTF_8)
            val output = JsonEncoder(
                JsonStreamWriter(writer)
            )
            output.encode(data, false)
            output.flush()
            return outputStream.toString("UTF-8")
        }
    }
    
    /**
     * Recursive walk. EditText is checked first because it is also a TextView, and it contributes
     * nothing. A TextView contributes its text only at 1 to 99 characters, stricter than the 100
     * allowed in collectViewKeys. Any other view contributes its children's text in order.
     */
    fun collectText(view: View): ArrayList<String>? {
        if (CrashReporterInitializer.isDisabled(this)) return null
        return try {
            val textValues = ArrayList<String>()
            if (view is EditText) {
                return textValues
            }
            if (view is TextView) {
                val desc: String = view.text.toString()
                if (desc.isNotEmpty() and (desc.length < 100)) {
                    textValues.add(desc.lowercase(Locale.getDefault()))
                }
                return textValues
            }
            val children: List<View> = ListenerUtils.getChildViews(view)
            for (child in children) {
                val childText: ArrayList<String> = collectText(child)!!
                textValues.addAll(childText)
            }
            textValues
        } catch (t: Throwable) {
            CrashReporterInitializer.handleError(this, t)
            null
        }
    }
    
    override fun onMessage(data: ResMessageNew.Message) {}
    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    
    /**
     * The preference is cast without a check, so it must be an EditTextPreference. Null or empty
     * text shows the not_set string instead.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(editTextPreference.text)) {
            return editTextPreference.context.getString(R.string.not_set)
        }
        return editTextPreference.text
    }
    
    override fun then(task: Task<Any?>): Any? {
        return null
    }
    
    
    override fun create(container: ComponentContainer): Any? {
        return when (labeler) {
            4 -> {
                // The holder registers itself as the first CleanableReference against its own
                // queue and reference set before the thread starts.
                val ref: PhantomReferenceHolder = PhantomReferenceHolder()
                val queue = ref.queue
                val references = ref.references
                references.add(CleanableReference(ref, queue, references))
                // daemon thread working on the holder's queue and references
                val thread = Thread(CleanerRunnable(1, queue, references), "MlKitCleaner")
                // As a daemon, this thread does not keep the JVM running.
                thread.isDaemon = true
                thread.start()
                ref
            }
            else -> {
                // Every other labeler value, including 0 to 3, delegates to
                // AnalyticsConnectorFactory.
                AnalyticsConnectorFactory.create(container)
            }
        }
    }
    
    
    /**
     * Codes 6, 7 and 8 are logged as errors, and installError must then be a Throwable or null for
     * the cast to succeed. All other codes log at debug level, and code 9 or any unlisted code
     * logs an empty message.
     */
    override fun logInstallResult(resultCode: Int, installError: Any?) {
        val msg: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            6,
            7,
            8 -> {
                Log.e("ProfileInstaller", msg, installError as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", msg)
            }
        }
    }
    
    override fun scale(x: ValueHolder, y: Float): Any? {
        // Reads a float from the holder and scales it, so 2.5 with y = 2 returns 5.0 boxed as Any.
        return (NumberConverter.readFloat(x) * y)
    }
    
    override fun onDataReceived(data: String) {}
    override fun onImageUrl(urlImage: String) {}
    /**
     * Performs one encoding step. Two or more consecutive digits at pos become a single codeword
     * and move pos forward by 2. Otherwise the mode chosen by CharClassifier.getEncodingMode
     * either latches to a new mode or lets the current character be written.
     */
    override fun encodeDigits(context: EncoderContext) {
        var pos: Int = context.pos
        val msg: String = context.message
        val len: Int = msg.length
        var n: Int
        // length of the run of digits at the current position
        if (pos < len) {
            var ch: Char = msg[pos]
            n = 0
            // Scans with a local pos only, and context.pos is left unchanged. With "123a" at pos
            // 0, n ends at 3.
            while (CharClassifier.isDigit(ch) && pos < len) {
                n++
                if (++pos < len) {
                    ch = msg[pos]
                }
            }
        } else {
            n = 0
        }
        // For "12" the codeword is 2 + 1 * 10 + 130 = 142, so pairs 00 to 99 map to 130 to 229. A
        // run of three digits still consumes only two here.
        if (n >= 2) {
            val first: Char = msg[context.pos]
            val second: Char = msg[context.pos + 1]
            if (!CharClassifier.isDigit(first) || !CharClassifier.isDigit(second)) {
                throw IllegalArgumentException("not digits: $first$second")
            }
            // a pair of digits is packed into a single codeword
            context.writeCodeword(((second.code - 48) + (first.code - 48) * 10 + 130).toChar())
            context.pos += 2
            return
        }
        val c: Char = context.getCurrentChar()
        // A latch returns without advancing pos, so the same character is encoded on a later call.
        // An unlisted mode throws.
        val newMode: Int =
            CharClassifier.getEncodingMode(context.pos, 0, msg)
        // any mode other than 0 writes its latch codeword and switches mode
        when (newMode) {
            0 -> {}
            1 -> {
                context.writeCodeword('\u00e6')
                context.encodingMode = 1
                return
            }
            2 -> {
                context.writeCodeword('\u00ef')
                context.encodingMode = 2
                return
            }
            3 -> {
                context.writeCodeword('\u00ee')
                context.encodingMode = 3
                return
            }
            4 -> {
                context.writeCodeword('\u00f0')
                context.encodingMode = 4
                return
            }
            5 -> {
                context.writeCodeword('\u00e7')
                context.encodingMode = 5
                return
            }
            else -> throw IllegalStateException(
                ("Illegal mode: "
                        ) + newMode
            )
        }
        // For an extended character with code 200, this writes the shift codeword followed by 200
        // - 127 = 73.
        if (CharClassifier.isExtended(c)) {
            // upper shift, then the character minus 128 (plus the usual 1)
            context.writeCodeword('\u00eb')
            context.writeCodeword((c.code - 127).toChar())
            context.pos++
            return
        }
        // A plain character is written as its code plus one, so A (65) becomes 66, and pos
        // advances by one.
        context.writeCodeword((c.code + 1).toChar())
        context.pos++
    }
}
