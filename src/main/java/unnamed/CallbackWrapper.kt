/*
 * Forwards callbacks from many unrelated libraries to one held object, target, which each method
 * casts to the type it expects: window layout, RecyclerView edges, profile installation, billing,
 * camera capture, barcode encoding, database helpers, ad networks, Play services tasks and text
 * recognition. The secondary constructors set the pairing: a window layout backend gets kind 10, a
 * reflected field gets kind 9 and is made accessible, and the kind-only constructor creates an
 * Ean13Encoder target only for kind 17. Each method assumes it was paired with the matching
 * target, so a mismatched target fails with ClassCastException at the cast. Besides the
 * constructor, kind is read only in then, where 24 selects the recaptcha continuation, and in
 * onAdLoaded. The only fields are target and kind; any other state lives on the target objects.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView

import com.talsania.aiassistant.ui.activities.SplashScreenActivity
import com.talsania.aiassistant.ui.activities.SubcriptionActivity
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.internal.GmsLogger
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.logging.Logger
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.mlkit_translate.zzps
import com.google.android.gms.internal.mlkit_translate.zzqe
import com.google.android.gms.internal.mlkit_translate.zzqf
import com.google.android.gms.internal.mlkit_translate.zzqn
import com.google.android.gms.internal.mlkit_translate.zzwe
import com.google.android.gms.internal.mlkit_translate.zzws
import com.google.android.gms.internal.mlkit_vision_text_common.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.vungle.mediation.VungleInterstitialAdapter


import java.io.File
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.Pair

/**
 * Shared callback adapter: [target] is the object the callbacks act on and [kind] selects
 * the behaviour where one callback method serves several cases.
 */
class CallbackWrapper constructor(
    @JvmField var target: kotlin.Any?,
    @JvmField val kind: Int,
) : PAGInterstitialAdInteractionListener, RewardItem, ChildBoundsCallback, ProfileDiagnostics, AdLoadListener,
    BarcodeEncoder, OnUserEarnedRewardListener, ItemClickListener, BillingSetupListener,
    AdPlaybackListener, LayoutChangeListener, CameraLauncher, InterstitialEventListener, OpenHelperFactory,
    OnCompleteListener<kotlin.Any?>, OnFailureListener, Continuation<kotlin.Any?, kotlin.Any?>,
    ActivityResultHandler, zzu {
    /**
     * With kind 17 the target is a new Ean13Encoder, which encode later wraps; every other kind
     * leaves target null, so only methods that never read target work until it is assigned.
     */
    constructor(kind: Int) : this(if (kind != 17) null else Ean13Encoder(0), kind)

    /**
     * A window layout backend always pairs with kind 10; onLayoutChanged expects exactly this
     * target.
     */
    constructor(c: WindowLayoutBackend) : this(c, 10)
    /**
     * The field is made accessible as soon as it is stored, so later reflective access through
     * target is not blocked by Java access checks.
     */
    constructor(c: Field) : this(c, 9) {
        c.isAccessible = true
    }

    /**
     * For each listener registered to this activity, caches the new layout and hands delivery to
     * that listener's own executor, so the listener runs on whatever thread its executor chooses.
     */
    override fun onLayoutChanged(activity: Activity, newLayout: WindowLayout) {
        val backend = target as WindowLayoutBackend
        // The cast requires a CopyOnWriteArrayList; iterating its snapshot lets listeners be added
        // or removed during delivery without ConcurrentModificationException.
        val iterator = (backend.listeners as CopyOnWriteArrayList<*>).iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ActivityLayoutListener
            // Listeners belonging to other activities are skipped and keep their previous
            // lastLayout.
            if (listener.activity == activity) {
                listener.lastLayout = newLayout
                // lastLayout is set before the task is queued, so it already holds the new value
                // when the task runs.
                listener.executor.execute(DeferredTask(26, listener, newLayout))
            }
        }
    }

    /**
     * The event's contents are ignored; every event, including null, only makes the observer
     * refresh.
     */
    fun onStateEvent(event: StateEvent?) {
        val observer: StateObserver = target as StateObserver
        observer.refresh()
    }

    /**
     * Start edge is the decorated left minus the left margin, so the margin counts as part of the
     * child; decorated left 40 with leftMargin 8 gives 32.
     */
    override fun getChildStart(view: View): Int {
        // Child layout params must be RecyclerView.LayoutParams, otherwise this cast throws.
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    /**
     * Only logs; unlike onInstallResult it sets no result code on the receiver.
     */
    override fun onProfileCompressed() {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Only response code 0 continues; any other code returns silently, with no retry and no
     * report.
     */
    override fun onSetupFinished(billingResult: BillingResponse) {
        if (billingResult.responseCode == 0) {
            val weekly = "com.talsania.aianywhere.weekly"
            val weeklySale = "com.talsania.aianywhere.weeklysale"
            val yealy = "com.talsania.aianywhere.yearly"
            val monthly = "com.talsania.aianywhere.monthly"
            val product: SubcriptionActivity = target as SubcriptionActivity
            // Slots are filled in the order yearly, monthly, weekly, weekly sale, and all four are
            // queried as "subs" products.
            val products = arrayOfNulls<kotlin.Any>(4)
            val yearlyEntry = ProductEntryBuilder()
            yearlyEntry.productId = yealy
            yearlyEntry.productType = "subs"
            products[0] = yearlyEntry.build()
            val monthlyEntry = ProductEntryBuilder()
            monthlyEntry.productId = monthly
            monthlyEntry.productType = "subs"
            products[1] = monthlyEntry.build()
            val weeklyEntry = ProductEntryBuilder()
            weeklyEntry.productId = weekly
            weeklyEntry.productType = "subs"
            products[2] = weeklyEntry.build()
            val weeklySaleEntry = ProductEntryBuilder()
            weeklySaleEntry.productId = weeklySale
            weeklySaleEntry.productType = "subs"
            products[3] = weeklySaleEntry.build()
            // All four slots are filled above, before the fixed list is built from them.
            ArrayChecks.checkElementsNotNull(4, products)
            val productList = FixedList.fromArray(4, products)
            val params = QueryParamsBuilder(8, false)
            params.setProductList(productList)
            val queryProductDetails = params.build()
            // Details come back asynchronously to a ProductDetailsHandler that holds the activity;
            // this method returns before they arrive.
            product.billingClient.queryProductDetails(queryProductDetails, ProductDetailsHandler(product))
        }
    }

    /**
     * Maps the code to its constant name for logging, then passes the raw code on as the
     * receiver's result code.
     */
    override fun onInstallResult(code: Int, data: kotlin.Any?) {
        // Codes without a branch, such as 0 or 9, keep an empty message but are still logged and
        // passed on.
        var message = ""
        when (code) {
            11 -> {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }

            10 -> {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            8 -> {
                message = "RESULT_PARSE_EXCEPTION"
            }

            7 -> {
                message = "RESULT_IO_EXCEPTION"
            }

            6 -> {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            5 -> {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            4 -> {
                message = "RESULT_NOT_WRITABLE"
            }

            3 -> {
                message = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            2 -> {
                message = "RESULT_ALREADY_INSTALLED"
            }

            1 -> {
                message = "RESULT_INSTALL_SUCCESS"
            }
        }
        // Codes 6, 7 and 8 are the failure cases that carry a Throwable in data and are logged at
        // error level; data of any other type here would throw ClassCastException.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }

        val receiver: ProfileInstallReceiver = target as ProfileInstallReceiver

        // Sets the broadcast result, so a sender of an ordered broadcast receives the same code
        // that was logged.
        receiver.setResultCode(code)
    }

    /**
     * Relays an external offer result: the response code read from the returned intent goes to the
     * stored receiver when there is one, and a warning is logged for any unexpected outcome.
     */
    override fun onResult(result: kotlin.Any?) {
        val outcome: ActivityOutcome = result as ActivityOutcome

        val proxy: ProxyBillingActivityV2 = target as ProxyBillingActivityV2
        val intent: Intent? = outcome.data
        val responseCode: Int = BillingIntents.responseCodeOf(intent, "ProxyBillingActivityV2")
        val receiver: ResultReceiver? = proxy.f
        if (receiver != null) {
            // When no intent came back, null extras are sent with the code.
            receiver.send(responseCode, intent?.extras)
        }
        val resultCode: Int = outcome.resultCode
        // No warning only when the activity result is -1 and the billing response is 0; for
        // example result 0 with response 0 still logs.
        if (resultCode != -1 || responseCode != 0) {
            Log.w(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        // Runs on every path, success or failure, so the proxy activity closes once the result has
        // been relayed.
        proxy.finish()
    }

    /**
     * Parent start is just the left padding, the counterpart of getParentEnd.
     */
    override fun getParentStart(): Int {
        return (target as RecyclerView.LayoutManager).paddingLeft
    }

    /**
     * Builds a capture intent for the chosen media type, reserves an output location (a MediaStore
     * row on API 29 and up, a temp file in public storage below that), starts the camera and
     * passes the output URI to the result handling.
     */
    override fun launchCamera() {
        val activity = target as androidx.appcompat.app.AppCompatActivity
        val builder = activity.h
        // Ordinals 0 and 2 both capture images and 1 captures video; any other ordinal throws.
        val cameraMedia: CameraMedia = when (builder.mediaType.ordinal) {
            0 -> CameraMedia.IMAGE
            1 -> CameraMedia.VIDEO
            2 -> CameraMedia.IMAGE
            else -> throw UnmatchedBranchException(0)
        }
        val savedDirectory: String? = activity.h.savedDirectoryName
        val intent = Intent(cameraMedia.intentAction)
        // Fails with NameNotFoundException when no app handles the capture action, before any file
        // or MediaStore row exists.
        if (intent.resolveActivity(activity.packageManager) == null) {
            throw PackageManager.NameNotFoundException("Can not start Camera")
        }
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        // Media name plus a timestamp to the second, so two captures within the same second get
        // the same display name.
        val fileName = "${cameraMedia}_$timeStamp"
        val sdkInt = Build.VERSION.SDK_INT
        val suffix: String = cameraMedia.fileSuffix
        val directory: String = cameraMedia.directory
        val pair: Pair<Intent, Uri>
        if (sdkInt >= 29) {
            // A configured subfolder nests under the media's base directory: base D with subfolder
            // S gives D/S.
            val relativePath = if (savedDirectory != null) "$directory/$savedDirectory" else directory
            val values = ContentValues()
            values.put("_display_name", fileName + suffix)
            values.put("mime_type", cameraMedia.mimeType)
            values.put("relative_path", relativePath)
            // A failed insert becomes a NullPointerException through !!, and on success the row is
            // reserved before the camera starts.
            val uri: Uri = activity.contentResolver.insert(cameraMedia.contentUri, values)!!
            // The capture app writes into this URI instead of returning only a thumbnail.
            intent.putExtra("output", uri)
            pair = Pair(intent, uri)
        } else {
            val externalStoragePublicDirectory: File =
                Environment.getExternalStoragePublicDirectory(savedDirectory ?: directory)
            if (!externalStoragePublicDirectory.exists()) {
                // mkdir creates a single level and its result is not checked; createTempFile
                // throws IOException if the directory still does not exist.
                externalStoragePublicDirectory.mkdir()
            }
            // createTempFile puts random characters between name and suffix, so file names stay
            // unique even within one second.
            val file = File.createTempFile(fileName, suffix, externalStoragePublicDirectory)
            // The authority is the package name plus ".provider" and must match the app's
            // FileProvider declaration, and the file must lie in one of its configured paths.
            val uriForFile = FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                file
            )
            val list: List<ResolveInfo> = activity.packageManager.queryIntentActivities(intent, 65536)
            // Every camera app that may handle the intent needs read and write access to the output file.
            for (info in list) {
                activity.grantUriPermission(info.activityInfo.packageName, uriForFile, 3)
            }
            intent.putExtra("output", uriForFile)
            // The intent carries the content URI for the camera app, while the pair keeps a plain
            // file URI for the app's own later use.
            pair = Pair(intent, Uri.fromFile(file))
        }
        val cameraIntent: Intent = pair.first
        val outputUri: Uri = pair.second
        // The result arrives asynchronously: CapturedResultAction gets the activity and the output
        // URI, and errors go to the shared default consumer.
        val request = ResultLauncher(activity).start(cameraIntent)
        val onCaptured = CapturedResultAction(7, activity, outputUri)
        val consumer = ConsumerAdapter(onCaptured, 11)
        val onError = RxDefaults.errorConsumer
        request.subscribe(CallbackObserver(consumer, onError))
    }

    /**
     * Amount and, in getType, name are read from the wrapped PAG reward on every call; nothing is
     * cached.
     */
    override fun getAmount(): Int {
        return (target as PAGRewardItem).getRewardAmount()
    }

    override fun getType(): String {
        return (target as PAGRewardItem).getRewardName()
    }

    /**
     * UPC-A is encoded by putting a '0' in front and passing it with format 8 to the Ean13Encoder
     * target, so "036000291452" becomes "0036000291452"; any format other than 15 is rejected
     * first.
     */
    override fun encode(barcodeData: String?, format: Int, hints: EnumMap<*, *>?): BitGrid? {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got ".plus(TextHelper.formatName(format)))
        }
        return (target as Ean13Encoder).encode("0".plus(barcodeData), 8, hints)
    }

    /**
     * Needs a callback, a non-null context taken from target and a non-empty name, checked in that
     * order, so the first missing item decides which exception is thrown.
     */
    override fun create(config: OpenHelperConfig): OpenHelper {
        val callback: OpenHelperCallback = config.callback as OpenHelperCallback?
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val context: Context = target as Context?
            ?: throw IllegalArgumentException("Must set a non-null context to create the configuration.")
        val name: String? = config.name as String?
        if (TextUtils.isEmpty(name)) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The rebuilt config sets the last flag to true, the no backup directory case named in the
        // error message above.
        val noBackupConfig = OpenHelperConfig(context, name, callback, true)
        return DatabaseOpenHelper(
            noBackupConfig.context as Context,
            noBackupConfig.name as String?,
            noBackupConfig.callback as OpenHelperCallback,
            noBackupConfig.useNoBackupDirectory
        )
    }

    /**
     * The album is chosen by position; the item must be a MediaAlbum or the cast throws.
     */
    override fun onItemClick(
        position: Int,
        item: kotlin.Any?
    ) {
        val album: MediaAlbum = item as MediaAlbum
        val tedImagePickerActivity = target as androidx.appcompat.app.AppCompatActivity
        tedImagePickerActivity.c.setExpanded(false)
        LibraryCalls.invoke(tedImagePickerActivity, "setSelectedAlbum", position)
    }

    /**
     * End edge is width minus right padding; width 1080 with paddingRight 16 gives 1064.
     */
    override fun getParentEnd(): Int {
        val manager: RecyclerView.LayoutManager = target as RecyclerView.LayoutManager
        return manager.width - manager.paddingRight
    }

    /**
     * The index counts the children currently attached to the layout manager, not adapter
     * positions.
     */
    override fun getChildAt(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * End edge is the decorated right plus the right margin, mirroring getChildStart; 300 plus 8
     * gives 308.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedRight(view) + layoutParams.rightMargin
    }

    /**
     * Navigation is skipped when the splash activity is already finishing, so a late dismissal
     * does not move on from a closing screen.
     */
    fun onDismissOpenAd() {
        val splashScreenActivity: SplashScreenActivity = this.target as SplashScreenActivity
        if (!splashScreenActivity.isFinishing) splashScreenActivity.navigateNext()
    }

    /**
     * PAG interstitial events reach the holder's adCallback only when one is set; with none they
     * are dropped.
     */
    override fun onAdClicked() {
        val pAGInterstitialAd: InterstitialAdHolder = target as InterstitialAdHolder
        pAGInterstitialAd.adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val pAGInterstitialAd: InterstitialAdHolder = target as InterstitialAdHolder
        pAGInterstitialAd.adCallback?.onAdClosed()
    }

    /**
     * When k(adapter) returns null, the end event is dropped.
     */
    override fun onAdEnd(placementId: PlacementAd?) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.k(adapter)?.onAdClosed(adapter)
    }

    /**
     * The reason is converted to an AdError once, logged under the adapter tag, and that same
     * error is reported to the listener.
     */
    override fun onAdFailedToLoad(placementId: PlacementAd?, reason: AdSdkError?) {
        val adError: AdError = VungleMediationAdapter.getAdError(reason)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.k(adapter)?.onAdFailedToLoad(adapter, adError)
    }

    /**
     * Play failures are only logged; unlike load failures, nothing is forwarded.
     */
    override fun onAdFailedToPlay(placementId: PlacementAd?, reason: AdSdkError?) {
        val adError: AdError = VungleMediationAdapter.getAdError(reason)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(placementId: PlacementAd?) {
    }

    override fun onAdLeftApplication(placementId: PlacementAd?) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.k(adapter)?.onAdLeftApplication(adapter)
    }

    /**
     * Stores the task's ad under its request id in the registry, so later lookups by that id can
     * find the loaded ad.
     */
    override fun onAdLoaded() {
        when (kind) {
            6 -> {
                val loadTask: AdLoadTask = target as AdLoadTask
                val registry = loadTask.registry as AdRegistry
                registry.loadedAds.put((loadTask.request as AdRequestKey).id, loadTask.ad as LoadedAd)
            }

            else -> {
                val loadTask: AdLoadTask = target as AdLoadTask
                val registry = loadTask.registry as AdRegistry
                registry.loadedAds.put((loadTask.request as AdRequestKey).id, loadTask.ad as LoadedAd)
            }
        }
    }

    /**
     * A show is reported as opened first and as an impression second.
     */
    override fun onAdShowed() {
        val pAGInterstitialAd: InterstitialAdHolder = target as InterstitialAdHolder
        pAGInterstitialAd.adCallback?.onAdOpened()
        pAGInterstitialAd.adCallback?.reportAdImpression()
    }

    /**
     * Start is forwarded as the ad being opened, when a listener is present.
     */
    override fun onAdStart(placementId: PlacementAd?) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.k(adapter)?.onAdOpened(adapter)
    }

    /**
     * Disconnects are ignored and no reconnect is attempted.
     */
    override fun onBillingServiceDisconnected() {
    }

    /**
     * Logs whether the base translate model is downloaded, using the task's Boolean result as the
     * flag.
     */
    override fun onComplete(task: Task<kotlin.Any?>) {
        val tracker: ModelDownloadTracker = target as ModelDownloadTracker
        // getResult throws if the task failed, because onComplete runs for failed tasks too.
        val result: Boolean = task.getResult() as Boolean
        val event = zzqf()
        val downloadInfo = zzps()
        downloadInfo.zzb(zzqn.BASE_TRANSLATE)
        downloadInfo.zza(result)
        event.zzh(downloadInfo.zzc())
        val wrapped: zzwe = zzws.zzf(event)
        tracker.eventLogger.zzd(wrapped, zzqe.REMOTE_MODEL_IS_DOWNLOADED)
    }

    /**
     * Only a NetworkFailureException schedules a retry; every other exception is ignored.
     */
    override fun onFailure(exception: Exception) {
        if (exception is NetworkFailureException) {
            val logger: Logger = TokenRefresher.logger
            logger.v("Failure to refresh token; scheduling refresh after failure")
            val refresher: TokenRefresher = (target as RefreshFailureCallback).refresher as TokenRefresher
            // Backoff steps are 30, 60, 120, 240, 480, 960 seconds, after which 960 repeats; a
            // value such as 45 restarts at 30.
            val intValue: Int = refresher.retryDelaySeconds.toInt()
            // Double the delay up to 960 seconds; an unexpected value starts over at 30.
            refresher.retryDelaySeconds = when (intValue) {
                30, 60, 120, 240, 480 -> 2L * refresher.retryDelaySeconds
                960 -> 960L
                else -> 30L
            }

            // Schedule the next refresh once the delay has elapsed.
            val currentTimeMillis = DefaultClock.getInstance().currentTimeMillis()
            // Example: a 60-second delay at current time T ms gives T plus 60000.
            refresher.nextRefreshMillis = refresher.retryDelaySeconds * 1000L + currentTimeMillis
            logger.v("Scheduling refresh for ${refresher.nextRefreshMillis}")
            // The post uses the same delay, so nextRefreshMillis estimates when refreshTask runs
            // on the handler.
            refresher.handler.postDelayed(
                refresher.refreshTask,
                refresher.retryDelaySeconds * 1000L
            )
        }
    }

    /**
     * The reward item is ignored; only the holder's callback is notified.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val holder = target as RewardedAdHolder
        holder.rewardCallback.onUserEarnedReward()
    }

    /**
     * Kind 24 chains a recaptcha execution onto the client task; every other kind treats the task
     * as a model download and falls back to local model files when it fails.
     */
    override fun then(task: Task<kotlin.Any?>): kotlin.Any? {
        when (kind) {
            24 -> {
                val nextTask: Task<*>
                if (task.isSuccessful()) {
                    val result = task.getResult() as RecaptchaTasksClient
                    nextTask = result.executeTask(
                        target as RecaptchaAction
                    )
                } else {
                    // A failed task is required to carry an exception; a null one fails here.
                    val exception: Exception = Preconditions.checkNotNull(task.getException())
                    if (exception is RecaptchaConfigException) {
                        if (Log.isLoggable("RecaptchaHandler", 4)) {
                            Log.i(
                                "RecaptchaHandler",
                                "Ignoring error related to fetching recaptcha config - " + exception.message
                            )
                        }
                        // Config-fetch errors are swallowed, and the chain continues with a
                        // completed placeholder result instead of failing.
                        nextTask = Tasks.forResult("")
                    } else {
                        // Any other error propagates as a failed task.
                        nextTask = Tasks.forException<kotlin.Any?>(exception)
                    }
                }
                return nextTask
            }

            else -> {
                val model: ModelFileLoader = target as ModelFileLoader

                val modelFiles = model.modelFiles
                val logger: GmsLogger = ModelFileLoader.logger

                // A successful task needs no fallback, and its result passes straight through.
                if (task.isSuccessful()) {
                    return task.getResult() as Void?
                }
                try {
                    logger.d("TranslateModelLoader", "Try to load newly downloaded model file.")
                    // A new file that returns null, or that throws ModelLoadException while
                    // loading, falls through to the existing file in the catch.
                    if (modelFiles.loadNewModel() == null) {
                        throw ModelLoadException(
                            "Newly downloaded model file could not be loaded.",
                            13
                        )
                    }
                } catch (lv: ModelLoadException) {
                    logger.d("TranslateModelLoader", "Loading existing model file.")
                    // The continuation fails, with code 13, only when the existing file also
                    // cannot be loaded.
                    if (!modelFiles.loadExistingModel()) {
                        ModelFileLoader.logger.d("TranslateModelLoader", "No existing model file")
                        throw ModelLoadException(
                            "No existing model file",
                            13
                        )
                    }
                }
                // Reached once either model file has loaded; the continuation then completes with
                // null.
                return null
            }
        }
    }

    /**
     * Converts a recognized text line: corner points come from zzb, the bounding box is derived
     * from those points, and the target Matrix is attached.
     */
    override fun zza(input: kotlin.Any?): kotlin.Any {
        val textLine: zzr = input as zzr
        val cornerPoints = TextGeometry.cornerPointsOf(textLine.zzb)
        val text: String? =
            if (textLine.zzd.isNullOrBlank()) "" else textLine.zzd
        val boundingBox: Rect = TextGeometry.boundingBoxOf(cornerPoints)
        // Blank or null text becomes empty, and a blank or null language becomes "und".
        val language: String? =
            if (textLine.zzf.isNullOrBlank()) "und" else textLine.zzf
        val confidence: Float = textLine.zzb.zze
        // The line is built with an empty symbol list.
        val symbols = emptyList<Any>()
        val matrix: Matrix = target as Matrix
        return RecognizedLine(text, boundingBox, cornerPoints, language, matrix, symbols)
    }

    /**
     * Clicks are forwarded to the listener and dropped when there is none.
     */
    override fun onAdClicked(placementId: PlacementAd?) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.k(adapter)?.onAdClicked(adapter)
    }

    /**
     * Loads are forwarded the same way, with the adapter passed as the source.
     */
    override fun onAdLoaded(placementId: PlacementAd?) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.k(adapter)?.onAdLoaded(adapter)
    }

}
