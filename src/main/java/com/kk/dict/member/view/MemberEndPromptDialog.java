/*
 * Builds an untitled dialog in code with a message and a row of two equal-width buttons. The close
 * button always dismisses. The VIP button does nothing until setVipOnClickListener gives it a
 * listener, and that listener must dismiss the dialog itself if it should close.
 */
package com.kk.dict.member.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * Tells the user the membership has ended; the VIP button goes to renewal, the other closes.
 */
public class MemberEndPromptDialog extends Dialog {
    /**
     * Protected so that MemberExpiringPromptDialog can replace the default message with one that
     * names the remaining days.
     */
    protected final TextView messageText;
    private final TextView vipButton;

    public MemberEndPromptDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // 16 density-independent pixels in pixels, used for the outer padding and the gap below
        // the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        messageText = new TextView(context);
        messageText.setText(R.string.member_end_prompt);
        messageText.setPadding(0, 0, 0, pad);
        root.addView(messageText);
        LinearLayout buttons = new LinearLayout(context);
        TextView closeButton = new TextView(context);
        closeButton.setText(R.string.member_prompt_close);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        vipButton = new TextView(context);
        vipButton.setText(R.string.member_prompt_vip);
        vipButton.setGravity(Gravity.CENTER);
        vipButton.setTextColor(context.getResources().getColor(R.color.yellow_cead53));
        // Both buttons get a width of 0 with weight 1, so each takes half of the row.
        buttons.addView(closeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(vipButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Replaces the VIP button's click handling; the dialog stays open unless the listener closes
     * it.
     */
    public void setVipOnClickListener(View.OnClickListener listener) {
        vipButton.setOnClickListener(listener);
    }
}
