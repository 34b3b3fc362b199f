package com.kk.poem.rongim.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the "no members" row as the list's only row.
 */
class EmptyAdapter extends BaseAdapter {
    final GroupChatMemberActivity activity;

    EmptyAdapter(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return activity.noDataView;
    }
}
