/*
 * When the praise count request fails, the count label on the praise list page is emptied and the
 * list itself is left untouched.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the count the list is shown alone.
 */
class PraiseCountErrorListener implements Response.ErrorListener {
	final ArticlePraiseListActivity activity;

	PraiseCountErrorListener(ArticlePraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.praiseCountView.setText("");
	}
}
