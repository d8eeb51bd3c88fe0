/*
 * Android UI helpers for the keyboard, connectivity checks, activity launching, scrolling, bold
 * prefixes, visibility and click or toast throttling. Most calls act only on the view, activity or
 * context passed in. The shared state is lastShownTimes, which both throttled toast methods read
 * and write under its lock. Because of that, a message shown through one method also counts
 * against the other. Their toasts are posted to the main dispatcher, so callers can be on any
 * thread.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UiHelper {
    fun hideKeyboard(activity: FragmentActivity) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = activity.currentFocus
        // With nothing focused there is no window token to pass, so the call is skipped.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetworkInfo
        // A null active network means no connection, and a network that is still connecting counts
        // as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    fun startActivityWithExtras(
        context: Context,
        it: Class<*>,
        extras: Bundle.() -> Unit
    ) {
        // A fresh Bundle is filled by the caller's receiver lambda, then copied into the intent's
        // extras.
        val intent = Intent(context, it).apply {
            val bundle = Bundle()
            bundle.extras()
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    fun startActivity(context: Context, clazz: Class<*>) {
        startActivityWithExtras(context, clazz) {}
    }

    fun startActivityClearTask(context: Context, clazz: Class<*>) {
        val intent = Intent(context, clazz).apply {
            // NEW_TASK with CLEAR_TASK removes the task's existing activities, so the started one
            // becomes its root. The extras bundle stays empty.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val bundle = Bundle()
            bundle.apply {}
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    fun startActivityClearTaskWithExtras(
        context: Context,
        it: Class<*>,
        extras: Bundle.() -> Unit
    ) {
        val intent = Intent(context, it).apply {
            val bundle = Bundle()
            bundle.apply(extras)
            putExtras(bundle)
            // putExtras does not touch flags, so setting the flags after the extras changes
            // nothing.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }

    fun startActivityClearTaskDefault(context: Context, clazz: Class<*>) {
        startActivityClearTaskWithExtras(context, clazz) {}
    }

    fun scrollToView(scrollView: NestedScrollView, view: View) {
        // Posted so the bounds are read on a later turn of the UI thread rather than inside the
        // caller.
        scrollView.post {
            val viewBounds = Rect()
            view.getGlobalVisibleRect(viewBounds)

            val scrollViewBounds = Rect()
            scrollView.getGlobalVisibleRect(scrollViewBounds)

            // The target is the current scroll offset plus the view's on-screen distance below the
            // scroll view's top. A view at 900 px and a scroll view at 200 px, unscrolled, give 700.
            scrollView.smoothScrollTo(0, scrollView.scrollY + viewBounds.top - scrollViewBounds.top)
        }
    }

    fun setBoldPrefixText(view: TextView, boldPart: String, normalPart: String) {
        val fullText = buildString {
            append(boldPart)
            append(" ")
            append(normalPart)
        }

        val spannableString = SpannableString(fullText)
        // The span covers only the bold part: "Tip:" plus "save often" gives "Tip: save often"
        // with indices 0 to 4 bold. EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
        // unstyled.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            boldPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view.text = spannableString
    }

    fun hide(view: View) {
        // GONE frees the view's layout space, unlike makeInvisible, which keeps it.
        view.visibility = View.GONE
    }

    fun gone(view: View) = hide(view)

    fun invisible(view: View) = makeInvisible(view)

    fun isInternetConnected(context: Context): Boolean = isNetworkAvailable(context)

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun startActivitySlideRight(activity: Activity, clazz: Class<*>) {
        activity.startActivity(Intent(activity, clazz))
        // Called right after startActivity so the platform slide animations apply to this
        // transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /** True when the screen is alive and shows no other dialog. */
    fun canShowAnyDialog(activity: FragmentActivity): Boolean =
        !activity.isFinishing && !activity.isDestroyed &&
            activity.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment && it.isAdded }

    /** Drops the input focus after an edit, so the screen shows its resting state. */
    fun refreshUi(activity: Activity) {
        activity.currentFocus?.clearFocus()
    }

    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /**
     * Maps message text to the wall-clock millis at which it was last shown.
     */
    val lastShownTimes = HashMap<String, Long>()

    fun setOnSafeClickListener(view: View, interval: Long, onSafeClick: (View) -> Unit) {
        // Captured per call, so each view keeps its own last accepted click time.
        var lastClickTime = 0L
        view.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            // Rejected clicks do not move the window. With interval 500, clicks at 1000, 1300 and
            // 1600 ms run, drop and run.
            if (currentTime - lastClickTime >= interval) {
                lastClickTime = currentTime
                onSafeClick(it)
            }
        }
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun setTranslucentStatus(status: Boolean, activity: Activity) {
        val window = activity.window
        val winParams = window.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS  // translucent status bar bit
        if (status) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // Reassigning the attributes makes the window apply the changed flag.
        window.attributes = winParams
    }


    fun showThrottledToast(context: Context, msg: String) {
        val currentTimeMillis = System.currentTimeMillis()

        // The check and the update share one lock, so two threads cannot both pass the check for
        // the same message.
        synchronized(lastShownTimes) {
            // Check if the message exists in the map
            if (lastShownTimes.containsKey(msg)) {
                val lastShownTime = lastShownTimes[msg]!!

                // If 15 seconds or less have passed, return without showing another toast
                if (currentTimeMillis - lastShownTime <= 15000) {
                    return
                }
            }

            // The timestamp below is stored as soon as the toast is queued, not when it appears.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(
                    context,
                    msg,
                    Toast.LENGTH_LONG
                ).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
            }

            // Only messages that are shown get a timestamp, so suppressed calls never extend the
            // window.
            lastShownTimes[msg] = currentTimeMillis
        }
    }

    fun showThrottledToastLong(context: Context, msg: String) {
        val currentTimeMillis = System.currentTimeMillis()

        synchronized(lastShownTimes) {
            if (lastShownTimes.containsKey(msg)) {
                val lastShownTime = lastShownTimes[msg]!!

                // Uses the same map as the 15-second variant but a 30000 ms window, so a recent
                // show from either method blocks this one.
                if (currentTimeMillis - lastShownTime <= 30000) {
                    return
                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(
                    context,
                    msg,
                    Toast.LENGTH_LONG
                ).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
            }

            lastShownTimes[msg] = currentTimeMillis
        }
    }


}
