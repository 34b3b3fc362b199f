/*
 * Handles one page of the article list. With status 200 it clears the list unless appending,
 * advances the current page and records this page as loaded. It then appends the articles,
 * preceded by an all-articles group header if the activity has none yet. The refresh and load-more
 * indicators are stopped whatever the status.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.netbean.PoemArticleRet;

import java.util.ArrayList;
import java.util.List;

class PoemArticleLoadMoreCallback implements Response.Listener<PoemArticleRet> {
		
		private final PoemArticleActivity activity;
		
		private final boolean append;
		
		private final int page;

		PoemArticleLoadMoreCallback(PoemArticleActivity activity, boolean append, int page) {
			super();
			this.activity = activity;
			this.append = append;
			this.page = page;
		}

		public void onResponse(PoemArticleRet ret) {
			if (ret.getStatus() == 200) {
				if (!append) {
					activity.articleItems.clear();
				}
				// The page counter and the page record advance even when the page comes back
				// empty.
				activity.currentPage++;
				activity.requestState.pages.put(page, page);

				// 创建全部话题分组
				if (null != ret.getData() && !ret.getData().isEmpty()) {
					List<PoemArticle> newItems = new ArrayList<PoemArticle>();
					if (!activity.hasWonderGroup()) {
						PoemArticle wonderGroup = new PoemArticle();
						wonderGroup.setGroupName(activity
								.getString(R.string.poem_all_article));
						wonderGroup.setGroupType(activity.wonderGroupType);
						newItems.add(wonderGroup);
					}
					newItems.addAll(ret.getData());

					activity.articleItems.addAll(newItems);
					activity.adapter.notifyDataSetChanged();

					// When a sort is pending, message 200 is sent, and only for page 1.
					if (activity.sortPending && page == 1) {
						activity.handler.sendEmptyMessage(200);
					}
				} else {
					// An empty first page shows the empty view only when articleList, which the
					// refresh response fills, is also null or empty.
					if (page == 1) {
						if (activity.articleList == null || activity.articleList.isEmpty()) {
							activity.listView.setEmptyView(activity.emptyTextView);
						}
					}
				}
			}
			activity.listView.completeRefresh();
			activity.listView.completeLoadMore();
		}
	}
