package com.kk.poem.http;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kk.poem.utils.ImageLoader2;

/**
 * Image loading of the old forum screen (through Glide): by URL, or by the image key the server
 * stores.
 */
public class ImageFetcher {
    private static ImageFetcher instance;
    private final Context context;

    private ImageFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new ImageFetcher(context);
        }
        return instance;
    }

    /** The full image URL of a stored image key. */
    public static String buildImageUrl(String key) {
        return ImageLoader2.getFullUrl(key);
    }

    public void displayImage(String url, ImageView view, int placeholder) {
        ImageLoader2.loadImage(context, url, view, placeholder);
    }

    public void displayImageByKey(String key, ImageView view, int placeholder) {
        displayImage(buildImageUrl(key), view, placeholder);
    }

    /** Frees the decoded images held in memory. */
    public void release() {
        Glide.get(context).clearMemory();
    }
}
