package unnamed

import com.talsania.aiassistant.ui.activities.ChatActivity

/** The quick-action hint's accept (ChatActivityClickAction kind 10: ask for the overlay permission). */
typealias QuickActionAcceptAction = ChatActivityClickAction

/**
 * Accepting the quick-action offer shown when the free chats are used up (kind 0): the offer is
 * marked as used and the overlay permission the quick action needs is asked for.
 */
class QuickActionFeatureAction(private val activity: ChatActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        SharedPrefsUtils.putBoolean(activity.getDiComponent().getAppPreferences().sharedPreferences, "key_is_used_quick_action", true)
        ChatActivityClickAction(activity, 10).invoke()
    }
}

/** The quick-action hint was closed without accepting (kind 7): the chat goes on as it was. */
class DismissAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
