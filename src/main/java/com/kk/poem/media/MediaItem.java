/*
 * Carries what MediaController needs to play one recitation, which reads getAudioPath when play
 * starts. Items are equal when poem id and audio path match, so name and nickname never affect
 * equality or hashing.
 */
package com.kk.poem.media;

import android.text.TextUtils;

/**
 * One recitation to play: the poem it belongs to, the poem's name, the audio (URL or local file)
 * and the reciter's nickname.
 */
public class MediaItem {

    private final int poemId;
    private final String name;
    private final String audioPath;
    /**
     * The only mutable field; it is kept out of equals and hashCode, so setting it leaves an
     * item's hash unchanged.
     */
    private String nickname;

    public MediaItem(int poemId, String name, String audioPath) {
        this.poemId = poemId;
        this.name = name;
        this.audioPath = audioPath;
    }

    public int getPoemId() {
        return poemId;
    }

    public String getName() {
        return name;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) o;
        // TextUtils.equals treats two null paths as equal.
        return poemId == other.poemId && TextUtils.equals(audioPath, other.audioPath);
    }

    @Override
    public int hashCode() {
        return poemId * 31 + (audioPath == null ? 0 : audioPath.hashCode());
    }
}
