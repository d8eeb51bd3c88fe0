package unnamed

import android.util.Log
import com.talsania.aiassistant.ui.services.utils.QuickTileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

typealias ListeningJob = kotlinx.coroutines.Job

/** While the tile is visible, it shows the assistant on (active) or off (inactive). */
class StartListeningBlock(private val tile: QuickTileService, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppController.serviceState.collect(ServiceStateAction(tile, 4))
    }
}

/** After the tile turned the assistant off: waits until it is off. */
class TileClickSuspendBlock(private val kind: Int, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppController.serviceState.first { !it }
        Log.d("QuickTileService", "assistant turned off from the tile")
    }
}
