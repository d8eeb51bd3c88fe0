/*
 * Packs a deferred callback into one Runnable. The integer kind picks the branch in run, and each
 * branch casts the three captured slots to the types it expects. The creator must therefore put
 * each object in the slot its kind reads, and a wrong slot or type shows up only when run
 * executes, as a ClassCastException. Most branches forward to another method. A few do the work
 * inline: sending a chat message, reflective billing queries, or completing a
 * TaskCompletionSource. Any kind not listed, including 29 and above and negatives, falls to the
 * final else branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.webkit.ValueCallback

import com.talsania.aiassistant.ui.activities.ChatActivity
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.B9
import com.inmobi.media.Gb
import com.inmobi.media.Jb
import com.inmobi.media.N1
import com.inmobi.media.T1
import com.inmobi.media.T5
import com.inmobi.media.w0
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView

import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Runs one of several deferred callbacks, chosen by [kind], with the captured
 * [receiver], [firstArg] and [secondArg].
 */
class AsyncCallbackRunnable(
    val kind: Int,
    val receiver: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
) : Runnable {

    /**
     * Shortcut for kind 1: the listener goes into firstArg and the error into secondArg, which are
     * the slots that branch reads, not the parameter order.
     */
    constructor(
        adService: AppLovinAdServiceImpl,
        error: AppLovinError,
        listener: AppLovinAdLoadListener,
    ) : this(kind = 1, receiver = adService, firstArg = listener, secondArg = error)

    override fun run() {
        // Hex and decimal labels are mixed: 0xf is 15, 0x10 is 16, 0x11 is 17, 0x12 is 18, 0x19 is
        // 25, 0x1a is 26, 0x1b is 27 and 0x1c is 28, so kinds 0 to 28 are each handled explicitly.
        when (kind) {
            // Kinds 0 and 1 both cast the receiver to the ad service and expect the listener in
            // firstArg; kind 0 expects an ad in secondArg and kind 1 an error.
            0 -> AppLovinAdServiceImpl.d(
                receiver as AppLovinAdServiceImpl,
                secondArg as AppLovinAd,
                firstArg as AppLovinAdLoadListener
            )

            1 -> AppLovinAdServiceImpl.b(
                receiver as AppLovinAdServiceImpl,
                secondArg as AppLovinError,
                firstArg as AppLovinAdLoadListener
            )

            2 -> DownloadHandler.deliver(
                receiver as DownloadHandler,
                firstArg as DownloadListener,
                secondArg as DownloadItem
            )

            3 -> B9.a(
                receiver as B9,
                firstArg as T5,
                secondArg as JSONObject
            )

            4 -> {
                val binding = receiver as ActivityChatBinding
                val activity = firstArg as ChatActivity
                val messageContent = secondArg as Ref.ObjectRef<*>

                // Shows the message list and hides the typing guide before sending, then clears
                // the input; the text comes from the ObjectRef element, which must hold a String
                // at run time.
                binding.rcvChatMessage.show()
                binding.rcvTypingGuide.hide()

                activity.chatViewModel().messageSender().sendMessage(
                    messageContent.element as String,
                    "",
                    activity.conversationId,
                    true,
                )

                binding.edtMessage.setText("")
            }

            5 -> (receiver as BiConsumer<String, ResultPayload>).accept(
                firstArg as String,
                secondArg as ResultPayload
            )

            // Kinds 6 and 7 share a receiver type but swap slots: 6 carries the throwable first
            // and the callback second, while 7 carries the callback first and the result second.
            6 -> ResponseDispatcher.dispatchFailure(
                receiver as FailureDispatchTarget,
                firstArg as Throwable,
                secondArg as ResultCallback
            )

            7 -> ResponseDispatcher.dispatchResponse(
                receiver as FailureDispatchTarget,
                firstArg as ResultCallback,
                secondArg as HttpResult
            )

            8 -> {
                val call = (receiver as BillingParamsBuilder2).delegateCall as OkHttpCall
                // A canceled raw call is reported as a failure with an IOException of "Canceled",
                // even though a response was captured in secondArg.
                if (call.rawCall.isCanceled()) {
                    (firstArg as OkHttpCallback).onFailure(call, IOException("Canceled"))
                } else {
                    (firstArg as OkHttpCallback).onResponse(call, secondArg as ApiResponse)
                }
            }

            9 -> {
                // Unconditional failure path: the captured throwable goes to onFailure unchanged,
                // with the same delegate call.
                val call = (receiver as BillingParamsBuilder2).delegateCall as OkHttpCall
                (firstArg as OkHttpCallback).onFailure(call, secondArg as Throwable)
            }

            // The slots are passed in reverse: the Rect from secondArg first and the View from
            // firstArg second.
            10 -> TransitionEpicenterHelper.fillEpicenterRect(
                secondArg as Rect,
                firstArg as View
            )

            11 -> {
                (receiver as androidx.fragment.app.f).a.endViewTransition(firstArg as View)
                (secondArg as androidx.fragment.app.d).a()
            }

            12 -> {
                val initRunnable = receiver as EmojiInitRunnable
                val loaderCallback = firstArg as MetadataLoaderCallback
                val executor = secondArg as ThreadPoolExecutor
                try {
                    // A device without a font config throws here, and the catch below handles it
                    // like any other load error.
                    val config = ViewClickUtils.findFontConfig(initRunnable.context as Context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = config.loader as FontMetadataLoader
                    // The executor is stored on the loader while holding the loader's lock, and
                    // only then is load started with a callback that wraps the same executor.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    config.loader.load(EmojiLoadCallback(loaderCallback, executor))
                } catch (e: Throwable) {
                    // On any failure the metadata callback is told, and the executor passed in is
                    // shut down.
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
            }

            13 -> {
                val intent = firstArg as Intent
                val completion = secondArg as TaskCompletionSource<Any?>
                try {
                    (receiver as MessagingIntentHandler).handleIntent(intent)
                } finally {
                    // Placed in finally, so the task completes with null even if handleIntent
                    // throws; the throwable still propagates out of run.
                    completion.setResult(null)
                }
            }

            14 -> Gb.a(
                receiver as w0,
                firstArg as Gb,
                secondArg as InMobiAdRequestStatus
            )

            // Here the receiver slot carries a String, the task sits in firstArg and a
            // one-argument function sits in secondArg.
            0xf -> CallbackTask.execute(
                receiver as String,
                firstArg as CallbackTask,
                secondArg as Function1<Any?, Unit>
            )

            0x10 -> {
                val billingClientVersion = firstArg as BillingClientVersion
                val context = secondArg as Context
                // If the error handler has flagged BillingLogger, the branch returns at once;
                // failures below go to the same handler instead of propagating.
                if (ErrorHandler.isCrashing(BillingLogger::class.java)) return
                try {
                    ((receiver as Ref.ObjectRef<*>).element as BillingClientWrapper).queryPurchases(
                        ProductType2.SUBS,
                        BillingVersionTask(billingClientVersion, context, 1)
                    )
                } catch (e: Throwable) {
                    ErrorHandler.handleThrowable(BillingLogger::class.java, e)
                }
            }

            0x11 -> {
                val wrapper = receiver as StringTypeBillingWrapper
                val productType = firstArg as ProductType2
                val completionHandler = secondArg as Runnable
                // Same guard pattern as kind 16, keyed on the wrapper class; the wrapper instance
                // itself is checked separately before its client is read.
                if (ErrorHandler.isCrashing(StringTypeBillingWrapper::class.java)) return
                try {
                    // The listener interface is known only reflectively, so a dynamic proxy
                    // implementing wrapper.listenerClass receives the callbacks and is given the
                    // wrapper, the product type and the completion runnable.
                    val listenerProxy = Proxy.newProxyInstance(
                        wrapper.listenerClass.classLoader,
                        arrayOf<Class<*>>(wrapper.listenerClass),
                        BillingProxyHandler(wrapper, productType, completionHandler)
                    )
                    // The client stays null when the wrapper is flagged or reading it throws; the
                    // query below is still invoked with that null receiver.
                    var client: Any? = null
                    if (!ErrorHandler.isCrashing(wrapper)) {
                        try {
                            client = wrapper.client
                        } catch (e: Throwable) {
                            ErrorHandler.handleThrowable(wrapper, e)
                        }
                    }
                    // Reflective call of the query method on the client, with the product type's
                    // value and the proxy as arguments.
                    CoroutineScopes.invokeMethod(
                        wrapper.clientClass,
                        client,
                        wrapper.queryMethod,
                        productType.value,
                        listenerProxy
                    )
                } catch (e: Throwable) {
                    ErrorHandler.handleThrowable(StringTypeBillingWrapper::class.java, e)
                }
            }

            0x12 -> {
                val wrapper = receiver as ParamsBillingWrapper
                val productType = firstArg as ProductType2
                val completionHandler = secondArg as Runnable
                if (ErrorHandler.isCrashing(ParamsBillingWrapper::class.java)) return
                try {
                    // Unlike kind 17, the handler receives the product type and the completion
                    // runnable packed in an Object array.
                    val listenerProxy = Proxy.newProxyInstance(
                        wrapper.listenerClass.classLoader,
                        arrayOf(wrapper.listenerClass),
                        InAppProxyHandler(wrapper, arrayOf<Any>(productType, completionHandler))
                    )
                    var client: Any? = null
                    if (!ErrorHandler.isCrashing(wrapper)) {
                        try {
                            client = wrapper.client
                        } catch (e: Throwable) {
                            ErrorHandler.handleThrowable(wrapper, e)
                        }
                    }
                    // Builds the query params reflectively: new builder, set product type, build.
                    var params: Any? = null
                    // The innermost call passes a null receiver, so the builder factory is invoked
                    // statically; if the wrapper is flagged or any step throws, params stays null.
                    if (!ErrorHandler.isCrashing(wrapper)) {
                        try {
                            params = CoroutineScopes.invokeMethod(
                                wrapper.paramsBuilderClass,
                                CoroutineScopes.invokeMethod(
                                    wrapper.paramsBuilderClass,
                                    CoroutineScopes.invokeMethod(
                                        wrapper.paramsClass,
                                        null,
                                        wrapper.newBuilderMethod
                                    ),
                                    wrapper.setProductTypeMethod,
                                    productType.value
                                ),
                                wrapper.buildMethod
                            )
                        } catch (e: Throwable) {
                            ErrorHandler.handleThrowable(wrapper, e)
                        }
                    }
                    // The query runs even when client or params is null; errors it raises go to
                    // the class-level handler below.
                    CoroutineScopes.invokeMethod(
                        wrapper.clientClass,
                        client,
                        wrapper.queryMethod,
                        params,
                        listenerProxy
                    )
                } catch (e: Throwable) {
                    ErrorHandler.handleThrowable(ParamsBillingWrapper::class.java, e)
                }
            }

            19 -> Jb.b(
                receiver as InMobiUnifiedIdInterface,
                firstArg as JSONObject,
                secondArg as Error
            )

            20 -> LoadOperationState.b(
                receiver as LoadOperationState,
                firstArg as UnityAds.UnityAdsLoadError,
                secondArg as String
            )

            21 -> MaxAdViewImpl.c(
                receiver as MaxAdViewImpl,
                firstArg as com.applovin.impl.mediation.ads.a.a,
                secondArg as com.applovin.impl.mediation.d.b
            )

            22 -> FileUtils.handleFiles(
                receiver as File,
                firstArg as File,
                secondArg as File
            )

            23 -> FileUtils.handleDownload(
                receiver as FileDownloader,
                firstArg as DownloadListener,
                secondArg as File
            )

            24 -> SdkProperties.a(
                receiver as IUnityAdsInitializationListener,
                firstArg as UnityAds.UnityAdsInitializationError,
                secondArg as String
            )

            0x19 -> T1.a(
                receiver as N1,
                firstArg as T1,
                secondArg as Handler
            )

            0x1a -> WebViewBridge.postResult(
                receiver as WebViewBridge,
                firstArg as String,
                secondArg as String
            )

            0x1b -> {
                val callable = receiver as Callable<*>
                val executor = firstArg as Executor
                val completion = secondArg as TaskCompletionSource<Any?>
                // The callable must return a Task; the continuation is attached on the given
                // executor and is handed the completion source.
                try {
                    (callable.call() as Task<*>).continueWith(executor, TaskContinuation(2, completion))
                } catch (e: Exception) {
                    // Only Exception subclasses fail the completion source, including a failed
                    // cast to Task; an Error escapes run, and this branch never sets the source.
                    completion.setException(e)
                }
            }

            0x1c -> WebView.a(
                receiver as WebView,
                firstArg as String,
                secondArg as ValueCallback<*>
            )

            else -> com.applovin.impl.adview.a.n(
                receiver as com.applovin.impl.adview.a,
                firstArg as String,
                secondArg as String
            )
        }
    }
}
