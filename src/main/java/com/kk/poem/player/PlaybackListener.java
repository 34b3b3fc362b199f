package com.kk.poem.player;

/**
 * Follows the controller's playback: what plays, its progress (per mille and as times), pauses,
 * stops and the close from the notification. Override what is needed.
 */
public abstract class PlaybackListener {
    public void onPlay(String title) {
    }

    public void onLoad(int poemId, String title) {
    }

    public void onProgress(int permille, String currentTime, String totalTime) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onClose() {
    }
}
