/*
 * Keeps one titleless dialog holding a single centred text view and reuses it. Each show call
 * replaces the text and shows the same dialog again.
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * Small popup that shows a tapped word large in the middle of the screen; a tap outside closes it.
 */
public class TextPopup {

    private final Dialog dialog;
    private final TextView textView;

    public TextPopup(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        textView.setTextColor(0xff333333);
        textView.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 2.0 this is 48 px on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        dialog.setContentView(textView);
        // A touch outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show(String text) {
        textView.setText(text);
        dialog.show();
    }
}
