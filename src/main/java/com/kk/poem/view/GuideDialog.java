/*
 * Builds a full-screen translucent dialog whose content is a dimmed FrameLayout holding one
 * ImageView. setImageResource and setPosition configure the picture, show displays it, and a tap
 * anywhere on the root dismisses the dialog. However the dialog is closed, its dismiss callback
 * reports STATE_DISMISSED to the listener if one is set.
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen hint over a dimmed screen: one guide picture, closed by a tap anywhere.
 */
public class GuideDialog implements DialogInterface.OnDismissListener {

    /** State passed to the listener once the guide has been closed. */
    public static final int STATE_DISMISSED = 3;

    public interface PlayerStateListener {
        void onPlayStateChanged(int state);
    }

    private final Dialog dialog;
    private final ImageView imageView;
    private PlayerStateListener listener;

    public GuideDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        // The dim layer covers the whole screen behind the picture, and this root is also the tap
        // target that closes the guide.
        root.setBackgroundDrawable(new ColorDrawable(0x99000000));
        imageView = new ImageView(context);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        // onDismiss runs both for the tap above and for any other dismissal of the dialog, so the
        // listener hears about each close.
        dialog.setOnDismissListener(this);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /** Where the picture sits: 1 top, 3 bottom, anything else the centre. */
    public void setPosition(int position) {
        // For example, position 3 gives BOTTOM|CENTER_HORIZONTAL, while 0 or 2 fall through to
        // CENTER.
        int gravity = position == 1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL
                : position == 3 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = gravity;
        // The new gravity takes effect only after a layout pass. The cast holds because the view
        // was added with FrameLayout.LayoutParams.
        imageView.requestLayout();
    }

    public void setListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (listener != null) {
            listener.onPlayStateChanged(STATE_DISMISSED);
        }
    }
}
