/*
 * Rebuilds the article list from a refresh response with status 200. The list is cleared, and
 * non-empty data is shown under a new hot-articles header of normalGroupType and kept in
 * articleList. Message 100 is sent after any 200 response, even an empty one, and other statuses
 * leave the list untouched.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.netbean.PoemArticleRet;

import java.util.ArrayList;
import java.util.List;

class PoemArticleRefreshCallback implements Response.Listener<PoemArticleRet> {

	private final PoemArticleActivity activity;
	
	PoemArticleRefreshCallback(PoemArticleActivity activity) {
		super();
		this.activity = activity;
	}

	public void onResponse(PoemArticleRet ret) {
		if (ret.getStatus() == 200) {
			activity.articleItems.clear();

			// 创建热门文章分组
			if (null != ret.getData() && !ret.getData().isEmpty()) {
				List<PoemArticle> newItems = new ArrayList<PoemArticle>();
				PoemArticle hotGroup = new PoemArticle();
				hotGroup.setGroupName(activity.getString(R.string.poem_hot_article));
				hotGroup.setGroupType(activity.normalGroupType);
				newItems.add(hotGroup);

				newItems.addAll(ret.getData());
				activity.articleList = ret.getData();
				activity.articleItems.addAll(newItems);
				activity.adapter.notifyDataSetChanged();
			}
			activity.handler.sendEmptyMessage(100);
		}
	}
}
