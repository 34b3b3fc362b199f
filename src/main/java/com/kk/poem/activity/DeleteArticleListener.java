/*
 * Volley success callback for deleting a reply. Status 200 removes the matching Article from the
 * topic page or the poetry editor, then refreshes that page's list or shows its empty view. Status
 * -597 opens LoginActivity, and any other status shows the failure toast.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.BasicResp;

import java.util.LinkedList;

/**
 * The server's answer to deleting a reply: on success the reply leaves the list of the page that
 * asked (topic page or poetry editor); -597 asks for sign-in.
 */
class DeleteArticleListener implements Response.Listener<BasicResp> {
	final DeleteArticleClickListener click;

	DeleteArticleListener(DeleteArticleClickListener click) {
		this.click = click;
	}

	@Override
	public void onResponse(BasicResp response) {
		BaseActivity activity = click.activity;
		// A null response counts as status 0 and ends in the failure toast.
		int status = response == null ? 0 : response.getStatus();
		if (status == 200) {
			activity.showToast(R.string.bbs_delete_success);
			if (activity instanceof BBSTopicDetailActivity) {
				BBSTopicDetailActivity topicPage = (BBSTopicDetailActivity) activity;
				if (remove(topicPage.articles)) {
					// When the last reply is removed, the topic page shows its no-data view
					// instead of refreshing the adapter.
					if (topicPage.articles.isEmpty()) {
						topicPage.showNoData();
					} else {
						topicPage.adapter.notifyDataSetChanged();
					}
				}
			} else if (activity instanceof BBSCreatePoetryActivity) {
				BBSCreatePoetryActivity editor = (BBSCreatePoetryActivity) activity;
				if (remove(editor.articles)) {
					editor.adapter.notifyDataSetChanged();
				}
			}
		} else if (status == -597) {
			activity.startActivity(new android.content.Intent(activity, LoginActivity.class)
					.putExtra("bbs_param_login_close_flag", true));
		} else {
			activity.showToast(R.string.bbs_delete_fail);
		}
	}

	/**
	 * Checks the clicked position first and falls back to a search by articleId when that row
	 * holds another id, for example after the list changed. Returns false when the id is null or
	 * absent, so nothing is refreshed.
	 */
	private boolean remove(LinkedList<Article> articles) {
		int position = click.position;
		if (position >= 0 && position < articles.size()
				&& click.articleId != null && click.articleId.equals(articles.get(position).getArticleId())) {
			articles.remove(position);
			return true;
		}
		for (int i = 0; i < articles.size(); i++) {
			if (click.articleId != null && click.articleId.equals(articles.get(i).getArticleId())) {
				articles.remove(i);
				return true;
			}
		}
		return false;
	}
}
