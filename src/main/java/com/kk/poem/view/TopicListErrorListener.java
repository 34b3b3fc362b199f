package com.kk.poem.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * A failed page: an empty list shows the no-network page with its retry button; a list that already
 * has rows keeps them and says the load failed.
 */
class TopicListErrorListener implements Response.ErrorListener {
	final FunnyTopicFragment fragment;
	final int page;

	TopicListErrorListener(FunnyTopicFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.listView.completeRefresh();
		fragment.listView.completeLoadMore();
		if (page == 1 && fragment.topics.isEmpty()) {
			fragment.showState(fragment.STATE_NO_NETWORK);
		} else {
			fragment.showState(fragment.STATE_CONTENT);
			Toast.makeText(fragment.getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
		}
	}
}
