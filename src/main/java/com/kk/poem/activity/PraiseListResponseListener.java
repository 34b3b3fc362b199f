/*
 * Handles one page of the users who praised an article, for one of two screens chosen by the
 * constructor: a set listPage means the praise list page, otherwise articlePage is used. On the
 * list page the praiser list is replaced or extended and the end-of-list flag is set. On the
 * article page the header's portrait row is rebuilt.
 */
package com.kk.poem.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.FocusUserListRet;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.CircleImageView;

import java.util.List;

/**
 * One page of the users who praised an article. On the praise list page it fills the list (append
 * true adds a further page); on the article page it shows the first praisers' portraits in the
 * header.
 */
class PraiseListResponseListener implements Response.Listener<FocusUserListRet> {
	/**
	 * The most portraits the header row shows; praisers past the sixth are not drawn.
	 */
	private static final int HEADER_PORTRAITS = 6;

	final ArticlePraiseListActivity listPage;
	final boolean append;
	final BBSArticleDetailActivity articlePage;

	PraiseListResponseListener(ArticlePraiseListActivity listPage, boolean append) {
		this.listPage = listPage;
		this.append = append;
		this.articlePage = null;
	}

	PraiseListResponseListener(BBSArticleDetailActivity articlePage) {
		this.listPage = null;
		this.append = false;
		this.articlePage = articlePage;
	}

	@Override
	public void onResponse(FocusUserListRet response) {
		// A null response or any status other than 200 is treated as if no users came back.
		List<RelatedUser> users = response == null || response.getStatus() != 200 ? null : response.getData();
		if (listPage != null) {
			// Both indicators are stopped whichever gesture started the request, because the
			// listener does not know which one it was.
			listPage.praiseListView.completeRefresh();
			listPage.praiseListView.completeLoadMore();
			// A page-1 load clears the list before the users are checked, so a failed reload
			// leaves the list empty.
			if (!append) {
				listPage.praisers.clear();
			}
			if (users != null) {
				listPage.praisers.addAll(users);
			}
			listPage.adapter.notifyDataSetChanged();
			// A page shorter than 10 ends the list. For example, 7 users means no further
			// load-more; a failed response also counts as the end.
			listPage.praiseListView.setIsEnd(users == null || users.size() < 10);
		} else {
			LinearLayout list = articlePage.headerHolder.focusList;
			// Old portraits are removed first, so a repeated response does not add a second row.
			list.removeAllViews();
			if (users == null || users.isEmpty()) {
				articlePage.headerHolder.focusBg.setVisibility(View.GONE);
				return;
			}
			articlePage.headerHolder.focusBg.setVisibility(View.VISIBLE);
			int size = articlePage.getResources().getDimensionPixelSize(R.dimen.bbs_praise_portrait_size);
			for (int i = 0; i < users.size() && i < HEADER_PORTRAITS; i++) {
				RelatedUser user = users.get(i);
				CircleImageView portrait = new CircleImageView(articlePage);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				// The gap after each portrait is a quarter of its size, for example 12 px for a 48
				// px portrait.
				params.rightMargin = size / 4;
				list.addView(portrait, params);
				// The small portrait address is used when present; otherwise a full URL is built
				// from the portrait path.
				String url = !TextUtils.isEmpty(user.getSportrait()) ? user.getSportrait()
						: ImageLoader2.getFullUrl(user.getPortrait());
				ImageLoader2.loadImage(articlePage.getApplicationContext(), url, portrait, R.drawable.ic_launcher);
			}
		}
	}
}
