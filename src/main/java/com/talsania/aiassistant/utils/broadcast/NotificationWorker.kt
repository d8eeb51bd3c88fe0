/*
 * Background work that posts the stored sale notification. Premium users and apps without
 * notification permission get nothing. It ensures the channel exists and builds a tap intent to
 * MainActivity that carries show_sale_dialog. The title and text come from two shared-preference
 * keys and are posted under one fixed id. Every path returns success, so a skipped run is not
 * retried.
 */
package com.talsania.aiassistant.utils.broadcast

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.MainActivity
import unnamed.App
import unnamed.AppUtil
import unnamed.NotificationChannelHelper

/**
 * The flash-sale reminder MainActivity schedules: for a user without premium it posts the title and
 * text the last resume stored; a tap opens MainActivity with the sale dialog.
 */
class NotificationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val preferences = App.instance.appContainer.preferences
        // Skipping still reports success, so the work ends here without a retry.
        if (preferences.isPremium() || !AppUtil.hasNotificationPermission(applicationContext)) return Result.success()
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every call; the platform allows creating an existing channel again.
        manager.createNotificationChannel(NotificationChannelHelper.createChannel())
        val intent = Intent(applicationContext, MainActivity::class.java)
            .putExtra("show_sale_dialog", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras; FLAG_IMMUTABLE is required on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val prefs = preferences.sharedPreferences
        val notification = NotificationCompat.Builder(applicationContext, NotificationChannelHelper.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(prefs.getString("key_noti_title_sale_20minute", ""))
            .setContentText(prefs.getString("key_noti_content_sale_20minute", ""))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    companion object {
        /**
         * A fixed id, so each new notice replaces the previous one instead of stacking.
         */
        const val NOTIFICATION_ID = 1001
    }
}
