/*
 * Builds a WXMiniProgramObject from the mini program's userName, page path and fallback
 * webpageUrl, wraps it in a message with title, description and an optional thumbnail, and sends
 * it to a WeChat chat. When WeChat is not installed, only a failure toast appears and nothing is
 * sent.
 */
package com.kk.poem.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a WeChat mini program page to a WeChat chat; older WeChat versions open webpageUrl instead.
 */
public class ShareSender {
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Edge length for scaling the thumbnail before it is compressed.
     */
    private static final int THUMB_SIZE = 150;

    private final Activity activity;

    public ShareSender(Activity activity) {
        this.activity = activity;
    }

    public void shareMiniProgram(String title, String description, Bitmap thumb, String userName, String path, String webpageUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            UIUtil.showShortToast(activity, R.string.share_faild);
            return;
        }
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = webpageUrl;
        program.userName = userName;
        program.path = path;
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Scaled to THUMB_SIZE and stored as JPEG at quality 85; a null thumb sends the
            // message without one.
            BitmapUtils.scaleBitMap(thumb, THUMB_SIZE).compress(Bitmap.CompressFormat.JPEG, 85, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // Always a chat session, never the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
