/*
 * Drives the premium file chats: a photo picked in the chat, the ask-pics flow, a PDF picked or
 * opened from another app, a web page link, the daily PDF and web-page limits, and the gate for
 * users without premium. The ChatCase helpers open the home screen and the chats and send
 * questions; the helpers here build the files and intents and walk the photo picker's screens.
 * Premium is set with prefs.setPremium only after the home screen has started, and the remaining
 * daily allowances are read straight from shared preferences, so each upload or page read can be
 * checked as exactly one fewer.
 */
package com.talsania.aiassistant.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.anywhere.ai.R
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.talsania.aiassistant.ui.activities.*
import com.talsania.aiassistant.ui.dialogs.*
import com.talsania.aiassistant.ui.fragments.mainactivities.ChatMainFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import java.io.File

/** Chatting about a photo, a PDF or a web page: premium jobs, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class ChatFilesTest : ChatCase() {

    /** The home screen's prompts tab (where it opens), for a user who bought premium or not. */
    private fun promptsTab(premium: Boolean): MainPromtFragment {
        val home = openHome()
        // Only test code makes a user premium (after the start, which finds no purchase here).
        prefs.setPremium(premium)
        // shown picks the single MainPromtFragment attached, the tab home opens on.
        return home.shown()
    }

    /**
     * Writes a PDF-like text: a header line, one page object line per page, then the end marker;
     * for pages = 2 that is four lines with objects 1 and 2. The expected answers check only the
     * name, the byte length and the page count.
     */
    private fun pdf(name: String, pages: Int) = File(app.cacheDir, name).apply {
        writeText("%PDF-1.4\n" + (1..pages).joinToString("\n") { "$it 0 obj << /Type /Page >> endobj" } + "\n%%EOF")
    }

    /**
     * Resolves the one app activity that handles a VIEW of application/pdf and targets it
     * explicitly; single() fails if the manifest offers none or several.
     */
    private fun viewPdf(file: File) = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf").let {
        it.setClassName(app, app.packageManager.queryIntentActivities(it, 0).single().activityInfo.name)
    }

    /**
     * When the key was never written, the getter falls back to AppConfig's count, so an unused day
     * reads the full allowance.
     */
    private val pdfsLeft get() = prefs.sharedPreferences.getInt("count_up_file_pdf", AppConfig.getCountUpFilePdf())
    private val pagesLeft get() = prefs.sharedPreferences.getInt("count_chat_web", AppConfig.getCountChatWeb())

    @Before
    fun allowPhotos() {
        // Without this grant the photo buttons would stop at the permission request instead of
        // reaching the picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES) // the user allows it
        // Android creates the manifest's providers as the app starts; Robolectric does not.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "com.anywhere.ai.tedpermissionprovider")
    }

    /** The chat's picker, opened by [open], hands back a 40 x 30 photo (after its permission check, through its result proxy). */
    private fun pickPhoto(chat: ChatActivity, open: () -> Unit = { tap(chat.views.btnAddImage) }) {
        val photo = File(app.cacheDir, "cat.png")
        // A 40 x 30 PNG is written, so the answer can report exactly those dimensions.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        open()
        @Suppress("UNCHECKED_CAST")
        fun Intent.open() = Robolectric.buildActivity(Class.forName(component!!.className) as Class<Activity>, this).setup().get().also { idle() }
        // Each queued screen is built from its intent, one after another, until the picker
        // library's ProxyActivity is reached; screens before it are only passed through.
        var proxy = nextStarted()!!.open()
        while (proxy.javaClass.simpleName != "ProxyActivity") proxy = nextStarted()!!.open()
        // The proxy's requests are read until null; the first whose component is
        // TedImagePickerActivity is the picker, and first() fails if there is none.
        val picker = generateSequence { shadowOf(proxy).nextStartedActivityForResult }
            .first { it.intent.component?.className == "gun0912.tedimagepicker.TedImagePickerActivity" }
        // The picked file goes back under EXTRA_SELECTED_URI as the picker's result.
        shadowOf(proxy).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_SELECTED_URI", Uri.fromFile(photo)))
        idle()
    }

    @Test
    fun photoIsViewedRemovedSentAndAnswered() {
        val chat = freeChat()
        // Premium is set after the chat opens, before any attach button is used.
        prefs.setPremium(true)
        pickPhoto(chat)
        assertEquals(View.VISIBLE, chat.views.cardViewImage.visibility)
        // Tapping the thumbnail opens the photo in DialogViewImage.
        tap(chat.views.imvFileSend)
        assertTrue("viewed", chat.supportFragmentManager.has<DialogViewImage>())
        tap(chat.views.btnRemoveFile)
        assertEquals(View.GONE, chat.views.layoutDataSpecial.visibility)
        // The remove dropped the first photo, so a second pick is needed before asking.
        pickPhoto(chat)
        chat.ask("What is in this picture?")
        chat.answerSays("image of 40 x 30 pixels")
        // The first stored message has type IMAGE, which shows the photo went out with the
        // question.
        assertEquals("IMAGE", conversations.single().messages.first().type)
    }

    @Test
    fun askPicsEndsInThePhotoPickerAndAsksAboutThePhoto() {
        val home = openHome()
        prefs.setPremium(true)
        tap(home.binding.bottomNav.btnNavToChat, 1)
        val chat = openChat(tapForNext(home.shown<ChatMainFragment>().binding.btnAskPics))
        // As the photo instructions type out, the photo picker opens, once.
        pickPhoto(chat) { idle(5) }
        // More idle time gives a second picker, if one were started, the chance to be queued
        // before the check.
        idle(5)
        // Nothing of a second picker was started: the first picker's screen is all that is left.
        assertEquals(listOf("gun0912.tedimagepicker.TedImagePickerActivity"),
            generateSequence { nextStarted() }.mapNotNull { it.component?.className }.filter { "gun0912" in it }.toList())
        chat.ask("What is in this picture?")
        chat.answerSays("image of 40 x 30 pixels")
        assertEquals("IMAGE", conversations.single().messages.first().type)
    }

    @Test
    fun pickedPdfIsUploadedAndAsked() {
        val chat = openChat(tapForNext(promptsTab(premium = true).binding.btnWorkPDF))
        assertTrue(chat.supportFragmentManager.has<DialogInstructChatSpecial>())
        idle(5)
        // The count is read once the instructions show but before the upload, so one upload must
        // lower it by exactly one.
        val left = pdfsLeft
        // Once the instructions are typed, the PDF chooser opens.
        val picker = generateSequence { shadowOf(chat).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_CHOOSER }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf("notes.pdf", 3))))
        // documentId is only set once the backend has answered the upload.
        assertTrue("uploaded", waitFor { chat.documentId.isNotEmpty() })
        assertEquals(left - 1, pdfsLeft)
        chat.ask("What is in the file?")
        chat.answerSays("\"notes.pdf\"", "3 page(s)")
    }

    @Test
    fun pdfOpenedFromAnotherAppIsUploadedAndAsked() {
        // Home starts once and is finished, so the PDF intent below opens a chat on its own, as it
        // would coming from another app.
        openHome().finish()
        prefs.setPremium(true)
        val file = pdf("report.pdf", 2)
        val chat = openChat(viewPdf(file))
        assertTrue("uploaded", waitFor { chat.documentId.isNotEmpty() })
        // The new conversation is named after the file.
        assertEquals("report.pdf", conversations.single().name)
        chat.ask("What does the report say?")
        // The expected text includes the byte length read from disk, so it follows whatever
        // content pdf wrote.
        chat.answerSays("\"report.pdf\" (${file.length()} bytes, 2 page(s))")
    }

    @Test
    fun webPageIsReadAndAsked() {
        val tab = promptsTab(premium = true)
        val left = pagesLeft
        val chat = openChat(tapForNext(tab.binding.btnAnalyze))
        // The first message is the page link, which the chat reads instead of asking.
        chat.send("https://news.example.org/comets")
        assertTrue("read", waitFor { chat.hasWebContent })
        assertEquals(left - 1, pagesLeft)
        chat.send("Summarize the page")
        assertTrue("answer", waitFor { chat.rows().any { it.first == "assistant" } })
        // The first row is the question, so the link message itself is not listed as a row.
        assertEquals("Summarize the page", chat.rows().first().second)
        chat.answerSays("https://news.example.org/comets (site news.example.org)")
    }

    @Test
    fun dailyPdfAndWebPageLimits() {
        val tab = promptsTab(premium = true)
        // Both allowances are set to zero; apply changes the in-memory values at once, so the taps
        // below see them.
        prefs.sharedPreferences.edit().putInt("count_up_file_pdf", 0).putInt("count_chat_web", 0).apply()
        tap(tab.binding.btnAnalyze)
        toastShows(R.string.you_have_reached_your_web_analyze_limit_today_please_wait_for_a_new_day)
        // The web analyze button shows the limit toast and queues no screen.
        assertNull(nextStarted())
        val chat = openChat(tapForNext(tab.binding.btnWorkPDF))
        // For PDFs the limit is checked where the chooser would open, after the instructions have
        // typed out.
        idle(5)
        toastShows(R.string.you_have_reached_your_pdf_file_sending_limit_today_please_wait_for_a_new_day)
        assertTrue(generateSequence { shadowOf(chat).nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun paywallForUserWithoutPremium() {
        val tab = promptsTab(premium = false)
        val premiumScreen = PremiumActivity::class.java.name
        // For a user without premium these buttons start PremiumActivity rather than a chat.
        assertEquals(premiumScreen, tapForNext(tab.binding.btnAskPics).component?.className)
        assertEquals(premiumScreen, tapForNext(tab.binding.btnAnalyze).component?.className)
        // The PDF button still shows its instructions, with the premium toast instead of a
        // chooser.
        tap(tab.binding.btnWorkPDF)
        assertTrue(tab.childFragmentManager.has<DialogInstructChatPDF>())
        toastShows(R.string.to_use_this_function_please_become_a_premium_member)
        // In the chat, and for a PDF from another app: the same gate, nothing is uploaded.
        val chat = freeChat(tab.requireActivity() as MainActivity)
        assertEquals(premiumScreen, tapForNext(chat.views.btnAddImage).component?.className)
        tap(chat.views.btnAddPDF)
        assertTrue(chat.supportFragmentManager.has<DialogInstructChatPDF>())
        openChat(viewPdf(pdf("paper.pdf", 1)))
        assertEquals(premiumScreen, nextStarted()?.component?.className)
        // No stored conversation means the PDF from another app was never uploaded.
        assertTrue(conversations.isEmpty())
    }
}
