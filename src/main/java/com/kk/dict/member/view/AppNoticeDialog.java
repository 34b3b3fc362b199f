/*
 * Builds the notice dialog in code: a vertical column of picture, title, text and a row of two
 * buttons. The caller sets the notice, listener, image loader and button looks before show().
 * show() reveals and loads the picture only when a loader and an image url are both present.
 * Clicks on the buttons and the picture go to the listener, and the dialog then does not close
 * itself.
 */
package com.kk.dict.member.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.member.bean.AppNoticeBean;
import com.kk.dict.member.image.ImageLoader;
import com.kk.poem.R;

/**
 * App notice: optional picture, title, text, and a cancel and an OK button.
 */
public class AppNoticeDialog extends Dialog implements View.OnClickListener {

    /**
     * Gets each click when set, and then also decides whether the dialog is dismissed.
     */
    public interface AppNoticeListener {
        void onCancelButtonClick();

        void onImageClick();

        void onOKButtonClick();
    }

    private final ImageView imageView;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView cancelButton;
    private final TextView okButton;
    private AppNoticeBean notice;
    private AppNoticeListener listener;
    private ImageLoader imageLoader;

    public AppNoticeDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // 16 density-independent pixels converted to pixels; at a density of 2 this is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // The picture stays hidden and takes no space until show() finds an image url and a
        // loader.
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(this);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        contentText = new TextView(context);
        contentText.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = newButton(context, buttons, R.string.app_notice_cancel);
        okButton = newButton(context, buttons, R.string.app_notice_ok);
        root.addView(imageView);
        root.addView(titleText);
        root.addView(contentText);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView newButton(Context context, LinearLayout parent, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(this);
        // A width of 0 with weight 1 gives both buttons an equal half of the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Must be called before show() for the picture to appear; the title and text are set right
     * away.
     */
    public void setAppNoticeBean(AppNoticeBean notice) {
        this.notice = notice;
        titleText.setText(notice.getTitle());
        contentText.setText(notice.getContent());
    }

    public void setAppNoticeListener(AppNoticeListener listener) {
        this.listener = listener;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setCancelButtonColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setOKButtonColor(int color) {
        okButton.setTextColor(color);
    }

    public void setCancelButtonShape(int drawableRes) {
        cancelButton.setBackgroundResource(drawableRes);
    }

    public void setOKButtonShape(int drawableRes) {
        okButton.setBackgroundResource(drawableRes);
    }

    @Override
    public void show() {
        // Any of the three missing leaves the picture hidden, with no loading started.
        if (notice != null && imageLoader != null && !TextUtils.isEmpty(notice.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            imageLoader.loadImage(imageView, notice.getImage());
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click on a button or the picture only dismisses the dialog.
        if (listener == null) {
            dismiss();
        } else if (v == cancelButton) {
            listener.onCancelButtonClick();
        } else if (v == okButton) {
            listener.onOKButtonClick();
        } else if (v == imageView) {
            listener.onImageClick();
        }
    }
}
