/*
 * Sends a delete request for one article when its view is clicked. It puts the article id into the
 * request URL and passes itself to both the success and failure callbacks.
 */
package com.kk.poem.view;

import android.view.View;

import com.kk.poem.net.request.HttpRequest;
import com.kk.poem.util.UrlBuilder;

class ArticleDeleteClickListener implements View.OnClickListener {
	final ArticleListItem item;
	final String articleId;
	final int index;

	ArticleDeleteClickListener(ArticleListItem listItem, String articleId, int index) {
		item = listItem;
		this.articleId = articleId;
		this.index = index;
	}

	public void onClick(View v) {
		String url = UrlBuilder.addParam(
				"http://forum.example/api/article/delete.do",
				"articleId", articleId);
		// Both callbacks get this listener, so they can read the list item, article id and index
		// it holds.
		HttpRequest deleteRequest = new HttpRequest(url, new DeleteSuccessListener(this), new DeleteFailureListener(this));
		deleteRequest.send();

	}

}
