package com.talsania.aiassistant.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import backend.ConversationStore
import com.anywhere.ai.R
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.ui.activities.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityChatBinding
import java.time.Duration

/** The chat's tests: the stand-in backend and a user who has opened the app before. */
abstract class ChatCase {
    val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication
    val prefs get() = app.appContainer.preferences

    /** The conversations the stand-in backend keeps. */
    val conversations get() = ConversationStore.conversations

    @Before
    fun startBackend() {
        System.setProperty("backend.url", BackendServer.start(0))
        ConversationStore.clear()
        prefs.markFirstOpenDone()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until [done] holds (answers come on OkHttp threads), 10 s at most. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) idle(0).also { Thread.sleep(20) }
        idle()
        return done()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** A user's tap (the app's buttons drop taps that come too quickly, so time passes first). */
    fun tap(view: View, seconds: Long = 3) {
        idle()
        view.performClick()
        idle(seconds)
    }

    fun tapForNext(view: View): Intent = tap(view).let { nextStarted()!! }

    inline fun <reified T> FragmentActivity.shown(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

    inline fun <reified T> FragmentManager.has() = fragments.any { it is T }

    /** The home screen, reached from the launcher, once it holds the device's access token. */
    fun openHome(): MainActivity {
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        idle(5)
        val next = nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue("access token", waitFor { prefs.accessToken().isNotEmpty() })
        while (nextStarted() != null) continue
        return home
    }

    /** The free chat, as the home screen's bottom bar opens it. */
    fun freeChat(home: MainActivity = openHome()): ChatActivity = openChat(tapForNext(home.binding.bottomNav.chatContainer))

    fun openChat(intent: Intent): ChatActivity {
        assertEquals(ChatActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get().also { idle() }
    }

    val ChatActivity.views get() = getBinding() as ActivityChatBinding

    fun ChatActivity.send(text: String) = views.edtMessage.setText(text).also { tap(views.sendBtn, 2) }

    /** Sends [question] and waits for the answer's row. */
    fun ChatActivity.ask(question: String) {
        val answers = rows().count { it.first == "assistant" }
        send(question)
        assertTrue("answer to $question", waitFor { rows().count { it.first == "assistant" } > answers })
    }

    /** The chat list's rows as the user sees them: role and text. */
    fun ChatActivity.rows(): List<Pair<String, String>> = views.rcvChatMessage.laidOut().map { row ->
        (if (row.findViewById<View>(R.id.btnReask) != null) "assistant" else "user") to row.requireViewById<TextView>(R.id.txtContent).text.toString()
    }

    fun ChatActivity.lastAnswer() = rows().last().second

    fun ChatActivity.answerSays(vararg parts: String) = lastAnswer().let { answer -> assertTrue(answer, parts.all { it in answer }) }

    fun toastShows(text: Int) = assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast())

    /** A list's rows, all laid out (as on a tall screen). */
    fun RecyclerView.laidOut(): List<View> {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, 1080, measuredHeight)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The user's pull-to-refresh gesture (Robolectric draws no frames to animate the spinner by). */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
