package unnamed

import android.os.Handler
import android.view.MenuItem
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import java.io.Writer
import java.lang.ref.WeakReference

// Types the ListenerAdapter dispatcher works with.

typealias ActivityResultData = androidx.activity.result.ActivityResult
typealias CacheKey = com.airbnb.lottie.network.FileExtension

/** A cascading popup's open submenus and the handler that schedules hover selection. */
interface TabsHost {
    val handler: Handler
    val items: List<Any?>
}

/** An open submenu of a cascading popup. */
class TabItem(@JvmField val menu: MenuModel)

/**
 * Closes the next open submenu, then opens [item]'s submenu if it has one (a delayed hover
 * selection).
 */
class TabSelectRunnable(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val next: TabItem?,
    @JvmField val item: MenuItem,
    @JvmField val menu: MenuModel,
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) menu.performItemAction(item, 4)
    }
}

/** The encoders a JSON writer uses. */
class WriterConfig(
    @JvmField val objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    @JvmField val valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    @JvmField val fallbackEncoder: ObjectEncoder<Any>,
    @JvmField val ignoreNullValues: Boolean,
)

/** Writes objects as JSON to [writer] with the given encoders (firebase-encoders-json). */
class JsonSerializer(
    @JvmField val writer: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any>,
    ignoreNullValues: Boolean,
) {
    private val encoder: DataEncoder

    init {
        val builder = JsonDataEncoderBuilder()
        @Suppress("UNCHECKED_CAST")
        for ((type, objectEncoder) in objectEncoders) builder.registerEncoder(type as Class<Any>, objectEncoder as ObjectEncoder<Any>)
        @Suppress("UNCHECKED_CAST")
        for ((type, valueEncoder) in valueEncoders) builder.registerEncoder(type as Class<Any>, valueEncoder as ValueEncoder<Any>)
        encoder = builder.registerFallbackEncoder(fallbackEncoder).ignoreNullValues(ignoreNullValues).build()
    }

    fun write(element: Any?) {
        encoder.encode(element ?: return, writer)
    }

    /** Everything is written by [write]; the caller flushes [writer]. */
    fun finish() {}
}

/** Runs a task for an activity only while the activity is still there and not finishing. */
class WeakActivityRunner(private val activity: WeakReference<out android.app.Activity>) {
    fun execute(task: Runnable) {
        val current = activity.get() ?: return
        if (!current.isFinishing) current.runOnUiThread(task)
    }
}

/** A native ad's mediation callback (Meta adapter). */
class NativeAdHolder {
    @JvmField
    var mediationCallback: com.google.android.gms.ads.mediation.MediationNativeAdCallback? = null
}

/** A list row that shows a native ad. */
abstract class ViewHolderBinder(itemView: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    abstract val adConfig: Any?
    abstract val unifiedNativeAd: android.view.View
    abstract val layoutMain: android.view.View
    abstract var nativeAd: NativeAd?

    /** The string resource of the ad unit id. */
    abstract val adUnitResId: Int

    abstract fun stopLoading()

    abstract fun bind(position: Int)
}

/** The paid-event listener of a native ad ([kind] tags where it was shown). */
fun PaidEventListener(ad: NativeAd, unitId: String, kind: Int): OnPaidEventListener =
    AdmobNativePaidEventListener(ad, unitId, App.instance, kind)

object StringConcat {
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")
}

object ScopeRegistry {
    /** An ad error of the given code in the Mintegral adapter's domain. */
    @JvmStatic
    fun createError(code: Int, message: String): com.google.android.gms.ads.AdError =
        com.google.android.gms.ads.AdError(code, message, "com.google.ads.mediation.mintegral")
}

/** Receives ad events by name ("error", "loaded" ...). */
interface AdEventCallback {
    fun sendEvent(event: String)
}

/** One native-ad request of a waterfall: its log tag, priority, event callback and load callback. */
class AdListenerHolder(
    @JvmField val tag: Any?,
    @JvmField val priority: Int,
    @JvmField val callback: Any?,
    @JvmField val onLoaded: Any?,
)

/** Taps on the asset views of a native ad; the ad view itself handles the click once the ad is attached. */
class PopupClickListener : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {}
}

/** A native-ad mapper whose assets are set one by one. */
class UnifiedNativeAdMapperImpl : com.google.android.gms.ads.mediation.UnifiedNativeAdMapper()

/** The result of refreshing an access token. */
class RefreshResult {
    var accessToken: String? = null
    var expiresAt = 0
    var expiresIn = 0
    var dataAccessExpirationTime: Long? = null
    var graphDomain: String? = null
}

/** The profile fields a Facebook Graph "/me" request returns. */
data class FacebookProfile(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val name: String,
    val avatar: String,
)

/** Where a login was started. */
enum class LoginSource { DEFAULT }

/** Hands a Facebook profile to the login handler (a ListenerAdapter) a callback holds. */
fun Any.onFacebookLoginSuccess(profile: FacebookProfile, source: LoginSource) {
    (this as ListenerAdapter).onFacebookLoginSuccess(
        LoginResult(profile.id, profile.name, profile.email, profile.avatar),
        LoginType.FacebookLogin,
    )
}
