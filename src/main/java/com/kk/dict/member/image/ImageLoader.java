package com.kk.dict.member.image;

import android.widget.ImageView;

/**
 * Supplied by the host app to load the notice picture.
 */
public abstract class ImageLoader {
    public abstract void loadImage(ImageView imageView, String url);
}
