package com.kk.poem.player;

/**
 * A screen following the player: each change of play state (PoemPlayController states 99 to 106)
 * with the position and duration in milliseconds for the track it concerns.
 */
public interface PlayerCallback {
    void onPlayerStateChanged(int state, int position, int duration, int seq, AudioTrackInfo track);
}
