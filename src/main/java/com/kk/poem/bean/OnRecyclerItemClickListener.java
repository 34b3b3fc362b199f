package com.kk.poem.bean;

import android.view.View;

/**
 * Click callbacks of a RecyclerView item.
 */
public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);

    default void onItemLongClick(View view, int position) {
    }
}
