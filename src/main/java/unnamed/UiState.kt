package unnamed

import android.content.Intent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** What the floating assistant shows: nothing (idle), the bar, the bar being dragged, the area selection, the chat. */
sealed class UiState {
    /** Whether the assistant is on (anything but idle). */
    open val isListening: Boolean get() = true
}

typealias FloatingState = UiState
typealias State = UiState

/** The assistant is off: no overlay is shown. */
object IdleState : UiState() {
    override val isListening: Boolean get() = false
    val state: UiState get() = this
}

/** The bar is being dragged. */
object DraggingState : UiState() {
    val state: UiState get() = this
}

/** The bar is shown. */
object DefaultFloatingState : UiState()

/** An area of the screen is being selected. */
object CropFloatingState : UiState()

/** The chat over the screen is open. */
object SecondaryFloatingState : UiState()

object AppStateStore {
    val appState get() = AppController.uiState

    fun currentState(): UiState = AppController.currentState()
}

object FloatingStateHolder {
    fun currentState(): UiState = AppController.currentState()
}

/**
 * The screen-capture grant the service holds (the MediaProjection consent's result data); null while
 * the user has not granted it in this run.
 */
object AppState {
    val grant = MutableStateFlow<Intent?>(null)

    var current: Intent?
        get() = grant.value
        set(value) { grant.value = value }

    /** Suspends until a grant is held. */
    suspend fun awaitGrant(): Intent = grant.filterNotNull().first()

    /** [awaitGrant] in the continuation-passing form that [SuspendStateMachine] resumes. */
    fun awaitResult(continuation: Continuation<Any?>): Any? =
        (suspend { awaitGrant() as Any? }).startCoroutineUninterceptedOrReturn(continuation)
}

/** A hand-written continuation: each resumption runs [invokeSuspend] and hands its result on. */
abstract class ContinuationBase(private val completion: Continuation<Any?>) : Continuation<Any?> {
    override val context get() = completion.context

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
    }
}

typealias ServiceCollector = ServiceStateAction
