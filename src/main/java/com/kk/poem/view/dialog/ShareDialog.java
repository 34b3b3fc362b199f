/*
 * The sheet is built once, in the constructor: no title, bottom gravity, full width, and the five
 * items wired to onClick. onClick closes the sheet first and then maps the view id to a
 * SharePlatform for OnShareListener.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kk.poem.R;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.utils.ShareHelper.SharePlatform;

/**
 * Bottom sheet with the five share channels. Tapping one closes the sheet and reports the channel;
 * the listener does the sharing.
 */
public class ShareDialog implements View.OnClickListener {

    public interface OnShareListener {
        void onShare(SharePlatform platform);
    }

    /** Shares an uploaded recitation (RecordInfoDialog). */
    public interface ShareDialogListener {
        void onShare(SharePlatform platform, PoemArticle article);
    }

    private final Dialog dialog;
    private OnShareListener listener;

    public ShareDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dialog);
        // A touch outside the sheet also closes it, without reporting a channel.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The sheet takes the full screen width, with its height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int id : new int[]{R.id.relative_weixin, R.id.relative_weixin_circle, R.id.relative_qq,
                R.id.relative_qzone, R.id.relative_sina_weibo}) {
            dialog.findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnShareListener(OnShareListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Closing comes first, so a tap closes the sheet even when no listener is set.
        dialog.dismiss();
        int id = v.getId();
        // The first four ids map to their channels; the fifth item, and any other id, falls
        // through to the final choice.
        SharePlatform platform = id == R.id.relative_weixin ? SharePlatform.WEIXIN
                : id == R.id.relative_weixin_circle ? SharePlatform.WEIXIN_CIRCLE
                : id == R.id.relative_qq ? SharePlatform.QQ
                : id == R.id.relative_qzone ? SharePlatform.QZONE : SharePlatform.SINA;
        if (listener != null) {
            listener.onShare(platform);
        }
    }
}
