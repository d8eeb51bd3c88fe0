package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Cached entries are cleared first. When both types exist, only "inapp" is queried, with
 * shouldPostResult true.
 */
suspend fun restorePurchasesSuspend(manager: BillingManager) {


    manager.productEntries.clear()
    manager.productDetailsList.clear()

    val hasInapp = manager.userQueryList.toList().any {it.first == "inapp"}
    val hasSubs = manager.userQueryList.toList().any {it.first == "subs"}
    when {
        hasInapp && hasSubs -> manager.queryProductsSuspend("inapp", shouldPostResult = true)
        hasInapp -> manager.queryProductsSuspend("inapp", shouldPostResult = false)
        hasSubs -> manager.queryProductsSuspend("subs", shouldPostResult = false)
        else -> manager.processProductDetails(emptyList(), shouldPostResult = true)
    }
}

/** Runs restorePurchasesSuspend for [manager] (the form the connection listener launches). */
class RestorePurchasesSuspend(private val manager: BillingManager, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restorePurchasesSuspend(manager)
}
