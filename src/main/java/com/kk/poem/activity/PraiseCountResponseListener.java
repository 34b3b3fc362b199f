/*
 * Writes the number of praisers into the praise list page's count label, formatted through the
 * bbs_article_praise_count string.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.ConvertBasicBean;

/**
 * Shows how many users praised the article.
 */
class PraiseCountResponseListener implements Response.Listener<ConvertBasicBean<Integer>> {
	final ArticlePraiseListActivity activity;

	PraiseCountResponseListener(ArticlePraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ConvertBasicBean<Integer> response) {
		// A null, unsuccessful or data-less response changes nothing, so the label keeps its
		// previous text.
		if (response != null && response.success() && response.getData() != null) {
			activity.praiseCountView.setText(activity.getString(R.string.bbs_article_praise_count, response.getData()));
		}
	}
}
