package com.kk.poem.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Deleting an article did not reach the server; its row stays.
 */
class DeleteFailureListener implements Response.ErrorListener {
	final ArticleDeleteClickListener click;

	DeleteFailureListener(ArticleDeleteClickListener click) {
		this.click = click;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(click.item.getContext(), R.string.bbs_delete_fail, Toast.LENGTH_SHORT).show();
	}
}
