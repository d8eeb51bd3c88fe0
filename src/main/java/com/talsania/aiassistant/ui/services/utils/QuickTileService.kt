/*
 * Runs a Quick Settings tile that controls listening through AppController. A click stops
 * listening if it is active and then launches a suspend block in AppController.scope. If listening
 * is off and AppState.current is set, the click starts listening. Otherwise it opens MainActivity
 * through a PendingIntent. While the tile is visible, between onStartListening and
 * onStopListening, a coroutine in the service's own scope runs StartListeningBlock, and its handle
 * is kept in job so that stopping can cancel it. Every callback reads the lazy logger first.
 */
package com.talsania.aiassistant.ui.services.utils

import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import android.service.quicksettings.TileService
import com.talsania.aiassistant.ui.activities.MainActivity
import unnamed.AppController
import unnamed.AppState
import unnamed.CloseableUtils
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DispatcherHolder
import unnamed.LazyUtils
import unnamed.ListeningJob
import unnamed.StartListeningBlock
import unnamed.SwitchFactory
import unnamed.TileClickSuspendBlock
import unnamed.getValue

class QuickTileService(): TileService() {

    companion object{
        /**
         * Recent Android versions require an explicit mutability flag on each PendingIntent, so
         * FLAG_IMMUTABLE is combined with FLAG_UPDATE_CURRENT.
         */
        const val DEFAULT_FLAG = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

    private val logger by LazyUtils.lazyValue(SwitchFactory(20))

    private val scope = CoroutineScopes.create(
        DispatcherHolder.defaultDispatcher + CloseableUtils.createJob()
    )

    private var job: ListeningJob? = null

    /**
     * Any exception from the base bind is swallowed and null is returned, so a failed bind does
     * not throw out of the service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return try{
            super.onBind(intent)
        }catch (e: Exception){
            null
        }
    }

    override fun onClick() {
        super.onClick()
        // initialises the lazy logger
        logger
        if(AppController.currentState().isListening){
            AppController.stopListening()
            CoroutineLauncher.launch(AppController.scope, null, null, TileClickSuspendBlock(2, null), 3)
        }else if(AppState.current != null){
            AppController.startListening()
        }else{
            val intent = Intent(this, MainActivity::class.java).apply {
                // A service has no activity task, so NEW_TASK is needed to start the activity, and
                // CLEAR_TOP brings an existing MainActivity to the front.
                flags += Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val pending = PendingIntent.getActivity(
                this,
                0,
                intent,
                DEFAULT_FLAG
            )
            try {
                pending.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        logger
        job = CoroutineLauncher.launch(scope, null, null, StartListeningBlock(this, null), 3)
    }

    override fun onStopListening() {
        super.onStopListening()
        logger
        job?.cancel(null)
    }

    fun preferences() = AppController.preferences()

    override fun onTileAdded() {
        super.onTileAdded()
        logger
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
        logger
    }

}
