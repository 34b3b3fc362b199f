/*
 * Shows the owner's action dialog for one topic, with pin, unpin, delete and cancel buttons. The
 * host picks which pin buttons are visible, then calls show, which stores the topic id. Every
 * button goes to onClick, which dismisses the dialog first, maps the clicked view's id to an
 * option, and reports only non-zero options, so cancel reaches no listener.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * The group owner's choices for one topic: pin it, unpin it, delete it, or cancel. The host shows
 * either the pin or the unpin choice before show(topicId).
 */
public class TopicOptionDialog implements View.OnClickListener {
    /**
     * Values passed to onOption. 0 is kept internally for cancel and is never reported.
     */
    public static final int OPTION_TOP = 1;
    public static final int OPTION_CANCEL_TOP = 2;
    public static final int OPTION_DELETE = 3;

    public interface OnOptionListener {
        void onOption(int option, String topicId);
    }

    private final Dialog dialog;
    private final View upButton;
    private final View upLine;
    private final View downButton;
    private final View downLine;
    private OnOptionListener listener;
    /**
     * Set by each show call and reported with whichever option is clicked next.
     */
    private String topicId;

    public TopicOptionDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.group_topic_layout);
        upButton = dialog.findViewById(R.id.group_topic_up_btn);
        upLine = dialog.findViewById(R.id.group_topic_up_line);
        downButton = dialog.findViewById(R.id.group_topic_down_btn);
        downLine = dialog.findViewById(R.id.group_topic_down_line);
        ((TextView) upButton).setText(R.string.bbs_group_top_topic);
        ((TextView) downButton).setText(R.string.bbs_group_cancel_top_topic);
        ((TextView) dialog.findViewById(R.id.group_topic_delete_btn)).setText(R.string.text_delete);
        ((TextView) dialog.findViewById(R.id.group_topic_cancel_btn)).setText(R.string.cancel);
        // All four buttons share this one listener and are told apart by view id in onClick.
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        dialog.findViewById(R.id.group_topic_delete_btn).setOnClickListener(this);
        dialog.findViewById(R.id.group_topic_cancel_btn).setOnClickListener(this);
    }

    public void showTopOption() {
        // The divider is toggled with its button so no stray separator line remains.
        upButton.setVisibility(View.VISIBLE);
        upLine.setVisibility(View.VISIBLE);
    }

    public void hideTopOption() {
        upButton.setVisibility(View.GONE);
        upLine.setVisibility(View.GONE);
    }

    public void showCancelTopOption() {
        downButton.setVisibility(View.VISIBLE);
        downLine.setVisibility(View.VISIBLE);
    }

    public void hideCancelTopOption() {
        downButton.setVisibility(View.GONE);
        downLine.setVisibility(View.GONE);
    }

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    public void show(String topicId) {
        this.topicId = topicId;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismisses before deciding the option, so the dialog closes on every button, including
        // cancel, even with no listener set.
        dialog.dismiss();
        int option = v.getId() == R.id.group_topic_up_btn ? OPTION_TOP
                : v.getId() == R.id.group_topic_down_btn ? OPTION_CANCEL_TOP
                : v.getId() == R.id.group_topic_delete_btn ? OPTION_DELETE : 0;
        if (option != 0 && listener != null) {
            listener.onOption(option, topicId);
        }
    }
}
