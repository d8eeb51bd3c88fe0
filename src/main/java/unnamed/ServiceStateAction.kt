/*
 * Flow collector that dispatches on type to one of eight handlers, each casting target to a
 * different class: a purchase-list check, capturing one value, animating a billing item, menu
 * state, quick settings tile state, session data, unwrapping DataStore read results, and otherwise
 * putting ViewHolderService in the foreground. Values and targets are cast without checks, so a
 * mismatch throws ClassCastException.
 */
package unnamed

import android.os.Build
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import com.talsania.aiassistant.ui.services.utils.QuickTileService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose behaviour is selected by [type]; [target] is the object it acts on.
 */
class ServiceStateAction(
    private val target: Any,
    private val type: Int,
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        when (this.type)
        {
            0 ->
            {
                val purchasesList = value as List<*>?
                val pendingCallback = (target as BillingManager).pendingCallback
                if (pendingCallback != null)
                {
                    // The purchase list must be present once a callback is registered
                    purchasesList!!
                }
            }
            1 ->
            {
                // Keeps the received value and stops the upstream flow
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing stops collection after the first value, so element holds exactly one
                // emitted value.
                throw FlowAbortedException(this)
            }
            2 ->
            {
                val billingItem: BillingItem = value as BillingItem
                val callback = (this.target as FilterStrategy).callback
                if (callback != null)
                {
                    val sliding = callback.target as AnimatedLayout
                    sliding.pendingItem = billingItem
                    // Animates the layout change caused by the new pending item over 300 ms with
                    // the given cubic-bezier easing; requestLayout triggers the layout pass the
                    // transition records.
                    val animationRunnable2 = CancelableTask()
                    animationRunnable2.setDuration(300L)
                    animationRunnable2.setInterpolator(Interpolators.cubicBezier(0.2f, 0f, 0f, 1f))
                    TransitionHelper.beginDelayedTransition(sliding, animationRunnable2)
                    sliding.requestLayout()
                }
            }
            3 ->
            {
                val uiState: UiState = value as UiState
                MenuViewModel.handleMenuState(this.target as MenuViewModel, uiState)
            }
            4 ->
            {
                val booleanValue: Boolean = value as Boolean
                val service = this.target as QuickTileService
                service.preferences()
                val qsTile = service.getQsTile()
                if (qsTile != null)
                {
                    // Values 2 and 1 are the Android Tile STATE_ACTIVE and STATE_INACTIVE
                    // constants, so true shows the tile as on.
                    qsTile.setState(if (booleanValue) 2 else 1)

                    qsTile.updateTile()
                }
            }
            5 ->
            {
                val sessionData: SessionData = value as SessionData
                (this.target as PreferenceKeysHolder).sessionHolder.set(sessionData)
            }
            6 ->
            {
                val result = value as ReadResult<*>
                // Failures are rethrown so the collecting code sees the error; only a ReadSuccess
                // value is forwarded to the wrapped collector in target.
                if (result is ReadFailure)
                {
                    throw result.readException
                }
                if (result is WriteFailure)
                {
                    throw result.cause
                }
                if (result !is ReadSuccess)
                {
                    if (result is ReadInvalid)
                    {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542".toString())
                    }
                    throw UnreachableBranchException(0)
                }
                (target as FlowCollector<Any?>).emit(result.value)
            }
            else ->
            {
                value as Boolean
                val h = target as ViewHolderService

                // From API 29 the call goes through ForegroundHelper; earlier versions call
                // startForeground directly with notification id 2024. Both pass whether the
                // settings are disabled when building the notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    ForegroundHelper.startForeground(h, h.buildNotification(!AppController.settings().enabled))
                }
                else h.startForeground(
                    2024,
                    h.buildNotification(!AppController.settings().enabled)
                )
            }
        }
    }
}
