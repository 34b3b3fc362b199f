/*
 * Sends a click on a reply row of BBSTopicDetailActivity to the action named by the view's
 * ItemTag. The reply is looked up in the activity's articles list by the tag's position.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.net.netbean.Article;
import com.kk.poem.presenter.PraisePresenterImpl;

/**
 * Taps inside a reply row, told apart by the row's ItemTag: follow or unfollow its author, praise
 * or unpraise it, open it with its comments, or open its author's page.
 */
class ItemClickListener implements View.OnClickListener {
	final BBSTopicDetailActivity activity;

	ItemClickListener(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Views without an ItemTag are ignored; a null tag fails the instanceof check as well.
		if (!(v.getTag() instanceof BBSTopicDetailActivity.ItemTag)) {
			return;
		}
		BBSTopicDetailActivity.ItemTag tag = (BBSTopicDetailActivity.ItemTag) v.getTag();
		// A position outside the current list is dropped instead of throwing.
		if (tag.position < 0 || tag.position >= activity.articles.size()) {
			return;
		}
		Article article = activity.articles.get(tag.position);
		switch (tag.type) {
		case BBSTopicDetailActivity.ItemTag.TYPE_FOLLOW:
			// Following needs a logged-in user; without one the login screen opens instead.
			if (!com.kk.poem.user.UserManager.getInstance(activity.getApplicationContext()).isLogined()) {
				activity.openLogin();
			} else {
				// A follow status of 2 sends -1 and any other value sends 1. The row position is
				// passed along with the author's id.
				activity.followUser(tag.position, article.getCreatedUserId(), article.getFollowStatus() == 2 ? -1 : 1);
			}
			break;
		case BBSTopicDetailActivity.ItemTag.TYPE_PRAISE:
			// The praise presenter is created once and reused. Its listener is set again before
			// every praise call.
			if (activity.pageLoader == null) {
				activity.pageLoader = new PraisePresenterImpl(activity);
			}
			activity.pageLoader.setListener(activity);
			// A praise status of 1 sends -1 and any other value sends 1.
			activity.pageLoader.praise(article.getArticleId(), article.getPraiseStatus() == 1 ? -1 : 1, tag.position);
			break;
		case BBSTopicDetailActivity.ItemTag.TYPE_COMMENT:
			activity.openArticleDetail(article);
			break;
		case BBSTopicDetailActivity.ItemTag.TYPE_PORTRAIT:
			activity.openUserInfo(article.getCreatedUserId(), article.getCreatedNickname(), article.getCreatedPortrait());
			break;
		default:
			break;
		}
	}
}
