package unnamed

import com.talsania.aiassistant.base.fragment.BaseFragment

/**
 * Delayed steps by kind. 9: the flash-sale dialog from a home tab, if the screen is still there.
 * 22: the flash-sale dialog, once its product query has answered: its prices, its buttons and the
 * countdown to the end of the sale window.
 */
class DelayedShowTask(private val owner: Any?, private val kind: Int = 0) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                val fragment = owner as BaseFragment<*, *>
                val activity = fragment.activity as? BaseBindingActivity<*, *> ?: return
                if (fragment.isAdded && !activity.isFinishing) activity.showSaleInAppDialog()
            }
            // 24: the floating bar's tools, once placed by their anchor, are shown.
            24 -> (owner as SecondaryMenuView).menuWrapper.visibility = android.view.View.VISIBLE
            22 -> {
                val dialog = owner as com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
                val binding = dialog.bindingOrNull ?: return
                UiHelper.hide(binding.loading)
                UiHelper.show(binding.layoutTextPrice)
                binding.txtNowPrice.text = com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase.getTopPriceLabel(ArrayList(dialog.pricingPlans))
                binding.tvRootPrice.text = com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase.formatPriceWithMarkup(dialog.pricingPlans)
                dialog.setupButtons()
                val saleEnd = dialog.diComponent.preferences.saleStartHour + AppConfig.getSaleDurationMinutes() * 60_000L
                dialog.saleTimer = CountDownTickHandler(dialog, saleEnd - System.currentTimeMillis()).also { it.start() }
            }
        }
    }
}
