package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * The praisers could not be fetched: the praise list page stops its indicators and says so; the
 * article page keeps its header as it is.
 */
class PraiseListErrorListener implements Response.ErrorListener {
	final BaseActivity activity;

	PraiseListErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity instanceof ArticlePraiseListActivity) {
			ArticlePraiseListActivity listPage = (ArticlePraiseListActivity) activity;
			listPage.praiseListView.completeRefresh();
			listPage.praiseListView.completeLoadMore();
			listPage.showToast(R.string.loading_failed);
		}
	}
}
