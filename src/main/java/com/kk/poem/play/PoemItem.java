package com.kk.poem.play;

/**
 * One poem of the play queue; url is null until the recitation's address is known.
 */
public class PoemItem {
    public final int id;
    public final String title;
    public final String url;

    public PoemItem(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
