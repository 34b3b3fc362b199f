package com.kk.poem.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the fragment's empty view as the list's only row.
 */
class EmptyStateAdapter extends BaseAdapter {
    final RelateUserListFragment owner;

    EmptyStateAdapter(RelateUserListFragment owner) {
        this.owner = owner;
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
        return owner.emptyView;
    }
}
