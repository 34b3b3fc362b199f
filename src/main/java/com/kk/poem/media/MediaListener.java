package com.kk.poem.media;

/**
 * Receives the course of what MediaController plays: state 100 loading, 101 playing, 102 progress
 * (progress/duration in ms, percent per mille), 103 paused, 104 stopped, 99 completed, 106 failed.
 */
public interface MediaListener {
    void onStateChanged(int state, int progress, int duration, int percent, MediaItem mediaItem);
}
