/*
 * Click action for the reward-ads bottom sheet: kind 0 logs adr_Click_premium and opens
 * PremiumActivity without dismissing the sheet; any other kind only dismisses it.
 */
package unnamed

import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetViewRewardAds
import unnamed.AnalyticsLogger.logEvent
import unnamed.UiHelper.startActivity

class RewardAdsAction(private val sheet: BottomsheetViewRewardAds, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when(kind){
            0 -> {
                logEvent("adr_Click_premium")
                startActivity(sheet.requireContext(), PremiumActivity::class.java)
            }
            else -> {
                sheet.dismiss()
            }
        }
    }
}
