/*
 * Drives ordinary chats against the local backend: a free question, a ready-made prompt card,
 * continuing from History, text from another app, voice input, saved answer length and tone, the
 * actions on an answer, the empty and no-free-chats cases, the quick-action hint, and an answer
 * that cannot be decrypted. Screens are reached by taps, with the ChatCase helpers opening a chat
 * for each queued intent and sending questions. Results are checked both in the chat's rows, pairs
 * of role and text, and in the stored conversations. The free-chat counter in prefs is read before
 * and after sending, so a counted question must lower it by exactly one and a refused or failed
 * one must leave it as it was.
 */
package com.talsania.aiassistant.chat

import android.content.*
import android.os.Bundle
import android.speech.*
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.anywhere.ai.R
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.talsania.aiassistant.datas.models.ResChatSetting
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.dialogs.*
import com.talsania.aiassistant.ui.fragments.authentications.LoginFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import unnamed.CryptoHelper
import java.net.InetSocketAddress

/** Chatting with the AI, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : ChatCase() {

    @Test
    fun freeChatAnswersAndUsesOneFreeChat() {
        val chat = freeChat()
        val left = prefs.getCountChat()
        // At least one free chat must be left today, or the question below would be refused.
        assertTrue("free chats today", left > 0)
        chat.ask("Why is the sky blue at noon?")
        val rows = chat.rows()
        assertEquals(listOf("user" to "Why is the sky blue at noon?"), rows.take(1))
        // The assertion message is the answer text itself, so a failure shows what came back.
        assertTrue(rows[1].second, rows[1].first == "assistant" && rows[1].second.contains("noon"))
        val kept = conversations.single()
        assertEquals(chat.conversationId, kept.id)
        // Row texts and stored messages must match one for one, in the same order.
        assertEquals(rows.map { it.second }, kept.messages.map { it.content })
        assertEquals(left - 1, prefs.getCountChat())
    }

    @Test
    fun readyMadePromptFromHomeCardIsSent() {
        val home = openHome()
        // The templates come with a pull on the prompts tab (where home opens).
        pullToRefresh(home.shown<MainPromtFragment>().binding.swipeRefreshLayout)
        // The pull fetches the templates on another thread; categoryPrompt is filled once they
        // arrive.
        assertTrue("templates loaded", waitFor { prefs.categoryPrompt.isNotEmpty() })
        tap(home.binding.bottomNav.btnNavToChat, 1)
        val tab = home.shown<ChatMainFragment>()
        val card = tab.templatePrompt1
        // The chat tab shows the first card's name as its title.
        assertEquals(card.prompt_name, tab.binding.tvPromptTitle.text.toString())
        // For a user without premium the interstitial (no fill here) comes first.
        val chat = openChat(tapForNext(tab.binding.btnPrompt1))
        // The card's questions come one by one; the answers go out with its command.
        card.prompt_typing_guide.indices.forEach { chat.send("detail ${it + 1}") }
        assertTrue("answer", waitFor { chat.rows().any { it.first == "assistant" } })
        val sent = conversations.single().messages.first().content
        // The stored question must begin with the card's command description and include the first
        // reply.
        assertTrue(sent, sent.startsWith(card.prompt_commands_description) && sent.contains("detail 1"))
        // The chat's first row shows the same combined text that was stored.
        assertEquals(sent, chat.rows().first().second)
    }

    @Test
    fun pastConversationContinuesFromHistory() {
        val home = openHome()
        // The question is asked on the chat, then finish closes it, returning to the same home
        // screen.
        freeChat(home).apply { ask("What is a comet?") }.finish()
        // Back on the home screen, History lists the new conversation without a pull.
        tap(home.binding.bottomNav.btnNavToHistory, 1)
        val history = home.shown<HistoryGroupChatFragment>().binding
        // The list fills after the screen shows, so it is polled until a row appears.
        assertTrue("listed", waitFor { history.rvHistory.laidOut().isNotEmpty() })
        val chat = openChat(tapForNext(history.rvHistory.laidOut().single().requireViewById(R.id.mainLayout)))
        // Opening the conversation loads its question and answer, two rows.
        assertTrue("messages load", waitFor { chat.rows().size == 2 })
        assertEquals("What is a comet?", chat.rows()[0].second)
        chat.ask("And how long is its tail?")
        // The follow-up adds a question and an answer to the same conversation: 2 + 2 = 4
        // messages.
        assertEquals(4, conversations.single().messages.size)
    }

    @Test
    fun textSelectedInAnotherAppIsAsked() {
        openHome().finish()
        val intent = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "photosynthesis in leaves")
        // Resolves the one app activity that handles PROCESS_TEXT and targets it explicitly.
        val chat = openChat(intent.setClassName(app, app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name))
        // The selected text is only placed in the box; the send tap below sends it.
        assertEquals("photosynthesis in leaves", chat.views.edtMessage.text.toString())
        tap(chat.views.sendBtn)
        assertTrue("answer", waitFor { chat.rows().any { it.first == "assistant" && it.second.contains("photosynthesis") } })
    }

    @Test
    fun voiceInputFillsTheQuestion() {
        // A device with a speech recogniser; the microphone is allowed.
        val recogniser = ComponentName("com.example.speech", "com.example.speech.Recognizer")
        // Registering a service with the RecognitionService interface makes a speech recogniser
        // available on the device.
        shadowOf(app.packageManager).addServiceIfNotPresent(recogniser)
        shadowOf(app.packageManager).addIntentFilterForService(recogniser, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val chat = freeChat()
        tap(chat.views.btnVoice, 1)
        assertTrue("level dialog", chat.speechDialog.isAdded)
        // The tap created the latest recogniser, and it must be listening for speech.
        val listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.lastRecognizerIntent.action)
        listening.triggerOnRmsChanged(7f)
        // The level reaches the dialog's recording view unchanged.
        assertEquals(7f, chat.speechDialog.binding.recordingView.rmsValue)
        // The first recognised phrase is the one expected in the message box.
        listening.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("how far is the moon")) })
        idle()
        assertEquals("how far is the moon", chat.views.edtMessage.text.toString())
        // A result closes the level dialog.
        assertFalse(chat.speechDialog.isAdded)
    }

    @Test
    fun answerLengthAndToneAreSavedAndFollowed() {
        // The settings are a signed-in user's (chat_settings/user/{id}).
        val user = BackendServer.accounts.create("ann", "ann@mail.example", "Ann", "secret-pw")
        // A user is signed in through the login form, since chat settings are stored per user.
        val form = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get().also { idle() }.shown<LoginFragment>().binding
        form.edtEmail.setText(user.email)
        form.edtPass.setText("secret-pw")
        tap(form.btnSignIn, 1)
        assertTrue("signed in", waitFor { prefs.userId == user.id })
        val chat = freeChat()
        // The settings arrive from the backend after the chat opens and are stored in prefs.
        assertTrue("settings loaded", waitFor { chosen().isNotEmpty() })
        tap(chat.views.btnChatSetting, 1)
        val dialog = chat.shown<DialogChatSetting>().binding
        for ((list, label) in listOf(dialog.rvLength to "Long", dialog.rvTone to "Professional")) {
            // In each list, the one laid-out row with the wanted label is clicked through its
            // background view; single() fails on no match or several.
            list.laidOut().single { it.requireViewById<TextView>(R.id.label).text == label }.requireViewById<View>(R.id.layoutBackground).performClick()
        }
        tap(dialog.btnSave, 1)
        // chosen() lists length values before tone values, so the saved pair reads long, then
        // professional.
        assertTrue("saved", waitFor { chosen() == listOf("long", "professional") })
        chat.ask("Explain rainbows over mountains")
        // The answer must reflect the long, professional settings.
        chat.answerSays("Regarding your question", "In more detail")
    }

    /** The answer length and tone stored as the backend last answered them. */
    private fun chosen(): List<String> {
        // A null parse result or null lists give an empty list rather than an error, which the
        // wait above polls on.
        val stored = Gson().fromJson(prefs.sharedPreferences.getString("chat_setting_global_key", ""), ResChatSetting.Data::class.java)
        // Lengths come before tones, and only items marked is_selected count, each as its value.
        return (stored?.response_length.orEmpty() + stored?.response_tone.orEmpty()).filter { it.is_selected }.map { it.value }
    }

    @Test
    fun messageActionsCopyAskAgainAndClear() {
        val chat = freeChat()
        chat.ask("Name a blue flower")
        // The last laid-out row is the answer to the question.
        val answerRow = chat.views.rcvChatMessage.laidOut().last()
        answerRow.requireViewById<View>(R.id.btnCopy).performClick()
        assertEquals(chat.lastAnswer(), app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        val left = prefs.getCountChat()
        // Ask again sends the same question once more and counts as one free chat.
        answerRow.requireViewById<View>(R.id.btnReask).performClick()
        assertTrue("asked again", waitFor { chat.rows().size == 4 })
        assertEquals(listOf("Name a blue flower", "Name a blue flower"), chat.rows().filter { it.first == "user" }.map { it.second })
        assertEquals(4, conversations.single().messages.size)
        assertEquals(left - 1, prefs.getCountChat())
        // With no free chat left, Ask again sends nothing, as the send button does.
        prefs.setCountChat(0)
        chat.views.rcvChatMessage.laidOut().last().requireViewById<View>(R.id.btnReask).performClick()
        idle(2)
        assertTrue(chat.supportFragmentManager.has<DialogQuickActionFeature>())
        assertEquals(4, chat.rows().size)
        assertEquals(4, conversations.single().messages.size)
        chat.views.edtMessage.setText("draft")
        // Delete all also clears an unsent draft.
        tap(chat.views.btnDeleteAll, 0)
        assertEquals("", chat.views.edtMessage.text.toString())
    }

    @Test
    fun nothingIsSentWithoutQuestionOrFreeChats() {
        val chat = freeChat()
        tap(chat.views.sendBtn, 1)
        // An empty send only sets an error on the box and sends nothing.
        assertEquals(app.getString(R.string.cannot_be_left_blank), chat.views.edtMessage.error?.toString())
        prefs.setCountChat(0)
        chat.send("One more question")
        // With no free chats left, sending opens the offer, shows no rows and stores no
        // conversation.
        assertTrue(chat.supportFragmentManager.has<DialogQuickActionFeature>())
        assertEquals(emptyList<Any>(), chat.rows())
        assertTrue(conversations.isEmpty())
        // The offer counts down 3 seconds, then shows its close button, which closes it.
        val offer = chat.shown<DialogQuickActionFeature>()
        assertEquals(View.VISIBLE, offer.binding.tvCountDown.visibility)
        // After the countdown the close button shows.
        idle(2)
        assertEquals(View.VISIBLE, offer.binding.imvClose.visibility)
        tap(offer.binding.imvClose, 1)
        assertFalse(chat.supportFragmentManager.has<DialogQuickActionFeature>())
    }

    @Test
    fun quickActionHintShowsOnceAtTheSecondUse() {
        val chat = freeChat()
        chat.ask("What is rain?")
        // The hint does not show after the first question.
        assertFalse(chat.supportFragmentManager.has<DialogInstructQuickAction>())
        chat.ask("What is snow?")
        chat.ask("What is hail?")
        // The hint shows at the second question; the third must not add another, so the count
        // stays at one.
        assertEquals(1, chat.supportFragmentManager.fragments.count { it is DialogInstructQuickAction })
        val hint = chat.shown<DialogInstructQuickAction>()
        // The close button only shows after the hint has been open a while.
        idle(3)
        assertEquals(View.VISIBLE, hint.binding.imvClose.visibility)
        tap(hint.binding.imvClose, 1)
        assertFalse(chat.supportFragmentManager.has<DialogInstructQuickAction>())
    }

    @Test
    fun undecryptableAnswerReportsAnErrorAndAddsNoAnswer() {
        val chat = freeChat()
        // A backend whose answers are locked with another key than the app's.
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
        other.createContext("/") { exchange ->
            val data = CryptoHelper.encrypt("""{"content":"hidden","role":"assistant"}""", "another key")
            val bytes = Gson().toJson(mapOf("code" to 200, "message" to "OK", "data" to data)).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        try {
            // Pointing backend.url at this server sends the next chat request there; BackendTest
            // sets it again before the next test.
            System.setProperty("backend.url", "http://127.0.0.1:${other.address.port}")
            val left = prefs.getCountChat()
            val toasts = ShadowToast.shownToastCount()
            chat.send("Is this readable?")
            assertTrue("error shown", waitFor { ShadowToast.shownToastCount() > toasts })
            toastShows(R.string.an_error_occurred_please_try_again_later)
            // Only the question's row is shown; no assistant row is added.
            assertEquals(listOf("user"), chat.rows().map { it.first })
            // A failed answer does not use up a free chat.
            assertEquals(left, prefs.getCountChat())
        } finally {
            // The server is stopped even if an assertion above fails.
            other.stop(0)
        }
    }
}
