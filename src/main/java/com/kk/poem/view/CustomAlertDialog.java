/*
 * Wraps a plain Dialog, built from the alert_dialog layout, into a message box with up to two
 * buttons. The setters only store values. show() then looks up the views, fills them in, applies
 * default labels and registers this object as the click and cancel listener. Button clicks and
 * dialog cancellation come back through onClick and onCancel, which forward to whichever callbacks
 * were stored.
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.FontUtil;

public class CustomAlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private Dialog dialog;
    private TextView contentView;
    private Button cancelButton;
    private ImageView splitLine;
    private Button okButton;
    /**
     * Message text that show() writes into the text_content view; it stays null if no setTitle
     * overload is called.
     */
    private String title;
    private String cancelText;
    private String okText;
    /**
     * When set, this replaces the default dismiss on the cancel button, so it must dismiss the
     * dialog itself if the dialog should close.
     */
    private View.OnClickListener cancelListener;
    /**
     * Called from onCancel when the Dialog itself is cancelled, which is separate from a press on
     * the cancel button.
     */
    private DialogInterface.OnCancelListener cancelCallback;
    private View.OnClickListener okListener;
    private boolean showCancel = true;
    private boolean showOk = true;
    private Context context;

    /**
     * The Dialog is created and given its layout right away so that show() can find its child
     * views; the context is kept for later string lookups and fonts.
     */
    public CustomAlertDialog(Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.alert_dialog);
        this.context = context;
    }

    /**
     * The resource-id overloads resolve the string through the stored context at call time, while
     * the String overloads store the value as given.
     */
    public void setTitle(int title) {
        this.title = this.context.getResources().getString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelText(int cancelText) {
        this.cancelText = this.context.getResources().getString(cancelText);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOkText(int okText) {
        this.okText = this.context.getResources().getString(okText);
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setShowCancel(boolean show) {
        this.showCancel = show;
    }

    public void setShowOk(boolean show) {
        this.showOk = show;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    public void setOnCancelCallback(DialogInterface.OnCancelListener listener) {
        this.cancelCallback = listener;
    }

    /**
     * All view work happens here, so every setter must run before show() to take effect. Each call
     * looks the views up again and rewrites them from the stored fields.
     */
    public void show() {
        this.contentView = ((TextView) this.dialog.findViewById(R.id.text_content));
        splitLine = (ImageView) this.dialog.findViewById(R.id.image_split_line);
        this.cancelButton = ((Button) this.dialog.findViewById(R.id.button_cancel));
        this.okButton = ((Button) this.dialog.findViewById(R.id.button_ok));


        FontUtil.applyFont(this.context, this.contentView, this.cancelButton, this.okButton);
        this.contentView.setText(this.title);
        // The split line starts visible and is hidden below if either button is hidden, so it only
        // shows between two visible buttons.
        splitLine.setVisibility(View.VISIBLE);
        // Null or empty labels fall back to the yes/no strings. The fallback is written back into
        // the field, so a later show() reuses it.
        if (TextUtils.isEmpty(this.cancelText)) {
            this.cancelText = this.context.getString(R.string.no);
        }
        if (TextUtils.isEmpty(this.okText)) {
            this.okText = this.context.getString(R.string.yes);
        }
        if (this.showCancel) {
            this.cancelButton.setText(this.cancelText);
            this.cancelButton.setVisibility(View.VISIBLE);
        } else {
            splitLine.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
        }
        if (this.showOk) {
            this.okButton.setText(this.okText);
            this.okButton.setVisibility(View.VISIBLE);
        } else {
            splitLine.setVisibility(View.GONE);
            this.okButton.setVisibility(View.GONE);
        }
        // Both buttons and cancellation route back to this object, which then picks the stored
        // listener to call.
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.dialog.setOnCancelListener(this);
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.cancelCallback != null) {
            this.cancelCallback.onCancel(dialog);
        }
    }

    /**
     * For the cancel button, cancelListener runs if set, otherwise the dialog is dismissed. For
     * the ok button, okListener runs and then the dialog is dismissed, but only when a listener is
     * set; without one the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(this.cancelButton)) {
            if (this.cancelListener != null) {
                this.cancelListener.onClick(v);
            } else {
                dismiss();
            }
        } else if (v.equals(this.okButton) && this.okListener != null) {
            this.okListener.onClick(v);
            dismiss();
        }
    }
}
