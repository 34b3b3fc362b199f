/*
 * Lists users who newly followed the user, with pull-to-refresh and load-more. onCreate fetches
 * page 1. refresh and loadMore set pageNo and call loadPage, whose callbacks fill the fans list
 * and notify FansAdapter. Tapping a row opens that user's profile. Requests go out with caching
 * turned off, and onDestroy cancels them by their shared tag.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.netbean.FansMsgRet;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.net.request.FansMessageRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.BbsAssistUtils;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BbsToast;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.MultiListView.OnRefreshListener;

import java.util.ArrayList;

public class MineMessageNewFansActivity extends BaseActivity implements OnClickListener {
	private static final String TAG = "MineMessageNewFansActivity";
	private static final String FANS_LIST_PATH = "api/message/fansMsgList.do";

	MultiListView listView;
	FansAdapter adapter;

	final private int firstPage = 1;
	final private int pageSize = 10;
	/**
	 * The last page asked for. Only refresh, loadMore and the rollback in loadPage's error path
	 * change it.
	 */
	private int pageNo = 1;

	/**
	 * Tags this screen's requests so onDestroy cancels only these.
	 */
	private Object requestTag = new Object();
	/**
	 * Backs FansAdapter and the row click handler. Only loadPage's success callback changes it.
	 */
	ArrayList<RelatedUser> fans = new ArrayList<RelatedUser>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mine_message_newfans);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initViews();
		ActivityTracker.track(this);
		loadPage(firstPage, false);
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		listView = (MultiListView) findViewById(R.id.bbs_mine_message_newfans_list);
		listView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					return; // header row
				}
				// Position 0 is the header, so position 1 maps to fans index 0.
				RelatedUser fan = (RelatedUser) fans.get(position - 1);
				openUserInfo(fan.getUserId(), fan.getNickname(), fan.getPortrait());
			}
		});

		adapter = new FansAdapter();
		listView.setAdapter(adapter);

		TextView title = (TextView) findViewById(R.id.bbs_mine_message_newfans_title);
		FontUtil.applyFont(getApplicationContext(), title);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_back:
			finish();
			break;
		}
	}

	/**
	 * Resets to page 1 and replaces the rows, so the next loadMore asks for page 2.
	 */
	final void refresh() {
		pageNo = firstPage;
		loadPage(pageNo, false);
	}

	/**
	 * Increments before sending. A failed request sets it back to one less than the page it asked
	 * for.
	 */
	final void loadMore() {
		pageNo++;
		loadPage(pageNo, true);
	}

	/**
	 * The pageNo parameter shadows the field. The error path uses the pair to roll back only when
	 * this is still the newest load-more: if the field is 4 and page 4 fails, it becomes 3. A
	 * refresh made meanwhile leaves the field at 1, which this path does not touch.
	 */
	private void loadPage(final int pageNo, final boolean append) {
		String url = UrlBuilder.addParam("http://forum.example/" + FANS_LIST_PATH, "pageNo", "" + pageNo);
		url = UrlBuilder.addParam(url, "pageSize", "" + pageSize);

		FansMessageRequest request = new FansMessageRequest(url, new Listener<FansMsgRet>() {
			@Override
			public void onResponse(FansMsgRet ret) {
				listView.completeRefresh();
				listView.completeLoadMore();
				// A refresh clears the rows; an append keeps them and adds the page at the end.
				if (!append) {
					fans.clear();
				}
				fans.addAll(ret.getContent().getData());
				listView.completeLoadMore();
				adapter.notifyDataSetChanged();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the current rows stay as they are, and a failed load-more page is asked for again next time.
				if (append && MineMessageNewFansActivity.this.pageNo == pageNo) {
					MineMessageNewFansActivity.this.pageNo = pageNo - 1;
				}
				BbsToast.show(MineMessageNewFansActivity.this, BbsAssistUtils.getErrorMessage(MineMessageNewFansActivity.this, error));
				listView.showLoadFailed(MultiListView.typeHeaderDone);
			}
		});
		// With caching off, Volley asks the server every time instead of answering from its cache.
		request.setShouldCache(false);
		request.setTag(requestTag);
		request.send();
	}

	/**
	 * Holds a row's child views in the row's tag so reused rows skip the lookups.
	 */
	private class FansViewHolder {
		CircleImageView portrait;
		TextView name;
		ImageButton followButton;
	}

	class FansAdapter extends BaseAdapter {

		private FansAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getUser(position);
		}

		@Override
		public int getCount() {
			return fans.size();
		}

		public RelatedUser getUser(int position) {
			return (RelatedUser) fans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
			FansViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.related_user_list_item, null);
				holder = new FansViewHolder();
				holder.portrait = (CircleImageView) convertView.findViewById(R.id.related_user_item_portrait);
				holder.name = (TextView) convertView.findViewById(R.id.related_user_item_name);
				holder.followButton = (ImageButton) convertView.findViewById(R.id.related_user_item_focus_btn);
				convertView.setTag(holder);
			} else {
				holder = (FansViewHolder) convertView.getTag();
			}

			RelatedUser fan = getUser(position);
			holder.name.setText(fan.getNickname());

			String url = ImageLoader2.getFullUrl(fan.getPortrait());
			ImageLoader2.loadImage(getApplicationContext(), url, holder.portrait, R.drawable.ic_launcher);

			// The row layout has a follow button, but this list hides it on every bind.
			holder.followButton.setVisibility(View.GONE);
			return convertView;
		}
	}

	/**
	 * Opens NetUserInfoActivity for every id, with no check against the signed-in user. Nickname
	 * and portrait extras are added only when non-empty.
	 */
	final void openUserInfo(String userId, String nickname, String portrit) {
		Intent intent = new Intent(this, NetUserInfoActivity.class);
		intent.putExtra("bbs_param_user_id", userId);
		if (!TextUtils.isEmpty(nickname)) {
			intent.putExtra("bbs_param_user_nickname", nickname);
		}

		if (!TextUtils.isEmpty(portrit)) {
			intent.putExtra("bbs_param_user_portrait", portrit);
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Cancels pending requests under this screen's tag before teardown, so no callback reaches
		// the list afterwards.
		RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
		if (null != requestQueue) {
			requestQueue.cancelAll(requestTag);
		}
		super.onDestroy();
	}
}
