/*
 * Builds a no-title Dialog from bbs_alert_dialog once, in the constructor, and keeps its views.
 * The setters therefore change those views directly, before or after show. Both buttons route to
 * onClick, which picks the listener by the button that was tapped.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * Message dialog with an optional title and up to two buttons (negative left, positive right).
 * A button runs its listener, if any, and then closes the dialog.
 */
public class ConfirmDialog implements View.OnClickListener {

    /**
     * Used only to turn string resource ids into text.
     */
    private final Context context;
    private final Dialog dialog;
    private final TextView titleText;
    private final TextView messageText;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private final View splitLine;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public ConfirmDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bbs_alert_dialog);
        titleText = (TextView) dialog.findViewById(R.id.tips_text);
        messageText = (TextView) dialog.findViewById(R.id.text_content);
        negativeButton = (TextView) dialog.findViewById(R.id.button_cancel);
        positiveButton = (TextView) dialog.findViewById(R.id.button_ok);
        splitLine = dialog.findViewById(R.id.image_split_line);
        // One listener serves both buttons; onClick tells them apart by identity.
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int titleRes) {
        // The int overloads resolve the resource through context and delegate to the CharSequence
        // setters.
        setTitle(context.getString(titleRes));
    }

    public void setMessage(CharSequence message) {
        messageText.setText(message);
    }

    public void setMessage(int messageRes) {
        setMessage(context.getString(messageRes));
    }

    public void setPositiveText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setPositiveText(int textRes) {
        setPositiveText(context.getString(textRes));
    }

    public void setNegativeText(CharSequence text) {
        negativeButton.setText(text);
    }

    public void setNegativeText(int textRes) {
        setNegativeText(context.getString(textRes));
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setPositiveVisible(boolean visible) {
        positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateSplitLine();
    }

    public void setNegativeVisible(boolean visible) {
        negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateSplitLine();
    }

    private void updateSplitLine() {
        boolean both = positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE;
        // The divider shows only between two visible buttons: hiding the negative button leaves
        // the positive one without it.
        splitLine.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    /** Called when the dialog is closed by back or a touch outside, not by its buttons. */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The check makes a second dismiss harmless, for example when a listener has already
        // closed the dialog before onClick does.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than positiveButton gets negativeListener; only the two buttons are
        // registered here.
        View.OnClickListener listener = v == positiveButton ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onClick(v);
        }
        // The listener runs before the dialog closes.
        dismiss();
    }
}
