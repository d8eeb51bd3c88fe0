/*
 * Starts the held player once preparation finishes. kind chooses which dialog type the target is
 * cast to, and a null player is skipped.
 */
package unnamed

import android.media.MediaPlayer

// MediaPlayerStarter.kt — public class used as listener
class MediaPlayerStarter(
    val target: MediaDialogBase,
    val kind: Int,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        when (kind) {
            0 -> (target as MediaPlayerDialog).mediaHolder.mediaPlayer?.start()
            1 -> (target as DialogInstructChatPdfBinding).mediaHolder.mediaPlayer?.start()
            else -> (target as DialogInstructQuickActionBinding).mediaHolder.mediaPlayer?.start()
        }
    }
}
