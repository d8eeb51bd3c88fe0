package unnamed

// DispatchingAction's kinds are created under other names by the screens.

/** Kinds 5, 10, 14, 18, 19 of DispatchingAction. */
typealias ActionClickListener = DispatchingAction

/** Kinds 6, 7 of DispatchingAction. */
typealias ConfirmClickAction = DispatchingAction

/** The three-argument form (kind, target, payload) is a DispatchingAction (kind 8: rename a conversation). */
fun ActionThunk(kind: Int, target: Any, payload: Any): DispatchingAction = DispatchingAction(kind, target, payload)

/** The app's utility object under its second name. */
typealias AppUtils = AppUtil

/** An adapter's item-click listener. */
typealias AdapterItemListener = OnItemClickListener

/** The reward sheet's rewarded-ad listener is ListenerAdapter kind 4 (closes the sheet). */
typealias RewardAdCallback = ListenerAdapter

/** The reward sheet's interstitial listener (kind 12) is the (kind, target, payload) ad listener. */
typealias AdClosedCallback = BillingParamsBuilder2

/** The acknowledge coroutine (purchaseAcknowledgeCoroutine) as a block to launch. */
@Suppress("UNCHECKED_CAST")
fun PurchaseAcknowledgeCoroutine(
    purchase: com.android.billingclient.api.Purchase,
    manager: BillingManager,
    productIds: List<*>,
    continuation: Any?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Any? = { purchaseAcknowledgeCoroutine(purchase, manager, productIds as List<String>) }
