/*
 * Maps a numeric caseId to one action of MainPromtFragment, so one callable class can serve as the
 * handler for several buttons and dialogs. Feature actions check isAppPurchased first: premium
 * users go through showAdThenNavigate into ChatActivity with a prompt_special extra naming the
 * mode, while others get a logged premium event, a throttled toast and then the premium screen or
 * the PDF instruction dialog.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.dialogs.DialogAskPermissionOverlay
import com.talsania.aiassistant.ui.dialogs.DialogInstructChatPDF
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.anywhere.ai.R

class PromptFragmentAction(val fragment: MainPromtFragment, val caseId: Int) : () -> Unit {
    override fun invoke() {
        // Ids outside 0..11 fall back to turning the service off, the same action as id 8.
        when (caseId) {
            0 -> onChatWithPdfClicked()
            1 -> onAnalyzeWebQuotaCLicked()
            2 -> onScanImageClicked()
            3 -> onSettingClicked()
            4 -> onImageClicked()
            5 -> onAnalyzeWebClicked()
            6 -> onRequestAnalyzeWeb()
            7 -> onRequestAnalyzeWebRejected()
            8 -> onTurnOffService()
            9 -> onSaleMenuClicked()
            10 -> onDismissPopupMenuClicked()
            11 -> onDismissAskOverLayClicked()
            else -> onTurnOffService()
        }
    }
    private fun onDismissAskOverLayClicked() {
        fragment.requestOverlayPermission()
    }

    private fun onRequestAnalyzeWebRejected() {
        // The permission dialog is dismissed only when found and still added, so dismiss never
        // runs on a detached dialog; the overlay permission is requested either way.
        val dialog = fragment.childFragmentManager.findFragmentByTag(fragment.dialogShowPermission.tag) as? DialogAskPermissionOverlay
        if (dialog != null && dialog.isAdded) {
            dialog.dismiss()
        }
        fragment.requestOverlayPermission()
    }
    private fun onTurnOffService() {
        fragment.diComponent.preferences.setServiceEnabled(false)
    }

    private fun onDismissPopupMenuClicked() {
        fragment.dismissPopup()
    }

    private fun onChatWithPdfClicked() {
        if (fragment.diComponent.preferences.isAppPurchased()) {
            val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
            intent.putExtra("prompt_special", "chat_with_pdf")
            // The third LaunchChatAction argument differs per mode: 1 for PDF, 0 for web and 2 for
            // images.
            fragment.showAdThenNavigate(LaunchChatAction(
                fragment,
                intent,
                1
            ))
        } else {
            EventLogger.logEvent("adr_Click_premium")
            showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
            val onAccept = SwitchFactory(13)
            // Dismissing the PDF dialog runs case 9, which opens the sale dialog for users who
            // have not purchased.
            val onDismiss = PromptFragmentAction(fragment, 9)
            val pdf = DialogInstructChatPDF()
            pdf.onDismissCallback = onDismiss
            pdf.show(fragment.childFragmentManager, pdf.tag)
        }
    }

    private fun onAnalyzeWebClicked() {
        if (fragment.diComponent.preferences.isAppPurchased()) {
            val preferences = fragment.diComponent.preferences
            val defaultCount = QuotaConfig.instance.defaultWebChatCount()
            // The remaining web-chat count lives under count_chat_web and falls back to the
            // configured default when unset; only a positive count opens the chat, while zero or
            // less shows the limit toast.
            if (preferences.sharedPreferences.getInt("count_chat_web", defaultCount) > 0) {
                val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
                intent.putExtra("prompt_special", "chat_with_web")
                fragment.showAdThenNavigate(LaunchChatAction(
                    fragment,
                    intent,
                    0
                ))
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.you_have_reached_your_web_analyze_limit_today_please_wait_for_a_new_day), Toast.LENGTH_LONG
                ).show()
            }
        } else {
            EventLogger.logEvent("adr_Click_premium")
            showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
            startActivity(fragment.requireContext(), PremiumActivity::class.java)
        }
    }

    private fun onImageClicked() {
        if (fragment.diComponent.preferences.isAppPurchased()) {
            val intent = Intent(fragment.requireContext(), ChatActivity::class.java)
            intent.putExtra("prompt_special", "chat_with_images")
            fragment.showAdThenNavigate(LaunchChatAction(
                fragment,
                intent,
                2
            ))
        } else {
            EventLogger.logEvent("adr_Click_premium")
            showThrottledToast(fragment.requireContext(), fragment.getString(R.string.to_use_this_function_please_become_a_premium_member))
            startActivity(fragment.requireContext(), PremiumActivity::class.java)
        }
    }

    private fun onSettingClicked() {
        startActivity(fragment.requireContext(), SettingAppActivity::class.java)
    }

    private fun onScanImageClicked() {
        fragment.checkFirstOpenDialogs()
    }

    private fun onAnalyzeWebQuotaCLicked() {
        fragment.showRewardAds()
    }

    private fun onSaleMenuClicked() {
        // Premium users get only a toast; the early return keeps them away from the sale dialog.
        if (fragment.diComponent.preferences.isAppPurchased()) {
            Toast.makeText(
                fragment.requireContext(), fragment.getString(R.string.you_are_already_a_premium_member),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // The current time in milliseconds is stored as the sale start before the dialog opens;
        // the host activity must be a BaseBindingActivity or the cast throws.
        fragment.diComponent.preferences.setSaleStartHour(System.currentTimeMillis())
        (fragment.activity as BaseBindingActivity<*, *>).showSaleInAppDialog()
    }

    private fun onRequestAnalyzeWeb() {
        fragment.requestOverlayPermission()
    }
}
