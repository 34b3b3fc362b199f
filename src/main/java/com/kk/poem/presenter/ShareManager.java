package com.kk.poem.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.kk.poem.utils.ShareHelper;

/**
 * Shares a rendered image to one platform, with the app's name and share text where the platform
 * shows them.
 */
public class ShareManager {
    private final ShareHelper helper;
    private final String title;
    private final String text;
    private ShareListener listener;

    public ShareManager(Activity activity, String title, String text) {
        helper = new ShareHelper(activity);
        this.title = title;
        this.text = text;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /** Shares image, which is saved at filePath. */
    public void share(Bitmap image, String filePath, ShareHelper.SharePlatform platform) {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (image == null) {
            if (listener != null) {
                listener.onFailed(platform);
            }
            return;
        }
        if (platform == ShareHelper.SharePlatform.QQ || platform == ShareHelper.SharePlatform.QZONE) {
            helper.share(platform, title, text, image, "");
        } else {
            helper.share(platform, image);
        }
        if (listener != null) {
            listener.onComplete(platform);
        }
    }
}
