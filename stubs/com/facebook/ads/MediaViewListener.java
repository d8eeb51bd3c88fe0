// Plain stand-in for com.facebook.ads.MediaViewListener of Facebook Audience Network (not on the class path).
package com.facebook.ads;

public interface MediaViewListener {
    void onPlay(MediaView mediaView);

    void onVolumeChange(MediaView mediaView, float volume);

    void onPause(MediaView mediaView);

    void onComplete(MediaView mediaView);

    void onEnterFullscreen(MediaView mediaView);

    void onExitFullscreen(MediaView mediaView);

    void onFullscreenBackground(MediaView mediaView);

    void onFullscreenForeground(MediaView mediaView);
}
