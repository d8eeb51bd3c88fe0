/*
 * Bundles ten unrelated callbacks behind one function type, chosen by kind. The captured values
 * travel untyped in arg1 and arg2 and are cast to the types the chosen branch expects, so a
 * mismatched kind and arguments fails with a cast exception only when invoked. The branches cover
 * future completion, cache-editor detaching, handler cleanup, unlocking, navigation options,
 * back-stack entry mapping, activity results and a config toggle. All branches return Unit except
 * kind 6, which returns a back-stack entry or null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.facebook.login.LoginFragment
import java.util.concurrent.CancellationException

class CallbackLambda(@JvmField val kind: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?) :
    (Any?) -> Any? {
    /**
     * Builds kind 4 with the owner as arg1 and the lock as arg2, the reverse of the parameter
     * order.
     */
    constructor(
        Arg1: OwnedLock,
        Arg2: Any?
    ) : this(4, Arg2, Arg1)

    override fun invoke(lVar: Any?): Any? {
        when (kind) {
            0 -> {
                val sentinel = MarkerTokens.sentinel
                if (arg1 !== sentinel) {
                    val callback = (arg2 as CallbackHolder).callback
                    throw NullPointerException()
                }
                return Unit
            }
            1 -> {
                // Completes the completer's future from the outcome. No error sets the deferred
                // value, a CancellationException cancels it, and any other error is set as the
                // failure. attemptedSetting is set in every branch, but the references are cleared
                // only when the future accepted the outcome.
                val error = lVar as Throwable?
                val completer = arg1 as FutureCompleter
                if (error == null) {
                    val value = (arg2 as DeferredValue).completedValue()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else if (error is CancellationException) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.setException(error)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
                return Unit
            }
            2 -> {
                val cache = arg1 as DiskCache
                val editor = arg2 as CacheEditor
                // Detaches the editor while holding the cache's monitor, so it cannot interleave
                // with other code synchronized on the same cache.
                synchronized(cache) {
                    editor.detach()
                }
                return Unit
            }
            3 -> {
                (arg1 as HandlerDispatcher).handler.removeCallbacks(arg2 as Runnable)
                return Unit
            }
            4 -> {
                (arg2 as OwnedLock).unlock(arg1)
                return Unit
            }
            5 -> {
                val options = lVar as NavOptionsScope
                // Both animations start at -1 and keep it unless the shared builder changes them;
                // the pop animations are always -1.
                val animBuilder = NavLambdas.animBuilder
                val anim = AnimOptions()
                anim.enter = -1
                anim.exit = -1
                animBuilder.invoke(anim)
                val enter = anim.enter
                val builder = options.builder
                builder.enterAnim = enter
                builder.exitAnim = anim.exit
                builder.popEnterAnim = -1
                builder.popExitAnim = -1
                val destination = arg1 as Destination
                // Only graph destinations can get the pop-up-to setting; others get just the
                // animations.
                if (destination is DestinationGraph) {
                    // Walks the destination's parent chain; pops up to the start destination
                    // only when none of them is the parent of the current destination.
                    val iterator = SequenceFactory.generate(NavLambdas.parentSelector, destination).iterator()
                    do {
                        val hasNext = iterator.hasNext()
                        val controller = arg2 as AppNavController
                        if (!hasNext) {
                            val graph = controller.graph
                                ?: throw IllegalStateException("You must call setGraph() before calling getGraph()".toString())
                            // The pop target is the start destination found from the controller's
                            // graph; inclusiveness comes from a fresh PopUpToOptions passed
                            // through the shared builder.
                            val startId = CommonUtils.findStartDestination(graph).id
                            val popUpToBuilder = NavLambdas.popUpToBuilder
                            options.popUpToId = startId
                            val popUpTo = PopUpToOptions()
                            popUpToBuilder.invoke(popUpTo)
                            options.popUpToInclusive = popUpTo.inclusive
                            break
                        }
                        val node = iterator.next()
                        val entry = controller.backStack.lastEntry() as StackEntry?
                        val current = entry?.destination
                    } while (node != current?.parent)
                }
                return Unit
            }
            6 -> {
                val entry = lVar as StackEntry
                // Returns null when the entry has no Destination or the navigator returns null. It
                // reuses the entry when navigation lands on the same destination. Otherwise it
                // builds a new entry for the target with arguments merged from the old entry and
                // with the controller's context, host lifecycle state and view-model store.
                var result: StackEntry? = null
                val destination = entry.destination as? Destination
                if (destination != null) {
                    val bundle = entry.arguments()
                    val navOptions = arg2 as NavigationOptions?
                    val navigator = arg1 as DestinationNavigator
                    val target = navigator.navigate(destination, bundle, navOptions)
                    if (target != null) {
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = navigator.state()
                            val arguments = target.mergeArguments(entry.arguments())
                            val controller = state.controller
                            result = BackStackEntryFactory.create(
                                controller.context,
                                target,
                                arguments,
                                controller.hostLifecycleState(),
                                controller.viewModelStore
                            )
                        }
                    }
                }
                return result
            }
            7 -> {
                val activityResult = lVar as ActivityResultInfo
                // Any result code other than RESULT_OK does nothing.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val activity = arg1 as androidx.appcompat.app.AppCompatActivity
                    val uri = arg2 as Uri
                    // The kind 15 action is the work run on the background scheduler; its outcome
                    // is delivered on the main scheduler to the kind 20 action.
                    val loadAction = PickerAction(15, activity, uri)
                    val source = CallableSource(loadAction, 11)
                    val scheduler = SchedulerPool.background
                    NullChecks.requireNonNull(scheduler, "scheduler is null")
                    val mainScheduler = UiSchedulers.main
                        ?: throw NullPointerException("scheduler == null")
                    val resultAction = PickerAction(20, activity, uri)
                    val observer = CallbackObserver(resultAction)
                    // A NullPointerException passes through unchanged. Any other throwable is
                    // first checked by throwIfFatal, reported through onError and rethrown as a
                    // NullPointerException carrying it as the cause, so callers only ever see that
                    // one type.
                    try {
                        val mainObserver = MainThreadObserver(observer, mainScheduler)
                        try {
                            val subscriber = SourceSubscriber(mainObserver, source)
                            mainObserver.onSubscribe(subscriber)
                            // The subscription is handed to the main observer before scheduling,
                            // and the handle returned by schedule is then stored in the
                            // subscriber's slot.
                            val handle = scheduler.schedule(subscriber)
                            val slot = subscriber.slot
                            SlotHelper.replace(slot, handle)
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            FatalErrors.throwIfFatal(e)
                            CommonUtils.onError(e)
                            val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                            wrapped.initCause(e)
                            throw wrapped
                        }
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        FatalErrors.throwIfFatal(e)
                        CommonUtils.onError(e)
                        val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                        wrapped.initCause(e)
                        throw wrapped
                    }
                }
                return Unit
            }
            8 -> {
                val enabled = (lVar as ToggleEvent).enabled
                val pickerConfigBuilder = arg1 as PickerConfigBuilder
                // Refreshes the config when the toggle is on, or when it is off but the analytics
                // check on the current config passes.
                if (enabled || AnalyticsLogger.isReady(pickerConfigBuilder.config)) {
                    pickerConfigBuilder.refresh(arg2 as Context)
                }
                return Unit
            }
            else -> {
                val result = lVar as ActivityResultData
                // A successful result goes to the fragment's login client with the login request
                // code; any other result code finishes the activity held in arg2.
                if (result.resultCode == Activity.RESULT_OK) {
                    (arg1 as LoginFragment).loginClient.onActivityResult(com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), result.resultCode, result.data)
                } else {
                    (arg2 as androidx.fragment.app.FragmentActivity).finish()
                }
                return Unit
            }
        }
    }
}
