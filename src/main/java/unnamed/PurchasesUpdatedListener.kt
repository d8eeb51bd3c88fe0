/*
 * Gives the billing library's purchase-update listener interface a name in this package.
 */
package unnamed

typealias PurchasesUpdatedListener = com.android.billingclient.api.PurchasesUpdatedListener
