/*
 * Exercises the prompt library tab of MainActivity under Robolectric, against a BackendServer with
 * one signed-in user: browsing categories, the first-open tooltip, creating, editing and deleting
 * the user's own prompts, drag reordering, favourites and quick actions. Most tests open the tab
 * through promptsTab, which pulls to refresh and waits for the four categories; the "+" tile is
 * always at position 0 of the grid, so the server's templates start at 1. AddPromptActivity is
 * built by hand from the intent MainActivity asked for, and its result is handed back with
 * receiveResult. Server-side effects are checked in PromptRoutes.userPrompts, and the app's stored
 * copy of the categories is checked through storedTemplates, which reads the preferences JSON.
 */
package com.talsania.aiassistant.prompts

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.PromptRoutes
import com.anywhere.ai.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.activities.AddPromptActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetSelectIconCustom
import com.talsania.aiassistant.ui.dialogs.DialogConfirmDeletePrompt
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AuthViewModel
import unnamed.ChatPanel
import unnamed.TooltipDialog

@RunWith(RobolectricTestRunner::class)
class PromptLibraryTest {
    /**
     * Id of the signed-in account; ownPrompt stores prompts under it.
     */
    private lateinit var userId: String

    @Before
    fun setUp() { userId = startBackendSignedIn() }

    @After
    fun tearDown() = BackendServer.stop()

    /**
     * Uses ?. so a row without text_title gives the string "null" rather than failing.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.text_title)?.text.toString() }

    /** The prompts tab (MainActivity opens on it) after a pull to refresh. */
    private fun promptsTab(main: MainActivity = startMain()): MainPromtFragment {
        // The categories come from the server only after the pull, so the method waits until all
        // four are shown.
        val prompts = main.tab<MainPromtFragment>()
        pull(prompts.binding.swipeRefreshLayout)
        waitFor("the categories") { prompts.adapterCatePromts.itemCount == 4 }
        return prompts
    }

    /** Taps the "+" tile and returns the add screen it asks for. */
    private fun openAddScreen(main: MainActivity, prompts: MainPromtFragment): Pair<Intent, AddPromptActivity> {
        // Row 0 is the "+" tile; its tap asks for AddPromptActivity with startActivityForResult.
        prompts.binding.rcvPromt.row(0).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(AddPromptActivity::class.java.name, request.component?.className)
        // The add screen is built from the requested intent so it gets the same extras; the intent
        // is returned for the later receiveResult.
        return request to Robolectric.buildActivity(AddPromptActivity::class.java, request).setup().get()
    }

    @Test
    fun browseByCategory() {
        val prompts = promptsTab()
        val chips = prompts.binding.rcvCategory
        // The chip titles are compared as CharSequence; "Popular" is selected first, and its grid
        // starts with the "+" tile.
        assertEquals(listOf("Popular", "Writing", "Study", "Work"), (0 until 4).map { chips.row(it).findViewById<TextView>(R.id.title)!!.text })
        assertEquals(listOf("Add prompts", "Summarize text", "Translate", "Explain simply"), titles(prompts.binding.rcvPromt))
        assertEquals(View.GONE, prompts.binding.rcvPromtNoChange.visibility)
        // Choosing "Writing" hides the main grid and shows that category's prompts in
        // rcvPromtNoChange.
        chips.row(1).findViewById<View>(R.id.layoutBackground)!!.performClick()
        idle()
        assertEquals(View.GONE, prompts.binding.rcvPromt.visibility)
        assertEquals(listOf("Write an email", "Proofread"), titles(prompts.binding.rcvPromtNoChange))
    }

    @Test
    fun firstOpenShowsTheAddPromptTooltip() {
        // Fills list_category_prompt in preferences before any screen starts, with no pull; the
        // tooltip depends on that data being stored.
        AuthViewModel().refreshData() // as the onboarding screen loads the user's data
        waitFor("the categories") { app.appContainer.preferences.list_category_prompt.isNotEmpty() }
        startMain()
        idle()
        // The cast fails if the latest dialog is anything other than the tooltip.
        val tip = ShadowDialog.getLatestDialog() as TooltipDialog
        assertTrue(tip.isShowing)
        assertEquals(app.getString(R.string.create_custom_prompts_tailored_to_your_preferences), tip.contentTextView.text)
    }

    @Test
    fun createPromptFromThePlusTile() {
        val main = startMain()
        val prompts = promptsTab(main)
        val (request, add) = openAddScreen(main, prompts)
        // The icon sheet lists the custom icons, so they must be loaded before it opens.
        waitFor("the custom icons") { app.appContainer.preferences.iconPromptCustom.isNotEmpty() }
        // Category row 1 is "Writing", so the saved prompt's categoryId is "writing".
        add.binding.rvCategory.row(1).findViewById<View>(R.id.layoutBackground)!!.performClick()
        add.binding.btnAddIcon.performClick()
        idle()
        val sheet = add.supportFragmentManager.fragments.filterIsInstance<BottomsheetSelectIconCustom>().single()
        // Icon row 2 is the one saved as "/icons/custom/icon_pen.png".
        sheet.binding.rcvIcons.row(2).findViewById<View>(R.id.cardIcon)!!.performClick()
        sheet.binding.btnChoose.performClick()
        add.binding.edtPromptName.setText("Haiku")
        add.binding.edtPromptDescription.setText("A poem in three lines")
        add.binding.edtPromptCommands.setText("Write a haiku about: ")
        add.binding.btnSave.performClick()
        // Save finishes the screen at once, before any server answer.
        assertTrue(add.isFinishing)
        // Delivers the add screen's result to MainActivity, which then reloads the grid from the
        // server.
        shadowOf(main).receiveResult(request, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        waitFor("the new prompt in the grid") { prompts.adapterPromt.templates.any { it.prompt_name == "Haiku" } }
        // single() also checks that the prompt was saved only once.
        val saved = PromptRoutes.userPrompts.single()
        assertEquals("writing", saved.categoryId)
        assertEquals("/icons/custom/icon_pen.png", saved.fields.get("prompt_icon").asString)
        assertEquals("Write a haiku about: ", saved.fields.get("prompt_commands_description").asString)
    }

    @Test
    fun saveWithEmptyNameStaysOnTheScreen() {
        val main = startMain()
        val (_, add) = openAddScreen(main, promptsTab(main))
        add.binding.edtPromptDescription.setText("A poem in three lines")
        add.binding.edtPromptCommands.setText("Write a haiku about: ")
        add.binding.btnSave.performClick()
        idle()
        // Without a name the screen stays open, no result is set, no toast appears and nothing
        // reaches the server.
        assertFalse(add.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).resultCode)
        assertNull(ShadowToast.getLatestToast())
        assertTrue(PromptRoutes.userPrompts.isEmpty())
        // The icon sheet, open at a rotation, closes: the screen it answered is gone.
        add.binding.btnAddIcon.performClick()
        idle()
        // rotate recreates the screen through its Robolectric controller; the open icon sheet must
        // not come back.
        assertFalse(rotate(add).supportFragmentManager.fragments.any { it is BottomsheetSelectIconCustom })
    }

    /** One of the user's own prompts, kept by the stand-in server. */
    private fun ownPrompt(id: String, name: String) {
        // The fields the app reads for a user prompt, stored in the "writing" category with the
        // current time.
        val fields = JsonObject().apply {
            addProperty("prompt_id", id); addProperty("prompt_name", name); addProperty("prompt_description", "Mine")
            addProperty("prompt_commands_description", "Write a haiku about: "); addProperty("prompt_icon", "/icons/custom/icon_pen.png")
        }
        PromptRoutes.userPrompts += PromptRoutes.UserPrompt("writing", userId, fields, System.currentTimeMillis())
    }

    /** Long-presses the card at [position] and taps [button] in its popup. */
    private fun popupAction(prompts: MainPromtFragment, position: Int, button: Int) {
        prompts.binding.rcvPromt.row(position).performLongClick()
        idle()
        // Fails early if the long press opened no popup.
        assertTrue(prompts.popupWindow.isShowing)
        prompts.popupWindow.contentView.findViewById<View>(button)!!.performClick()
        idle()
    }

    /** The first category's templates as the app last stored them from the server. */
    private fun storedTemplates() =
        Gson().fromJson(app.appContainer.preferences.list_category_prompt, ResCategory.Data::class.java).categories[0].templates

    @Test
    fun editFromThePopup() {
        ownPrompt("p1", "Haiku")
        val main = startMain()
        val prompts = promptsTab(main)
        // Position 1 is the user's own "Haiku", right after the "+" tile.
        popupAction(prompts, 1, R.id.btnEditPromt)
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // Opens the edit screen from the intent the popup asked for, so the name field starts as
        // "Haiku".
        val edit = Robolectric.buildActivity(AddPromptActivity::class.java, request).setup().get()
        assertEquals("Haiku", edit.binding.edtPromptName.text.toString())
        // A name of only spaces is refused like an empty one.
        edit.binding.edtPromptName.setText("   ")
        edit.binding.btnSave.performClick()
        idle()
        assertFalse(edit.isFinishing)
        edit.binding.edtPromptName.setText("Limerick")
        edit.binding.btnSave.performClick()
        // The result brings the grid up to date from the server.
        shadowOf(main).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        waitFor("the new name in the grid") { prompts.adapterPromt.templates.any { it.prompt_name == "Limerick" } }
        assertEquals("Limerick", PromptRoutes.userPrompts.single().fields.get("prompt_name").asString)
    }

    @Test
    fun deleteFromThePopup() {
        ownPrompt("p1", "Haiku")
        val prompts = promptsTab()
        // Position 1 is the user's own prompt p1; the delete only happens after the confirm
        // dialog.
        popupAction(prompts, 1, R.id.btnDeletePromt)
        prompts.childFragmentManager.fragments.filterIsInstance<DialogConfirmDeletePrompt>().single().binding.btOk.performClick()
        waitFor("the prompt to leave the grid") { prompts.adapterPromt.templates.none { it.prompt_id == "p1" } }
        assertTrue(PromptRoutes.userPrompts.isEmpty())
    }

    @Test
    fun reorderByDragIsSavedAndShownAfterANewStart() {
        val prompts = promptsTab()
        // Grid positions are 0 "+", 1 summarize, 2 translate, 3 explain; dragging 3 past 2 moves
        // explain before translate.
        drag(prompts.binding.rcvPromt, 3, 2)
        val order = listOf("plus_promt", "tpl_summarize", "tpl_explain", "tpl_translate")
        assertEquals(order, prompts.adapterPromt.templates.map { it.prompt_id })
        // The stored copy drops the "+" tile, so it should equal the order without its first id.
        waitFor("the saved order stored") { storedTemplates().map { it.prompt_id } == order.drop(1) }
        // A new MainActivity with no pull must show the order saved earlier.
        val next = startMain().tab<MainPromtFragment>()
        idle()
        assertEquals(order, next.adapterPromt.templates.map { it.prompt_id })
    }

    @Test
    fun favouriteAndQuickAction() {
        val prompts = promptsTab()
        // Row 2 (translate) is marked favourite and row 1 (summarize) becomes a quick action; in
        // the stored list they are t[1] and t[0].
        prompts.binding.rcvPromt.row(2).findViewById<View>(R.id.imvFavorite)!!.performClick()
        popupAction(prompts, 1, R.id.btnAddToQuick)
        // The quick action shows up as liked on t[0].
        waitFor("both flags from the server") { storedTemplates().let { t -> t[1].is_favorite && t[0].liked } }
        assertTrue(prompts.binding.rcvPromt.row(2).findViewById<View>(R.id.imvFavorite)!!.isSelected)
        prompts.binding.rcvPromt.row(1).performLongClick()
        idle()
        // The popup of a quick-action prompt offers removing it from the quick actions.
        assertEquals(View.VISIBLE, prompts.popupWindow.contentView.findViewById<View>(R.id.btnRemoveQuick)!!.visibility)
    }

    @Test
    fun quickActionPromptIsAmongTheQuickPrompts() {
        ownPrompt("p1", "Haiku")
        val prompts = promptsTab()
        // A ChatPanel built with an 8x8 bitmap; its quickPrompts are read as names each time this
        // is called.
        fun quick() = ChatPanel(app, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null).quickPrompts.map { it.prompt_name }
        // Only three quick prompts are shown: the user's own Haiku, then the first templates.
        assertEquals(listOf("Haiku", "Summarize text", "Translate"), quick())
        // Grid position 4 is "Explain simply", after "+", Haiku, summarize and translate.
        popupAction(prompts, 4, R.id.btnAddToQuick)
        waitFor("the quick action first") { storedTemplates()[0].prompt_id == "tpl_explain" }
        // The quick action comes first among the three, pushing "Translate" out.
        assertEquals(listOf("Explain simply", "Haiku", "Summarize text"), quick())
        // Position 1 now holds the quick action, which moved to the front.
        popupAction(prompts, 1, R.id.btnRemoveQuick)
        waitFor("the quick action gone") { storedTemplates()[0].prompt_id == "p1" }
        assertEquals(listOf("Haiku", "Summarize text", "Translate"), quick())
    }

    @Test
    fun homeChatCardsShowTemplates() {
        val main = startMain()
        promptsTab(main)
        val chat = main.tab<ChatMainFragment>().binding!!
        // Reads the four prompt cards on the home chat tab.
        val cards = listOf(chat.tvPromptTitle, chat.tvPromptSecTitle, chat.tvPromptThirdTitle, chat.tvPromptLastTitle).map { it.text.toString() }
        val all = Gson().fromJson(app.appContainer.preferences.list_category_prompt, ResCategory.Data::class.java)
            .categories.flatMap { category -> category.templates.map { it.prompt_name } }
        // The four cards show four different titles, each found among the stored categories'
        // templates.
        assertEquals(4, cards.toSet().size)
        assertTrue(cards.toString(), all.containsAll(cards))
    }
}
