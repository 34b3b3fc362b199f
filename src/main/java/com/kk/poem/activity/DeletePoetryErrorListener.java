package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Deleting a sentence did not reach the server; it stays.
 */
class DeletePoetryErrorListener implements Response.ErrorListener {
	final DeletePoetryClickListener click;

	DeletePoetryErrorListener(DeletePoetryClickListener click) {
		this.click = click;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		click.activity.showToast(R.string.bbs_delete_fail);
	}
}
