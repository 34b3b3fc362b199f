/*
 * Volley success callback for deleting a sentence in BBSViewPoetryActivity. Status 200 removes the
 * first article with a matching id and refreshes the adapter. Status -597 calls openLogin, and
 * other statuses show the failure toast.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The server's answer to deleting a sentence of one's collection: on success it leaves the viewer's
 * list; -597 asks for sign-in.
 */
class DeletePoetryListener implements Response.Listener<BasicResp> {
	final DeletePoetryClickListener click;

	DeletePoetryListener(DeletePoetryClickListener click) {
		this.click = click;
	}

	@Override
	public void onResponse(BasicResp response) {
		BBSViewPoetryActivity activity = click.activity;
		int status = response == null ? 0 : response.getStatus();
		if (status == 200) {
			activity.showToast(R.string.bbs_delete_success);
			// The success toast is already shown even when no id matches. A null articleId matches
			// nothing.
			for (int i = 0; i < activity.articles.size(); i++) {
				Article article = activity.articles.get(i);
				if (click.articleId != null && click.articleId.equals(article.getArticleId())) {
					activity.articles.remove(i);
					activity.adapter.notifyDataSetChanged();
					break;
				}
			}
		} else if (status == -597) {
			activity.openLogin();
		} else {
			activity.showToast(R.string.bbs_delete_fail);
		}
	}
}
