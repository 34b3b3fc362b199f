/*
 * Builds a focusable drop-down PopupWindow from an inflated layout whose two buttons are
 * relabelled for a poem article, and shows it under the anchor view. A tap on either button first
 * closes the popup and then calls the listener. The poem button maps to onReload and the report
 * button maps to onCancel.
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
 * The menu under a poem article's more button: open the poem, report the article.
 */
public class MoreMenuPopup implements View.OnClickListener {

    public interface FooterActionListener {
        /** Open the poem. */
        void onReload();

        /** Report the article. */
        void onCancel();
    }

    private final View anchor;
    private final PopupWindow popup;
    private final TextView poemButton;
    private FooterActionListener listener;

    public MoreMenuPopup(Context context, View anchor) {
        this.anchor = anchor;
        View content = LayoutInflater.from(context).inflate(R.layout.bbs_report_article_pop, null);
        poemButton = (TextView) content.findViewById(R.id.back_to_topic_btn);
        poemButton.setText(R.string.poem_article_open_poem);
        poemButton.setOnClickListener(this);
        TextView reportButton = (TextView) content.findViewById(R.id.report_btn);
        reportButton.setText(R.string.report_poem_article);
        reportButton.setOnClickListener(this);
        // The last argument makes the popup focusable. Together with the background and
        // outside-touchable settings below, this lets a tap outside the popup dismiss it.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        popup.setOutsideTouchable(true);
    }

    public void setListener(FooterActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the listener check, so the popup closes even when no listener is
        // set.
        popup.dismiss();
        if (listener == null) {
            return;
        }
        // Only the two buttons register this listener, so any view other than poemButton is the
        // report button.
        if (v == poemButton) {
            listener.onReload();
        } else {
            listener.onCancel();
        }
    }
}
