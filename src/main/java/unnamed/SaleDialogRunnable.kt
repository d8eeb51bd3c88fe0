/*
 * Runs a sale-dialog step chosen by kind. Kinds 0 and 1 do the same work: they reset the dialog
 * count to 0, store the current time in milliseconds under key_lasttime_close_dialog_sale, and
 * show the in-app sale dialog. Any other kind only sets the sale dialog flag.
 */
package unnamed

class SaleDialogRunnable(
    private val owner: BaseBindingActivity<*, *>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.appState.preferences.setSaleDialogCount(0L)
                val pref = owner.appState.preferences
                val t = System.currentTimeMillis()
                val e = pref.sharedPreferences.edit()
                e.putLong("key_lasttime_close_dialog_sale", t)
                // apply() writes asynchronously, so the dialog is shown without waiting for the
                // disk write.
                e.apply()
                owner.showSaleInAppDialog()
            }
            1 -> {
                owner.appState.preferences.setSaleDialogCount(0L)
                val pref = owner.appState.preferences
                val t = System.currentTimeMillis()
                val e = pref.sharedPreferences.edit()
                e.putLong("key_lasttime_close_dialog_sale", t)
                e.apply()
                owner.showSaleInAppDialog()
            }
            else -> {
                owner.appState.preferences.setSaleDialogFlag(true)
            }
        }
    }
}
