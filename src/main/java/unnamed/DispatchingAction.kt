/*
 * Bundles many small UI actions into one function object: invoke reads kind, casts target and
 * payload to the types that kind expects, and runs that one action. Several form branches
 * (password, profile, login, register, reset) check fields in a fixed order and stop with an error
 * on the first failure, while the prompt form marks every failing field at once. On success the
 * request branches post true to the view model's isLoading and then launch a request task in that
 * view model's scope. Other branches forward an item to a click listener, choose an ad to show,
 * drive the chat send flow from values in the shared view model's preferences, or build and return
 * a language adapter. A kind paired with the wrong target or payload types fails at the cast with
 * ClassCastException.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.talsania.aiassistant.datas.models.ReqCreatPrompt
import com.talsania.aiassistant.datas.models.ReqLoginBasic
import com.talsania.aiassistant.datas.models.ReqRegister
import com.talsania.aiassistant.datas.models.ReqResetPassword
import com.talsania.aiassistant.datas.models.ReqUpdateNameConver
import com.talsania.aiassistant.datas.models.ReqUpdatePassword
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.talsania.aiassistant.datas.models.ResMessageNew
import com.talsania.aiassistant.datas.models.SelectLanguageModel
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.EditProfileActivity
import com.talsania.aiassistant.ui.activities.LanguageActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetViewRewardAds
import com.talsania.aiassistant.ui.dialogs.DialogChangePassword
import com.talsania.aiassistant.ui.dialogs.DialogChangeProfile
import com.talsania.aiassistant.ui.dialogs.DialogEditNameConversation
import com.talsania.aiassistant.ui.dialogs.DialogInstructChatSpecial
import com.talsania.aiassistant.ui.dialogs.DialogInstructQuickAction
import com.talsania.aiassistant.ui.dialogs.DialogQuickActionFeature
import com.talsania.aiassistant.ui.dialogs.DialogShowRmsSpeech
import com.talsania.aiassistant.ui.dialogs.RateDialogNew
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import com.talsania.aiassistant.ui.fragments.authentications.RegisterFragment
import com.talsania.aiassistant.ui.fragments.authentications.ResetPasswordFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import com.anywhere.ai.R

import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs one of several UI callbacks; [kind] selects the action, [target] and [payload] are its captured values.
class DispatchingAction(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : () -> Any? {
    /**
     * The result is the value of the when expression: Unit for almost every kind, but kinds 12 and
     * 20 return the adapter they build, so a caller using those kinds must cast the Any? result.
     * Every branch casts target and payload with as, so the pairing of kind to argument types must
     * match exactly or the call throws ClassCastException before any side effect happens.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 and the else branch all hand their payload to the same
            // AdapterItemListener.onItemClick, differing only in the item type: a category here, a
            // chat setting in kind 1, a SelectLanguageModel in the else branch.
            0 -> {
                val thiz = target as AdapterItemListener
                val item = payload as ResCategory.Categories
                thiz.onItemClick(item)
                Unit
            }
            1 -> {
                val thiz = target as AdapterItemListener
                val item = payload as ResChatSetting.ChatSetting
                thiz.onItemClick(item)
                Unit
            }
            // Saves the add-prompt form, either creating a new prompt behind an interstitial ad or
            // editing an existing one through a request task. Every check runs even after an
            // earlier one fails, so all warning views are updated in one pass rather than one per
            // tap.
            2 -> {
                val thiz = target as AddPromptActivity
                val q = payload as ActivityAddPromptBinding
                // The keyboard is hidden first so that the warning views made visible below are
                // not covered by it.
                UiExtensions.hideKeyboard(thiz)
                val promptForm = thiz.binding()
                // Starts true and is cleared by any failing check; nothing is saved unless it is
                // still true after all five checks.
                var flag = true
                // A missing access token shows a toast and blocks the save, but the field checks
                // below still run and still update their warnings.
                if (thiz.sharedViewModel().prefs().getAccessToken().isEmpty()) {
                    ViewUtils.showToast(thiz, thiz.getString(R.string.an_error_occurred_please_try_again_later))
                    flag = false
                }
                val iconCode = thiz.selectedIcon.code
                // A null or empty icon code both count as no icon chosen.
                if (iconCode.isNullOrEmpty()) {
                    UiExtensions.visible(promptForm.viewWarningIcon)
                    flag = false
                } else {
                    UiExtensions.gone(promptForm.viewWarningIcon)
                }
                // isBlank treats a name of only spaces as empty, matching the trimming done later
                // for edits.
                if (promptForm.edtPromptName.getText().toString().isBlank()) {
                    UiExtensions.visible(promptForm.viewWarningName)
                    flag = false
                } else {
                    UiExtensions.gone(promptForm.viewWarningName)
                }
                val description: String = promptForm.edtPromptDescription.getText().toString()
                if (description.isBlank()) {
                    UiExtensions.visible(promptForm.viewWarningDescription)
                    flag = false
                } else {
                    UiExtensions.gone(promptForm.viewWarningDescription)
                }
                val command: String = promptForm.edtPromptCommand.getText().toString()
                if (command.isBlank()) {
                    UiExtensions.visible(promptForm.viewWarningCommand)
                    flag = false
                } else {
                    UiExtensions.gone(promptForm.viewWarningCommand)
                }
                // Reached with flag still true only when the token is present and icon, name,
                // description and command all passed.
                if (flag) {
                    // No prompt id means the prompt is new; an existing id means this is an edit
                    // of a saved prompt.
                    if (thiz.currentPrompt.prompt_id.isNullOrEmpty()) {
                        val adManager = (thiz.sharedViewModel().interstitialAdLazy.value)
                        // The ad manager receives the show flag and a SavePromptCallback built
                        // from the activity and the payload binding; the new prompt is handed on
                        // through that callback rather than saved here. The as Boolean cast throws
                        // if the config value is not a Boolean.
                        adManager.showAd(thiz, AdsConfig.showInterAddPrompt as Boolean, SavePromptCallback(thiz, q))
                    } else {
                        // The edit keeps the prompt's id, its is_from_app value and its liked
                        // state from currentPrompt, so only icon, name, description and command
                        // change.
                        val viewModel = thiz.viewModel()
                        val categoryId = thiz.currentCategory.id
                        val promptId = thiz.currentPrompt.prompt_id
                        val promptIcon = thiz.selectedIcon.code
                        // Edited values are trimmed; the checks above reject fields of only
                        // spaces.
                        val promptName = CommonExtensions.trimmedText(q.edtPromptName)
                        val promptDescription = CommonExtensions.trimmedText(q.edtPromptDescription)
                        val promptCommands = CommonExtensions.trimmedText(q.edtPromptCommand)
                        val isFromApp = thiz.currentPrompt.is_from_app
                        val liked = thiz.currentPrompt.liked
                        // isLoading is posted before the task is launched, so the loading state is
                        // already set when the request starts.
                        viewModel.isLoading.postValue(true)
                        val reqEditPrompt = ReqCreatPrompt(
                            promptId,
                            promptIcon,
                            promptName,
                            promptDescription,
                            prompt_commands_description = promptCommands,
                            is_from_app = isFromApp,
                            liked = liked,
                        )
                        // The endpoint is built by string concatenation with the current category
                        // id placed between the category path and the prompt segment, so the edit
                        // is sent under the category that is selected now.
                        val url = "https://app.backend.example/aieverywhere/api/v1/category/" + categoryId + "/prompt"
                        // The request body and endpoint go to EditPromptRequestTask, which runs in
                        // the view model's own scope and so is tied to that view model's lifetime
                        // rather than the activity's.
                        viewModel.scope.launch(block = EditPromptRequestTask(viewModel, url, reqEditPrompt, null))
                    }
                }
                Unit
            }
            // Hides the special-data layout and clears isShowingSpecialData together, so the
            // view's flag keeps matching what is on screen.
            3 -> {
                val thiz = target as LayoutChatSpecialBinding
                val bind = payload as ChatSpecialView
                ViewUtils.gone(thiz.layoutDataSpecial)
                bind.isShowingSpecialData = false
                Unit
            }
            // With reward credits left, a rewarded ad is shown; with none left, an interstitial is
            // forced by passing true, and its close is handled by AdClosedCallback with the
            // binding and the sheet.
            4 -> {
                val thiz = target as BottomsheetViewRewardAds
                val binding = payload as BottomsheetRewardAdsBinding
                // The count is read from the shared preferences on each tap, so a count of exactly
                // 0 already takes the interstitial path.
                if (thiz.sharedViewModel().prefs().getRemainingCount() > 0) {
                    val rewardAdManager = thiz.sharedViewModel().rewardAdManager()
                    val it1 = thiz.requireActivity()
                    rewardAdManager.showAd(it1, AdsConfig.rewardAdConfig(), RewardAdCallback(thiz, 4))
                } else {
                    val adManager = thiz.sharedViewModel().interstitialAdLazy.value
                    val it2 = thiz.requireActivity()
                    adManager.showAd(it2, true, AdClosedCallback(12, binding, thiz))
                }
                Unit
            }
            // Sends the text typed in the chat box, going through usage counting, credit checks,
            // typing-guide mode and the image, PDF or plain chat paths in that order.
            5 -> {
                val thiz = target as ActivityChatBinding
                val activity2 = payload as ChatActivity
                // Any error left on the field from an earlier blank send is cleared before the new
                // text is checked.
                thiz.edtMessage.error = null
                // The message sits in a Ref so it can be rewritten later (the command prefix) and
                // so the posted runnables and callbacks read the same shared value when they run.
                val messageRef = Ref.ObjectRef<String>()
                val text = thiz.edtMessage
                val message = CommonExtensions.trimmedText(text)
                messageRef.element = message
                // Text that is empty after trimming skips everything and ends at the blank-field
                // error at the bottom of this branch.
                if (message.isNotEmpty()) {
                    Analytics.logEvent("adr_click_send_chat")
                    // Each message sent is one use of the chat, counted here.
                    val chatInAppCount = activity2.sharedViewModel().prefs().preferences.getInt("key_count_use_chat_in_app", 0) + 1
                    activity2.sharedViewModel().prefs().preferences.edit().putInt("key_count_use_chat_in_app", chatInAppCount).apply()
                    // The quick-action hint shows when the use count modulo 20 is 2, so at uses
                    // 2, 22, 42 and so on. It also needs overlay permission to be missing and
                    // quick action to be off.
                    if (chatInAppCount % 20 == 2 && !PermissionUtils.canDrawOverlays(activity2) &&
                        !activity2.sharedViewModel().prefs().preferences.getBoolean("key_is_turn_on_quick_action", false)
                    ) {
                        // Both dialog callbacks are assigned before show, so they are in place by
                        // the time the dialog can be interacted with.
                        val onAccept = QuickActionAcceptAction(activity2, 10)
                        val onDismiss = DismissAction(7)
                        val dialogQuickAction = DialogInstructQuickAction()
                        dialogQuickAction.onAccept = onAccept
                        dialogQuickAction.onDismiss = onDismiss
                        dialogQuickAction.show(activity2.supportFragmentManager, dialogQuickAction.tag)
                    }
                    // The credit gate applies only to non-premium users with no remaining count;
                    // premium users always pass, whatever the count.
                    if (activity2.sharedViewModel().prefs().getRemainingCount() <= 0 && !activity2.sharedViewModel().prefs().isPremium()) {
                        // Users who have already used quick action get the out-of-credits screen;
                        // others are offered the quick-action feature instead of being blocked
                        // outright.
                        if (activity2.sharedViewModel().prefs().preferences.getBoolean("key_is_used_quick_action", false)) {
                            activity2.showOutOfCredits()
                        } else {
                            val fragment = activity2.supportFragmentManager.findFragmentByTag("DialogQuickActionFeature")
                            // The tag lookup stops repeated taps from stacking several copies of
                            // the feature dialog; a fresh one is shown only if none is found or
                            // the found one is not added.
                            if (fragment == null || !fragment.isAdded) {
                                val onAccept = QuickActionFeatureAction(activity2, 0)
                                val dialogQuickActionFeature = DialogQuickActionFeature()
                                dialogQuickActionFeature.onAccept = onAccept
                                dialogQuickActionFeature.show(activity2.supportFragmentManager, "DialogQuickActionFeature")
                            }
                        }
                    } else {
                        // isSending is posted true before the mode is chosen; the premium-gated
                        // paths below post false again when they decide not to send.
                        activity2.sharedViewModel().chatViewModel().isSending.postValue(true)
                        // Typing-guide mode holds while promptIndex has not passed the guide size
                        // and the guide is non-empty; for example with 3 guide steps, indexes 0 to
                        // 3 stay in guide mode and 4 goes on to the normal chat path.
                        if (activity2.promptIndex <= activity2.templatePromptSelected.prompt_typing_guide.size &&
                            !activity2.templatePromptSelected.prompt_typing_guide.isNullOrEmpty()
                        ) {
                            // Clearing isApplyCommand here means the template command is not
                            // prefixed later to a message typed during the guide.
                            activity2.isApplyCommand = false
                            // In web chat the first guide reply must be a link; once web content
                            // exists, further replies are treated as questions about it.
                            if (activity2.chatType == "chat_with_web") {
                                if (activity2.hasWebContent) {
                                    val element = messageRef.element
                                    // Each guide message is a user message with conversation id
                                    // "0" and the same text as both id and content, stamped with
                                    // the current time.
                                    activity2.typingGuideMessages.add(
                                        ResMessageNew.Message(element, "0", "user", content = element, timestamp = System.currentTimeMillis())
                                    )
                                    activity2.adapterMessageTypingGuide.setData(activity2.typingGuideMessages)
                                    // The target position is the list size after the add, so the
                                    // scroll goes to the end of the guide list.
                                    activity2.typingGuideLayoutManager.smoothScrollToPosition(
                                        activity2.binding().rcvTypingGuide,
                                        null,
                                        activity2.typingGuideMessages.size
                                    )
                                    // The scroll view goes to its end after each guide message.
                                    thiz.scrollView.fullScroll(View.FOCUS_DOWN)
                                    activity2.onTypingGuideMessageAdded()
                                    // The reply is handled by ChatRunnable after a 2000 ms delay
                                    // on the activity's handler, and it reads the shared message
                                    // Ref when it runs.
                                    activity2.handler.postDelayed(ChatRunnable(4, thiz, activity2, messageRef), 2000L)
                                } else {
                                    // Accept only http(s) links that have a host
                                    val isValid = try {
                                        val uri = Uri.parse(messageRef.element)
                                        val scheme = uri.scheme
                                        scheme != null &&
                                            (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) &&
                                            uri.host != null
                                    } catch (e: Exception) {
                                        false
                                    }
                                    if (isValid) {
                                        val element1 = messageRef.element
                                        activity2.typingGuideMessages.add(
                                            ResMessageNew.Message(element1, "0", "user", content = element1, timestamp = System.currentTimeMillis())
                                        )
                                        activity2.adapterMessageTypingGuide.setData(activity2.typingGuideMessages)
                                        activity2.typingGuideLayoutManager.smoothScrollToPosition(
                                            activity2.binding().rcvTypingGuide,
                                            null,
                                            activity2.typingGuideMessages.size
                                        )
                                        thiz.scrollView.fullScroll(View.FOCUS_DOWN)
                                        activity2.onTypingGuideMessageAdded()
                                        // Without a conversation id the link goes to sendWebUrl
                                        // with an empty first argument; with one it is attached to
                                        // that conversation. The callback's last argument, 0 or 1,
                                        // tells WebUrlResultCallback which path it came from.
                                        if (activity2.conversationId.isNullOrEmpty()) {
                                            activity2.viewModel().sendWebUrl("", messageRef.element, WebUrlResultCallback(activity2, messageRef, thiz, 0))
                                        } else {
                                            activity2.viewModel().sendWebUrlToConversation(activity2.conversationId, messageRef.element, WebUrlResultCallback(activity2, messageRef, thiz, 1))
                                        }
                                        // The box is cleared and the method returns at once, so
                                        // the upload-needed error below is set only for text that
                                        // is not a valid link.
                                        text.setText("")
                                        return Unit
                                    }
                                    text.setError(activity2.getString(R.string.need_to_upload_to_a_website))
                                }
                            } else {
                                // Guide mode for any chat type other than web: the message is
                                // added to the guide list and the next step runs from
                                // ActivityRunnable after a 1500 ms delay.
                                val element = messageRef.element
                                activity2.typingGuideMessages.add(
                                    ResMessageNew.Message(element, "0", "user", content = element, timestamp = System.currentTimeMillis())
                                )
                                activity2.adapterMessageTypingGuide.setData(activity2.typingGuideMessages)
                                activity2.typingGuideLayoutManager.smoothScrollToPosition(
                                    activity2.binding().rcvTypingGuide,
                                    null,
                                    activity2.typingGuideMessages.size
                                )
                                thiz.scrollView.fullScroll(View.FOCUS_DOWN)
                                activity2.onTypingGuideMessageAdded()
                                activity2.handler.postDelayed(ActivityRunnable(activity2, 15), 1500L)
                                text.setText("")
                                text.requestFocus()
                            }
                        } else {
                            // Normal chat mode: the message list is shown and the guide list
                            // hidden before any send.
                            UiExtensions.visible(thiz.rcvChatMessage)
                            UiExtensions.gone(thiz.rcvTypingGuide)
                            // The template command is added once, joined with no separator; for
                            // example a command "Translate: " and the text "hello" are sent as
                            // "Translate: hello". isApplyCommand is then cleared so the next
                            // message goes out plain.
                            if (activity2.templatePromptSelected.prompt_commands_description.isNotEmpty() && activity2.isApplyCommand) {
                                activity2.isApplyCommand = false
                                messageRef.element = activity2.templatePromptSelected.prompt_commands_description + messageRef.element
                            }
                            // Image and PDF chat are premium-only; the plain-text path below has
                            // no premium check of its own.
                            if (activity2.isChatWithImage) {
                                if (activity2.sharedViewModel().prefs().isPremium()) {
                                    // If encodeImage yields null, an empty string is sent in place
                                    // of the image.
                                    val image = AppUtils.encodeImage(activity2.imageUri)
                                    var hasPdf = false
                                    val mListUri = activity2.messages
                                    // hasPdf becomes true if any message in the conversation has
                                    // type PDF or URL, and the scan covers the whole list.
                                    mListUri.forEach { uri ->
                                        if (uri.type == "PDF" || uri.type == "URL") {
                                            hasPdf = true
                                        }
                                    }
                                    activity2.sharedViewModel().chatViewModel().sendMessage(
                                        messageRef.element,
                                        image ?: "",
                                        activity2.selectedModel,
                                        hasPdf,
                                        activity2.documentId
                                    )
                                    // The attachment type on the view model goes back to NONE
                                    // after the send, and the box is cleared and refocused for the
                                    // next message.
                                    activity2.viewModel().fileType.postValue(FileType.NONE)
                                    text.setText("")
                                    text.requestFocus()
                                } else {
                                    // No message is sent here, so isSending is reset to false
                                    // before the user is sent to the premium screen with a toast
                                    // explaining why.
                                    activity2.sharedViewModel().chatViewModel().isSending.postValue(false)
                                    UiExtensions.startActivity(activity2, PremiumActivity::class.java, PremiumIntentAction(6))
                                    Toast.makeText(activity2, activity2.getString(R.string.to_use_this_function_please_become_a_premium_member), Toast.LENGTH_LONG).show()
                                }
                            } else {
                                if (activity2.isChatWithPdf) {
                                    if (activity2.sharedViewModel().prefs().isPremium()) {
                                        var hasPdf = false
                                        val mListUri = activity2.messages
                                        mListUri.forEach { uri ->
                                            if (uri.type == "PDF" || uri.type == "URL") {
                                                hasPdf = true
                                            }
                                        }
                                        val chatViewModel = activity2.sharedViewModel().chatViewModel()
                                        // The local message id and timestamp both come from the
                                        // current time in milliseconds, read by two separate
                                        // calls.
                                        val messageId = System.currentTimeMillis().toString()
                                        val conversationId = activity2.conversationId
                                        // If no file name can be read from the PDF uri, the label
                                        // "pdf file" is shown in the user's message.
                                        val pdfNameFull = AppUtils.getFileName(activity2, activity2.pdfUri) ?: "pdf file"
                                        val currentTimeMillis = System.currentTimeMillis()
                                        // A user message of type PDF naming the file is added to
                                        // the chat before the text is sent, so the file appears in
                                        // the chat ahead of the question.
                                        chatViewModel.addMessage(ResMessageNew.Message(messageId, conversationId, "user", "PDF", pdfNameFull, currentTimeMillis, ""))
                                        // sendMessage is called with an empty image string and
                                        // true for the document flag, together with the current
                                        // document id.
                                        activity2.sharedViewModel().chatViewModel().sendMessage(messageRef.element, "", activity2.selectedModel, true, activity2.documentId)
                                        activity2.viewModel().fileType.postValue(FileType.NONE)
                                        text.setText("")
                                        text.requestFocus()
                                    } else {
                                        activity2.sharedViewModel().chatViewModel().isSending.postValue(false)
                                        UiExtensions.startActivity(activity2, PremiumActivity::class.java, PremiumIntentAction(7))
                                        Toast.makeText(activity2, activity2.getString(R.string.to_use_this_function_please_become_a_premium_member), Toast.LENGTH_LONG).show()
                                    }
                                } else {
                                    var hasPdf = false
                                    val mListUri = activity2.messages
                                    mListUri.forEach { uri ->
                                        if (uri.type == "PDF" || uri.type == "URL") {
                                            hasPdf = true
                                        }
                                    }
                                    // Plain chat passes only the message, model and document flag
                                    // by name; image and document id are left to sendMessage's
                                    // defaults.
                                    activity2.sharedViewModel().chatViewModel().sendMessage(
                                        messageRef.element,
                                        model = activity2.selectedModel,
                                        isChatWithDocument = hasPdf
                                    )
                                    activity2.viewModel().fileType.postValue(FileType.NONE)
                                    text.setText("")
                                    text.requestFocus()
                                }
                            }
                        }
                    }
                } else {
                    text.setError(activity2.getString(R.string.cannot_be_left_blank))
                }
                Unit
            }
            // Validates the change-password dialog in the order old, new, confirm; the first
            // failure sets an error on its own input layout and nothing is sent.
            6 -> {
                val thiz = target as DialogChangePassword
                val bind = payload as DialogChangePasswordBinding
                thiz.clearFocusOf(bind.linearLayout5)
                ViewUtils.hideKeyboard(bind.root)
                // The values sent to the server are read from the payload binding and trimmed, so
                // leading and trailing spaces are never part of the password.
                val mLastPass: String = bind.edtOldPassword.getText().toString().trim()
                val mNewPass: String = bind.edtNewPassword.getText().toString().trim()
                // binding!! throws if the dialog's binding has already been cleared.
                val clearErrors = thiz.binding!!
                // All three errors are cleared first so only the current failure is shown.
                clearErrors.layoutOldPassword.setError(null)
                clearErrors.layoutNewPassword.setError(null)
                clearErrors.layoutConfirmPassword.setError(null)
                val oldPassword = clearErrors.edtOldPassword
                if (!oldPassword.getText().isNullOrEmpty()) {
                    // Lengths are counted after trimming; for example "  abc12  " trims to 5
                    // characters and fails the 6-character rule.
                    if (oldPassword.getText().toString().trim().length >= 6) {
                        val oldPasswordValue = oldPassword.getText().toString().trim()
                        if (oldPasswordValue.length >= 6) {
                            val newPassword = clearErrors.edtNewPassword
                            if (!newPassword.getText().isNullOrEmpty()) {
                                if (newPassword.getText().toString().trim().length >= 6) {
                                    val newPasswordValue = newPassword.getText().toString().trim()
                                    if (newPasswordValue.length >= 6) {
                                        val confirmPassword = clearErrors.edtConfirmPassword
                                        if (!confirmPassword.getText().isNullOrEmpty()) {
                                            if (confirmPassword.getText().toString().trim().length >= 6) {
                                                // Confirm and new password are compared after
                                                // trimming both, so a difference only in outer
                                                // spaces still counts as a match.
                                                if (confirmPassword.getText().toString().trim() == newPassword.getText().toString().trim()) {
                                                    // On success isLoading is posted before
                                                    // UpdatePasswordRequestTask is launched with the old
                                                    // and new values.
                                                    val viewModel = thiz.viewModelLazy.value
                                                    viewModel.isLoading.postValue(true)
                                                    val reqUpdatePassword = ReqUpdatePassword(mLastPass, mNewPass)
                                                    viewModel.scope.launch(
                                                        block = UpdatePasswordRequestTask(
                                                            viewModel,
                                                            "https://app.backend.example/aieverywhere/api/v1/user/update-password",
                                                            reqUpdatePassword,
                                                            null
                                                        )
                                                    )
                                                } else {
                                                    clearErrors.layoutConfirmPassword.setError(thiz.getString(R.string.passwords_do_not_match))
                                                }
                                            } else {
                                                clearErrors.layoutConfirmPassword.setError(thiz.getString(R.string.password_required_6_character))
                                            }
                                        } else {
                                            clearErrors.layoutConfirmPassword.setError(thiz.getString(R.string.password_required_not_empty))
                                        }
                                    } else {
                                        clearErrors.layoutNewPassword.setError(thiz.getString(R.string.enter_a_valid_password))
                                    }
                                } else {
                                    clearErrors.layoutNewPassword.setError(thiz.getString(R.string.password_required_6_character))
                                }
                            } else {
                                clearErrors.layoutNewPassword.setError(thiz.getString(R.string.password_required_not_empty))
                            }
                        } else {
                            clearErrors.layoutOldPassword.setError(thiz.getString(R.string.enter_a_valid_password))
                        }
                    } else {
                        clearErrors.layoutOldPassword.setError(thiz.getString(R.string.password_required_6_character))
                    }
                } else {
                    clearErrors.layoutOldPassword.setError(thiz.getString(R.string.password_required_not_empty))
                }
                Unit
            }
            // Applies an edit from the change-profile dialog: empty and unchanged values are
            // rejected, and email values must also match the platform email pattern.
            7 -> {
                val thiz = target as DialogChangeProfileBinding
                val dialogChangeProfile: DialogChangeProfile = payload as DialogChangeProfile
                thiz.edtValue.setError(null)
                val value = CommonExtensions.trimmedText(thiz.edtValue)
                // The trimmed value is checked, so input of only spaces counts as empty.
                if (value.isNullOrEmpty()) {
                    thiz.edtValue.setError(dialogChangeProfile.getString(R.string.please_enter_complete_information))
                } else if (value == dialogChangeProfile.currentValue) {
                    thiz.edtValue.setError(dialogChangeProfile.getString(R.string.information_cannot_be_changed))
                } else {
                    if (dialogChangeProfile.profileField == ProfileField.EMAIL) {
                        if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                            dialogChangeProfile.onProfileChanged.onChanged(value)
                        } else {
                            thiz.edtValue.setError(dialogChangeProfile.getString(R.string.enter_a_valid_email))
                            // An invalid email returns here before the keyboard and dismiss steps,
                            // so the dialog stays open for the user to correct it.
                            return Unit
                        }
                    } else {
                        // Fields other than email need only be non-empty and different from the
                        // current value.
                        dialogChangeProfile.onProfileChanged.onChanged(value)
                    }
                    // The keyboard is hidden and focus cleared before dismissing, after onChanged
                    // has already received the new value.
                    UiExtensions.hideKeyboard(dialogChangeProfile.requireActivity())
                    thiz.edtValue.clearFocus()
                    dialogChangeProfile.dismiss()
                }
                Unit
            }
            // Renames a conversation: the name is sent as typed, untrimmed and without any blank
            // check, together with the conversation id.
            8 -> {
                val thiz = target as DialogEditNameConversation
                val bind = payload as DialogEditNameConversationBinding
                val viewModel = thiz.viewModelLazy.value
                val conversation = thiz.conversation
                val key = conversation.conversationId
                val editText = bind.edtName
                val string = editText.getText().toString()
                // isLoading is posted before UpdateConversationNameRequestTask is launched in the
                // view model's scope.
                viewModel.isLoading.postValue(true)
                val reqUpdateNameConver = ReqUpdateNameConver(key, string)
                viewModel.scope.launch(
                    block = UpdateConversationNameRequestTask(
                        viewModel,
                        "https://app.backend.example/aieverywhere/api/v1/conversation/",
                        reqUpdateNameConver,
                        null
                    )
                )
                Unit
            }
            // Starts the dialog's animation, then hands off to DialogRunnable after a 1000 ms
            // delay on the main looper.
            9 -> {
                val bind = target as DialogInstructChatSpecialBinding
                val thiz = payload as DialogInstructChatSpecial
                bind.animationView.playAnimation()
                Handler(Looper.getMainLooper()).postDelayed(DialogRunnable(23, thiz, bind), 1000L)
                Unit
            }
            // The recording view's level and bar count are reset to 0 before dismissing, so the
            // view starts empty the next time it is shown.
            10 -> {
                val bind = target as DialogShowRmsSpeechBinding
                val thiz = payload as DialogShowRmsSpeech
                val animatedRecordingView = bind.recordingView
                animatedRecordingView.rmsValue = 0.0f
                animatedRecordingView.barCount = 0
                thiz.dismiss()
                Unit
            }
            // Opens the change-profile dialog seeded with the trimmed full name;
            // ProfileFieldCallback with the binding and activity receives the changed value.
            11 -> {
                val thiz = target as ActivityEditProfileBinding
                val act = payload as EditProfileActivity
                val current = thiz.edtFullName.getText().toString().trim()
                val dialogChangeProfile = DialogChangeProfile(current, ProfileFieldCallback(1, thiz, act))
                dialogChangeProfile.show(act.supportFragmentManager, dialogChangeProfile.tag)
                Unit
            }
            // Builds and returns a LanguagePickerAdapter for the sheet's language mode, with
            // LanguageItemAction wired back to the same sheet for item clicks.
            12 -> {
                val context = target as Context
                val sheet = payload as LanguagePickerSheet
                val languageMode = sheet.languageMode
                val callback = LanguageItemAction(sheet, 5)
                LanguagePickerAdapter(context, languageMode, callback)
            }
            // Passes only the checked item's language, not the whole item, to the stored function.
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val onItemChecked = target as (Any?) -> Any?
                val item = payload as LanguageCheckItem
                onItemChecked.invoke(item.language)
                Unit
            }
            // Launches DownloadLanguagesTask in the given scope with the list as it was passed; an
            // empty list still launches the task.
            14 -> {
                val coroutineScope = target as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val langToDownload = payload as List<String>
                coroutineScope.launch(block = DownloadLanguagesTask(langToDownload, null))
                Unit
            }
            // Starts the chat screen through the fragment's registered result launcher, so any
            // result comes back to that launcher's callback rather than to this action.
            15 -> {
                val thiz = target as HistoryGroupChatFragment
                val arg: Intent = payload as Intent
                thiz.launcherChatActivity.launch(arg)
                Unit
            }
            // Continues only once a language is chosen; otherwise the language list is highlighted
            // to prompt a choice.
            16 -> {
                val thiz = target as LanguageActivity
                val bind = payload as ActivityLanguageBinding
                if (thiz.isLanguageSelected) {
                    thiz.saveLanguageAndContinue()
                } else {
                    val bindRv = bind.rcvLanguage
                    thiz.highlightLanguageList(bindRv)
                }
                Unit
            }
            // Logs in with username and password after clearing earlier errors; the sync flag in
            // preferences is set to false before every attempt.
            17 -> {
                val thiz = target as LoginFragment
                val bind = payload as FragmentLoginBinding
                Analytics.logEvent("adr_click_login_basic")
                thiz.hideKeyboard()
                CommonExtensions.putBoolean(thiz.sharedViewModel().prefs().preferences, "is_sync_data_key", false)
                thiz.clearFocusOf(bind.mainLayout)
                val clearErrors = thiz.binding!!
                clearErrors.edtUsername.setError(null)
                clearErrors.edtPassword.setError(null)
                // When a field is empty, only one error is shown: the password error if the
                // username is filled, otherwise the username error, even when both are empty.
                if (clearErrors.edtUsername.getText().isNullOrEmpty() || clearErrors.edtPassword.getText().isNullOrEmpty()) {
                    if (!clearErrors.edtUsername.getText().isNullOrEmpty()) {
                        clearErrors.edtPassword.setError(thiz.getString(R.string.password_required_not_empty))
                    } else {
                        clearErrors.edtUsername.setError(thiz.getString(R.string.email_required_not_empty))
                    }
                } else {
                    val mViewModel = thiz.viewModel()
                    // The username and password are both trimmed before being sent, together with
                    // the device id and device name from the view model.
                    val edtRegEmail: String = CommonExtensions.trimmedText(bind.edtUsername)
                    val edtRegPassword: String = bind.edtPassword.getText().toString().trim()
                    mViewModel.isLoading.postValue(true)
                    val reqLoginBasic = ReqLoginBasic(edtRegEmail, edtRegPassword, mViewModel.deviceId, mViewModel.deviceName)
                    mViewModel.scope.launch(
                        block = LoginRequestTask(
                            mViewModel,
                            "https://app.backend.example/aieverywhere/api/v1/auth/basic",
                            reqLoginBasic,
                            null
                        )
                    )
                }
                Unit
            }
            // Same as kind 15 but for the main activity's launcher.
            18 -> {
                val thiz = target as MainActivity
                val arg: Intent = payload as Intent
                thiz.launcherChatActivity.launch(arg)
                Unit
            }
            // Works out which side of the screen the floating bar's menu button is on and saves
            // that through SaveMainBarSideTask.
            19 -> {
                val thiz = target as LayoutMainBarBinding
                val bind = payload as FloatingMainBar
                val widthScreen = Resources.getSystem().getDisplayMetrics().widthPixels
                val btMenu = thiz.btMenu
                // The button's left edge is compared with half the system screen width using
                // integer division; for example a width of 1080 gives 540, so a left edge of 300
                // counts as left and 800 does not.
                val isShortLeft = ViewUtils.getRectOnScreen(btMenu).left < widthScreen / 2
                val viewModel = bind.viewModel()
                viewModel.scope.launch(block = SaveMainBarSideTask(viewModel, isShortLeft, null))
                Unit
            }
            // Like kind 12 but builds and returns a SpeechLanguageAdapter, which also takes the
            // sheet's source-language flag.
            20 -> {
                val context = target as Context
                val sheet = payload as SpeechLanguageSheet
                val languageMode = sheet.languageMode
                val callback = LanguageItemAction(sheet, 8)
                val isSourceLanguage = sheet.isSourceLanguage
                SpeechLanguageAdapter(context, languageMode, isSourceLanguage, callback)
            }
            // Forwards the tapped item's language to the adapter's own onItemClick function.
            21 -> {
                val thiz = target as SpeechLanguageAdapter
                val arg = payload as SpeechLanguageItem
                val listSpeech = arg.language
                thiz.onItemClick.invoke(listSpeech)
                Unit
            }
            // Forwards a tapped template straight to the stored click function.
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val onItemClicked = target as (ResCategory.Templates) -> Any?
                val item = payload as ResCategory.Templates
                onItemClicked.invoke(item)
                Unit
            }
            // Submits a rating: at or above goodRatingThreshold the store page opens; below it a
            // feedback email is drafted. With handleRating false, either path only logs the event
            // and dismisses.
            23 -> {
                val thiz = target as DialogRateBinding
                val bind: RateDialogNew = payload as RateDialogNew
                val rate = thiz.ratingBar.getRating()
                val shouldHandle = bind.handleRating
                if (rate >= bind.goodRatingThreshold) {
                    Analytics.logEvent("adr_click_submit_rating")
                    if (shouldHandle) {
                        val act = bind.requireContext()
                        AppUtils.openStoreForRating(act)
                        // key_is_rated is stored only on the good-rating path when handleRating is
                        // true.
                        val edit = bind.sharedViewModel().prefs().preferences.edit()
                        edit.putBoolean("key_is_rated", true)
                        edit.apply()
                        bind.dismiss()
                    } else {
                        bind.dismiss()
                    }
                } else {
                    Analytics.logEvent("adr_click_submit_rating_not_good")
                    if (shouldHandle) {
                        val activity = bind.requireActivity()
                        // The trimmed feedback text falls back to an empty string, so the email
                        // body always has its fixed lead-in text.
                        val message = CommonExtensions.trimmedText(thiz.edtFeedback)
                        val toMess = message ?: ""
                        val addresses = arrayOf("feedback@mail.example")
                        val subjectMess = "Feed back " + activity.getApplicationContext().getString(R.string.app_name)
                        val contentMess = ("Tell us which issues you are facing using " + activity.getApplicationContext().getString(R.string.app_name)) +
                            " App : " +
                            toMess
                        try {
                            // The first attempt is a SEND intent pinned to one mail app's package
                            // with the rfc822 type; if starting it throws, the catch falls back to
                            // an unpinned mailto chooser.
                            val intentSent1 = Intent("android.intent.action.SEND")
                            intentSent1.setType("message/rfc822")
                            intentSent1.putExtra("android.intent.extra.EMAIL", addresses)
                            intentSent1.putExtra("android.intent.extra.SUBJECT", subjectMess)
                            intentSent1.putExtra("android.intent.extra.TEXT", contentMess)
                            intentSent1.setPackage("com.google.android.gm")
                            activity.startActivity(intentSent1)
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                            val intent = Intent("android.intent.action.SENDTO")
                            intent.setData(Uri.parse("mailto:" + addresses[0]))
                            intent.putExtra("android.intent.extra.SUBJECT", subjectMess)
                            intent.putExtra("android.intent.extra.TEXT", contentMess)
                            // If no app can handle the mailto chooser either, a toast says no
                            // email client is installed instead of crashing.
                            try {
                                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.mes_send_email_using)))
                            } catch (e1: ActivityNotFoundException) {
                                Toast.makeText(activity, activity.getString(R.string.mes_no_email_clients_installed), Toast.LENGTH_SHORT).show()
                            }
                        }
                        // The dialog is dismissed whether or not an email app was opened.
                        bind.dismiss()
                    } else {
                        bind.dismiss()
                    }
                }
                Unit
            }
            // Passes the raw, untrimmed input to onSubmit and only then dismisses the dialog.
            24 -> {
                val thiz = target as InputDialog
                val bind = payload as DialogInputBinding
                val inputText = bind.edtInput.getText().toString()
                thiz.onSubmit.invoke(inputText)
                thiz.dismissDialog()
                Unit
            }
            // Registers a new account after checking full name, username, email, password and
            // confirm in that order; the first failing field gets an error and the toast at the
            // bottom is shown as well.
            25 -> {
                val thiz = target as RegisterFragment
                val bind = payload as FragmentRegisterBinding
                thiz.clearFocusOf(bind.layoutText)
                thiz.hideKeyboard()
                val clearErrors = thiz.binding!!
                clearErrors.edtFullName.setError(null)
                val inputUsername = clearErrors.inputUsername
                inputUsername.setError(null)
                val edtEmail = clearErrors.edtEmail
                edtEmail.setError(null)
                val edtPassword = clearErrors.edtPassword
                edtPassword.setError(null)
                val edtConfirmPassword = clearErrors.edtConfirmPassword
                edtConfirmPassword.setError(null)
                val edtFullName = clearErrors.edtFullName
                if (!edtFullName.getText().isNullOrEmpty()) {
                    // The full name is measured untrimmed, so spaces count; "Ann Li" has 6
                    // characters and passes, while "Ann" fails.
                    if (edtFullName.getText()!!.length >= 6) {
                        if (!inputUsername.getText().isNullOrEmpty()) {
                            val userNameValue = inputUsername.getText().toString()
                            if (userNameValue.length >= 6) {
                                // The username is not trimmed, so any space, including leading or
                                // trailing ones, fails this check.
                                if (!userNameValue.contains(" ")) {
                                    if (!edtEmail.getText().isNullOrEmpty()) {
                                        // The email is trimmed before the length, space and
                                        // pattern checks, so outer spaces are allowed but inner
                                        // ones are not.
                                        val emailValue = CommonExtensions.trimmedText(edtEmail)
                                        if (emailValue.length >= 6) {
                                            if (!emailValue.contains(" ")) {
                                                if (Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
                                                    if (!edtPassword.getText().isNullOrEmpty()) {
                                                        val passwordValue = CommonExtensions.trimmedText(edtPassword)
                                                        if (passwordValue.length >= 6) {
                                                            if (!passwordValue.contains(" ")) {
                                                                if (passwordValue.length >= 6) {
                                                                    if (!edtConfirmPassword.getText().isNullOrEmpty()) {
                                                                        if (edtConfirmPassword.getText().toString().trim().length >= 6) {
                                                                            // Confirm and password are compared after trimming
                                                                            // both.
                                                                            if (CommonExtensions.trimmedText(edtConfirmPassword) == edtPassword.getText().toString().trim()) {
                                                                                val act = thiz.viewModel()
                                                                                val fullName = CommonExtensions.trimmedText(bind.edtFullName)
                                                                                val userName = CommonExtensions.trimmedText(bind.inputUsername)
                                                                                val email = CommonExtensions.trimmedText(bind.edtEmail)
                                                                                val password = bind.edtPassword.getText().toString().trim()
                                                                                // isLoading is posted, RegisterRequestTask is
                                                                                // launched with trimmed values and device info, and
                                                                                // the early return skips the error toast below.
                                                                                act.isLoading.postValue(true)
                                                                                val reqRegister = ReqRegister(userName, password, email, fullName, act.deviceId, act.deviceName)
                                                                                act.scope.launch(
                                                                                    block = RegisterRequestTask(
                                                                                        act,
                                                                                        "https://app.backend.example/aieverywhere/api/v1/auth/register",
                                                                                        reqRegister,
                                                                                        null
                                                                                    )
                                                                                )
                                                                                return Unit
                                                                            }
                                                                            edtConfirmPassword.setError(thiz.getString(R.string.passwords_do_not_match))
                                                                        } else {
                                                                            edtConfirmPassword.setError(thiz.getString(R.string.password_required_6_character))
                                                                        }
                                                                    } else {
                                                                        edtConfirmPassword.setError(thiz.getString(R.string.password_required_not_empty))
                                                                    }
                                                                } else {
                                                                    edtPassword.setError(thiz.getString(R.string.enter_a_valid_password))
                                                                }
                                                            } else {
                                                                edtPassword.setError(thiz.getString(R.string.enter_a_valid_password))
                                                            }
                                                        } else {
                                                            edtPassword.setError(thiz.getString(R.string.password_required_6_character))
                                                        }
                                                    } else {
                                                        edtPassword.setError(thiz.getString(R.string.password_required_not_empty))
                                                    }
                                                } else {
                                                    edtEmail.setError(thiz.getString(R.string.enter_a_valid_email))
                                                }
                                            } else {
                                                edtEmail.setError(thiz.getString(R.string.enter_a_valid_email))
                                            }
                                        } else {
                                            edtEmail.setError(thiz.getString(R.string.email_required_6_character))
                                        }
                                    } else {
                                        edtEmail.setError(thiz.getString(R.string.email_required_not_empty))
                                    }
                                } else {
                                    inputUsername.setError(thiz.getString(R.string.user_name_required_no_spaces))
                                }
                            } else {
                                inputUsername.setError(thiz.getString(R.string.user_name_required_6_character))
                            }
                        } else {
                            inputUsername.setError(thiz.getString(R.string.user_name_required_not_empty))
                        }
                    } else {
                        edtFullName.setError(thiz.getString(R.string.full_name_required_6_character))
                    }
                } else {
                    edtFullName.setError(thiz.getString(R.string.full_name_required_not_empty))
                }
                // Only the validation failure paths reach this toast; success has already
                // returned.
                Toast.makeText(thiz.requireActivity(), thiz.getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
                Unit
            }
            // Requests a password reset email after checking the email field; success returns
            // early, and every failure sets a field error and also shows the toast at the end.
            26 -> {
                val thiz = target as ResetPasswordFragment
                val bind = payload as FragmentResetPasswordBinding
                thiz.hideKeyboard()
                thiz.clearFocusOf(bind.layoutMain)
                val clearErrors = thiz.binding!!
                clearErrors.edtEmail.setError(null)
                val emailInput = clearErrors.edtEmail
                if (!thiz.binding!!.edtEmail.getText().isNullOrEmpty()) {
                    // The 6-character check uses the untrimmed text, while the pattern check just
                    // below uses the trimmed value.
                    if (emailInput.getText()!!.length >= 6) {
                        val emailValue = CommonExtensions.trimmedText(emailInput)
                        if (Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
                            val mViewModel = thiz.viewModel()
                            val email = bind.edtEmail.getText().toString().trim()
                            mViewModel.isLoading.postValue(true)
                            // The trimmed email is sent with the device id and device name, after
                            // isLoading is posted.
                            val reqResetPassword = ReqResetPassword(email, mViewModel.deviceId, mViewModel.deviceName)
                            mViewModel.scope.launch(
                                block = ResetPasswordRequestTask(
                                    mViewModel,
                                    "https://app.backend.example/aieverywhere/api/v1/auth/resend-password",
                                    reqResetPassword,
                                    null
                                )
                            )
                            return Unit
                        }
                        emailInput.setError(thiz.getString(R.string.enter_a_valid_email))
                    } else {
                        emailInput.setError(thiz.getString(R.string.email_required_6_character))
                    }
                } else {
                    emailInput.setError(thiz.getString(R.string.email_required_not_empty))
                }
                Toast.makeText(thiz.requireActivity(), thiz.getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
                Unit
            }
            // Starts text recognition on the captured screen bitmap unless a recognition is
            // already running, in which case a notice is shown for a while instead.
            27 -> {
                val thiz = target as ScreenTranslateView
                val messS = payload as LayoutScreenTranslateBinding
                if (thiz.isProcessing) {
                    // While busy, the translate button is disabled and the notice shown;
                    // BindingRunnable runs after 5000 ms on the main looper.
                    messS.layoutTranslate.setEnabled(false)
                    ViewUtils.visible(messS.layoutNoti)
                    Handler(Looper.getMainLooper()).postDelayed(BindingRunnable(messS, 23), 5000L)
                } else {
                    // isProcessing is set before work is queued, so a second tap during
                    // recognition takes the busy path above.
                    thiz.isProcessing = true
                    val bitmap = thiz.capturedBitmap
                    val callback = RecognitionResultCallback(thiz, 3)
                    val runnable = if (bitmap == null) null else RecognizeTask(bitmap, RecognizeListener(callback, false))
                    // With no captured bitmap, or when submit yields null, the callback is invoked
                    // with null right away, so the result path runs even though no recognition
                    // happened.
                    if (runnable == null || TextRecognition.executor.value.submit(runnable) == null) {
                        callback.invoke(null)
                    }
                }
                Unit
            }
            else -> {
                val thiz = target as AdapterItemListener
                val bindItem = payload as SelectLanguageModel
                thiz.onItemClick(bindItem)
                Unit
            }
        }
    }
}
