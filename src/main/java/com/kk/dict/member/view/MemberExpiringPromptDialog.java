package com.kk.dict.member.view;

import android.content.Context;

import com.kk.poem.R;

/**
 * Tells the user the membership ends in a few days.
 */
public class MemberExpiringPromptDialog extends MemberEndPromptDialog {

    public MemberExpiringPromptDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public void setExpireTime(int days) {
        messageText.setText(getContext().getString(R.string.member_expiring_prompt, days));
    }
}
