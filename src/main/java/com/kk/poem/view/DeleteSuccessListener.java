/*
 * Handles the reply to a delete request started by an ArticleDeleteClickListener. Status 200
 * removes the row at the click's index and shows a success toast; anything else, including a null
 * reply, only shows the failure toast.
 */
package com.kk.poem.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The server's answer to deleting an article from a list: success drops its row.
 */
class DeleteSuccessListener implements Response.Listener<BasicResp> {
	final ArticleDeleteClickListener click;

	DeleteSuccessListener(ArticleDeleteClickListener click) {
		this.click = click;
	}

	@Override
	public void onResponse(BasicResp response) {
		if (response != null && response.getStatus() == 200) {
			click.item.removeArticle(click.index, click.articleId);
			Toast.makeText(click.item.getContext(), R.string.bbs_delete_success, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(click.item.getContext(), R.string.bbs_delete_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
