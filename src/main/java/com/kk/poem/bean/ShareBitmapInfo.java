package com.kk.poem.bean;

import android.graphics.Bitmap;

/**
 * An image made for sharing and the file it was saved to.
 */
public class ShareBitmapInfo {
    public Bitmap bit;
    public String filePath;
}
