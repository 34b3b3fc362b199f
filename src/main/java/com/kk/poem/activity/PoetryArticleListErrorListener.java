package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * A page of sentences could not be fetched. In the poetry viewer an empty list shows the retry
 * page; in the poetry editor the list stays as it is. Either way the user is told.
 */
class PoetryArticleListErrorListener implements Response.ErrorListener {
	final BBSViewPoetryActivity viewer;
	final BaseActivity editor;

	PoetryArticleListErrorListener(BBSViewPoetryActivity viewer, int pageNo) {
		this.viewer = viewer;
		this.editor = null;
	}

	PoetryArticleListErrorListener(BaseActivity editor) {
		this.viewer = null;
		this.editor = editor;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (viewer != null) {
			viewer.showPage(viewer.articles.isEmpty() ? 3 : 1);
			viewer.showToast(R.string.loading_failed);
		} else {
			editor.showToast(R.string.loading_failed);
		}
	}
}
