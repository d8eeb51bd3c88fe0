/*
 * Action run from onboarding that reads OnboardingActivity.initialTab and then opens the premium
 * screen with the task cleared. Both action values do the same thing.
 */
package unnamed

import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity

class OnboardingPremiumAction(val activity: OnboardingActivity, val action: Int): Function0<Unit> {
    override fun invoke() {
        when(action) {
            0 -> { OnboardingActivity.initialTab; UiHelper.startActivityClearTaskDefault(activity, PremiumActivity::class.java) }
            else -> { OnboardingActivity.initialTab; UiHelper.startActivityClearTaskDefault(activity, PremiumActivity::class.java) }
        }
    }
}
