package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.ResultReceiver
import android.provider.MediaStore
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.internal.GmsLogger
import com.google.android.gms.common.logging.Logger as GmsLogLogger
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

// Types of CallbackWrapper's callbacks: window layout, list bounds, profile install, image
// capture, barcode, database helpers, ad adapters, token refresh, translate models and text lines.

typealias WindowLayout = androidx.window.layout.WindowLayoutInfo
typealias ActivityOutcome = androidx.activity.result.ActivityResult
typealias OpenHelperConfig = SupportSQLiteOpenHelper.Configuration
typealias OpenHelper = SupportSQLiteOpenHelper
typealias OpenHelperCallback = SupportSQLiteOpenHelper.Callback

/** The framework SQLite open helper for a database of [context]. */
fun DatabaseOpenHelper(context: Context, name: String?, callback: OpenHelperCallback, useNoBackupDirectory: Boolean): OpenHelper =
    androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(useNoBackupDirectory).build(),
    )

/** A window's layout changed for an activity. */
interface LayoutChangeListener {
    fun onLayoutChanged(activity: Activity, newLayout: WindowLayout)
}

/** A listener of an activity's window layout: where and how it wants layouts delivered. */
class ActivityLayoutListener(
    @JvmField val activity: Activity,
    @JvmField val executor: Executor,
    @JvmField val callback: androidx.core.util.Consumer<WindowLayout>,
) {
    @JvmField
    var lastLayout: WindowLayout? = null
}

/** The registered window-layout listeners. */
class WindowLayoutBackend {
    @JvmField
    val listeners = CopyOnWriteArrayList<ActivityLayoutListener>()
}

/** A state change event. */
interface StateEvent

/** Bounds of a list's children and of the list itself. */
interface ChildBoundsCallback {
    fun getChildAt(index: Int): View?

    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int
}

/** Diagnostics of the ART profile install. */
interface ProfileDiagnostics {
    fun onProfileCompressed()

    fun onInstallResult(code: Int, data: Any?)
}

/** An ad finished loading. */
interface AdLoadListener {
    fun onAdLoaded()
}

/** Encodes text as a barcode of a format. */
interface BarcodeEncoder {
    fun encode(barcodeData: String?, format: Int, hints: EnumMap<*, *>?): BitGrid?
}

/** Launches the camera. */
interface CameraLauncher {
    fun launchCamera()
}

/** Events of an ad's playback. */
interface AdPlaybackListener {
    fun onAdStart(placementId: PlacementAd?) {}

    fun onAdEnd(placementId: PlacementAd?) {}

    fun onAdClicked(placementId: PlacementAd?) {}

    fun onAdLoaded(placementId: PlacementAd?) {}

    fun onAdImpression(placementId: PlacementAd?) {}

    fun onAdLeftApplication(placementId: PlacementAd?) {}

    fun onAdFailedToLoad(placementId: PlacementAd?, reason: AdSdkError?) {}

    fun onAdFailedToPlay(placementId: PlacementAd?, reason: AdSdkError?) {}
}

/** Events of an interstitial (named like the Pangle listener's). */
interface InterstitialEventListener

/** Makes a database open helper from its configuration. */
interface OpenHelperFactory {
    fun create(config: OpenHelperConfig): OpenHelper
}

/** An activity result, under the name the wrapper gives it. */
interface ActivityResultHandler : androidx.activity.result.ActivityResultCallback<Any?> {
    fun onResult(result: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}

/** An ad of an SDK placement. */
interface PlacementAd

/** An ad SDK's error. */
interface AdSdkError

/** Billing's answer carried by the proxy activity's result intent. */
object BillingIntents {
    /** The RESPONSE_CODE extra (6, ERROR, when absent). */
    @JvmStatic
    fun responseCodeOf(intent: Intent?, tag: String): Int {
        val extras = intent?.extras ?: return 6.also { android.util.Log.w(tag, "Got null intent!") }
        return extras.getInt("RESPONSE_CODE", 6)
    }
}

/** The result receiver the proxy billing activity was started with. */
val ProxyBillingActivityV2.f: ResultReceiver?
    get() = ProxyBillingActivityV2::class.java.declaredFields
        .filter { it.type == ResultReceiver::class.java }
        .map { it.isAccessible = true; it.get(this) as ResultReceiver? }
        .firstOrNull { it != null }

/** The image picker's builder settings, read from the picker activity. */
class PickerBuilderView(private val builder: Any) {
    private fun field(name: String): Any? = builder.javaClass.superclass?.let { findField(it, name) }

    private fun findField(cls: Class<*>, name: String): Any? {
        var c: Class<*>? = builder.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(builder) }
            c = c.superclass
        }
        return null
    }

    val mediaType: Enum<*>
        get() = findField(builder.javaClass, "mediaType") as Enum<*>

    val savedDirectoryName: String?
        get() = findField(builder.javaClass, "savedDirectoryName") as String?
}

/** The image picker activity's builder. */
val AppCompatActivity.h: PickerBuilderView
    get() = PickerBuilderView(
        javaClass.getDeclaredField("builder").let {
            it.isAccessible = true
            it.get(this)!!
        },
    )

/** The picker's album drawer. */
class AlbumDrawer(private val activity: AppCompatActivity) {
    /** Collapsing closes the album list. */
    fun setExpanded(expanded: Boolean) {
        if (!expanded) LibraryCalls.invoke(activity, "closeAlbum")
    }
}

val AppCompatActivity.c: AlbumDrawer
    get() = AlbumDrawer(this)

/** What a camera capture produces: its intent, file suffix, folder, mime type and media store. */
enum class CameraMedia(
    val intentAction: String,
    val fileSuffix: String,
    val directory: String,
    val mimeType: String,
    val contentUri: Uri,
) {
    IMAGE(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", Environment.DIRECTORY_PICTURES, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
    VIDEO(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", Environment.DIRECTORY_MOVIES, "video/mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
}

/** Starts an intent for its result; the subscriber gets the result once it comes. */
class ResultLauncher(private val activity: AppCompatActivity) {
    private var intent: Intent? = null

    fun start(intent: Intent): ResultLauncher {
        this.intent = intent
        return this
    }

    fun subscribe(observer: CallbackObserver) {
        if (intent == null) return
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "result_launcher_" + System.nanoTime(),
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            launcher.unregister()
            observer.onSuccess(result)
        }
        launcher.launch(intent ?: return)
    }
}

/** After a capture (kind 7): a RESULT_OK result scans the file and shows it in the picker. */
class CapturedResultAction(@JvmField val kind: Int, @JvmField val activity: AppCompatActivity, @JvmField val uri: Uri) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? =
        CallbackLambda(kind, activity, uri).invoke(result)
}

/** Adapts an action to a result consumer. */
class ConsumerAdapter(@JvmField val action: (Any?) -> Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = action(value)
}

object RxDefaults {
    /** Errors with no handler go to the error hooks. */
    @JvmField
    val errorConsumer: (Throwable) -> Unit = { RxErrorHooks.onError(it) }
}

/** A grid of on/off modules of a barcode. */
class BitGrid(@JvmField val width: Int, @JvmField val height: Int) {
    private val bits = BooleanArray(width * height)

    operator fun get(x: Int, y: Int): Boolean = bits[y * width + x]

    fun set(x: Int, y: Int) {
        bits[y * width + x] = true
    }
}

object TextHelper {
    private val FORMATS = arrayOf(
        "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX", "EAN_8", "EAN_13", "ITF",
        "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION",
    )

    /** The name of a barcode format number. */
    @JvmStatic
    fun formatName(format: Int): String = FORMATS.getOrNull(format) ?: format.toString()
}

/** Encodes EAN-13 barcodes (a UPC-A code is one with a leading 0). */
class Ean13Encoder(@JvmField val kind: Int) {
    private val firstDigitEncodings = intArrayOf(0x00, 0x0B, 0x0D, 0xE, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A)
    private val lPatterns = arrayOf(
        intArrayOf(3, 2, 1, 1), intArrayOf(2, 2, 2, 1), intArrayOf(2, 1, 2, 2), intArrayOf(1, 4, 1, 1), intArrayOf(1, 1, 3, 2),
        intArrayOf(1, 2, 3, 1), intArrayOf(1, 1, 1, 4), intArrayOf(1, 3, 1, 2), intArrayOf(1, 2, 1, 3), intArrayOf(3, 1, 1, 2),
    )

    /** The modules of [contents] (12 digits plus check digit, or 13 digits) as one row. */
    fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?, width: Int = 0, height: Int = 0): BitGrid? {
        var code = contents ?: return null
        if (code.length == 12) {
            var sum = 0
            for (i in 0 until 12) sum += (code[i] - '0') * if (i % 2 == 0) 1 else 3
            code += ((10 - sum % 10) % 10).toString()
        }
        require(code.length == 13 && code.all { it.isDigit() }) { "Requested contents should be 12 or 13 digits long" }
        val modules = ArrayList<Boolean>()
        fun put(pattern: IntArray, startColor: Boolean) {
            var color = startColor
            for (w in pattern) {
                repeat(w) { modules.add(color) }
                color = !color
            }
        }
        put(intArrayOf(1, 1, 1), true)
        val parities = firstDigitEncodings[code[0] - '0']
        for (i in 1..6) {
            var digit = code[i] - '0'
            val pattern = if ((parities shr (6 - i)) and 1 == 1) lPatterns[digit].reversedArray() else lPatterns[digit]
            put(pattern, false)
        }
        put(intArrayOf(1, 1, 1, 1, 1), false)
        for (i in 7..12) put(lPatterns[code[i] - '0'], true)
        put(intArrayOf(1, 1, 1), true)
        val grid = BitGrid(maxOf(width, modules.size), maxOf(height, 1))
        modules.forEachIndexed { x, on -> if (on) for (y in 0 until grid.height) grid.set(x, y) }
        return grid
    }
}

/** The media of an album in the image picker. */
interface MediaAlbum {
    fun mediaList(): List<Uri>
}

/** Events reported for a mediated interstitial. */
interface InterstitialAdCallback {
    fun reportAdClicked()

    fun onAdClosed()

    fun onAdOpened()

    fun reportAdImpression()
}

/** A mediated interstitial and the callback its events go to. */
interface InterstitialAdHolder {
    val adCallback: InterstitialAdCallback?
}

/** A loaded ad and the request it answered. */
interface LoadedAd

/** The id an ad request is cached under. */
interface AdRequestKey {
    val id: String
}

/** Ads loaded ahead of showing, by request id. */
class AdRegistry {
    @JvmField
    val loadedAds: MutableMap<String, LoadedAd> = java.util.concurrent.ConcurrentHashMap()
}

/** One ad load: where the ad goes, what was asked, and the ad. */
class AdLoadTask(@JvmField val registry: Any?, @JvmField val request: Any?, @JvmField val ad: Any?)

/** Logs translate model events. */
interface TranslateEventLogger {
    fun zzd(event: Any?, type: Any?)
}

/** Tracks model downloads. */
interface ModelDownloadTracker {
    val eventLogger: TranslateEventLogger
}

/** A network failure while refreshing a token. */
class NetworkFailureException(message: String?) : Exception(message)

/** Refreshes a token again after a delay that doubles up to 960 s. */
class TokenRefresher(@JvmField val handler: Handler, @JvmField val refreshTask: Runnable) {
    @JvmField var retryDelaySeconds = 30L
    @JvmField var nextRefreshMillis = 0L

    companion object {
        @JvmField
        val logger = GmsLogLogger("TokenRefresher", "FirebaseAuth:")
    }
}

/** Reacts to a failed refresh of its refresher. */
interface RefreshFailureCallback {
    val refresher: Any
}

/** Told that the user earned a reward. */
interface RewardListener {
    fun onUserEarnedReward()
}

/** A rewarded ad and the callback that hands out its reward. */
interface RewardedAdHolder {
    val rewardCallback: RewardListener
}

/** Fetching the reCAPTCHA configuration failed. */
class RecaptchaConfigException(message: String?) : Exception(message)

/** Model files: the newly downloaded one and the existing one. */
interface ModelFiles {
    fun loadNewModel(): Any?

    fun loadExistingModel(): Boolean
}

/** Loads a translate model from its files. */
interface ModelFileLoader {
    val modelFiles: ModelFiles

    companion object {
        @JvmField
        val logger = GmsLogger("TranslateModelLoader")
    }
}

/** A model could not be loaded ([code]: the ML Kit error code). */
class ModelLoadException(message: String, @JvmField val code: Int) : Exception(message)

/** Corner points and bounds of a recognised text box. */
object TextGeometry {
    /** The four corners of a rotated box (left, top, width, height, angle in degrees). */
    @JvmStatic
    fun cornerPointsOf(box: com.google.android.gms.internal.mlkit_vision_text_common.zzf): Array<Point> {
        val angle = Math.toRadians(box.zze.toDouble())
        val cos = Math.cos(angle)
        val sin = Math.sin(angle)
        val corners = arrayOf(Point(0, 0), Point(box.zzc, 0), Point(box.zzc, box.zzd), Point(0, box.zzd))
        return corners.map {
            Point((box.zza + it.x * cos - it.y * sin).toInt(), (box.zzb + it.x * sin + it.y * cos).toInt())
        }.toTypedArray()
    }

    /** The smallest rectangle holding the points. */
    @JvmStatic
    fun boundingBoxOf(points: Array<Point>): Rect = Rect(
        points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y },
    )
}

/** A recognised line of text. */
class RecognizedLine(
    @JvmField val text: String?,
    @JvmField val boundingBox: Rect,
    @JvmField val cornerPoints: Array<Point>,
    @JvmField val language: String?,
    @JvmField val matrix: Matrix,
    @JvmField val symbols: List<Any>,
)
