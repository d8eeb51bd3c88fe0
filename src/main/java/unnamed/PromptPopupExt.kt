package unnamed

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talsania.aiassistant.datas.models.ConversationData
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.dialogs.DialogAskPermissionOverlay
import com.talsania.aiassistant.ui.fragments.PromtsFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

// The list screens' popup helpers (PopupMenuAction calls them on the screen).

/**
 * Puts the popup's buttons under the card copy (drawn 100 px above the item), or above it when
 * there is no room below, then shows them.
 */
fun Fragment.checkBeforeOpenPopup(anchor: View, root: FrameLayout, popup: LinearLayout) {
    val anchorRect = Utils.getRect(anchor)
    val rootRect = Utils.getRect(root)
    val below = anchorRect.bottom - rootRect.top - 100
    val params = popup.layoutParams as FrameLayout.LayoutParams
    params.leftMargin = (anchorRect.left - rootRect.left).coerceIn(0, maxOf(0, rootRect.width() - popup.width))
    params.topMargin = if (below + popup.height <= rootRect.height()) {
        below
    } else {
        maxOf(0, anchorRect.top - rootRect.top - 100 - popup.height)
    }
    root.updateViewLayout(popup, params)
    root.post(PopupShowRunnable(popup, 0))
}

/** Shows the prompt popup built for [view] (it covers the screen) with a short pulse of the item. */
fun MainPromtFragment.anim(view: View) = showPopupOver(popupWindow, view)

fun PromtsFragment.anim(view: View) = showPopupOver(popupWindow, view)

private fun showPopupOver(popupWindow: PopupWindow, view: View) {
    view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(150L)
        .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(150L) }
    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
}

fun HistoryGroupChatFragment.alignLayoutEnd(layout: LinearLayout) = HistoryGroupChatFragment.alignToEnd(layout)

fun MainPromtFragment.setLayoutGravity(layout: LinearLayout, gravity: Int) = MainPromtFragment.setLayoutGravity(layout, gravity)

fun PromtsFragment.setLayoutGravity(layout: LinearLayout, gravity: Int) = PromtsFragment.setLayoutGravity(layout, gravity)

// The popup's actions on a prompt: edit, add to / take out of the quick actions, delete.
fun MainPromtFragment.editPromt(item: ResCategory.Templates) = PromptItemAction(this, item, 0).invoke()

fun MainPromtFragment.addQuickPrompt(item: ResCategory.Templates) = PromptItemAction(this, item, 1).invoke()

fun MainPromtFragment.deleteQuickPrompt(item: ResCategory.Templates) = PromptItemAction(this, item, 2).invoke()

fun MainPromtFragment.deletePromt(item: ResCategory.Templates) = PromptItemAction(this, item, 3).invoke()

fun PromtsFragment.editPromt(item: ResCategory.Templates) = PromptItemAction2(this, item, 0).invoke()

fun PromtsFragment.addQuickPrompt(item: ResCategory.Templates) = PromptItemAction2(this, item, 1).invoke()

fun PromtsFragment.deleteQuickPrompt(item: ResCategory.Templates) = PromptItemAction2(this, item, 2).invoke()

fun PromtsFragment.deletePromt(item: ResCategory.Templates) = PromptItemAction2(this, item, 3).invoke()

/** The last feature tooltip was closed: the feature tooltips are not shown again. */
fun MainPromtFragment.onOpenWebPage(open: Boolean) =
    diComponent.preferences.prefs.edit().putBoolean("key_is_show_tool_tip_premium_feature", true).apply()

// The popup's actions on a conversation: rename (as a command) and delete.
fun HistoryGroupChatFragment.setNavigationCommand(item: ConversationData): () -> Unit = ConversationActionCallback(item, this)

fun HistoryGroupChatFragment.requestDeleteConversation(item: ConversationData) = ConversationActionCallback(this, item).invoke()

/** The conversation's delete request is on its way; the popup goes. */
fun HistoryGroupChatFragment.onConversationDeleted() = dismissPopup()

/** The overlay-permission dialog of the prompts tab, under its second name. */
var MainPromtFragment.dialogShowPermission: DialogAskPermissionOverlay
    get() = dialogAskPermissionOverlay!!
    set(value) { dialogAskPermissionOverlay = value }

/** The add-prompt screen keeps nothing that needs clearing when it stops. */
fun AddPromptActivity.clearState() {}

/** Conversations open through the history screen's launcher, whose result may offer the sale. */
val HistoryGroupChatFragment.launcherChatActivity: ActivityLauncher get() = activityLauncher
