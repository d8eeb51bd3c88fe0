package com.talsania.aiassistant.ui.customview.eyeBrowsVideoView

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.Log
import android.view.Surface

/**
 * Plays the short instruction videos of the dialogs: setRawData gives the player its video, the
 * dialog prepares and starts it, and the frames go to this view's surface.
 */
class EyebrowsVideoView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs), TextureView.SurfaceTextureListener {
    var mediaPlayer: MediaPlayer? = null
        private set
    private var looping = false

    init {
        surfaceTextureListener = this
    }

    /** A new player with the raw video [resId] as its source; a video that can't be read leaves none. */
    fun setRawData(resId: Int) {
        mediaPlayer?.release()
        mediaPlayer = try {
            resources.openRawResourceFd(resId).use { fd ->
                MediaPlayer().apply {
                    setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    isLooping = looping
                    surfaceTexture?.let { setSurface(Surface(it)) }
                }
            }
        } catch (e: Exception) {
            Log.e("EyebrowsVideoView", "video $resId: ${e.message}")
            null
        }
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        mediaPlayer?.isLooping = looping
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        mediaPlayer?.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.release()
        mediaPlayer = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
