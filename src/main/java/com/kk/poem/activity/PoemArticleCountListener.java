/*
 * Fills the detail screen's comment count label when an article count response has status 200 and
 * a count above zero. The count is placed into the poem_article_count format string. In any other
 * case the label keeps its current text.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.PoemArticleCountRet;
import com.kk.poem.net.netbean.PoemArticleCountRet.PoemArticleCount;

class PoemArticleCountListener implements Response.Listener<PoemArticleCountRet> {
	
	private final DetailActivity activity;
	
	PoemArticleCountListener(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onResponse(PoemArticleCountRet response) {
		if(response.getStatus() == 200)	{
			PoemArticleCount data = response.getData();
			if(null != data && data.getCount() > 0) {
				String articleCout = String.format(activity.getString(R.string.poem_article_count), data.getCount());
				activity.commentCountText.setText(articleCout);
			}
		}
	}
}
