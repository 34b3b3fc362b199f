/*
 * Shows a paged list of the users who praised one forum article, plus a total count that is
 * fetched separately. onCreate reads the article id, builds the views, starts the list's refresh
 * and sends the count request straight away. refresh and loadMore are package-visible so the
 * list's listener classes can call them. They reset or advance pageNo and send a page request,
 * whose response listener gets this activity and an append flag. The adapter renders the praisers
 * list directly. Every request carries requestTag, so onDestroy can cancel all pending ones at
 * once.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.request.PraiseCountRequest;
import com.kk.poem.net.request.PraiseListRequest;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;

import java.util.ArrayList;

public class ArticlePraiseListActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ArticlePraiseListActivity";
	private static final String PRAISE_LIST_PATH = "api/article/praiseList.do";
	private static final String PRAISE_COUNT_PATH = "api/article/praiseCount.do";

	/**
	 * Pages are numbered from 1, and refresh always goes back to this page.
	 */
	private final int firstPage = 1;
	private final int pageSize = 10;
	private int pageNo = 1;
	/**
	 * One shared tag object for every request of this activity, used as the key for cancelAll in
	 * onDestroy.
	 */
	private Object requestTag = new Object();

	private String articleId;
	MultiListView praiseListView;
	PraiseAdapter adapter;
	TextView praiseCountView;

	ArrayList<RelatedUser> praisers = new ArrayList<RelatedUser>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_article_praise_list);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The same article id is sent with both the list request and the count request.
		articleId = getIntent().getStringExtra("bbs_param_article_id");

		initViews();
		ActivityTracker.track(this);
		if (praiseListView != null) {
			praiseListView.startRefresh();
		}
		// The count request does not depend on the list load and runs alongside it.
		loadPraiseCount();
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		praiseListView = (MultiListView) findViewById(R.id.bbs_article_praise_list);
		praiseListView.setOnItemClickListener(new ListItemClickListener(this));
		praiseListView.setOnRefreshListener(new PraiseListLoadListener(this));
		adapter = new PraiseAdapter();
		praiseListView.setAdapter(adapter);

		praiseCountView = (TextView) findViewById(R.id.bbs_article_praise_count_text);

		TextView praiserListTitle = (TextView) findViewById(R.id.bbs_article_praise_list_title);
		FontUtil.applyFont(getApplicationContext(), praiserListTitle);
	}

	private void loadPraisers(int page, final boolean isAppend) {
		// The URL is the base path plus PRAISE_LIST_PATH, with the three parameters added by
		// UrlBuilder. For page 2 the query carries articleId, pageNo=2 and pageSize=10.
		String url = "http://bbs.example/" + PRAISE_LIST_PATH;
		url = UrlBuilder.addParam(url, "articleId", articleId);
		url = UrlBuilder.addParam(url, "pageNo", "" + page);
		url = UrlBuilder.addParam(url, "pageSize", "" + pageSize);

		// refresh passes false and loadMore passes true, and the flag travels to the response
		// listener together with this activity.
		PraiseListRequest request = new PraiseListRequest(url, new PraiseListResponseListener(this, isAppend), new PraiseListErrorListener(this));
		request.setTag(requestTag);
		request.submit();
	}

	private void loadPraiseCount() {
		String url = "http://bbs.example/" + PRAISE_COUNT_PATH;
		url = UrlBuilder.addParam(url, "articleId", articleId);
		PraiseCountRequest request = new PraiseCountRequest(url, new PraiseCountResponseListener(this), new PraiseCountErrorListener(this));
		// Caching is turned off so each request reads the count from the server instead of reusing
		// a stored Volley response.
		request.setShouldCache(false);
		request.setTag(requestTag);
		request.submit();
	}

	final void refresh() {
		pageNo = firstPage;
		loadPraisers(pageNo, false);
	}

	final void loadMore() {
		// The page number goes up before the request, so after a refresh (page 1) the first
		// loadMore asks for page 2, the next one for page 3.
		pageNo++;
		loadPraisers(pageNo, true);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back: {
			finish();
			break;
		}
		}
	}

	/**
	 * A null or empty userId does nothing. If the id matches the signed-in user, the user's own
	 * profile screen opens. Otherwise, including when nobody is signed in, the public profile
	 * screen opens with id, nickname and portrait as extras.
	 */
	final void openUserProfile(String userId, String nickname, String portraitUrl) {
		if (!TextUtils.isEmpty(userId)) {
			UserManager am = UserManager.getInstance(getApplicationContext());
			UserInfo mineInfo = am.getUserInfo();
			if (mineInfo != null && userId.equals(mineInfo.getUserId())) {
				startActivity(new Intent(this, MineInfoActivity.class));
			} else {
				Intent intent = new Intent(this, NetUserInfoActivity.class);
				intent.putExtra("bbs_param_user_id", userId);
				intent.putExtra("bbs_param_user_nickname", nickname);
				intent.putExtra("bbs_param_user_portrait", portraitUrl);
				startActivity(intent);
			}
		}
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	private class PraiseViewHolder {
		CircleImageView portrait;
		TextView nameView;
		TextView timeView;
	}

	class PraiseAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getRelatedUser(position);
		}

		@Override
		public int getCount() {
			// The adapter keeps no copy of its own: count and items come straight from the
			// activity's praisers list.
			return praisers.size();
		}

		public RelatedUser getRelatedUser(int position) {
			return praisers.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is used as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PraiseViewHolder holder = null;
			// A layout is inflated only when there is no view to reuse; a recycled row gets its
			// holder back from the tag set at creation.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.praise_list_item, null);
				holder = new PraiseViewHolder();
				holder.portrait = (CircleImageView) convertView.findViewById(R.id.bbs_praise_item_portrait);
				holder.nameView = (TextView) convertView.findViewById(R.id.bbs_praise_item_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.bbs_praise_item_time);
				convertView.setTag(holder);
			} else {
				holder = (PraiseViewHolder) convertView.getTag();
			}

			RelatedUser user = getRelatedUser(position);
			holder.nameView.setText(user.getNickname());
			// The creation time is turned into display text by TimeUtil, using the application
			// context.
			String pubTime = TimeUtil.formatTime(user.getCreatedTime(), getApplicationContext());
			holder.timeView.setText(pubTime);

			// The stored portrait path is turned into a full URL first, then loaded into the round
			// image view, with the launcher icon resource passed along.
			String portraitUrl = ImageLoader2.getFullUrl(user.getPortrait());
			ImageLoader2.loadImage(getApplicationContext(), portraitUrl, holder.portrait, R.drawable.ic_launcher);
			return convertView;
		}

	}

	@Override
	protected void onDestroy() {
		// The queue can be null. When it exists, every request tagged requestTag is cancelled, so
		// no response for this activity is delivered after it is destroyed.
		RequestQueue queue = RequestQueueHolder.getQueue();
		if (queue != null) {
			queue.cancelAll(requestTag);
		}
		super.onDestroy();
	}

}
