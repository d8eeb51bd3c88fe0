package unnamed

/**
 * Cached entries are cleared first. When both types exist, only "inapp" is queried, with
 * notifyPremium true.
 */
suspend fun restorePurchasesSuspend(manager: BillingManager) {


    manager.productEntries.clear()
    manager.productDetailsList.clear()

    val hasInapp = manager.userQueryList.first().any {it.second == "inapp"}
    val hasSubs = manager.userQueryList.first().any {it.second == "subs"}
    when {
        hasInapp && hasSubs -> manager.queryProductsSuspend("inapp", notifyPremium = true)
        hasInapp -> manager.queryProductsSuspend("inapp", notifyPremium = false)
        hasSubs -> manager.queryProductsSuspend("subs", notifyPremium = false)
        else -> manager.processProductDetails(emptyList(), notifyPremium = true)
    }
}
