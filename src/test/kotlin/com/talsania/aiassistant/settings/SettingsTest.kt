/*
 * Robolectric tests that drive the settings screen by clicking views through its binding and
 * checking what follows. Before each test the in-memory BackendServer starts on a free port, and
 * its URL goes into the "backend.url" property that the app reads. After each test the server
 * stops and the shared AppConfig state is reset. Started screens are read one at a time from the
 * shadow application's queue of started intents. Work posted to the main looper runs only when
 * idle() advances Robolectric's clock, so most clicks are followed by idle() before the result is
 * checked.
 */
package com.talsania.aiassistant.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.anywhere.ai.R
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.datas.models.AppConfigModel
import com.talsania.aiassistant.ui.activities.ChatActivity
import com.talsania.aiassistant.ui.activities.LanguageActivity
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SelectLoginActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.activities.SplashScreenActivity
import com.talsania.aiassistant.ui.dialogs.DialogChooseAssistants
import com.talsania.aiassistant.ui.dialogs.DialogUpdateApp
import com.talsania.aiassistant.ui.dialogs.RateDialogNew
import com.talsania.aiassistant.prompts.rotate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityChatBinding
import unnamed.AppConfig
import unnamed.DialogChooseAssistantsBinding
import unnamed.DialogCustomRatebarBinding
import unnamed.DialogUpdateAppBinding
import unnamed.LanguageOption
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter rather than a stored value, so each access reads the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication
    private val prefs get() = app.appContainer.preferences

    /**
     * Advances the main looper's clock by the given seconds and runs every task that falls due
     * within that time; idle(0) runs only the tasks that are already due.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Takes the oldest intent from the shadow's queue of started activities. The non-null return
     * type makes the call fail at once if nothing was started.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /**
     * setup() takes the activity through create, start, resume and visible, and idle() then lets
     * its posted start-up work run.
     */
    private fun settings() = Robolectric.buildActivity(SettingAppActivity::class.java).setup().get().also { idle() }

    @Before
    fun startBackend() {
        // start(0) binds any free port, resets the accounts and returns the base URL.
        System.setProperty("backend.url", BackendServer.start(0))
        prefs.markFirstOpenDone()
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        // AppConfig.config is static and outlives the test, so a config loaded by the update test
        // must not reach the next one.
        AppConfig.config = AppConfigModel()
        System.clearProperty("backend.app.config")
    }

    @Test
    fun settingsRowsOpenTheirScreensAndShowPlanAndVersion() {
        val screen = settings()
        val binding = screen.binding
        assertEquals(screen.getString(R.string.free_plan), binding.tvPlan.text.toString())
        assertEquals("0.1.6", binding.tvVersion.text.toString())
        binding.btnLanguage.performClick()
        val language = next()
        assertEquals(LanguageActivity::class.java.name, language.component?.className)
        // The FROM_MENU flag is what makes the language screen show its back button, as checked
        // two lines below.
        assertTrue(language.getBooleanExtra("FROM_MENU", false))
        val languageScreen = Robolectric.buildActivity(LanguageActivity::class.java, language).setup().get()
        assertEquals(View.VISIBLE, languageScreen.binding.btnBack.visibility)
        languageScreen.binding.btnBack.performClick()
        assertTrue(languageScreen.isFinishing)
        binding.btnPremium.performClick()
        assertEquals(PremiumActivity::class.java.name, next().component?.className)
        binding.btnLogin.performClick()
        assertEquals(SelectLoginActivity::class.java.name, next().component?.className)
        // The plan label follows the product a purchase stored.
        prefs.setPurchasedProductId("com.talsania.aianywhere.yearly")
        // A new settings screen is built after the product id is stored, and the plan label is
        // read from it.
        assertEquals(screen.getString(R.string.yearly), settings().binding.tvPlan.text.toString())
    }

    @Test
    fun languageSavedFromSettingsShowsInSettingsAndThenTheHome() {
        val screen = settings()
        screen.binding.btnLanguage.performClick()
        val request = next()
        val language = Robolectric.buildActivity(LanguageActivity::class.java, request).setup().get().also { idle() }
        // The list row is found at the enum's ordinal, which relies on the adapter listing
        // LanguageOption in declaration order. The idle() at 97 lets the RecyclerView lay out;
        // otherwise there is no holder and !! fails.
        language.binding.rvLanguage.findViewHolderForAdapterPosition(LanguageOption.VIETNAMESE.ordinal)!!.itemView.findViewById<View>(R.id.layoutItem)!!.performClick()
        language.binding.btnSave.performClick()
        // Robolectric does not pass results between activities, so the language screen's result
        // code is handed to the settings screen by hand, with no data.
        shadowOf(screen).receiveResult(request, shadowOf(language).resultCode, null)
        // The home and the settings over it open again.
        val started = listOf(next(), next()).associateBy { it.component?.className }
        val settingsAgain = Robolectric.buildActivity(SettingAppActivity::class.java, started[SettingAppActivity::class.java.name]!!).setup().get()
        assertEquals("Tiếng Việt", settingsAgain.binding.tvSelectedLanguage.text.toString())
        assertEquals("Đăng nhập", settingsAgain.binding.btnLogin.text.toString())
        val main = Robolectric.buildActivity(MainActivity::class.java, started[MainActivity::class.java.name]!!).setup().get().also { idle() }
        assertEquals("Thao tác nhanh", main.findViewById<TextView>(R.id.tvServiceTitle)!!.text.toString())
    }

    @Test
    fun chosenModelIsStoredAndSentWithTheChat() {
        // The recorder's handler runs on the HTTP server's thread while the test thread polls,
        // hence a concurrent map; only the last body sent to each path is kept.
        val bodies = java.util.concurrent.ConcurrentHashMap<String, String>()
        val recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        recorder.createContext("/") { exchange ->
            bodies[exchange.requestURI.path] = exchange.requestBody.readBytes().decodeToString()
            // Every request gets a 404 envelope; the test checks only what the app sent.
            val answer = """{"code":404,"message":"Not found","data":null}""".toByteArray()
            exchange.sendResponseHeaders(404, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        recorder.start()
        // Replaces the URL set in startBackend, so the chat request goes to the recorder.
        System.setProperty("backend.url", "http://127.0.0.1:${recorder.address.port}")
        try {
            val screen = settings()
            screen.binding.btnAIAssistant.performClick()
            idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag("DialogChooseAssistants") as DialogChooseAssistants
            val choose = dialog.binding as DialogChooseAssistantsBinding
            choose.btnGPT.performClick()
            choose.btnAccept.performClick()
            idle()
            assertEquals("OPENAI", prefs.aiModelGlobalKey)
            val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
            idle(2)
            val chatBinding = chat.binding as ActivityChatBinding
            chatBinding.edtMessage.setText("Hello")
            chatBinding.sendBtn.performClick()
            val path = "/aieverywhere/api/v1/chat/message"
            val end = System.currentTimeMillis() + 5_000
            // Polls in real time for up to 5 s; idle(0) keeps the main looper's due callbacks
            // running. If time runs out, bodies[path] is null and parsing at 140 fails.
            while (!bodies.containsKey(path) && System.currentTimeMillis() < end) idle(0).also { Thread.sleep(20) }
            // The chosen model key is sent in the request's param2 field.
            assertEquals("OPENAI", JsonParser.parseString(bodies[path]).asJsonObject.get("param2").asString)
        } finally {
            // stop(0) closes at once, and finally frees the port even when an assertion fails.
            recorder.stop(0)
        }
    }

    @Test
    fun highRatingOpensTheStorePageAndLowRatingTheFeedbackMail() {
        val screen = settings()
        // 5 falls above and 2 below the 4-star split at 159, so one pass covers each branch.
        for (stars in listOf(5f, 2f)) {
            screen.binding.btnRate.performClick()
            idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag("RateDialogNew") as RateDialogNew
            val rate = dialog.binding as DialogCustomRatebarBinding
            rate.ratingBar.rating = stars
            rate.edtMessage.setText("Too slow")
            rate.btnExit.performClick()
            idle()
            val sent = next()
            if (stars >= 4f) {
                assertEquals(Intent.ACTION_VIEW, sent.action)
                assertEquals("market://details?id=${app.packageName}", sent.dataString)
                assertTrue(prefs.sharedPreferences.getBoolean("key_is_rated", false))
            } else {
                assertEquals(Intent.ACTION_SEND, sent.action)
                assertEquals("feedback@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Too slow"))
            }
            // Dismissing lets the next pass's click create a fresh dialog that the lookup by tag
            // finds.
            dialog.dismissAllowingStateLoss()
            idle()
        }
        screen.binding.btnRate.performClick()
        idle()
        // After the 5-star pass stored key_is_rated, another click shows no rate dialog, and none
        // is found in the activity that rotate returns either.
        assertEquals(null, rotate(screen).supportFragmentManager.findFragmentByTag("RateDialogNew"))
    }

    @Test
    fun newerVersionFromTheBackendShowsTheUpdateDialogWhoseUpdateOpensTheStorePage() {
        // The loop at 182 waits until this lastVersionCode of 17 shows up in AppConfig.config.
        System.setProperty("backend.app.config", """{"lastVersionCode":17,"showUpdate":true}""")
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The start loads the settings off the main thread (in real time) while the splash shows.
        val end = System.currentTimeMillis() + 5_000
        // Sleeps in real time, because the load is not driven by the looper clock; it gives up
        // after 5 s.
        while (AppConfig.config.lastVersionCode != 17 && System.currentTimeMillis() < end) Thread.sleep(20)
        // Five simulated seconds let the splash's delayed navigation run, so next() then yields
        // the intent for MainActivity.
        idle(5)
        val main = Robolectric.buildActivity(MainActivity::class.java, next()).setup().get()
        idle(2)
        // Still offered after a rotation.
        val dialog = rotate(main).supportFragmentManager.fragments.filterIsInstance<DialogUpdateApp>().single()
        // Drains every intent started so far, so next() at 191 returns the one that the confirm
        // button starts.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        (dialog.binding as DialogUpdateAppBinding).btnConfirm.performClick()
        idle()
        assertEquals("market://details?id=${app.packageName}", next().dataString)
        assertTrue(prefs.sharedPreferences.getBoolean("key_is_show_dialog_update_app", false))
        // The version row in the settings follows the same check.
        settings().binding.tvVersion.performClick()
        assertEquals(app.getString(R.string.please_update), ShadowToast.getTextOfLatestToast())
        assertEquals("market://details?id=${app.packageName}", next().dataString)
    }

    @Test
    fun shareAndLinksStartTheirIntents() {
        val binding = settings().binding
        binding.btnShareApp.performClick()
        // The share intent is wrapped in a chooser whose EXTRA_INTENT holds the send intent; this
        // two-argument getParcelableExtra needs API 33 or later.
        val share = next().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
        binding.btnPrivacy.performClick()
        // The privacy and terms rows open AppConfig's url and termsUrl as the intent data.
        assertEquals(AppConfig.url, next().dataString)
        binding.btnTerm.performClick()
        assertEquals(AppConfig.termsUrl, next().dataString)
    }
}
