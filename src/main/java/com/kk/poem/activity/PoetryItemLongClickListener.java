/*
 * Forwards a long press on one poetry row to the adapter's itemClickListener with the row's
 * current position. It does so only while the activity's skipSavePosition flag is set.
 */
package com.kk.poem.activity;

import android.view.View;

class PoetryItemLongClickListener implements View.OnLongClickListener {
    
    final BBSViewPoetryActivity.PoetryAdapter holder;
    final BBSViewPoetryActivity.DetailHolder itemHolder;
    
    PoetryItemLongClickListener(BBSViewPoetryActivity.PoetryAdapter holder, BBSViewPoetryActivity.DetailHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }
    
    @Override
    public boolean onLongClick(View v) {
        if (holder.activity.skipSavePosition) {
            int pos = itemHolder.getPosition();
            if (null != holder.itemClickListener) {
                holder.itemClickListener.onItemLongClick(itemHolder.itemView, pos);
            }
        }
        // Returns true on every path, so the long press counts as handled and no normal click
        // follows, even when it was ignored.
        return true;
    }
    
}
