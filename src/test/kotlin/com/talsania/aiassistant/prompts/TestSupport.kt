package com.talsania.aiassistant.prompts

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.talsania.aiassistant.AIAnywhereApplication
import com.talsania.aiassistant.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import unnamed.TokenManager
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication

/** Makes [screen] anew from its saved state, as a rotation does, and returns the new one. */
fun <T : Activity> rotate(screen: T): T =
    ReflectionHelpers.getField<ActivityController<T>>(shadowOf(screen), "controller").recreate().get().also { idle() }

/** Starts the stand-in backend with a signed-in user and returns the user's id. */
fun startBackendSignedIn(): String {
    System.setProperty("backend.url", BackendServer.start(0))
    val user = BackendServer.accounts.create("ann", "ann@example.org", "Ann", "secret")
    TokenManager.accessToken = BackendServer.accounts.issueTokens(user).first
    return user.id
}

/** Runs the main looper until [done] holds; requests answer on OkHttp threads. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

inline fun <reified T> MainActivity.tab(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

/**
 * Pulls [layout] to refresh: it starts refreshing and calls its listener, as the end of the pull's
 * spinner animation does (Robolectric draws no frames, so the animation never ends here).
 */
fun pull(layout: SwipeRefreshLayout) {
    layout.isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The shown row at [position] of [list]. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Drags the card at [from] of [grid] a little past the card at [to], as a finger moves it after a long press. */
fun drag(grid: RecyclerView, from: Int, to: Int) {
    val helper = (0 until grid.itemDecorationCount).map(grid::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
    val source = grid.row(from)
    val target = grid.row(to)
    val (x, y) = source.left + source.width / 2f to source.top + source.height / 2f
    val (dx, dy) = 1.25f * (target.left - source.left) to 1.25f * (target.top - source.top)
    val time = SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float, y: Float) = grid.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    touch(MotionEvent.ACTION_DOWN, x, y)
    helper.startDrag(grid.getChildViewHolder(source))
    // The grid takes the gesture over on the first move; the helper follows the finger from the next.
    touch(MotionEvent.ACTION_MOVE, x, y)
    touch(MotionEvent.ACTION_MOVE, x + dx, y + dy)
    idle()
    touch(MotionEvent.ACTION_UP, x + dx, y + dy)
    idle()
}
