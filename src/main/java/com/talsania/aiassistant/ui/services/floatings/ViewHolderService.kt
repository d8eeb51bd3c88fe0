/*
 * Intents drive AppController, and AppController's state drives the windows. onStartCommand maps
 * each action to startListening or stopListening. The uiState flow, collected in onCreate, is
 * turned into overlay windows by showViews. The grant's result Intent is kept in AppState.current,
 * and both ACTION_EXIT and onDestroy clear it. The companion start is the entry point after
 * consent; taps on the notification's actions come back through onStartCommand.
 */
package com.talsania.aiassistant.ui.services.floatings

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.services.floatings.screenCircling.AreaSelectionFragment
import kotlinx.coroutines.launch
import unnamed.ActionThunk
import unnamed.AppController
import unnamed.AppState
import unnamed.CropFloatingState
import unnamed.FloatingMainBar
import unnamed.ForegroundHelper
import unnamed.IdleState
import unnamed.LazyStore
import unnamed.LazyStoreFactory
import unnamed.PenInsertReceiver
import unnamed.SwitchFactory
import unnamed.UiState
import unnamed.collectServiceState

/**
 * The floating assistant's foreground service (type mediaProjection): it holds the screen-capture
 * grant, keeps its notification (id 2024) and shows the overlay views for the assistant's state:
 * the bar, the area selection, nothing. ACTION_HIDE_VIEWS turns the assistant off (the grant is
 * kept, so the tile can turn it on again), ACTION_SHOW_VIEWS on, ACTION_EXIT ends the service.
 */
class ViewHolderService : LifecycleService(), LazyStore {

    /**
     * Created on the first non-idle state, then reused for later states.
     */
    private var mainBar: FloatingMainBar? = null
    /**
     * Non-null exactly while the crop state is shown; only showViews and onDestroy touch it.
     */
    private var areaSelection: AreaSelectionFragment? = null
    /**
     * Lazy, so the instance registered in onCreate is the same one unregistered in onDestroy.
     */
    private val homeKeyReceiver by lazy { LazyStoreFactory(this, 1)() as android.content.BroadcastReceiver }
    private val penInsertReceiver = PenInsertReceiver()

    override val homeKeyCallback: (() -> Unit)? = { AppController.reset() }
    override val recentAppsCallback: (() -> Unit)? = { AppController.reset() }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist from Android 8 (API 26). The channel must exist before
        // startForeground posts the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = ActionThunk(this, 13)() as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel_floating), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Done in onCreate because a service started with startForegroundService must call
        // startForeground soon after starting.
        ForegroundHelper.startForeground(this, buildNotification(true))
        ContextCompat.registerReceiver(this, homeKeyReceiver, SwitchFactory(7)() as IntentFilter, ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(this, penInsertReceiver, IntentFilter("com.samsung.pen.INSERT"), ContextCompat.RECEIVER_EXPORTED)
        // Both collectors run in lifecycleScope, so they end when the service is destroyed.
        lifecycleScope.launch { collectServiceState(this@ViewHolderService) }
        lifecycleScope.launch { AppController.uiState.collect { showViews(it) } }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            ACTION_HIDE_VIEWS -> AppController.stopListening()
            ACTION_SHOW_VIEWS -> AppController.startListening()
            ACTION_EXIT -> {
                AppController.stopListening()
                AppState.current = null
                stopSelf()
            }
            else -> {
                @Suppress("DEPRECATION")
                val data = intent?.getParcelableExtra<Intent>(EXTRA_RESULT_DATA)
                // The intent from start carries a grant, which replaces AppState.current. An
                // intent with no action and no grant keeps the previous grant and still starts
                // listening.
                if (data != null) AppState.current = data
                AppController.startListening()
            }
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /** The bar for every state but idle; the area selection over it while an area is selected. */
    private fun showViews(state: UiState) {
        // Example: IdleState dismisses the bar. CropFloatingState keeps the bar shown and adds the
        // area selection. Any other state shows the bar and closes the selection.
        if (state == IdleState) {
            mainBar?.dismiss()
        } else {
            val bar = mainBar ?: FloatingMainBar(this).also { mainBar = it }
            if (!bar.isShowing) bar.show()
        }
        if (state == CropFloatingState) {
            // Created only once while the crop state lasts, so a repeated CropFloatingState
            // doesn't stack overlays.
            if (areaSelection == null) areaSelection = AreaSelectionFragment(this).also { it.show() }
        } else {
            areaSelection?.close()
            areaSelection = null
        }
    }

    /** The notification, saying whether the assistant is shown ([hidden] false) or hidden; a tap shows or hides it. */
    fun buildNotification(hidden: Boolean): Notification {
        // hidden true gives a Show action that sends ACTION_SHOW_VIEWS; false gives Hide with
        // ACTION_HIDE_VIEWS. Each PendingIntent has its own request code (0, 1, 2).
        val toggle = Intent(this, ViewHolderService::class.java).setAction(if (hidden) ACTION_SHOW_VIEWS else ACTION_HIDE_VIEWS)
        val exit = Intent(this, ViewHolderService::class.java).setAction(ACTION_EXIT)
        val open = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_multi_bubble)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(if (hidden) R.string.notification_floating_hidden else R.string.notification_floating_running))
            .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
            .addAction(0, getString(if (hidden) R.string.menu_show else R.string.menu_hide), PendingIntent.getService(this, 1, toggle, PendingIntent.FLAG_IMMUTABLE))
            .addAction(0, getString(R.string.menu_exit), PendingIntent.getService(this, 2, exit, PendingIntent.FLAG_IMMUTABLE))
            .setOngoing(true)
            .build()
    }

    /**
     * The trash view is removed only when isTrashReady says it is ready.
     */
    override fun onDestroy() {
        mainBar?.let { bar ->
            bar.destroy()
            if (bar.isTrashReady()) bar.getWindowManager().removeView(bar.trashView)
        }
        areaSelection?.close()
        // Pairs with the two registrations in onCreate.
        unregisterReceiver(homeKeyReceiver)
        unregisterReceiver(penInsertReceiver)
        // Same as ACTION_EXIT, so every way the service stops ends listening and clears the grant.
        AppController.stopListening()
        AppState.current = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_HIDE_VIEWS = "ACTION_HIDE_VIEWS"
        const val ACTION_SHOW_VIEWS = "ACTION_SHOW_VIEWS"
        const val ACTION_EXIT = "ACTION_EXIT"
        const val EXTRA_RESULT_DATA = "extra_projection_data"
        const val NOTIFICATION_ID = 2024
        const val CHANNEL_ID = "floating_assistant"

        /**
         * Starts the service with the screen-capture consent's result; a refused consent (not
         * RESULT_OK) starts nothing.
         */
        @JvmStatic
        fun start(context: Context, resultCode: Int, data: Intent?) {
            // A null data with RESULT_OK also starts nothing. startForegroundService pairs with
            // the startForeground call in onCreate.
            if (resultCode != Activity.RESULT_OK || data == null) return
            val intent = Intent(context, ViewHolderService::class.java).putExtra(EXTRA_RESULT_DATA, data)
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
