package unnamed

import com.talsania.aiassistant.ui.activities.OnboardingActivity

/**
 * Onboarding's two next buttons: each moves to the following page; on the last page the tour is
 * marked done and the paywall opens (OnboardingPremiumAction).
 */
class NextClickListener(
    private val binding: OnboardingBinding,
    private val activity: OnboardingActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val pager = binding.viewPager2
        val count = pager.adapter?.count ?: 0
        if (pager.currentItem < count - 1) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else {
            activity.appState.preferences.isOnboardingDone = true
            OnboardingPremiumAction(activity, kind).invoke()
        }
    }
}
