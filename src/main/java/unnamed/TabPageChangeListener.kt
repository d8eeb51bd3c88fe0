/*
 * Reacts to page selection in two pagers, chosen by index: 0 drives the main screen's tabs, and
 * any other value drives the onboarding text. Holder and host are cast to the binding and activity
 * that index implies, so a mismatched pair throws ClassCastException on the first selection. On
 * the main screen, each selection logs an analytics event and toggles which tab shows its active
 * animation and which show their inactive views. On onboarding, each page sets a title and a
 * description from string resources.
 */
package unnamed

import android.Manifest
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.talsania.aiassistant.ui.dialogs.DialogAdsOnBoarding
import com.anywhere.ai.R

class TabPageChangeListener(
    val holder: ScreenBinding,
    val host: BaseBindingActivity<*, *>,
    val index: Int,
) : PageChangeListener {
    override fun onPageSelected(position: Int) {
        when (index) {
            0 -> {
                val binding = holder as MainActivityBinding
                when (position) {
                    // Chat is the only main tab that shows chatContainer; the prompt and history
                    // cases hide it.
                    0 -> {
                        AnalyticsLogger.logEvent("adr_click_chat_main")

                        val tabs = binding.layoutTabs
                        UiHelper.show(tabs.chatContainer)
                        UiHelper.show(tabs.aniChatActive)

                        UiHelper.hide(tabs.viewChatInactive)
                        UiHelper.hide(tabs.aniPromptActive)
                        UiHelper.show(tabs.viewPromptInactive)

                        UiHelper.hide(tabs.aniHistoryActive)
                        UiHelper.show(tabs.viewHistoryInactive)
                    }

                    else -> {
                        // This cast runs for every position other than 0, so host must be a
                        // MainActivity here even when no case below matches.
                        val mainActivity = host as MainActivity
                        when (position) {
                            1 -> {
                                AnalyticsLogger.logEvent("adr_click_prompt_main")

                                // As in the other cases, exactly one tab shows its active
                                // animation with its inactive view hidden, while the other two
                                // show their inactive views.
                                val tabs = binding.layoutTabs
                                UiHelper.hide(tabs.chatContainer)
                                UiHelper.hide(tabs.aniChatActive)

                                UiHelper.show(tabs.viewChatInactive)
                                UiHelper.show(tabs.aniPromptActive)
                                UiHelper.hide(tabs.viewPromptInactive)

                                UiHelper.hide(tabs.aniHistoryActive)
                                UiHelper.show(tabs.viewHistoryInactive)
                                // Collapsible ads are loaded each time the prompt or history tab
                                // is selected, but not on the chat tab.
                                mainActivity.loadCollapsibleAds()
                            }

                            2 -> {
                                AnalyticsLogger.logEvent("adr_click_history_main")

                                val tabs = binding.layoutTabs
                                UiHelper.hide(tabs.chatContainer)
                                UiHelper.hide(tabs.aniChatActive)

                                UiHelper.show(tabs.viewChatInactive)
                                UiHelper.hide(tabs.aniPromptActive)
                                UiHelper.show(tabs.viewPromptInactive)

                                UiHelper.show(tabs.aniHistoryActive)
                                UiHelper.hide(tabs.viewHistoryInactive)
                                mainActivity.loadCollapsibleAds()
                            }
                        }
                    }
                }
            }

            else -> {
                val binding = holder as OnboardingBinding
                val activity = host as OnboardingActivity
                // Positions beyond 2 leave the texts unchanged.
                when (position) {
                    0 -> {
                        binding.tvTitle.text = activity.getString(R.string.ai_everywhere)
                        binding.tvDescription.text = activity.getString(R.string.ai_integrated_throughout_the_app_ocr_text_anywhere_and_issue_quick_commands_to_ai)
                    }

                    1 -> {
                        // Non-premium users get DialogAdsOnBoarding every time page 1 is selected,
                        // with onNextCallback set to an empty lambda.
                        if (!activity.appViewModel().billing().isPremium()) {
                            val dialog =
                                DialogAdsOnBoarding().apply {
                                        onNextCallback = {}
                                    }
                            dialog.show(activity.supportFragmentManager, dialog.tag)
                        }


                        binding.tvTitle.text = activity.getString(R.string.unlock_creative_potential)
                        binding.tvDescription.text = activity.getString(R.string.unlock_your_writing_and_creative_potential_with_over_100_unique_prompts)

                        // The notification permission is requested after the texts are set, and
                        // again on every later selection of page 1 while it is still missing.
                        if (!AppUtil.hasNotificationPermission(activity))
                            PermissionCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                11255
                            )
                    }

                    2 -> {
                        binding.tvTitle.text = activity.getString(R.string.maximize_personalization)
                        binding.tvDescription.text =
                            activity.getString(R.string.maximize_your_experience_customize_prompts_and_organize_quick_actions_your_way)
                    }
                }
            }
        }
    }

    /**
     * Only selections matter; scroll position and scroll state are ignored.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun handleSelection(
            position: Int
        ) {
    }

    private fun handleScrollState(state: Int) {
        
    }

    private fun handleScrolled(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
        
    }

    private fun handleScrollOffset(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
        
    }
}
