package com.kk.poem.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kk.poem.net.ApiConfig;

import android.graphics.drawable.Drawable;

/**
 * Loads images into views through Glide, showing the placeholder until the image is there (and
 * when it cannot be loaded), and turns the image paths the server sends into full URLs.
 */
public class ImageLoader2 {
    /** Host of the image paths the server sends without one. */
    private static final String IMAGE_HOST = "http://files.example/";
    private static final int THUMBNAIL_WIDTH = 120;

    /**
     * host is the Context, Activity or Fragment the load belongs to; placeholder 0 means none.
     */
    public static void loadImage(Object host, String url, ImageView view, int placeholder) {
        loadImage(host, url, view, placeholder, placeholder, 0);
    }

    public static void loadImage(Object host, String url, int placeholder, ImageView view) {
        loadImage(host, url, view, placeholder, placeholder, 0);
    }

    /**
     * As above, with the image shown when loading fails and the corner radius (px, 0 for square
     * corners).
     */
    public static void loadImage(Object host, String url, ImageView view, int placeholder, int error, int cornerRadius) {
        RequestManager manager = with(host);
        if (manager == null || view == null) {
            return;
        }
        RequestBuilder<Drawable> request = manager.load(ApiConfig.rewrite(getFullUrl(url)));
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        if (cornerRadius > 0) {
            request = request.transform(new RoundedCorners(cornerRadius));
        }
        request.into(view);
    }

    /**
     * Pauses the loads still pending, when the app is left.
     */
    public static void cancelAll(Context context) {
        Glide.with(context.getApplicationContext()).pauseRequests();
    }

    /**
     * The full URL of an image path: URLs and local files stay as they are, a server path gets
     * the image host.
     */
    public static String getFullUrl(String path) {
        if (path == null || path.isEmpty() || path.contains("://") || path.startsWith("/")) {
            return path;
        }
        return IMAGE_HOST + path;
    }

    /**
     * The URL of the image scaled to width pixels.
     */
    public static String getThumbUrl(String path, int width) {
        String url = getFullUrl(path);
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width;
    }

    /**
     * The URL of the small version of an image (portraits in lists).
     */
    public static String getThumbnailUrl(String path) {
        return getThumbUrl(path, THUMBNAIL_WIDTH);
    }

    private static RequestManager with(Object host) {
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            return fragment.getActivity() == null ? null : Glide.with(fragment);
        }
        if (host instanceof Activity) {
            Activity activity = (Activity) host;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return host instanceof Context ? Glide.with((Context) host) : null;
    }
}
