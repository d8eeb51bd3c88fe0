/*
 * Runs one fixed click action per instance: the type given at construction picks a branch in
 * invoke, and the object itself is the () -> Unit callback. Template branches turn one of the
 * fragment's template prompts into JSON with Gson and put it in a ChatActivity intent under
 * "dataTemplatePrompt". Special-chat branches put a "prompt_special" value instead, and only
 * premium users reach them. Each navigation is wrapped in NavigateAfterAd with a branch-specific
 * integer and passed to fragment.showAdThenNavigate. Non-premium users are logged as a premium
 * click and sent to PremiumActivity, or for PDF to a dialog that falls back to branch 15.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.dialogs.DialogInstructChatPDF
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment
import com.anywhere.ai.R
import com.google.gson.Gson

/**
 * Values 0 through 15 each have a branch; any other value falls to the else branch, which uses
 * templatePrompt4 with the integer 1.
 */
class ChatMainClickHandler(val fragment: ChatMainFragment, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                // The intent extra holds the template as a JSON String, so each template branch
                // serializes it with a fresh Gson instance.
                val dataEt = Gson().toJson(fragment.templatePrompt1)
                intent.putExtra("dataTemplatePrompt", dataEt)
                // The activity is not started here; the intent and the integer 2 go into
                // NavigateAfterAd, and the start is left to that callback and showAdThenNavigate.
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 2))
            }
            1 -> UiHelper.startActivity(fragment.requireContext(), SettingAppActivity::class.java)
            2 -> {
                // Premium users get a long toast and return early, so no analytics event is logged
                // and PremiumActivity is not opened.
                if (fragment.diComponent.userPrefs.isPremium) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.you_are_already_a_premium_member), Toast.LENGTH_LONG).show()
                    return
                }
                AnalyticsLogger.logEvent("adr_Click_premium")
                UiHelper.startActivity(fragment.requireContext(), PremiumActivity::class.java)
            }
            3 -> {
                if (fragment.diComponent.userPrefs.isPremium) {
                    val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                    // Unlike the template branches, this intent has no template JSON, only the
                    // "chat_with_images" marker.
                    intent.putExtra("prompt_special", "chat_with_images")
                    fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 8))
                } else {
                    // For non-premium users the event is logged first, then a throttled toast is
                    // shown, then PremiumActivity is opened.
                    AnalyticsLogger.logEvent("adr_Click_premium")
                    UiHelper.showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
                    UiHelper.startActivity(fragment.requireContext(), PremiumActivity::class.java)
                }
            }
            4 -> {
                if (fragment.diComponent.userPrefs.isPremium) {
                    val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                    intent.putExtra("prompt_special", "chat_with_web")
                    fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 4))
                } else {
                    AnalyticsLogger.logEvent("adr_Click_premium")
                    UiHelper.showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
                    UiHelper.startActivity(fragment.requireContext(), PremiumActivity::class.java)
                }
            }
            5 -> {
                if (fragment.diComponent.userPrefs.isPremium) {
                    val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                    intent.putExtra("prompt_special", "chat_with_pdf")
                    // The PDF branch runs the same way as images and web, but with its own marker
                    // and the integer 6.
                    fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 6))
                } else {
                    AnalyticsLogger.logEvent("adr_Click_premium")
                    UiHelper.showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
                    val dialogInstructChatPDF = DialogInstructChatPDF()
                    // A new handler of type 15 becomes the dialog's onDismissCallback, so when
                    // that callback runs it takes branch 15.
                    dialogInstructChatPDF.onDismissCallback = ChatMainClickHandler(fragment, 15)
                    dialogInstructChatPDF.show(fragment.childFragmentManager, dialogInstructChatPDF.tag)
                }
            }
            // Type 6 has no premium check: it always logs, toasts and opens PremiumActivity.
            6 -> {
                AnalyticsLogger.logEvent("adr_Click_premium")
                UiHelper.showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
                UiHelper.startActivity(fragment.requireContext(), PremiumActivity::class.java)
            }
            7 -> {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                val dataEt = Gson().toJson(fragment.templatePrompt2)
                intent.putExtra("dataTemplatePrompt", dataEt)
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 0))
            }
            // Types 8 and 9 both only call showRewardAds.
            8 -> fragment.showRewardAds()
            9 -> fragment.showRewardAds()
            // This uses the same templatePrompt1 as type 0 but passes 9 instead of 2.
            10 -> {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                val dataEt = Gson().toJson(fragment.templatePrompt1)
                intent.putExtra("dataTemplatePrompt", dataEt)
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 9))
            }
            11 -> {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                val dataEt = Gson().toJson(fragment.templatePrompt2)
                intent.putExtra("dataTemplatePrompt", dataEt)
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 5))
            }
            12 -> {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                val dataEt = Gson().toJson(fragment.templatePrompt3)
                intent.putExtra("dataTemplatePrompt", dataEt)
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 3))
            }
            13 -> {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                val dataEt = Gson().toJson(fragment.templatePrompt4)
                intent.putExtra("dataTemplatePrompt", dataEt)
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 7))
            }
            14 -> {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                val dataEt = Gson().toJson(fragment.templatePrompt3)
                intent.putExtra("dataTemplatePrompt", dataEt)
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 10))
            }
            15 -> {
                if (fragment.diComponent.userPrefs.isPremium) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.you_are_already_a_premium_member), Toast.LENGTH_LONG).show()
                    return
                }
                // lastAdTime is stored as the current epoch milliseconds before the sale dialog is
                // shown.
                fragment.diComponent.userPrefs.lastAdTime = System.currentTimeMillis()
                (fragment.activity as BaseBindingActivity<*, *>).showSaleInAppDialog()
            }
            else -> {
                // This builds the same intent as type 13, from templatePrompt4, but passes 1
                // instead of 7.
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                val dataEt = Gson().toJson(fragment.templatePrompt4)
                intent.putExtra("dataTemplatePrompt", dataEt)
                fragment.showAdThenNavigate(NavigateAfterAd(fragment, intent, 1))
            }
        }
    }
}
