package com.kk.poem.view;

import android.content.Context;

/**
 * A list of articles from which one can be deleted: it shows the result and drops the deleted row.
 */
interface ArticleListItem {
	Context getContext();

	/** The article at index was deleted on the server. */
	void removeArticle(int index, String articleId);
}
