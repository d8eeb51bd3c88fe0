/*
 * Handles two observed values for PremiumActivity, chosen by kind. Kind 0 maps a Boolean to
 * showing or hiding the loading state. Any other kind takes the product list. It stores the list
 * on the activity and writes each recognised subscription's price into its binding view. It then
 * enables the plan cards, trial switches and buy button and attaches their handlers, so they
 * become usable only after a list arrives. Errors while writing a price are logged and do not stop
 * the loop.
 */
package unnamed

import com.talsania.aiassistant.ui.activities.PremiumActivity

class PremiumScreenObserver(val activity: PremiumActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val enabled = p as Boolean
            if (enabled) {
                this.`activity`.showLoading()
            } else {
                this.`activity`.hideLoading()
            }
            Unit
        }
        else -> {
            val plans = p as List<ProductDetails>
            // Clearing before adding replaces the activity's cached plans, so it never holds
            // products from an earlier list.
            this.`activity`.productPlans.clear()
            this.`activity`.productPlans.addAll(plans)
            val iterator = plans.iterator()
            while (iterator.hasNext()) {
                val plan = iterator.next()
                // In-app products are skipped entirely; only subscription products reach the price
                // views below.
                if (plan.productType == ProductType.inapp) {
                    if ((plan.productId == "inapp_product_id_1") || (plan.productId == "inapp_product_id_2")) {
                    }
                    continue
                }
                if (plan.productId == "com.talsania.aianywhere.yearly") {
                    // The first entry of prices is shown; an empty prices list throws, and the
                    // catch below only logs it.
                    try {
                        (this.`activity`.binding as ActivityPremiumBinding).priceYearPlan.setText(((plan.prices.get(0) as PriceInfo)).formattedPrice)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (plan.productId == "com.talsania.aianywhere.monthly") {
                    try {
                        (this.`activity`.binding as ActivityPremiumBinding).priceMonthPlan.setText(((plan.prices.get(0) as PriceInfo)).formattedPrice)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (plan.productId == "com.talsania.aianywhere.weekly") {
                    // The first FREE price marks a trial offer; it may be absent.
                    val iterator2 = plan.prices.iterator()
                    var freeTrial: PriceInfo? = null
                    while (iterator2.hasNext()) {
                        val info = iterator2.next() as PriceInfo
                        if (info.type == PriceType.FREE) {
                            freeTrial = info
                            break
                        }
                    }
                    // The first ORIGINAL price is the regular weekly price; it may also be absent.
                    val iterator3 = plan.prices.iterator()
                    var originalPrice: PriceInfo? = null
                    while (iterator3.hasNext()) {
                        val info = iterator3.next() as PriceInfo
                        if (info.type == PriceType.ORIGINAL) {
                            originalPrice = info
                            break
                        }
                    }
                    try {
                        val it = this.`activity`.binding as ActivityPremiumBinding
                        // With a trial, both views are shown: the trial price and the regular
                        // price that follows it.
                        if (freeTrial != null) {
                            val textView = it.priceWeekPlanTrial
                            val originalPriceTextView = it.tvAfterTrial
                            ViewExtensions.show(textView)
                            ViewExtensions.show(originalPriceTextView)
                            it.priceWeekPlanTrial.setText(freeTrial.formattedPrice)
                            // A formattedPrice of "2.99" gives "Then, 2.99/week"; without an
                            // ORIGINAL price this throws, and the catch logs it.
                            originalPriceTextView.setText("Then, " + (originalPrice!!.formattedPrice) + "/week")
                        } else {
                            // Without a trial, the after-trial line is hidden. The price view
                            // shows the regular price, or keeps its old text if no ORIGINAL price
                            // exists.
                            val identifierTextView = it.priceWeekPlanTrial
                            val originalIdentifierPriceTextView = it.tvAfterTrial
                            ViewExtensions.show(identifierTextView)
                            ViewExtensions.hide(originalIdentifierPriceTextView)
                            if (originalPrice != null) {
                                it.priceWeekPlanTrial.setText(originalPrice.formattedPrice)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The weekly sale plan uses its first price, like the yearly and monthly
                    // plans.
                    if (plan.productId == "com.talsania.aianywhere.weeklysale") {
                        try {
                            (this.`activity`.binding as ActivityPremiumBinding).priceWeekSalePlan.setText(((plan.prices.get(0) as PriceInfo)).formattedPrice)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // This block runs on every product list, including an empty one, and re-attaches the
            // handlers each time.
            val b = this.`activity`.binding as ActivityPremiumBinding
            b.pKWeekPlanTrial.setEnabled(true)
            b.pKWeekPlanNoTrial.setEnabled(true)
            b.pkMonthPlan.setEnabled(true)
            b.pkYearly.setEnabled(true)
            b.switchFreeTriall.setEnabled(true)
            b.switchTrial.setEnabled(true)
            b.btnBuy.setEnabled(true)
            ViewExtensions.onClick(b.switchFreeTriall, ToggleTrialClick(b, 0))
            b.switchTrial.setOnCheckedChangeListener(PlanToggleListener(b, this.`activity`, 0))
            // Indexes 0 to 3 send the trial week, no-trial week, month and year cards to
            // PlanClickListener.
            ViewExtensions.onClick(b.pKWeekPlanTrial, PlanClickListener(b, this.`activity`, 0))
            ViewExtensions.onClick(b.pKWeekPlanNoTrial, PlanClickListener(b, this.`activity`, 1))
            ViewExtensions.onClick(b.pkMonthPlan, PlanClickListener(b, this.`activity`, 2))
            ViewExtensions.onClick(b.pkYearly, PlanClickListener(b, this.`activity`, 3))
            ViewExtensions.onClick(b.btnBuy, BuyClickListener(this.`activity`, 1))
            Unit
        }
    }
}
