package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The floating assistant's shared state: what it shows ([uiState]), whether it is on, and the
 * preferences its views read. The running flag is one stored value ("is_service_running_key"),
 * written here whenever the assistant turns on or off.
 */
object AppController {
    @Volatile
    var isRunning: Boolean = false

    fun getInstance(): AppController = this

    val lazyHolder: AppController get() = this
    val lazyValue: AppController get() = this

    /** Event handlers by the event type they were registered for (SwitchFactory 27, 28). */
    val state: MutableMap<kotlin.reflect.KClass<*>, MutableList<(Any?) -> Unit>> = java.util.concurrent.ConcurrentHashMap()

    fun register(types: Array<kotlin.reflect.KClass<*>>, handler: (Any?) -> Unit) {
        for (type in types) state.getOrPut(type) { java.util.concurrent.CopyOnWriteArrayList() }.add(handler)
    }

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val mutableUiState = MutableStateFlow<UiState>(IdleState)
    val uiState: StateFlow<UiState> get() = mutableUiState

    /** Whether the assistant is on, as the service shows it in its notification. */
    val serviceState: Flow<Boolean> get() = mutableUiState.map { it.isListening }.distinctUntilChanged()

    fun currentState(): UiState = mutableUiState.value

    fun setState(value: UiState) {
        mutableUiState.value = value
        isRunning = value.isListening
        val preferences = App.instance.appContainer.preferences
        if (preferences.sharedPreferences.getBoolean("is_service_running_key", false) != isRunning) {
            preferences.setServiceEnabled(isRunning)
        }
    }

    /** Shows the bar (turns the assistant on). */
    fun startListening() = setState(DefaultFloatingState)

    /** Hides every view (turns the assistant off). */
    fun stopListening() = setState(IdleState)

    /** Back to the bar alone, from the area selection or the chat. */
    fun reset() {
        if (currentState().isListening) setState(DefaultFloatingState)
    }

    /** The starting point before the app's main screen opens: the bar alone. */
    fun initialize() = reset()

    fun preferences(): SharedPreferences = App.instance.appContainer.preferences.sharedPreferences

    fun settings(): Settings = Settings(currentState().isListening)

    /** The assistant's switch as the notification shows it. */
    class Settings(@JvmField val enabled: Boolean)
}
