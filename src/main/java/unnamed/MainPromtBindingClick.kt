package unnamed

import androidx.fragment.app.FragmentManager
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

/**
 * The prompts tab's clicks that BindingClickAction gets with the tab's binding, as on the home chat
 * tab: 0 (find online) opens the web-page chat, 1 (no ads) the premium screen, 2 (the service
 * switch) does what the start button does.
 */
object MainPromtBindingClick {
    fun click(binding: FragmentMainPromptBinding, kind: Int) {
        val fragment = FragmentManager.findFragment<MainPromtFragment>(binding.root)
        when (kind) {
            0 -> PromptFragmentAction(fragment, 5).invoke()
            1 -> {
                AnalyticsLogger.logEvent("adr_Click_premium")
                UiHelper.showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
                UiHelper.startActivity(fragment.requireContext(), PremiumActivity::class.java)
            }
            else -> FragmentBindingAction(fragment, binding, 0).invoke()
        }
    }
}
