package com.kk.poem.player;

/**
 * One poem recitation to play: the poem, its title and the address of its audio, either the local
 * file or the remote URL (left empty until the player resolves it).
 */
public class AudioTrackInfo {

    private final int poemId;
    private final String title;
    private String url;

    public AudioTrackInfo(int poemId, String title, String url) {
        this.poemId = poemId;
        this.title = title;
        this.url = url;
    }

    public int getPoemId() {
        return poemId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True when the audio comes from the server, so playing it needs the network.
     */
    public boolean isOnlineOnly() {
        return url != null && url.startsWith("http");
    }

    public boolean requiresNetwork() {
        return isOnlineOnly();
    }

    /**
     * Two tracks of the same poem are the same track, so a poem is queued only once.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AudioTrackInfo && ((AudioTrackInfo) o).poemId == poemId;
    }

    @Override
    public int hashCode() {
        return poemId;
    }
}
