/*
 * Inflates a two-button layout into a focusable PopupWindow with a white background that closes on
 * outside touches, and shows it below the anchor. setTopicOpen shows or hides the topic button
 * together with its separator line. Each tap first closes the popup, then tells the listener which
 * button was pressed.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * The menu under an article page's more button: open the article's topic (primary, only when the
 * page was opened from outside the topic) and report the article (secondary).
 */
public class ArticleMenuPopup implements View.OnClickListener {

    public interface ArticleDetailActions {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    private final View anchor;
    private final PopupWindow popup;
    private final TextView topicButton;
    private final View separator;
    private ArticleDetailActions listener;

    public ArticleMenuPopup(Context context, View anchor) {
        this.anchor = anchor;
        View content = LayoutInflater.from(context).inflate(R.layout.bbs_report_article_pop, null);
        topicButton = (TextView) content.findViewById(R.id.back_to_topic_btn);
        topicButton.setText(R.string.bbs_back_topic);
        topicButton.setOnClickListener(this);
        TextView reportButton = (TextView) content.findViewById(R.id.report_btn);
        reportButton.setText(R.string.bbs_report);
        reportButton.setOnClickListener(this);
        separator = content.findViewById(R.id.separate_line);
        // Focusable true lets the popup take key events such as back while it is open.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        popup.setOutsideTouchable(true);
    }

    public void setTopicOpen(boolean open) {
        // The separator goes with the topic button, so no stray line remains when only the report
        // entry is shown.
        topicButton.setVisibility(open ? View.VISIBLE : View.GONE);
        separator.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    public void setListener(ArticleDetailActions listener) {
        this.listener = listener;
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (listener == null) {
            return;
        }
        // Any view other than the topic button is taken as the report button, which is the only
        // other view given this listener.
        if (v == topicButton) {
            listener.onPrimaryAction();
        } else {
            listener.onSecondaryAction();
        }
    }
}
