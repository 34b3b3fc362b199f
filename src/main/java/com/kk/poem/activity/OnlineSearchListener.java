/*
 * Turns a successful online search reply into result rows and shows them, or falls back to the
 * full local search.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.SearchPoemRet;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows the poems of a status-200 online search for key; an empty or failed reply falls back to
 * the local search.
 */
class OnlineSearchListener implements Response.Listener<SearchPoemRet> {

	final SearchActivity activity;
	final String key;

	OnlineSearchListener(SearchActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onResponse(SearchPoemRet ret) {
		// poems stays null for a null reply, a status other than 200, or missing data; all of
		// these fall through to the local search.
		List<SearchPoemRet.SearchPoem> poems = null;
		if (ret != null && ret.getStatus() == 200 && ret.getData() != null) {
			poems = ret.getData().getData();
		}
		if (poems == null || poems.isEmpty()) {
			activity.searchFull(true);
			return;
		}
		// Each SearchPoem is copied field by field into a SearchActivity.PoemItem, keeping the
		// reply's order.
		List<SearchActivity.PoemItem> items = new LinkedList<SearchActivity.PoemItem>();
		for (SearchPoemRet.SearchPoem poem : poems) {
			SearchActivity.PoemItem item = new SearchActivity.PoemItem();
			item.id = poem.getId();
			item.title = poem.getMingcheng();
			item.author = poem.getZuozhe();
			item.summary = poem.getZhaiyao();
			item.hasAudio = poem.getVoice();
			items.add(item);
		}
		// Stores the new list, hands it to the adapter together with the search key, and then
		// switches the screen to result mode.
		activity.resultList = items;
		activity.resultAdapter.setData(key, items);
		activity.resultAdapter.notifyDataSetChanged();
		activity.switchView(SearchActivity.MODE_RESULT);
	}
}
