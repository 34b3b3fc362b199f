/*
 * Deletes the read-list row at a fixed position. The poem is removed from storage first. Only if
 * that succeeds is any open swipe row closed, the entry dropped from readList and the adapter
 * refreshed.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.dictionary.PoemQuery;
import com.opensource.AndroidSwipeLayout.SwipeLayout;

class RemoveItemClickListener implements View.OnClickListener {
	
	final PoemReadListActivity.ReadListAdapter adapter;
	final int position;
	
	RemoveItemClickListener(PoemReadListActivity.ReadListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		PoemQuery.Poem poem = adapter.getItemAt(position);
		if(poem != null){
			if(PoemReadListActivity.deletePoem(adapter.activity, poem.id)){
				if(adapter.activity.openSwipeLayout.getOpenStatus() == SwipeLayout.Status.Open){
					adapter.activity.openSwipeLayout.close();
				}
				adapter.activity.readList.remove(position);
				adapter.refresh();
			}
		}
	}

}
