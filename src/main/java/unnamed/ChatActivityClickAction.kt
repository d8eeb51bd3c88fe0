/*
 * Gathers the chat screen's click actions into one no-argument function object, where the kind
 * given to the constructor picks the branch that invoke runs. Kinds 8 and 10 build more instances
 * of this class and pass them to dialogs as callbacks, so kinds 11, 12 and 13 run when those
 * dialogs are dismissed, accepted or denied. The branches that depend on premium status read the
 * activity's premium state each time they run. Users without premium get a toast and are sent to a
 * sale or premium path instead.
 */
package unnamed

import android.widget.Toast
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.dialogs.DialogAskPermissionOverlay
import com.talsania.aiassistant.ui.dialogs.DialogInstructChatPDF
import com.talsania.aiassistant.ui.dialogs.DialogViewImage
import java.lang.ref.WeakReference

/**
 * kind is not checked, so any value other than 0 to 12 runs the else branch.
 */
class ChatActivityClickAction(
    val activity: ChatActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val i = ChatActivity.DEFAULT_COUNT
                val adManager = this.activity.getAppState().getInterstitialAdManager()
                // Whether the ad shows depends on AppConfig.isBackInterstitialEnabled; a
                // ContextBoundCallback built with kind 9 goes along with the request.
                adManager.showInterstitial(
                    this.activity,
                    AppConfig.isBackInterstitialEnabled,
                    ContextBoundCallback(this.activity, 9)
                )
            }

            1 -> {
                val i = ChatActivity.DEFAULT_COUNT
                this.activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                val i = ChatActivity.DEFAULT_COUNT
                this.activity.handleBackPressed()
            }

            3 -> {
                val i = ChatActivity.DEFAULT_COUNT
                val image = DialogViewImage("", this.activity.selectedImageBitmap)
                image.show(this.activity.supportFragmentManager, image.tag)
            }

            4 -> {
                val i = ChatActivity.DEFAULT_COUNT
                this.activity.startListening()
            }

            5 -> {
                val i = ChatActivity.DEFAULT_COUNT
                AnalyticsLogger.logEvent("adr_click_power_user_sale")
                // A premium user only sees a toast. Otherwise the last reward time is set to the
                // current wall-clock milliseconds before the sale dialog opens.
                if (this.activity.getAppState().getPremiumState().isPremium()) {
                    val string = this.activity.getString(com.anywhere.ai.R.string.you_are_already_a_premium_member)
                    Toast.makeText(this.activity, string, Toast.LENGTH_LONG).show()
                } else {
                    this.activity.getAppState().getPremiumState().setLastRewardTime(System.currentTimeMillis())
                    this.activity.showSaleInAppDialog()
                }
            }

            6 -> {
                val i = ChatActivity.DEFAULT_COUNT
                AnalyticsLogger.logEvent("adr_click_chat_setting")
                // All three checks must pass, so the setting dialog is not shown again while a
                // copy is already added, visible or registered under that tag.
                if (this.activity.supportFragmentManager.findFragmentByTag("DialogChatSetting") == null && !this.activity.dialogChatSetting.isAdded && !this.activity.dialogChatSetting.isVisible) {
                    this.activity.dialogChatSetting.show(
                        this.activity.supportFragmentManager,
                        this.activity.dialogChatSetting.tag
                    )
                }
            }

            7 -> {
                val i = ChatActivity.DEFAULT_COUNT
                AnalyticsLogger.logEvent("adr_click_chat_with_image")
                if (this.activity.getAppState().getPremiumState().isPremium()) {
                    try {
                        // The picker holds the activity only through a WeakReference, and picked
                        // results go to a ChatActivityObserver with kind 8. Any exception thrown
                        // while starting it is printed and swallowed, so the tap then does nothing
                        // visible.
                        ImagePicker(WeakReference(this.activity)).pick(
                            ChatActivityObserver(
                                this.activity,
                                8
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val string = this.activity.getString(com.anywhere.ai.R.string.to_use_this_function_please_become_a_premium_member)
                    Toast.makeText(this.activity, string, Toast.LENGTH_LONG).show()
                    AnalyticsLogger.logEvent("adr_Click_premium")
                    // Users without premium are sent to PremiumActivity, with extras filled in by
                    // ExtrasSetter kind 9.
                    UiHelper.startActivityWithExtras(
                        this.activity, PremiumActivity::class.java, ExtrasSetter(
                            9
                        )
                    )
                }
            }

            8 -> {
                val i = ChatActivity.DEFAULT_COUNT
                AnalyticsLogger.logEvent("adr_click_chat_with_pdf")
                if (this.activity.getAppState().getPremiumState().isPremium()) {
                    this.activity.openPdfPicker()
                    // Premium users get the PDF picker, and this return skips the upsell steps
                    // below.
                    return
                }
                val string = this.activity.getString(com.anywhere.ai.R.string.to_use_this_function_please_become_a_premium_member)
                Toast.makeText(this.activity, string, Toast.LENGTH_LONG).show()
                AnalyticsLogger.logEvent("adr_Click_premium")
                val onAccept = ModuleFactory(8)
                val onDismiss = ChatActivityClickAction(this.activity, 11)
                val pdf = DialogInstructChatPDF()
                // When the instruction dialog is dismissed it runs kind 11, so the sale flow
                // follows the dialog.
                pdf.onDismissCallback = onDismiss
                pdf.show(this.activity.supportFragmentManager, pdf.tag)
            }

            9 -> {
                val i = ChatActivity.DEFAULT_COUNT
                // Resets the view model's message type to NONE.
                this.activity.getViewModel().messageType.setValue(MessageType.NONE)
            }

            10 -> {
                val i = ChatActivity.DEFAULT_COUNT
                val lazyValue = AppUtil.lazyValue
                if (OverlayPermission.isGranted(this.activity)) {
                    // Nothing happens once overlay permission is already granted.
                    return
                }
                val fragment =
                    this.activity.supportFragmentManager.findFragmentByTag("DialogAskPermissionOverlay")
                // The dialog appears only when no fragment with that tag exists or the existing
                // one is not added, so repeated calls do not stack dialogs. Accept runs kind 12,
                // and deny runs kind 13.
                if (fragment == null || !fragment.isAdded) {
                    val onAccept = ChatActivityClickAction(this.activity, 12)
                    val onDismiss = ChatActivityClickAction(this.activity, 13)
                    val overlay = DialogAskPermissionOverlay()
                    overlay.onAcceptCallback = onAccept
                    overlay.onDenyCallback = onDismiss
                    overlay.show(this.activity.supportFragmentManager, "DialogAskPermissionOverlay")
                }
            }

            11 -> {
                val i = ChatActivity.DEFAULT_COUNT
                // Same as kind 5 but without the analytics event; this runs as the PDF instruction
                // dialog's dismiss callback.
                if (this.activity.getAppState().getPremiumState().isPremium()) {
                    val string = this.activity.getString(com.anywhere.ai.R.string.you_are_already_a_premium_member)
                    Toast.makeText(this.activity, string, Toast.LENGTH_LONG).show()
                } else {
                    this.activity.getAppState().getPremiumState().setLastRewardTime(System.currentTimeMillis())
                    this.activity.showSaleInAppDialog()
                }
            }

            12 -> {
                val i = ChatActivity.DEFAULT_COUNT
                this.activity.openOverlayPermission()
            }

            else -> {
                val i = ChatActivity.DEFAULT_COUNT
                // Kind 13, the overlay dialog's deny callback, and any unlisted kind land here and
                // set premium to false.
                this.activity.getAppState().getPremiumState().setPremium(false)
            }
        }
    }
}
