/*
 * Handles one topic-list page reply for FunnyTopicFragment and fills its topics, its per-page
 * counts, its next page number and the list's end flag. The pinned list replaces or extends the
 * shared TopicBuffer and sends a local broadcast. The plain list removes buffered topics from its
 * page. The page's topics go through insertGroupHeaders, seeded with the time of the last real
 * row, and are then shown by setting a new adapter or by notifying the existing one.
 */
package com.kk.poem.view;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicListRet;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of topics under date headers. load false replaces the list (page 1), true appends
 * a further page. The pinned list (TYPE_YIZHAN) fills TopicBuffer and tells the plain list, which
 * leaves the pinned topics out of its own rows.
 */
class TopicListResponseListener implements Response.Listener<TopicListRet> {
	final FunnyTopicFragment fragment;
	final boolean load;
	final int page;

	TopicListResponseListener(FunnyTopicFragment fragment, boolean load, int page) {
		this.fragment = fragment;
		this.load = load;
		this.page = page;
	}

	@Override
	public void onResponse(TopicListRet ret) {
		// A reply can arrive after the fragment has left its activity, and then nothing is
		// touched.
		if (fragment.getActivity() == null) {
			return;
		}
		MultiListView listView = fragment.listView;
		// Both calls are made so whichever of the refresh or load-more spinners is running stops.
		listView.completeRefresh();
		listView.completeLoadMore();
		// On failure an append leaves the screen as it is. A replacing load shows the no-network
		// page only when the list is empty.
		if (ret == null || ret.getStatus() != 200) {
			if (!load) {
				fragment.showState(fragment.topics.isEmpty() ? fragment.STATE_NO_NETWORK : fragment.STATE_CONTENT);
			}
			return;
		}
		// Copied so that removeAll below never alters the reply's own list.
		List<Topic> data = ret.getData() == null ? new ArrayList<Topic>() : new ArrayList<Topic>(ret.getData());
		// Stores the raw count for this page, taken before any pinned topics are removed.
		fragment.sparseCounts.put(page, data.size());
		if (fragment.listType == FunnyTopicFragment.TYPE_YIZHAN) {
			if (!load) {
				FunnyTopicFragment.TopicBuffer.clearBuffer();
			}
			FunnyTopicFragment.TopicBuffer.addToBuffer(data);
			LocalBroadcastManager.getInstance(fragment.getActivity().getApplicationContext())
					.sendBroadcast(new Intent("com.kk.poem.action.broadcast_funny_new_data_refresh"));
		} else if (fragment.listType == FunnyTopicFragment.TYPE_QINGCHA) {
			// Drops any topic equal (by equals) to one already in the pinned buffer.
			data.removeAll(FunnyTopicFragment.TopicBuffer.getBuffer());
		}
		long lastTime = 0;
		if (!load) {
			fragment.topics.clear();
		} else {
			// Scans back past rows with group type 1 to find the last real topic. Its time lets
			// insertGroupHeaders continue from where the list ended. The pinned list uses top
			// time; other lists use updated time, or created time when updated time is 0 or less.
			for (int i = fragment.topics.size() - 1; i >= 0; i--) {
				Topic last = fragment.topics.get(i);
				if (last.getGroupType() != 1) {
					lastTime = fragment.listType == FunnyTopicFragment.TYPE_YIZHAN ? last.getTopTime()
							: (last.getUpdatedTime() <= 0 ? last.getCreatedTime() : last.getUpdatedTime());
					break;
				}
			}
		}
		fragment.topics.addAll(fragment.insertGroupHeaders(lastTime, data));
		// A full page means more may follow. The size is checked on the reply's data before
		// removal, so a plain page of 10 that lost 2 pinned topics still advances to page + 1.
		int pageSize = fragment.listType == FunnyTopicFragment.TYPE_YIZHAN ? 20 : 10;
		if (ret.getData() != null && ret.getData().size() >= pageSize) {
			fragment.page = page + 1;
			listView.setIsEnd(false);
		} else {
			listView.setIsEnd(true);
		}
		// A replacing load sets the adapter again, and an append only notifies it.
		if (listView.getAdapter() == null || !load) {
			listView.setAdapter(fragment.adapter);
		} else {
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.showState(fragment.STATE_CONTENT);
	}
}
