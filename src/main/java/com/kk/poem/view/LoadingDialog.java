/*
 * Wraps a title-less Dialog that shows a title and a message in two text views. The setters only
 * store values. show() looks up the views, applies the font, copies in the stored text and the
 * cancel flag, and displays the dialog, so changes made while it is showing appear only at the
 * next show().
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.FontUtil;

public class LoadingDialog {
    private Context context;

    private Dialog dialog;
    private String title;
    private String message;
    private TextView contentView;
    private TextView loadingView;
    /**
     * Defaults to false, so the dialog cannot be cancelled unless setCancelable(true) is called
     * before show().
     */
    private boolean cancelable;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
    }

    public void setTitleResource(int titleResId) {
        this.title = context.getResources().getString(titleResId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageResource(int messageResId) {
        this.message = context.getResources().getString(messageResId);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Show the dialog
     */
    public void show() {
        contentView = (TextView) dialog.findViewById(R.id.text_content);
        loadingView = (TextView) dialog.findViewById(R.id.text_loading);
        FontUtil.applyFont(context, contentView, loadingView);
        // The title goes to text_content and the message to text_loading; either is null if it was
        // never set.
        contentView.setText(title);
        loadingView.setText(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Hide the dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
