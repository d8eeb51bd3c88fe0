package unnamed

import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import java.io.File
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Values of kind other than 2 and 4 all take the ContextComponent branch of create.
 */
class ComponentFactory(@JvmField val kind: Int) :
    ComponentCallback,
    BannerCallback,
    PropertyCallback,
    JsonAdapter,
    ComponentProvider {

    /**
     * Every lookup is cast with as, so an entry of another type throws instead of yielding null.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            2 -> {
                val cast = container
                val provider = cast.getValue(
                    QualifiedType(BackgroundQualifier::class.java, Executor::class.java)
                )
                ExecutorProvider.fromExecutor(provider as Executor)
            }
            4 -> {
                val container = container
                // Resolved here, not passed to the service
                container.get(SessionTracker::class.java) as SessionTracker
                // The results are discarded, yet each cast still throws if the container returns
                // another type.
                container.get(ConfigStore::class.java) as ConfigStore
                container.get(Logger::class.java) as Logger
                AuthService()
            }
            else -> ContextComponent(container.get(Context::class.java) as Context)
        }
    }

    override fun getTag(): String? {
        return null
    }

    /**
     * Always returns null; a value that is not a ResponseBufferV1 makes the cast throw before
     * close runs.
     */
    override fun convert(value: Any?): Any? {
        (value as ResponseBufferV1).close()
        return null
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDelayed(value: Long, child: String?) {
    }

    override fun onDataChanged(value: Int, child: Any?) {
    }

    override fun onAdLoaded() {
    }

    override fun onAdImpression() {
    }

    override fun onAdError(adError: String) {
    }

    /**
     * Double-checked creation: the unlocked read skips locking once ConsentManager.instance is
     * set, and the re-read inside the lock stops a waiting caller on this factory from replacing
     * an instance just stored.
     */
    fun getInstance(context: Context): ConsentManager {
        var instance = ConsentManager.instance
        if (instance == null) {
            synchronized(this) {
                instance = ConsentManager.instance
                if (instance == null) {
                    instance = ConsentManager(context)
                    ConsentManager.instance = instance
                }
            }
        }
        return instance!!
    }

    companion object {
        @JvmField
        var initialized = false

        /**
         * Kinds 0, 1, 3 and 5 all make create return a ContextComponent.
         */
        @JvmField
        val oneFactory = ComponentFactory(1)
        @JvmField
        val contextFactory = ComponentFactory(0)

        @JvmField
        val executorFactory = ComponentFactory(2)

        @JvmField
        val threeFactory = ComponentFactory(3)

        @JvmField
        val serviceFactory = ComponentFactory(4)

        @JvmField
        val fiveFactory = ComponentFactory(5)


        /**
         * Returns at once when com.facebook.internal.i0.C() is true; otherwise every report file
         * is parsed, invalid reports are dropped and the rest are sorted by ReportOrder(1).
         */
        @JvmStatic
        fun uploadCrashReports() {
            if(com.facebook.internal.i0.C()) {
                return
            }


            var reportFiles = SerializationErrors.getReportDirectory()?.listFiles(ReportFileFilter(5))
            // A null file array becomes empty, so sendReports still runs with an empty batch.
            if(reportFiles == null) {
                reportFiles = arrayOf<File>()
            }
            val validReports: MutableList<CrashReport> = ArrayList(reportFiles.size)
            reportFiles.forEach { file -> validReports.add(BitmapRecycler.fromFile(file)) }
            val sortedReports = validReports.filter { report -> report.isValid() }.sortedWith(
                ReportOrder(1)
            )
            val reportArray = JSONArray()
            // At most the first five reports are sent
            (0 until Math.min(sortedReports.size, 5)).forEach { index -> reportArray.put(sortedReports[index]) }
            // The callback gets the whole sorted list, including reports beyond the five placed in
            // reportArray.
            SerializationErrors.sendReports(
                "crash_reports",
                reportArray,
                ReportUploadCallback(sortedReports, 1)
            )

        }

        /**
         * Returns 0 below API level 30; from 30 on it is the top tappable-element inset of the
         * current window.
         */
        @JvmStatic
        fun getTappableTopInset(context: Context): Int {
            var top = 0
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= 30) {
                val windowMetrics = wm.currentWindowMetrics
                top = windowMetrics.windowInsets.getInsets(WindowInsets.Type.tappableElement()).top
            }
            return top
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds positive results to the nearest pixel: 1.5 dp at
            // density 3 gives 4.5 + 0.5 = 5, and 10 dp at density 2.625 gives 26.75, then 26.
            return (dp * density + 0.5f).toInt()
        }
    }

    fun parseCacheControl(headers: Headers): CacheControl {
        var canUseHeaderValue = true
        var headerValue: String? = null
        var noCache = false
        var noStore = false
        var maxAgeSeconds = -1
        var sMaxAgeSeconds = -1
        var isPrivate = false
        var isPublic = false
        var mustRevalidate = false
        var maxStaleSeconds = -1
        var minFreshSeconds = -1
        var onlyIfCached = false
        var noTransform = false
        var immutable = false
        var i = 0
        val size = headers.size
        while (i < size) {
            val name = headers.name(i)
            val value = headers.value(i)
            if (name.equals("Cache-Control", ignoreCase = true)) {
                if (headerValue != null) {
                    canUseHeaderValue = false
                } else {
                    headerValue = value
                }
            } else if (name.equals("Pragma", ignoreCase = true)) {
                canUseHeaderValue = false
            } else {
                // i must advance before continue, or the loop would revisit this header forever.
                i++
                continue
            }
            var pos = 0
            while (pos < value.length) {
                var tokenStart = pos
                val s = "=,;"
                // Scan to the end of the directive name
                while (pos < value.length && !s.contains(value[pos])) {
                    pos++
                }
                val directive = value.substring(tokenStart, pos).trim()

                val parameter: String?
                if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                    ++pos
                    parameter = null
                } else {
                    pos++

                    val HTAB = 9.toChar()
                    val SP = 32.toChar()
                    var index = pos
                    // Skip spaces and tabs after '='
                    while (index < value.length && (value[index] == SP || value[index] == HTAB)) {
                        index++
                    }

                    // A quoted parameter runs to the next quote, or to the end if unclosed. For
                    // max-age="60", private the parameter is 60 and pos stops on the comma, which
                    // the next pass reads as an empty directive matching nothing.
                    if (index < value.length && value[index] == '"') {
                        tokenStart = index + 1
                        pos = value.indexOf('"', tokenStart).let { if (it < 0) value.length else it }
                        parameter = value.substring(tokenStart, pos)
                        ++pos
                    } else {
                        // Unquoted parameters stop before ',' or ';' and are trimmed; that
                        // separator is likewise consumed as an empty directive.
                        tokenStart = index
                        pos = index
                        while (pos < value.length && !",;".contains(value[pos])) {
                            pos++
                        }
                        parameter = value.substring(tokenStart, pos).trim()
                    }
                }

                if ("no-cache".equals(directive, true)) {
                    noCache = true
                } else if ("no-store".equals(directive, true)) {
                    noStore = true
                } else if ("max-age".equals(directive, true)) {
                    maxAgeSeconds = HeaderParser.toNonNegativeInt(-1, parameter)
                } else if ("s-maxage".equals(directive, true)) {
                    sMaxAgeSeconds = HeaderParser.toNonNegativeInt(-1, parameter)
                } else if ("private".equals(directive, true)) {
                    isPrivate = true
                } else if ("public".equals(directive, true)) {
                    isPublic = true
                } else if ("must-revalidate".equals(directive, true)) {
                    mustRevalidate = true
                } else if ("max-stale".equals(directive, true)) {
                    maxStaleSeconds = HeaderParser.toNonNegativeInt(Int.MAX_VALUE, parameter)
                } else if ("min-fresh".equals(directive, true)) {
                    minFreshSeconds = HeaderParser.toNonNegativeInt(-1, parameter)
                } else if ("only-if-cached".equals(directive, true)) {
                    onlyIfCached = true
                } else if ("no-transform".equals(directive, true)) {
                    noTransform = true
                } else if ("immutable".equals(directive, true)) {
                    immutable = true
                }
            }

            i++
        }

        var resultHeaderValue: String?
        if (canUseHeaderValue) {
            resultHeaderValue = headerValue
        } else {
            resultHeaderValue = null
        }

        return CacheControl(
            noCache,
            noStore,
            maxAgeSeconds,
            sMaxAgeSeconds,
            isPrivate,
            isPublic,
            mustRevalidate,
            maxStaleSeconds,
            minFreshSeconds,
            onlyIfCached,
            noTransform,
            immutable,
            resultHeaderValue
        )
    }


    /**
     * Returns early while CrashReporter.isCrashing(this) is true; settings come from
     * com.facebook.internal.y.k for the current application id, and only a non-null field j
     * touches RuleStore.
     */
    fun loadServerRules() {
        if (CrashReporter.isCrashing(this)) {
            return
        }

        try {
            val serverSettings = com.facebook.internal.y.k(
                com.facebook.FacebookSdk.getApplicationId(),
                false
            )
            if (serverSettings == null) {
                return
            }
            val rulesJson = serverSettings.j
            if (rulesJson != null) {
                // Clearing happens before parsing, so JSON that fails to parse leaves the store
                // empty rather than keeping the old rules.
                RuleStore.getRules().clear()
                try {
                    PreferenceEditorUtils.applyRules(JSONObject(rulesJson))
                } catch (e: JSONException) {
                    // Malformed rules are ignored
                }
                return
            }

            return
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(this, e)
            return
        }
    }
}
