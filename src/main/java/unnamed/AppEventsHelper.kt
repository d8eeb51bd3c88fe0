/*
 * Builds analytics event bundles and keeps only custom events whose MD5 checksum matches the one
 * they carry; the same class also acts as listener, continuation, transformer and colour parser,
 * with one companion instance per kind. buildEventBundle goes through FILTER to reach
 * filterEventsByChecksum, and both return null when CrashShield reports them disabled or anything
 * throws. resolveTextDirection and parseColor keep no state between calls.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONArray

class AppEventsHelper(val kind: Int) : MessageListener, InstallResultListener, MenuCallback, BannerCallback, SuccessContinuation<Any?, Boolean>
    , Transformer<Any?, Any?>
{
    private fun attachListeners() {
    }
    private fun releaseAll() {
    }

    private fun setupMetrics() {
    }

    private fun loadSettings() {
    }
    private fun initCache() {
    }

    override fun onAdFailed(adError: String) {
    }

    override fun onAdImpression() {
        when(kind) {

        }
    }

    override fun onAdLoaded() {
        when(kind) {

        }
    }

    private fun warmUp() {
    }
    companion object {
        var sharedHelper: SharedHelper? = null
        var sharedInstance: AppEventsHelper? = null
        val FILTER: AppEventsHelper = AppEventsHelper(0)

        fun buildEventBundle(
            eventType: AppEventType,
            applicationId: String,
            appEvents: List<*>?
        ): Bundle? {
            if (CrashShield.isDisabled(AppEventsHelper::class.java)) {
                return null
            }

            return try {
                val eventBundle = Bundle()
                eventBundle.putString("event", eventType.eventName)
                eventBundle.putString("app_id", applicationId)

                // Only custom events add a payload; other event types get a bundle with just the
                // event name and app id.
                if (AppEventType.CUSTOM_APP_EVENTS == eventType) {
                    val jsonArray = FILTER.filterEventsByChecksum(applicationId, appEvents)

                    // A null filter result throws at the !! and lands in the catch, so the bundle
                    // is null then too; an empty array means no event passed, and no bundle is
                    // built.
                    if (jsonArray!!.length() == 0) {
                        return null
                    }

                    eventBundle.putString("custom_events", jsonArray.toString())
                }

                eventBundle
            } catch (th: Throwable) {
                CrashShield.handleThrowable(AppEventsHelper::class.java, th)
                null
            }
        }

        val METRICS: AppEventsHelper = AppEventsHelper(1)

        val SETTINGS: AppEventsHelper = AppEventsHelper(2)

        val COLORS: AppEventsHelper = AppEventsHelper(3)

        val TRANSFORMER: AppEventsHelper = AppEventsHelper(4)
    }

    override fun onCloseMenu(g: MenuModel, closeAll: Boolean) {
    }

    override fun onOpenSubMenu(g: MenuModel): Boolean {
        return false
    }

    /**
     * Returns a DefaultFactory of kind 0, whose create yields a FallbackComponent; a failed lookup
     * or a mismatched cast throws first.
     */
    override fun create(context: ComponentContainer): Any? {
        val container = context
        container.getProvider(ProviderDependency::class.java)
        val core = container.getInstance(CoreDependency::class.java) as CoreDependency
        val storage = container.getInstance(StorageDependency::class.java) as StorageDependency
        val clock = container.getInstance(ClockDependency::class.java) as ClockDependency
        val executor = container.getInstance(ExecutorDependency::class.java) as ExecutorDependency
        val registry = container.getInstance(RegistryDependency::class.java) as RegistryDependency
        val appContext = container.getInstance(ContextDependency::class.java) as ContextDependency
        return DefaultFactory(0)
    }

     /**
      * Returns the params of each event passing both the checksum check and the flag check, or
      * null when CrashShield disables it or any step throws, such as a failing cast when events is
      * null.
      */
     fun filterEventsByChecksum(applicationId: String,
 events: List<*>?): JSONArray? {
    if (CrashShield.isDisabled(this)) {
        return null
    }

    return try {
        val validReservedParams = JSONArray()
        val eventsList: MutableList<com.facebook.appevents.e?> = ArrayList(events as MutableList<out  com.facebook.appevents.e?>)
        EventPreprocessor.process(eventsList)
        // The flag comes from the per-app settings lookup; missing settings or an exception leave
        // it false.
        val isChecksumEnabled: Boolean = if (CrashShield.isDisabled(this)) {
            false
        } else {
            try {
                val defaultSDKSettings = com.facebook.internal.y.k(applicationId, false)
                defaultSDKSettings?.a ?: false
            } catch (th: Throwable) {
                CrashShield.handleThrowable(this, th)
                false
            }
        }

        for (event in eventsList) {
            val remoteChecksum = event!!.h
            val eventParams = event.b

            val shouldTrack = if (remoteChecksum == null) {
                true
            } else {
                // MD5 of the UTF-8 encoded event JSON, as a hex string
                val localChecksum: String = try {
                    // The digest covers eventParams.toString() as UTF-8, so the remote checksum
                    // must come from the same string form; if MD5 or UTF-8 is unavailable, a
                    // one-character placeholder takes the digest's place.
                    val digest = MessageDigest.getInstance("MD5")
                    val bytes = eventParams.toString().toByteArray(Charset.forName("UTF-8"))
                    digest.update(bytes, 0, bytes.size)
                    HexUtils.toHexString(digest.digest())
                } catch (e: NoSuchAlgorithmException) {
                    "0"
                } catch (e: UnsupportedEncodingException) {
                    "1"
                }
                localChecksum == remoteChecksum
            }

            // Only add events to the array if the checksum match.
            if (shouldTrack) {
                // Events with d set pass only when the settings flag is on; events without d
                // always pass.
                if (event.d && isChecksumEnabled || !event.d) {
                    validReservedParams.put(eventParams)
                }
            } else {
                "Event with invalid checksum: ".plus(event)

                com.facebook.x.a


            }

        }
        validReservedParams
    } catch (th: Throwable) {
        CrashShield.handleThrowable(this, th)
        null
    }
}

    /**
     * Returns an already completed task holding true; a non-null input that is not Void throws
     * ClassCastException.
     */
    override fun then(task: Any?): Task<Boolean> {
        val result: Void? = task as Void?
        return Tasks.forResult(true)
    }

    override fun apply(p0: Any?): Any {
        val productDetailsResponse: zzlk = p0 as zzlk
        return productDetailsResponse.zzQ()
    }


    /**
     * Returns 1 for left-to-right, 0 for right-to-left and 2 when none of the first count
     * characters decides; count must not exceed text.length. For "12ab", the digits leave 2 and
     * 'a' sets 1, ending the loop.
     */
    fun resolveTextDirection(count: Int, text: CharSequence): Int {
        var defaultDirection = 2 // Unknown
        var i = 0

        // Keep searching the first count characters until we have a strong direction.
        while (i < count) {
            if (defaultDirection != 2) {
                break
            }
            val d = Character.getDirectionality(text.get(i)).toInt()
            // Values follow Character.getDirectionality: 0 is left-to-right, 1 and 2
            // right-to-left; weak classes such as digits change nothing.
            if (d != 0) {
                if (d == 1 || d == 2) {
                    defaultDirection = 0 // RTL
                } else {
                    when (d) {
                        14, 15 -> defaultDirection = 1 // LTR embedding or override
                        16, 17 -> defaultDirection = 0 // RTL embedding or override
                        else -> {}
                    }
                }
            } else {
                defaultDirection = 1 // 1 = LTR
            }
            i++
        }
        return defaultDirection
    }

    /**
     * Reads three numbers, wrapped in an array when peek() returns 1; a fourth alpha value is read
     * only when peek() returns 7.
     */
    @Throws(ValueParseException::class)
    override fun parseColor(gsonReader: ValueHolder, scale: Float): Any {
        val isArray: Boolean = gsonReader.peek() == 1
        if (isArray) {
            gsonReader.beginArray()
        }
        var r: Double = gsonReader.nextDouble()
        var g: Double = gsonReader.nextDouble()
        var b: Double = gsonReader.nextDouble()
        var a = 1.0
        if (gsonReader.peek() == 7) {
            a = gsonReader.nextDouble()
        }
        if (isArray) {
            gsonReader.endArray()
        }
        // When every colour component is at most 1.0, they are scaled to 0..255, alpha too if at
        // most 1.0; [1, 0.5, 0] gives r 255, g 127 after truncation, b 0, alpha 255.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0
            g *= 255.0
            b *= 255.0
            if (a <= 1.0) {
                a *= 255.0
            }
        }
        return Color.argb(a.toInt(),  r.toInt(),g.toInt(), b.toInt())
    }

}
