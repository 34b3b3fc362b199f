// Stand-in for the AndroidSwipeLayout library's BaseSwipeAdapter (list adapter whose rows are SwipeLayouts).
package com.opensource.AndroidSwipeLayout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** A row is made once by generateView and filled by fillValues on every bind. */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : generateView(position, parent);
        fillValues(position, view);
        return view;
    }
}
