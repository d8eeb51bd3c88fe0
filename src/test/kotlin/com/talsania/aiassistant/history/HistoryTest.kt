/*
 * Drives the conversation history tab of MainActivity under Robolectric against a BackendServer
 * that has one signed-in user, covering listing, pull to refresh, opening a chat, renaming,
 * deleting and dialogs across a rotation. Each test begins with the conversation "Trip plan" made
 * in setUp, reaches the fragment through startMain and tab, and uses waitFor on the adapter count
 * because the list arrives from network callbacks. Rows are read through names and row, popups
 * through popupAction, and dialogs are found in the fragment's child fragment manager. Results are
 * checked both on screen and in ConversationStore.
 */
package com.talsania.aiassistant.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.talsania.aiassistant.prompts.app
import com.talsania.aiassistant.prompts.idle
import com.talsania.aiassistant.prompts.pull
import com.talsania.aiassistant.prompts.row
import com.talsania.aiassistant.prompts.startBackendSignedIn
import com.talsania.aiassistant.prompts.startMain
import com.talsania.aiassistant.prompts.tab
import com.talsania.aiassistant.prompts.waitFor
import backend.ConversationStore
import com.anywhere.ai.R
import androidx.fragment.app.DialogFragment
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.dialogs.DialogConfirmDeletePrompt
import com.talsania.aiassistant.ui.dialogs.DialogEditNameConversation
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Id of the account startBackendSignedIn creates; used to add conversations and to read
     * ConversationStore.of for the same user.
     */
    private lateinit var userId: String
    /**
     * The conversation made in setUp; tests read its id and name to see what the app sent to the
     * server.
     */
    private lateinit var trip: ConversationStore.Conversation

    @Before
    fun setUp() {
        userId = startBackendSignedIn()
        // Tests that add "Recipe ideas" give it timestamp 2_000 and expect "Trip plan" listed
        // before it.
        trip = ConversationStore.create(userId, "Trip plan").apply { timestamp = 1_000 }
    }

    @After
    fun tearDown() = BackendServer.stop()

    /**
     * Goes through every adapter position with row, which scrolls each one into view first, so
     * rows off screen are included; a row without tvGroupName fails the test.
     */
    private fun names(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.tvGroupName)!!.text.toString() }

    /** Long-presses the conversation at [position] and taps [button] in its popup. */
    private fun popupAction(history: HistoryGroupChatFragment, position: Int, button: Int) {
        // The idle after the long press lets the popup show before popupWindow is read; the second
        // idle lets the tapped action add its dialog.
        history.binding!!.rvHistory.row(position).performLongClick()
        idle()
        history.popupWindow.contentView.findViewById<View>(button)!!.performClick()
        idle()
    }

    @Test
    fun browseRefreshAndOpen() {
        val main = startMain()
        val history = main.tab<HistoryGroupChatFragment>()
        val list = history.binding!!.rvHistory
        // The list comes from the server, so the test polls until the single conversation is
        // shown.
        waitFor("the conversation list") { history.adapterGroupChat.itemCount == 1 }
        // An unpaid user sees the premium banner; the end of the test turns premium on and expects
        // it hidden.
        assertEquals(View.VISIBLE, history.binding!!.layoutPremium.visibility)
        // Added straight to the store, so it only shows after the pull below.
        ConversationStore.create(userId, "Recipe ideas").timestamp = 2_000
        pull(history.binding!!.srLayout)
        waitFor("the refreshed list") { history.adapterGroupChat.itemCount == 2 }
        assertEquals(listOf("Trip plan", "Recipe ideas"), names(list))
        // The home chat tab's list shows the same names in the same order.
        assertEquals(listOf("Trip plan", "Recipe ideas"), names(main.tab<ChatMainFragment>().binding!!.rcvGroupChat))
        list.row(0).performClick()
        idle()
        // nextStartedActivity takes the intent that the row tap queued.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component?.className)
        assertEquals(trip.id, opened.getStringExtra("conversationIdIntent"))
        // Turning premium on through the preferences is enough for the banner to hide after one
        // idle, with no refresh.
        app.appContainer.preferences.setPremium(true)
        idle()
        assertEquals(View.GONE, history.binding!!.layoutPremium.visibility)
    }

    @Test
    fun renameRefusesEmptyThenSaves() {
        val history = startMain().tab<HistoryGroupChatFragment>()
        waitFor("the conversation list") { history.adapterGroupChat.itemCount == 1 }
        popupAction(history, 0, R.id.btnEditGroupChat)
        // single() fails if the popup opened no rename dialog or more than one.
        val dialog = history.childFragmentManager.fragments.filterIsInstance<DialogEditNameConversation>().single()
        dialog.binding.tvNamegroup.setText("")
        dialog.binding.btOk.performClick()
        // An empty name is refused with the generic error toast; the dialog stays open and the
        // stored name is unchanged.
        waitFor("the refused empty name") { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.an_error_occurred_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
        assertEquals("Trip plan", trip.name)
        idle()
        dialog.binding.tvNamegroup.setText("Japan trip")
        dialog.binding.btOk.performClick()
        // First the store gets the new name, then the list shows it.
        waitFor("the new name on the server") { trip.name == "Japan trip" }
        waitFor("the new name in the list") { names(history.binding!!.rvHistory) == listOf("Japan trip") }
    }

    @Test
    fun deleteLeavesTheList() {
        // Created before the screen starts, so the first load already holds two conversations.
        ConversationStore.create(userId, "Recipe ideas").timestamp = 2_000
        val history = startMain().tab<HistoryGroupChatFragment>()
        waitFor("the conversation list") { history.adapterGroupChat.itemCount == 2 }
        // Position 0 is "Trip plan", the conversation that is deleted.
        popupAction(history, 0, R.id.btnDeleteGroupChat)
        history.childFragmentManager.fragments.filterIsInstance<DialogConfirmDeletePrompt>().single().binding.btOk.performClick()
        waitFor("the conversation to leave the list") { history.adapterGroupChat.itemCount == 1 }
        assertEquals(listOf("Recipe ideas"), names(history.binding!!.rvHistory))
        // The store also keeps only the remaining conversation.
        assertEquals(listOf("Recipe ideas"), ConversationStore.of(userId).map { it.name })
    }

    @Test
    fun renameAndDeleteDialogsCloseAfterARotation() {
        // Kept as a controller so the activity can be recreated.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        for (button in listOf(R.id.btnEditGroupChat, R.id.btnDeleteGroupChat)) {
            // recreate replaces the activity, so each pass looks the fragment up again on the
            // current one.
            val history = screen.get().tab<HistoryGroupChatFragment>()
            waitFor("the conversation list") { history.adapterGroupChat.itemCount == 1 }
            popupAction(history, 0, button)
            // Recreating with the rename or delete dialog open must leave no DialogFragment
            // behind.
            screen.recreate()
            idle()
            assertEquals(emptyList<Any>(), screen.get().tab<HistoryGroupChatFragment>().childFragmentManager.fragments.filterIsInstance<DialogFragment>())
        }
        // Neither dialog was confirmed, so the conversation keeps its name and is not deleted.
        assertEquals(listOf("Trip plan"), ConversationStore.of(userId).map { it.name })
    }
}
