/*
 * Builds the app's notification channel step by step: prepare may raise the importance,
 * createChannel makes the channel with the importance at that moment, and each configure method
 * turns on one feature of the channel it is given.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color

/** The app's notification channel, built step by step as OnboardingActivity does. */
object NotificationChannelHelper {
    const val CHANNEL_ID = "ai_anywhere_channel"
    private const val CHANNEL_NAME = "AI Anywhere"
    /**
     * Read only when createChannel runs, so prepare must come first for the channel to get high
     * importance; the raised value then stays for the life of the process.
     */
    private var importance = NotificationManager.IMPORTANCE_DEFAULT

    fun prepare() {
        importance = NotificationManager.IMPORTANCE_HIGH
    }

    fun createChannel(): NotificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)

    fun configureBadge(channel: NotificationChannel) = channel.setShowBadge(true)

    fun configureLockscreen(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    fun configureVibration(channel: NotificationChannel) = channel.enableVibration(true)

    fun configureLightColor(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
    }
}
