/*
 * Every share overload ends up in share(platform, title, content, Bitmap, url), which picks the
 * route per platform. WeChat gets a WXMediaMessage, and sendToWeixin adds a JPEG thumbnail. QQ and
 * QZone get a Bundle and a local image file from saveImage. Weibo gets an ACTION_SEND intent whose
 * image is a FileProvider URI. The imageUrl overload loads the bitmap on a worker thread first,
 * then calls the Bitmap overload on the UI thread. The activity field is shared by all of them;
 * once release clears it, that main overload and the imageUrl one return early and toast shows
 * nothing.
 */
package com.kk.poem.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a web page, a text or an image to WeChat (chat or moments), QQ, QZone or Weibo through
 * their SDKs. WeChat and Weibo report back to WXEntryActivity and WBEntryActivity, QQ to the
 * listener here (the screen passes its onActivityResult on).
 */
public class ShareHelper {
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    /**
     * Edge length for the WeChat thumbnail and the size Glide loads in the imageUrl overload.
     */
    private static final int THUMB_SIZE = 120;

    public enum SharePlatform {
        WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
    }

    private Activity activity;
    /**
     * One listener serves both the direct QQ and QZone calls and results passed through
     * onActivityResult; it maps each outcome to a toast, and warnings are ignored.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            toast(R.string.share_success);
        }

        @Override
        public void onError(UiError error) {
            toast(R.string.share_faild);
        }

        @Override
        public void onCancel() {
            toast(R.string.share_cancel);
        }

        @Override
        public void onWarning(int code) {
        }
    };

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares the web page url with a title, a description and an image from the resources.
     */
    public void share(SharePlatform platform, String title, String content, int imageRes, String url) {
        share(platform, title, content, BitmapFactory.decodeResource(activity.getResources(), imageRes), url);
    }

    /**
     * Shares the web page url with a title, a description and an image.
     */
    public void share(SharePlatform platform, String title, String content, Bitmap image, String url) {
        if (activity == null) {
            return;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                WXMediaMessage msg;
                // Without a url the message is plain text from content; with one it is a web page.
                // Title and description are set either way.
                if (TextUtils.isEmpty(url)) {
                    msg = new WXMediaMessage(new WXTextObject(content));
                } else {
                    WXWebpageObject page = new WXWebpageObject();
                    page.webpageUrl = url;
                    msg = new WXMediaMessage(page);
                }
                msg.title = title;
                msg.description = content;
                sendToWeixin(platform, msg, image);
                break;
            case QQ:
            case QZONE:
                Bundle params = new Bundle();
                params.putString("title", title);
                params.putString("summary", content);
                params.putString("targetUrl", url);
                // QQ takes the image as a local file path; when there is no image or saving fails,
                // imageLocalUrl is left out and the share goes on without it.
                String imagePath = saveImage(image);
                if (imagePath != null) {
                    params.putString("imageLocalUrl", imagePath);
                }
                // The authority is the package name plus ".ShareFileProvider", the same one
                // shareToWeibo uses for its FileProvider URI.
                Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity, activity.getPackageName() + ".ShareFileProvider");
                if (platform == SharePlatform.QQ) {
                    tencent.shareToQQ(activity, params, qqListener);
                } else {
                    tencent.shareToQzone(activity, params, qqListener);
                }
                break;
            case SINA:
                // Weibo gets a single text and no title: content alone, or content, a space and
                // url, so content "hi" and url "u" give "hi u".
                shareToWeibo(TextUtils.isEmpty(url) ? content : content + " " + url, image);
                break;
        }
    }

    /**
     * Shares the web page url with a title, a description and the image at imageUrl, which is
     * loaded first.
     */
    public void share(final SharePlatform platform, final String title, final String content, final String imageUrl, final String url) {
        // The worker thread holds this local copy; the share call at the end reads the field
        // again, so a release in between makes it return early.
        final Activity current = activity;
        if (current == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap image = null;
                try {
                    // get() blocks until Glide has the bitmap, which is why this runs on its own
                    // thread; any failure leaves image null and the share goes on without one.
                    image = com.bumptech.glide.Glide.with(current.getApplicationContext()).asBitmap()
                            .load(ImageLoader2.getFullUrl(imageUrl)).submit(THUMB_SIZE, THUMB_SIZE).get();
                } catch (Exception e) {
                    // shared without an image
                }
                final Bitmap thumb = image;
                // Back on the UI thread, since the share starts activities and shows toasts.
                current.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        share(platform, title, content, thumb, url);
                    }
                });
            }
        }).start();
    }

    public void share(SharePlatform platform, String text) {
        // Text only: empty title and url, and the cast picks the Bitmap overload. With the empty
        // url WeChat sends a text message and Weibo sends content alone.
        share(platform, "", text, (Bitmap) null, "");
    }

    /**
     * Shares an image alone.
     */
    public void share(SharePlatform platform, Bitmap image) {
        // WeChat gets the full image as a WXImageObject plus a thumbnail; the other platforms go
        // through the main share with empty texts, so only the image file is sent.
        if (platform == SharePlatform.WEIXIN || platform == SharePlatform.WEIXIN_CIRCLE) {
            sendToWeixin(platform, new WXMediaMessage(new WXImageObject(image)), image);
        } else {
            share(platform, "", "", image, "");
        }
    }

    /**
     * Hands a QQ result to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen must forward its onActivityResult here, or QQ and QZone results never reach
        // qqListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    public void release() {
        // After this, toast does nothing and the main share overload returns at once.
        activity = null;
    }

    private void sendToWeixin(SharePlatform platform, WXMediaMessage msg, Bitmap image) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, false);
        // WeChat not installed: a failure toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            toast(R.string.share_faild);
            return;
        }
        if (image != null) {
            msg.thumbData = toJpeg(BitmapUtils.scaleBitMap(image, THUMB_SIZE));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "share" followed by the current time in ms, so each request gets its
        // own id.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // WEIXIN_CIRCLE goes to the timeline (moments), WEIXIN to a chat session.
        req.scene = platform == SharePlatform.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void shareToWeibo(String text, Bitmap image) {
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, WEIBO_APP_KEY);
        // The Weibo SDK only checks that the app is installed; the share itself is a plain intent
        // to the Weibo package.
        if (!api.isWeiboAppInstalled()) {
            toast(R.string.share_faild);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WEIBO_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        String imagePath = saveImage(image);
        if (imagePath != null) {
            intent.setType("image/*");
            // The cache file is exposed as a content URI with a read grant so Weibo can open it.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".ShareFileProvider", new File(imagePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(intent);
    }

    /**
     * Writes image to the app's cache directory for QQ and Weibo, which take a file; null without image.
     */
    private String saveImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        // The fixed name means each save overwrites the last one; the external cache is used when
        // it exists, else the internal cache.
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "share_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A write failure gives null, and the caller shares without the image.
            return null;
        }
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private void toast(int resId) {
        if (activity != null) {
            UIUtil.showShortToast(activity, resId);
        }
    }
}
