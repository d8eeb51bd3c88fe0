/*
 * Serves as one callback object for many unrelated interfaces: ad view and media events, Tasks API
 * listeners, tab menu callbacks, HTTP call completion, ad SDK initialization, content info, typing
 * events and a small network file cache. Each instance holds a single untyped target set by the
 * constructor that built it, and every callback casts target to the type it needs, so invoking a
 * method that does not match how the instance was built throws ClassCastException. Where two
 * targets share an interface, kind picks the behavior, for example dismissing the reward bottom
 * sheet for kind 4 and finishing EditProfileActivity otherwise.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.fragment.app.FragmentManager

import com.talsania.aiassistant.datas.models.AppConfigModel
import com.talsania.aiassistant.datas.models.ReqLoginFacebook
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.EditProfileActivity
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetViewRewardAds
import com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.out.SDKInitStatusListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function0

/**
 * kind stays fixed for the instance's lifetime; the gesture, view holder and content info
 * constructors set it to 19, 28 and 10 themselves.
 */
class ListenerAdapter(private val kind: Int, flag: Boolean) : AdComponentViewParentApi,
    AdLoadingListener, ViewActionListener,
    WriteStatusCallback, OkHttpCallback, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, ResultHandler, Continuation<Any?, Any?>,
    MediaViewListener, MediaListener, CompletionListener, ScreenActionListener,
    SDKInitStatusListener,
    BannerCallback {

    /**
     * Public and mutable, so other code may swap it after construction; a replacement must still
     * be the type the incoming callbacks cast to.
     */
    @JvmField
    var target: Any? = null

    // account: the LinkedIn login's observer, kept by the authentication screen
    var linkedInObserver: LoginLauncherObserver? = null

    /**
     * Kind 12 gets the two-level ConcurrentHashMap used by getValue and getOrPut; every other kind
     * gets a CountDownLatch of count 1, which onSuccess, onFailure and onCanceled release.
     */
    constructor(kind: Int) : this(kind, false) {
        target = if (kind == 12) {
            ConcurrentHashMap<Any, Any>(1)
        } else {
            CountDownLatch(1)
        }
    }

    constructor(scope: Any, kind: Int) : this(kind, false) {
        this.target = scope
    }

    constructor(context: Context, listener: GestureListener) : this(19, false) {
        target = GestureDetector(context, listener, null)
    }

    constructor(holder: ViewHolderBinder, kind: Int) : this(28, false) {
        target = holder
    }

    /**
     * Kind 10 ties this instance to the ContentInfo accessors and to the ContentInfoCompat form of
     * toString.
     */
    constructor(info: ContentInfo) : this(10, false) {
        target = info
    }

    /**
     * Cancels every pending tab selection, finds the tab whose menu is this exact object by
     * identity, and schedules a TabSelectRunnable 200 ms ahead with the following tab, or null
     * when the match is the last tab. If no tab owns the menu, the method returns right after the
     * cancel, so pending work is simply dropped.
     */
    override fun postTabSelect(menu: MenuModel, entry: MenuEntry) {
        val host = target as TabsHost
        val handlers: Handler = host.handler
        handlers.removeCallbacksAndMessages(null)

        val items = host.items
        var indexOfSelected = -1
        val length = items.size
        var index = 0
        while (true) {
            if (index >= length) break
            if (menu === (items[index] as TabItem).menu) {
                indexOfSelected = index
                break
            }
            index++
        }

        if (indexOfSelected == -1) {
            return
        }

        // Three tabs with the match at index 2 give itemIndex 3, which is out of range, so item
        // stays null.
        val itemIndex = indexOfSelected + 1
        var item: TabItem? = null
        if (itemIndex < items.size) item = items[itemIndex] as TabItem

        val runnable = TabSelectRunnable(0, this, item, entry, menu)

        val timeout = SystemClock.uptimeMillis() + 200
        // Posting with menu as the token lets removeCallbacks cancel only this menu's pending
        // selection, while the next postTabSelect clears all of them.
        host.handler.postAtTime(runnable, menu, timeout)
    }

    override fun removeCallbacks(menu: MenuModel, item: MenuItem) {
        val uiHandler = (target as TabsHost).handler
        uiHandler.removeCallbacksAndMessages(menu)
    }

    private fun reset() {}

    /**
     * Writes element as JSON with the encoders and null policy taken from the WriterConfig target.
     * An IOException is swallowed, and the caller then gets whatever text was written up to that
     * point.
     */
    fun serialize(element: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = target as WriterConfig
            val serializer = JsonSerializer(
                stringWriter,
                config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues
            )
            serializer.write(element)
            serializer.finish()
            serializer.writer.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Runs ChatActivityTask with code 15 through a WeakActivityRunner that holds the activity only
     * by WeakReference; an exception while starting it is printed, not thrown.
     */
    override fun onTypingStart(view: TypeWriterTextView) {
        val activity = target as ChatActivity
        try {
            WeakActivityRunner(WeakReference(activity)).execute(ChatActivityTask(activity, 15))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTypingComplete(view: TypeWriterTextView) {
        (target as ChatActivity).getBinding()
    }

    /**
     * Delivers the result to the fragment that launched the most recent request. pollLast removes
     * that record, so each result consumes exactly one entry in last-in order; a missing record or
     * unknown fragment only logs a warning and the result is dropped.
     */
    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResultData
        val manager = target as FragmentManager
        val record = manager.launchedFragments.pollLast() as LaunchedFragmentRecord?
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
        } else {
            val store = manager.fragmentStore
            val who = record.who
            val fragment = store.findFragmentByWho(who)

            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            } else {
                val resultCode = result.resultCode
                fragment.onActivityResult(record.requestCode, resultCode, result.data)
            }
        }
    }

    /**
     * These four members work only on an instance built with the ContentInfo constructor, and each
     * reads the wrapped object directly.
     */
    override val contentInfo: ContentInfo
        get() = target as ContentInfo

    override val source: Int
        get() = (target as ContentInfo).source

    override val clip: ClipData
        get() = (target as ContentInfo).clip

    override val flags: Int
        get() = (target as ContentInfo).flags


    /**
     * Ends the loading state, then hides the native ad and the main layout. adConfig must be set:
     * when it is null, the !! throws after stopLoading and both views stay visible.
     */
    override fun onNativeAdError(adError: String) {
        val itemBinding = (target as ViewHolderBinder)
        itemBinding.stopLoading()
        itemBinding.adConfig!!
        itemBinding.unifiedNativeAd.hide()
        itemBinding.layoutMain.hide()
    }

    /**
     * Kind 4 means target is the reward bottom sheet, which is dismissed; any other kind finishes
     * the EditProfileActivity target. onRewardedVideoCompleted repeats this choice.
     */
    override fun onAdClosed() {
        when (kind) {
            4 -> {
                (target as BottomsheetViewRewardAds).dismiss()
            }

            else -> {
                (target as EditProfileActivity).finish()
            }
        }

    }

    override fun onRewardedVideoCompleted() {
        when (kind) {
            4 -> {
                (target as BottomsheetViewRewardAds).dismiss()
            }

            else -> {
                (target as EditProfileActivity).finish()
            }
        }
    }

    /**
     * Kinds 4 and 15 ignore impressions; other kinds attach a PaidEventListener to the holder's
     * native ad, tagged with its ad unit id string resource, and skip the step when no native ad
     * is set.
     */
    override fun onAdImpression() {
        when (kind) {
            4, 15 -> {}

            else -> {
                val itemBinding = (target as ViewHolderBinder)
                itemBinding.nativeAd?.let {
                    val context = itemBinding.itemView.context
                    it.setOnPaidEventListener(
                        PaidEventListener(
                            it,
                            context.getString(itemBinding.adUnitResId),
                            1
                        )
                    )
                }
            }
        }
    }

    override fun onAdLoaded() {

    }

    /**
     * Stores true under key_is_show_tool_tip_premium_feature in the fragment's preference store,
     * reached through its DI component.
     */
    override fun showPremiumTooltip() {
        PreferenceHelper.putBoolean(
            (target as MainPromtFragment).getDiComponent().getPreferenceModule().store,
            "key_is_show_tool_tip_premium_feature", true
        )
    }

    /**
     * For kind 4 this action and the next two do nothing; other kinds finish, refresh or show the
     * EditProfileActivity target.
     */
    override fun finishActivity() {
        when (kind) {
            4 -> {}
            else -> (target as EditProfileActivity).finish()
        }
    }

    override fun refresh() {
        when (kind) {
            4 -> {}
            else -> EditProfileActivity.defaultIntValue.run {
                (target as EditProfileActivity).refreshProfile()
            }
        }
    }

    override fun showContent() {
        when (kind) {
            4 -> {}
            else -> {
                EditProfileActivity.defaultIntValue
                (target as EditProfileActivity).showProfile()
            }
        }
    }


    /**
     * Ignores the completed task and returns the Callable target's result, so the same work runs
     * whatever the previous task produced; an exception from call fails the resulting task.
     */
    override fun then(task: Task<Any?>): Any? {
        return (target as Callable<Any?>).call()
    }

    // The AdComponentFrameLayout accessors reach the frame layout's own super implementations.
    override fun addView(child: View) {
        AdComponentFrameLayout.`access$901`(target as AdComponentFrameLayout, child)
    }

    override fun addView(child: View, index: Int) {
        AdComponentFrameLayout.`access$1001`(target as AdComponentFrameLayout, child, index)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$1101`(target as AdComponentFrameLayout, child, params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$801`(target as AdComponentFrameLayout, child, index, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        AdComponentFrameLayout.`access$1201`(target as AdComponentFrameLayout, child, width, height)
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(target as AdComponentFrameLayout)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(target as AdComponentFrameLayout)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AdComponentFrameLayout.`access$601`(target as AdComponentFrameLayout, hasFocus)
    }

    override fun onVisibilityChanged(view: View, visibility: Int) {
        AdComponentFrameLayout.`access$701`(target as AdComponentFrameLayout, view, visibility)
    }

    override fun bringChildToFront(view: View) {
        AdComponentFrameLayout.`access$501`(target as AdComponentFrameLayout, view)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$001`(target as AdComponentFrameLayout, params)
    }

    override fun setMeasuredDimension(width: Int, height: Int) {
        AdComponentFrameLayout.`access$401`(target as AdComponentFrameLayout, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AdComponentFrameLayout.`access$101`(target as AdComponentFrameLayout, widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Completes the future with the body when rawResponse reports success, and otherwise
     * exceptionally with an ApiException that wraps the whole response, so error statuses never
     * arrive as a plain body.
     */
    override fun completeFromResult(call: ApiCall, apiResponse: ApiResponse) {
        if (apiResponse.rawResponse.isSuccessful) {
            (target as CompletableFuture<Any?>).complete(apiResponse.body)
        } else {
            (target as CompletableFuture<Any?>).completeExceptionally(ApiException(apiResponse))
        }
    }

    /**
     * Transport errors pass through as the original Throwable, without wrapping.
     */
    override fun completeExceptionally2(call: ApiCall, error: Throwable) {
        (target as CompletableFuture<*>).completeExceptionally(error)
    }

    /**
     * Failure, success and cancellation each count the latch down once, so a waiting thread wakes
     * on any outcome and must inspect the task to learn which one happened.
     */
    override fun onFailure(throwable: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onInitSuccess() {
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Builds an error with code 105 and the SDK message, passes its message to the mediation
     * callback, then logs the full error under the adapter's tag.
     */
    override fun onInitFail(message: String) {
        val error = ScopeRegistry.createError(105, message)
        (target as InitializationCompleteCallback).onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    /**
     * Only kind 10 prints the wrapped ContentInfo; other kinds fall back to the default Object
     * text.
     */
    override fun toString(): String = when (kind) {
        10 -> "ContentInfoCompat{${target as ContentInfo}}"
        else -> super.toString()
    }

    override fun onExitFullscreen(view: MediaView) {
    }

    override fun onEnterFullscreen(view: MediaView) {
    }

    override fun onFullscreenBackground(view: MediaView) {
    }

    override fun onFullscreenForeground(view: MediaView) {
    }

    override fun onPlay(view: MediaView) {
    }

    override fun onVolumeChange(view: MediaView, volume: Float) {
    }

    override fun onPause(view: MediaView) {
    }

    /**
     * Of the media callbacks, only completion is forwarded, and only when the holder has a
     * mediation callback.
     */
    override fun onComplete(view: MediaView) {
        (target as NativeAdHolder).mediationCallback?.onVideoComplete()
    }

    /**
     * Turns on the loading state, builds a ReqLoginFacebook from the result's user id, name, email
     * and profile link plus the view model's device id and fcmToken, and launches FacebookLoginJob
     * in the view model's scope to send it.
     */
    fun onFacebookLoginSuccess(result: LoginResult, type: LoginType) {
        "LoginType.FacebookLogin onSuccess result: $result, type: $type"
        val viewModel = (target as AuthenticationActivity).getViewModel()
        val facebookUserId = result.facebookUserId
        val fullName = result.fullName
        val email = result.email
        val linkToProfile = result.linkToProfile
        viewModel.loadingState.setValue(true)
        val fcmToken = viewModel.fcmToken
        val deviceId = viewModel.deviceId
        val facebook = ReqLoginFacebook(facebookUserId, fullName, email, linkToProfile, deviceId, fcmToken)
        val appConfig: AppConfigModel? = AppConfigHolder.config
        "modelLoginFacebook: $facebook, urlRequest: https://app.example/aieverywhere/api/v1/auth/facebook"
        CoroutineLauncher.launch(
            viewModel.scope, null, null,
            FacebookLoginJob(viewModel, "https://app.example/aieverywhere/api/v1/auth/facebook", facebook, null),
            3
        )
    }

    companion object {
        /**
         * Builds the name as lottie_cache_ plus the cleaned url plus the extension, with .temp
         * placed before the extension for temp files. Non-word characters are stripped, so url
         * a-b/c with extension .json and isTemp gives lottie_cache_abc.temp.json. When the cleaned
         * url is longer than 242 minus the extension length, it is replaced by its 32-character
         * MD5 hex digest; an unhashed name with the 13-character prefix therefore stays within 255
         * characters.
         */
        @JvmStatic
        fun cacheKey(url: String, keyData: CacheKey, isTemp: Boolean): String {
            var ext = keyData.extension
            if (isTemp) {
                ext = StringConcat.concat(".temp", ext)
            }
            var cleanUrl = url.replace(Regex("\\W+"), "")
            val nameLengthLimit = 242 - ext.length

            if (cleanUrl.length > nameLengthLimit) {
                val digest: MessageDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    cleanUrl = cleanUrl.substring(0, nameLengthLimit)
                    return StringConcat.concat("lottie_cache_", cleanUrl, ext)
                }
                val bytes = digest.digest(cleanUrl.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                // %02x prints a negative Byte as its unsigned value, so every byte yields exactly
                // two lowercase hex digits.
                for (b in bytes) {
                    builder.append(String.format("%02x", b))
                }
                cleanUrl = builder.toString()
            }
            return StringConcat.concat("lottie_cache_", cleanUrl, ext)
        }

        /**
         * Wraps an accessibility CollectionInfo in a kind 1 instance; obtain takes hierarchical
         * before selectionMode, the reverse of this function's parameter order.
         */
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int,
                                 hierarchical: Boolean): ListenerAdapter {
            val options = AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount,
                columnCount,
                hierarchical,
                selectionMode
            )
            return ListenerAdapter(options, 1)
        }

        @JvmStatic
        fun onFacebookLoginError(error: LoginError) {
            "LoginType.FacebookLogin onSuccess error: $error"
        }
    }

    /**
     * Two-level lookup in the kind 12 map, first by base and then by the current
     * CoroutineLauncher.schemaKey; returns null when either level is missing.
     */
    fun getValue(base: TypeDescriptor): Any? {
        val key = CoroutineLauncher.schemaKey
        val map = (target as ConcurrentHashMap<*, *>)[base] as Map<*, *>?
        return map?.get(key)
    }

    /**
     * Returns the stored value when present; otherwise it invokes defaultValue, creates the inner
     * map for base on first use, and stores the value under the schema key read on entry.
     */
    fun getOrPut(base: TypeDescriptor, defaultValue: Function0<Any>): Any {
        val key = CoroutineLauncher.schemaKey
        val existing = getValue(base)
        if (existing != null) {
            return existing
        }
        val value = defaultValue.invoke()
        val cache = target as ConcurrentHashMap<Any?, Any?>
        var entries = cache[base]
        if (entries == null) {
            entries = ConcurrentHashMap<Any?, Any?>(1)
            cache[base] = entries
        }
        (entries as MutableMap<Any?, Any?>)[key] = value
        return value
    }

    /**
     * Returns the lottie_network_cache folder under the app's cache dir, first deleting a plain
     * file of that name so mkdirs can create the folder in its place.
     */
    fun getCacheDir(): File {
        val provider = target as ResultCallback2
        val cacheDir = File(provider.appContext.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Copies the stream into the cache in 1 KB chunks under the temp name from cacheKey. The
     * output and input streams are each closed in a finally block even when reading or writing
     * throws, and the returned File keeps the .temp name.
     */
    @Throws(IOException::class)
    fun writeToCache(url: String, inputStream: InputStream, keyData: CacheKey): File {
        val fileName = cacheKey(url, keyData, true)
        val file = File(getCacheDir(), fileName)
        try {
            val fileOutputStream: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }
}
