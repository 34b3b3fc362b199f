/*
 * Builds a vertical list of three TextViews in code, one per entry, and shows it in a focusable
 * popup below the anchor, aligned to its end edge. Each show and hide method toggles one entry by
 * its fixed array index. A tap dismisses the popup and reports that index to the listener.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * Menu under the forum's create button: new topic (0), poetry (1), topic review (2). The items
 * shown follow the user's authorities.
 */
public class CreateTopicPopup implements View.OnClickListener {

    public interface OnItemSelectedListener {
        void onPopupItemSelected(int position);
    }

    private final View anchor;
    private final PopupWindow popup;
    private final TextView[] items = new TextView[3];
    private OnItemSelectedListener listener;

    public CreateTopicPopup(Activity activity, View anchor) {
        this.anchor = anchor;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // Padding is 12 dp vertically and 24 dp horizontally, converted to pixels; at density 2
        // that is 24 and 48 px.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        // The labels must stay in the same order as the indexes reported by onClick and used by
        // the show and hide methods.
        int[] labels = {R.string.create_topic_popup_topic, R.string.create_topic_popup_poetry,
                R.string.create_topic_popup_approve};
        for (int i = 0; i < items.length; i++) {
            items[i] = new TextView(activity);
            items[i].setText(labels[i]);
            items[i].setPadding(pad * 2, pad, pad * 2, pad);
            items[i].setOnClickListener(this);
            menu.addView(items[i]);
        }
        popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void showTopicItem() {
        items[0].setVisibility(View.VISIBLE);
    }

    public void hideTopicItem() {
        items[0].setVisibility(View.GONE);
    }

    public void showPoetryItem() {
        items[1].setVisibility(View.VISIBLE);
    }

    public void hidePoetryItem() {
        items[1].setVisibility(View.GONE);
    }

    public void showApproveItem() {
        items[2].setVisibility(View.VISIBLE);
    }

    public void hideApproveItem() {
        items[2].setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The tapped view is compared with each entry in turn; the popup is dismissed even when no
        // listener is set.
        for (int i = 0; i < items.length; i++) {
            if (v == items[i] && listener != null) {
                listener.onPopupItemSelected(i);
            }
        }
    }
}
