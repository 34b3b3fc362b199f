/*
 * Extends ConfirmDialog and rebuilds the message from cost and balance each time either one
 * changes.
 */
package com.kk.poem.view.dialog;

import android.content.Context;
import android.view.View;

import com.kk.poem.R;

/**
 * Asks before spending tea coins: shows the cost and the current balance; the confirm button runs
 * the caller's listener.
 */
public class TeaCoinConsumeDialog extends ConfirmDialog {
    /**
     * Kept here because ConfirmDialog's own context field is private.
     */
    private final Context context;
    /**
     * Both start at 0, so the constructor renders the message with zeros until the setters run.
     */
    private float balance;
    private float cost;

    public TeaCoinConsumeDialog(Context context) {
        super(context);
        this.context = context;
        setPositiveText(R.string.ok);
        setNegativeText(R.string.cancel);
        updateMessage();
    }

    public void setBalance(float balance) {
        this.balance = balance;
        updateMessage();
    }

    public void setCost(float cost) {
        this.cost = cost;
        updateMessage();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        setPositiveListener(listener);
    }

    private void updateMessage() {
        // cost and then balance fill the format arguments of poem_tea_coin_consume_message, in
        // that order.
        setMessage(context.getString(R.string.poem_tea_coin_consume_message, cost, balance));
    }
}
