/*
 * Inflates a popup with a detail button and a join button and shows it below the anchor view. A
 * tap on either button becomes ITEM_DETAIL or ITEM_JOIN for the listener. setJoinVisible and the
 * listener can be set before or after show, and each tap dismisses the popup before reporting.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.poem.R;

/**
 * The group screen's more menu under its anchor: the group's details, and joining when the user
 * may join.
 */
public class GroupMoreMenu implements View.OnClickListener {
    public static final int ITEM_DETAIL = 1;
    public static final int ITEM_JOIN = 2;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int item);
    }

    private final View anchor;
    private final PopupWindow popup;
    private final TextView joinButton;
    private final View separateLine;
    private OnMenuItemClickListener listener;

    public GroupMoreMenu(Activity activity, View anchor) {
        this.anchor = anchor;
        View content = LayoutInflater.from(activity).inflate(R.layout.bbs_group_action_pop, null);
        TextView detailButton = (TextView) content.findViewById(R.id.group_detail_btn);
        joinButton = (TextView) content.findViewById(R.id.join_group_btn);
        separateLine = content.findViewById(R.id.separate_line);
        detailButton.setText(R.string.bbs_group_detail);
        joinButton.setText(R.string.bbs_group_join);
        detailButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        // The popup is focusable and sized to its content; with outside touches enabled, a tap
        // outside it dismisses it.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    public void setJoinVisible(boolean visible) {
        joinButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The separator is hidden along with the join button so the detail button is not left with
        // a stray line under it.
        separateLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (listener != null) {
            // Only the join button's id maps to ITEM_JOIN; any other clicked view, which here is
            // the detail button, reports ITEM_DETAIL.
            listener.onMenuItemClick(v.getId() == R.id.join_group_btn ? ITEM_JOIN : ITEM_DETAIL);
        }
    }
}
