/*
 * Switches the weekly plan between its trial and no-trial layouts when the switch changes, and
 * keeps the activity's selected product id in step with it. Checked shows the trial layout and
 * turns the id ending in weeklysale into the one ending in weekly. Unchecked shows the no-trial
 * layout and turns it back. The button shows the free-trial text only when the weekly id ends up
 * selected. kind 0 casts the activity to PremiumActivity and any other kind to
 * SubcriptionActivity, so a kind that does not match the activity throws ClassCastException.
 */
package unnamed

import android.widget.CompoundButton
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SubcriptionActivity
import com.anywhere.ai.R

// Switches between the trial and no-trial weekly plan; `kind` 0 serves PremiumActivity, others SubcriptionActivity.
class PlanToggleListener(
    @JvmField val binding: PremiumBinding,
    @JvmField val activity: BaseBindingActivity<*, *>,
    @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val premiumActivity = activity as PremiumActivity
                if (isChecked) {
                    ViewExtensions.visible(binding.pKWeekPlanTrial)
                    ViewExtensions.gone(binding.pKWeekPlanNoTrial)
                    // The id swap runs before the text check. A selected weeklysale id becomes
                    // weekly and then gets the start_free_trial text; any other id gets
                    // tv_continue.
                    if (premiumActivity.selectedProductId == "com.talsania.aianywhere.weeklysale") {
                        premiumActivity.selectedProductId = "com.talsania.aianywhere.weekly"
                    }
                    if (premiumActivity.selectedProductId == "com.talsania.aianywhere.weekly") {
                        binding.tvContinue.setText(premiumActivity.getString(R.string.start_free_trial))
                    } else {
                        binding.tvContinue.setText(premiumActivity.getString(R.string.tv_continue))
                    }
                } else {
                    // Unchecked always sets tv_continue, whatever id is selected. Only the weekly
                    // id is swapped to the sale id; other ids stay as they are.
                    ViewExtensions.gone(binding.pKWeekPlanTrial)
                    ViewExtensions.visible(binding.pKWeekPlanNoTrial)
                    binding.tvContinue.setText(premiumActivity.getString(R.string.tv_continue))
                    if (premiumActivity.selectedProductId == "com.talsania.aianywhere.weekly") {
                        premiumActivity.selectedProductId = "com.talsania.aianywhere.weeklysale"
                    }
                }
            }
            else -> {
                val subscriptionActivity = activity as SubcriptionActivity
                if (isChecked) {
                    ViewExtensions.visible(binding.pKWeekPlanTrial)
                    ViewExtensions.gone(binding.pKWeekPlanNoTrial)
                    val productId = subscriptionActivity.selectedProductId
                    // A null selectedProductId skips both the swap and the button text, so the
                    // button keeps its previous text even though the layouts still switch.
                    if (productId != null) {
                        if (productId == "com.talsania.aianywhere.weeklysale") {
                            subscriptionActivity.selectedProductId = "com.talsania.aianywhere.weekly"
                        }
                        if (subscriptionActivity.selectedProductId == "com.talsania.aianywhere.weekly") {
                            binding.tvContinue.setText(subscriptionActivity.getString(R.string.start_free_trial))
                        } else {
                            binding.tvContinue.setText(subscriptionActivity.getString(R.string.tv_continue))
                        }
                    }
                } else {
                    ViewExtensions.gone(binding.pKWeekPlanTrial)
                    ViewExtensions.visible(binding.pKWeekPlanNoTrial)
                    // The text is set before the null check here, so unchecking updates the button
                    // even when no product is selected.
                    binding.tvContinue.setText(subscriptionActivity.getString(R.string.tv_continue))
                    val productId = subscriptionActivity.selectedProductId
                    if (productId != null) {
                        if (productId == "com.talsania.aianywhere.weekly") {
                            subscriptionActivity.selectedProductId = "com.talsania.aianywhere.weeklysale"
                        }
                    }
                }
            }
        }
    }
}
