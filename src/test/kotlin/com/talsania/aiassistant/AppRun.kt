package com.talsania.aiassistant

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.LanguageActivity
import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ActivityLanguageBinding
import unnamed.OnboardingBinding
import java.time.Duration

/**
 * Starts the app as a user would: the stand-in backend, then the launcher activity of the
 * manifest. On the first open it picks the first language, goes through the onboarding tour and
 * closes the paywall; then it starts the app a second time. It prints each screen it reaches.
 * Run: mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /** Opens [intent]'s screen and every screen the app then opens by itself; returns the last. */
    private fun follow(first: Intent): Activity {
        var intent: Intent? = first
        var screen: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            println("Opened " + type.simpleName)
            idle()
            intent = shadowOf(app).nextStartedActivity
            if (intent != null && intent.component == null) {
                println("Asked the system for " + intent)
                intent = null
            }
        }
        println("Reached " + screen!!.javaClass.simpleName + ", showing: " + texts(screen.window.decorView).joinToString(" | "))
        return screen
    }

    private fun launcher(): Intent {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return intent.setClassName(app, app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name)
    }

    /** What the user taps on a first-open screen, and the screen it leads to. */
    private fun act(screen: Activity): Intent? {
        when (screen) {
            is LanguageActivity -> (screen.binding as ActivityLanguageBinding).apply {
                rvLanguage.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutItem)!!.performClick()
                btnSave.performClick()
            }
            is OnboardingActivity -> repeat(3) { (screen.binding as OnboardingBinding).btnNext.performClick(); idle() }
            is PremiumActivity -> @Suppress("DEPRECATION") screen.onBackPressed()
            else -> return null
        }
        idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun start() {
        System.setProperty("backend.url", BackendServer.start(0))
        try {
            println("First open:")
            var next: Intent? = launcher()
            while (next != null) next = act(follow(next))
            println("Next open:")
            follow(launcher())
        } finally {
            BackendServer.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
