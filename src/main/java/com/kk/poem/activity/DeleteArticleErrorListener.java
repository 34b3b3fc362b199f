package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Deleting a reply did not reach the server; the reply stays.
 */
class DeleteArticleErrorListener implements Response.ErrorListener {
	final DeleteArticleClickListener click;

	DeleteArticleErrorListener(DeleteArticleClickListener click) {
		this.click = click;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		click.activity.showToast(R.string.bbs_delete_fail);
	}
}
