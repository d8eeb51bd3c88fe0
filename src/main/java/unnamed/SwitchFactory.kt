/*
 * Produces one value on demand, picked by a fixed index, behind the plain () -> Any? function type
 * so each provider can be passed where a no-argument factory is expected. Constructor branches
 * build a fresh object on every invoke. Other branches return shared instances, registry lookups
 * or Unit, and a few read a static value first only for its side effects. Several indices give the
 * same kind of result, and any index outside 0 to 28 behaves like 4, 11 and 24.
 */
package unnamed

import android.content.IntentFilter
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.services.floatings.screenCircling.HelperTextView
import com.talsania.aiassistant.ui.services.floatings.screenCircling.ProgressBorderView
import com.talsania.aiassistant.ui.services.utils.QuickTileService
import kotlin.coroutines.CoroutineContext

class SwitchFactory(val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        val z: Any? =
            when (caseIndex) {

                0 -> {
                    DefaultHolder()
                }
                1 -> {
                    // The created job is joined to the scheduler's dispatcher with the + operator,
                    // so the resulting context carries both. DispatcherHolder.dispatcher is read
                    // and discarded.
                    val job = CloseableUtils.create()
                    DispatcherHolder.dispatcher
                    val context: CoroutineContext =
                        SchedulerHolder.instance.dispatcher + job
                    ScopedContext(context)
                }
                2 -> {
                    AdsConfig()
                }
                3 -> {
                    DefaultHolder()
                }
                4 -> {
                    InstanceFactory.create()
                }
                5 -> {
                    // The lookup is synchronized on the RegistryComponent class object, so
                    // concurrent invokes of this branch run it one at a time.
                    synchronized(RegistryComponent::class.java) {
                        ComponentRegistry.getInstance().get(RegistryComponent::class.java)
                    }
                }
                6 -> {
                    ClassSimpleNameLogger(HelperTextView::class)
                }
                7 -> {
                    // Matches the platform broadcast sent when system dialogs are being closed.
                    IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
                }
                8 -> {
                    ClassSimpleNameLogger(PreloadedNativeAd::class)
                }
                9 -> {
                    // The value is dropped. The read is kept only for what evaluating it does, and
                    // the branch returns Unit.
                    MainActivity.defaultIntValue
                    Unit
                }
                10 -> {
                    ClassSimpleNameLogger(MenuViewModel::class)
                }
                11 -> {
                    InstanceFactory.create()
                }
                12 -> {
                    Unit
                }
                13 -> {
                    Unit
                }
                14 -> {
                    DefaultHolder()
                }
                15 -> {
                    DefaultHolder()
                }
                16 -> {
                    DefaultHolder()
                }
                17 -> {
                    Unit
                }
                18 -> {
                    ProgressBorderView.DEFAULT_PROGRESS
                    ClassSimpleNameLogger(ProgressBorderView::class)
                }
                19 -> {
                    DefaultHolder()
                }
                20 -> {
                    QuickTileService.DEFAULT_FLAG
                    ClassSimpleNameLogger(QuickTileService::class)
                }
                21 -> {
                    Unit
                }
                22 -> {
                    ClassSimpleNameLogger(LoggedModule::class)
                }
                23 -> {
                    ClassSimpleNameLogger(PrefViewModel::class)
                }
                24 -> {
                    InstanceFactory.create()
                }
                25 -> {
                    ClassSimpleNameLogger(LoggedFeature::class)
                }
                26 -> {
                    AIAnywhereApplication.instance
                }
                27 -> {
                    AppController.state
                    // Registers RegisteredType with a PrimaryEventHandler, while case 28 registers
                    // the same type with a SecondaryEventHandler. Both branches read
                    // AppController.state first and return Unit.
                    AppController.register(arrayOf(RegisteredType::class), PrimaryEventHandler(2, null))
                    Unit
                }
                28 -> {
                    AppController.state
                    AppController.register(arrayOf(RegisteredType::class), SecondaryEventHandler(2, null))
                    Unit
                }
                else -> InstanceFactory.create()
            }
        return z
    }
}
