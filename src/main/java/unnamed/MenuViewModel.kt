/*
 * View model for a floating menu bar. It publishes menu labels and sub-menu items, turns menu
 * actions into one-shot events or service intents, and maps each floating state into three boolean
 * flags. States from a StateFlow pass through handleFloatingState, which sets the flags and then
 * signals that the state was applied.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import com.anywhere.ai.R
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class MenuViewModel(viewScope: CoroutineScope) : BaseViewModel(viewScope) {
    init {
        // Instances created and discarded
        ResultLiveData<Any?>()
        ResultLiveData<Any?>()
    }

    /**
     * Each field here that has a second property holds the same object as that property, not a
     * copy.
     */
    val defaultStateLiveData = ResultLiveData<Boolean>()
    val defaultState = defaultStateLiveData
    val secondaryStateLiveData = ResultLiveData<Boolean>()
    val activeStateLiveData = ResultLiveData<Boolean>()
    val flagLiveData = ResultLiveData<List<FloatingMenuItem>>()
    val statusLiveData = ResultLiveData<Boolean>()
    val status = statusLiveData
    val stateAppliedLiveData = ResultLiveData<Boolean>()
    val stateApplied = stateAppliedLiveData
    val extraLiveData = ResultLiveData<Map<String, String?>>()
    val openSettingEvent = SingleEventState()
    val openSetting = openSettingEvent
    val openHomeEvent = SingleEventState()
    val openHome = openHomeEvent
    val cropEnabledEvent = SingleEventState()
    val cropEnabled = cropEnabledEvent
    val bubbleEnabledEvent = SingleEventState()
    val bubbleEnabled = bubbleEnabledEvent
    val pendingEvent = SingleEventState()
    val openVersionHistoryEvent = SingleEventState()
    val openVersionHistory = openVersionHistoryEvent
    val openReadmeEvent = SingleEventState()
    val openReadme = openReadmeEvent
    /**
     * Both lazies come from MenuLazyInit with different kinds, and context() casts the value of
     * appContext to Context.
     */
    val logger: Lazy<Any> = lazy(MenuLazyInit(10))
    val appContext: Lazy<Any> = lazy(MenuLazyInit(11))

    /**
     * This block calls context(), so appContext must stay declared above it; if it were moved
     * below, the lazy would still be null here.
     */
    init {
        // Menu labels keyed by action: the bar's menu lists them
        extraLiveData.value = mapOf(
            "setting" to context().getString(R.string.menu_setting),
            "privacy_policy" to context().getString(R.string.menu_privacy_policy),
            "about" to context().getString(R.string.menu_about),
            "version_history" to context().getString(R.string.menu_version_history),
            "readme" to context().getString(R.string.menu_readme),
            "hide" to context().getString(R.string.menu_hide),
            "exit" to context().getString(R.string.menu_exit)
        )
    }

    /**
     * The ids match the crop, bubble, home and close branches of onMenuAction.
     */
    val subMenuItems = arrayListOf(
        FloatingMenuItem("crop", "Crop", false, R.drawable.ic_crop_rotate_br),
        FloatingMenuItem("bubble", "Bubble", false, R.drawable.ic_multi_bubble),
        FloatingMenuItem("home", "Home", false, R.drawable.ic_home_alt),
        FloatingMenuItem("close", "Close", false, R.drawable.ic_close)
    )

    /**
     * This must follow subMenuItems, or the list would still be null here.
     */
    init {
        flagLiveData.value = subMenuItems
    }

    // The names the bar observes (FloatingMainBar) for the values above, joined by what the bar does
    // with them: version_history shows the version (InfoDialog), readme the guide (MessageDialog).
    val openReadmeRequest get() = pendingEvent
    /**
     * Each getter returns the object of the field it names, so emissions on that field reach its
     * observers; for example, dismissSignal observers see bubble emissions.
     */
    val dismissSignal get() = bubbleEnabled
    val onBackPressSignal get() = cropEnabled
    val fileImportSignal get() = extraLiveData
    val imageImportSignal get() = flagLiveData
    val menuUpdatedState get() = stateApplied
    val openSettingsRequest get() = defaultState
    val openVersionRequest get() = openSetting
    val releaseNotesSignal get() = openHome
    val launchAiSelectedState get() = secondaryStateLiveData
    val barStateSignal get() = openVersionHistory
    val barEventSignal get() = openReadme

    /** Follows the assistant's state (FloatingMainBar's RepositorySyncCoroutine). */
    suspend fun updateMenuState(state: StateFlow<UiState>) {
        // A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
        // Each value goes to ServiceStateAction with kind 3.
        state.collect(ServiceStateAction(this, 3))
    }

    companion object {
        /**
         * Forwards to handleFloatingState, so the UiState is handled as a FloatingState.
         */
        suspend fun handleMenuState(viewModel: MenuViewModel, state: UiState) = viewModel.handleFloatingState(state)
    }

    /**
     * stateApplied is emitted only after applyFloatingState has emitted all three flags.
     */
    suspend fun handleFloatingState(state: FloatingState) {
        logger.value
        Objects.toString(state)
        applyFloatingState(state)
        stateAppliedLiveData.emit(true)
    }

    fun context(): Context = appContext.value as Context

    /**
     * Setting, version_history and readme fire their events. Privacy_policy and about do nothing
     * here. Hide and exit start ViewHolderService with an action string. Crop, bubble and home
     * fire true, close turns flags off, and any other string is ignored.
     */
    fun onMenuAction(action: String) {
        if (action == "setting") {
            openSettingEvent.emit(true)
        } else if (action != "privacy_policy" && action != "about") {
            if (action == "version_history") {
                openVersionHistoryEvent.emit(true)
            } else if (action == "readme") {
                openReadmeEvent.emit(true)
            } else if (action == "hide") {
                val context = context()
                val intent = Intent(context, ViewHolderService::class.java)
                intent.action = "ACTION_HIDE_VIEWS"
                context.startService(intent)
            } else if (action == "exit") {
                val context = context()
                val intent = Intent(context, ViewHolderService::class.java)
                intent.action = "ACTION_EXIT"
                context.startService(intent)
            } else {
                val bubble = bubbleEnabledEvent
                val crop = cropEnabledEvent
                if (action == "close") {
                    val closeMessage = "current state: currentState EnumExpandMenu.CLOSE.key: " + FloatingStateHolder.currentState()
                    // In the crop state only crop is set to false; in the default state or any
                    // other state, both crop and bubble are set to false.
                    val state = FloatingStateHolder.currentState()
                    if (state == DefaultFloatingState) {
                        crop.emit(false)
                        bubble.emit(false)
                    } else if (state == CropFloatingState) {
                        crop.emit(false)
                    } else {
                        crop.emit(false)
                        bubble.emit(false)
                    }
                } else if (action == "crop") {
                    crop.emit(true)
                } else if (action == "bubble") {
                    bubble.emit(true)
                } else if (action == "home") {
                    openHomeEvent.emit(true)
                }
            }
        }
    }

    /**
     * Example: CropFloatingState gives default false, secondary false and active true.
     * SecondaryFloatingState gives secondary and active true. DefaultFloatingState sets only
     * default to true.
     */
    fun applyFloatingState(state: FloatingState): Unit {
        logger.value
        Objects.toString(state)
        defaultStateLiveData.emit(state == DefaultFloatingState)
        secondaryStateLiveData.emit(state == SecondaryFloatingState)
        activeStateLiveData.emit(state == CropFloatingState || state == SecondaryFloatingState)
        return Unit
    }
}
