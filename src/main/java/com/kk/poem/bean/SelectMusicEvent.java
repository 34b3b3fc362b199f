package com.kk.poem.bean;

/**
 * Posted on RxBus when background music is picked for a recording: its name and audio URL.
 */
public class SelectMusicEvent {
    private final String name;
    private final String url;

    public SelectMusicEvent(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
