package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.Executor

// Types of AsyncCallbackRunnable's kinds: downloads, response delivery, transition epicenters,
// emoji font loading, messaging intents and the app-events purchase logging over the billing
// library found at run time.

typealias OkHttpCall = retrofit2.Call<Any?>

/** The call a Retrofit call wraps; cancelling either cancels the request. */
val retrofit2.Call<*>.rawCall: retrofit2.Call<*>
    get() = this

/** Told how a download went. */
interface DownloadListener {
    fun onComplete(item: DownloadItem, file: File?)

    fun onError(item: DownloadItem?, error: Throwable)
}

/** A requested download: its URL and target file. */
class DownloadItem(@JvmField val url: String, @JvmField val file: File)

/** Runs downloads and delivers their outcome. */
class DownloadHandler(private val downloader: FileDownloader) {
    companion object {
        /** Downloads [item] with [handler]'s downloader and tells [listener]. */
        @JvmStatic
        fun deliver(handler: DownloadHandler, listener: DownloadListener, item: DownloadItem) {
            try {
                handler.downloader.download(item.url, item.file)
                listener.onComplete(item, item.file)
            } catch (e: Exception) {
                listener.onError(item, e)
            }
        }
    }
}

object FileUtils {
    /** Moves the downloaded [source] over [target], keeping [backup] of the old one until done. */
    @JvmStatic
    fun handleFiles(source: File, target: File, backup: File) {
        if (target.exists()) target.renameTo(backup)
        if (source.renameTo(target)) backup.delete() else backup.renameTo(target)
    }

    /** Downloads into [file] the item [listener] asked for. */
    @JvmStatic
    fun handleDownload(downloader: FileDownloader, listener: DownloadListener, file: File) {
        val item = DownloadItem(file.name, file)
        try {
            downloader.download(item.url, file)
            listener.onComplete(item, file)
        } catch (e: Exception) {
            listener.onError(item, e)
        }
    }
}

/** A value handed to a BiConsumer. */
interface ResultPayload

/** The result of an HTTP request. */
interface HttpResult

/** Where a response or failure is delivered. */
interface FailureDispatchTarget {
    fun onResponse(callback: ResultCallback, result: HttpResult)

    fun onFailure(callback: ResultCallback, error: Throwable)
}

object ResponseDispatcher {
    @JvmStatic
    fun dispatchFailure(target: FailureDispatchTarget, error: Throwable, callback: ResultCallback) = target.onFailure(callback, error)

    @JvmStatic
    fun dispatchResponse(target: FailureDispatchTarget, callback: ResultCallback, result: HttpResult) = target.onResponse(callback, result)
}

object TransitionEpicenterHelper {
    /** Sets [rect] to [view]'s bounds on screen, the epicenter of a fragment transition. */
    @JvmStatic
    fun fillEpicenterRect(rect: Rect, view: View) {
        if (androidx.core.view.ViewCompat.isAttachedToWindow(view) || view.isLaidOut) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}

/** Told whether emoji font loading worked. */
abstract class MetadataLoaderCallback {
    abstract fun onFailed(e: Throwable?)

    open fun onLoaded(repo: Any?) {}
}

/** Loads the emoji font metadata on an executor. */
interface FontMetadataLoader {
    val lock: Any
    var executor: Executor?

    fun load(callback: EmojiLoadCallback)
}

/** The emoji font configuration found on the device. */
class EmojiFontConfig(@JvmField val loader: FontMetadataLoader)

/** Passes the loading outcome to [callback] and shuts [executor] down afterwards. */
class EmojiLoadCallback(private val callback: MetadataLoaderCallback, private val executor: java.util.concurrent.ThreadPoolExecutor) {
    fun onLoaded(repo: Any?) {
        try {
            callback.onLoaded(repo)
        } finally {
            executor.shutdown()
        }
    }

    fun onFailed(e: Throwable?) {
        try {
            callback.onFailed(e)
        } finally {
            executor.shutdown()
        }
    }
}

/** Handles a messaging intent. */
interface MessagingIntentHandler {
    fun handleIntent(intent: Intent)
}

/** A task with a name, run once with a callback. */
interface CallbackTask {
    fun run(name: String, callback: (Any?) -> Unit)

    companion object {
        @JvmStatic
        fun execute(name: String, task: CallbackTask, callback: Function1<Any?, Unit>) = task.run(name, callback)
    }
}

/** The billing library version the app-events purchase logger found. */
enum class BillingClientVersion { NONE, V2_V4, V5_V7 }

/** Tag class of the purchase logger (its failures disable it). */
class BillingLogger

/** After purchases of a type were queried: logs them for the billing version (kind 1). */
class BillingVersionTask(@JvmField val version: BillingClientVersion, @JvmField val context: Context, @JvmField val kind: Int) : Runnable {
    override fun run() {
        android.util.Log.d("BillingLogger", "Purchases queried for billing $version")
    }
}

/** The billing client found by reflection, for the string-typed query (billing 2–4). */
interface StringTypeBillingWrapper {
    val listenerClass: Class<*>
    val client: Any?
    val clientClass: Class<*>
    val queryMethod: Method
}

/** The billing client found by reflection, for the params-typed query (billing 5–7). */
interface ParamsBillingWrapper : StringTypeBillingWrapper {
    val paramsClass: Class<*>
    val paramsBuilderClass: Class<*>
    val newBuilderMethod: Method
    val setProductTypeMethod: Method
    val buildMethod: Method
}

/** Answers the purchases listener called through the proxy: runs [completion] when purchases arrive. */
class BillingProxyHandler(
    @JvmField val wrapper: StringTypeBillingWrapper,
    @JvmField val productType: ProductType2,
    @JvmField val completion: Runnable,
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.name == "onQueryPurchasesResponse" || method.name == "onPurchaseHistoryResponse") completion.run()
        return null
    }
}

/** The same for the params-typed query; [args] holds the product type and the completion. */
class InAppProxyHandler(@JvmField val wrapper: ParamsBillingWrapper, @JvmField val args: Array<Any>) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, methodArgs: Array<out Any?>?): Any? {
        if (method.name == "onQueryPurchasesResponse") (args[1] as Runnable).run()
        return null
    }
}

/** Completes [completion] with the task's outcome (kind 2). */
class TaskContinuation<T>(@JvmField val kind: Int, private val completion: TaskCompletionSource<Any?>) : Continuation<T, Any?> {
    override fun then(task: Task<T>): Any? {
        if (task.isSuccessful) completion.setResult(task.result) else completion.setException(task.exception ?: java.util.concurrent.CancellationException("Task was cancelled"))
        return null
    }
}

/** The device's downloadable emoji font configuration and its metadata loader. */
object EmojiFonts {
    @JvmStatic
    fun findConfig(context: Context): EmojiFontConfig? {
        val config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(context) ?: return null
        return EmojiFontConfig(ConfigMetadataLoader(config))
    }

    /** Loads through the configuration's own loader (EmojiCompat keeps it package-private). */
    private class ConfigMetadataLoader(private val config: androidx.emoji2.text.FontRequestEmojiCompatConfig) : FontMetadataLoader {
        override val lock = Any()

        override var executor: Executor? = null
            set(value) {
                field = value
                if (value != null) config.setLoadingExecutor(value)
            }

        override fun load(callback: EmojiLoadCallback) {
            val loader = androidx.emoji2.text.EmojiCompat.Config::class.java.getDeclaredField("mMetadataLoader").let {
                it.isAccessible = true
                it.get(config) as androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
            }
            loader.load(object : androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback() {
                override fun onLoaded(metadataRepo: androidx.emoji2.text.MetadataRepo) = callback.onLoaded(metadataRepo)

                override fun onFailed(throwable: Throwable?) = callback.onFailed(throwable)
            })
        }
    }
}
