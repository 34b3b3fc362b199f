/*
 * Lists praise messages in a paged list with pull-to-refresh and load-more. onCreate fetches page
 * 1. refresh resets pageNo and replaces the rows, while loadMore raises pageNo and appends. Both
 * call loadPage, whose callbacks update the praises list and notify PraiseAdapter. Tapping a row
 * opens the praised article if there is one, and tapping a portrait opens either the own-info
 * screen or another user's profile. onDestroy cancels pending requests by tag.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.MessagePraiseRet;
import com.kk.poem.net.netbean.MessagePraiseRet.MessagePraise;
import com.kk.poem.net.request.PraiseMessageRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.BbsAssistUtils;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BbsToast;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.MultiListView.OnRefreshListener;

import java.util.ArrayList;

public class MineMessagePraiseActivity extends BaseActivity implements OnClickListener {
	private static final String TAG = "MsgPraiseActivity";
	private static final String PRAISE_LIST_PATH = "api/message/praiseMsgList.do";
	
	
	MultiListView listView;
	PraiseAdapter adapter;
	
	final private int firstPage = 1;
	final private int pageSize = 10;
	/**
	 * The last page asked for. Only refresh, loadMore and the rollback in loadPage's error path
	 * change it.
	 */
	private int pageNo = 1;
	/**
	 * One tag per activity, so onDestroy cancels only this screen's requests.
	 */
	private Object requestTag = new Object();
	
	/**
	 * Backs PraiseAdapter and the row click handler. Only loadPage's success callback changes it.
	 */
	ArrayList<MessagePraise> praises = new ArrayList<MessagePraise>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mine_message_praise);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initViews();
		ActivityTracker.track(this);
		loadPage(firstPage, false);
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		listView = (MultiListView) findViewById(R.id.bbs_message_praise_list);
		listView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					return; // header row
				}
				
				// Position 0 is the header, so position 1 maps to praises index 0.
				MessagePraise praiseRaw = praises.get(position-1);
				Article article = praiseRaw.getArticle();
				// Rows without an article do nothing when tapped.
				if (null != article) {
					openArticleDetail(article);
				}
			}
		});
		listView.setOnRefreshListener(new OnRefreshListener(){
			@Override
			public void onRefresh() {
				refresh();
			}
			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
		
		
		adapter = new PraiseAdapter();
		listView.setAdapter(adapter);
		
		TextView title = (TextView) findViewById(R.id.bbs_message_praise_title);
		FontUtil.applyFont(getApplicationContext(), title);
	}
	
	/**
	 * The pageNo parameter shadows the field. The error path compares them so the rollback applies
	 * only when the failed request is still the latest load-more.
	 */
	private void loadPage(final int pageNo, final boolean append) {
		// Adds pageNo and pageSize (10) as query parameters through UrlBuilder.addParam.
		String url = UrlBuilder.addParam("http://forum.example/" + PRAISE_LIST_PATH, "pageNo", "" + pageNo);
		url = UrlBuilder.addParam(url, "pageSize", "" + pageSize);
		
		PraiseMessageRequest request = new PraiseMessageRequest(url, new Listener<MessagePraiseRet>(){
			@Override
			public void onResponse(MessagePraiseRet ret) {
				// Both indicators are stopped, because either a refresh or a load-more may have
				// started this request.
				listView.completeRefresh();
				listView.completeLoadMore();
				// A refresh replaces the rows. An append keeps them and adds the page at the end,
				// so an empty page adds nothing.
				if (!append) {
					praises.clear();
				}
				praises.addAll(ret.getContent().getPraises());
				listView.completeLoadMore();
				adapter.notifyDataSetChanged();
			}
		}, new ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the list keeps its current rows, and a failed next page is asked for again.
				if (append && MineMessagePraiseActivity.this.pageNo == pageNo) {
					MineMessagePraiseActivity.this.pageNo--;
				}
				BbsToast.show(MineMessagePraiseActivity.this, BbsAssistUtils.getErrorMessage(MineMessagePraiseActivity.this, error));
				listView.showLoadFailed(MultiListView.typeHeaderDone);
			}
		});
		request.setTag(requestTag);
		request.send();
	}
	
	
	/**
	 * Resets to page 1 before loading, so the next loadMore asks for page 2.
	 */
	final void refresh() {
		pageNo = firstPage;
		loadPage(pageNo, false);
	}
	
	/**
	 * Increments before sending. If page 3 fails, the error path returns the field to 2, so the
	 * next loadMore asks for 3 again.
	 */
	final void loadMore() {
		pageNo++;
		loadPage(pageNo, true);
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
	 * Holds a row's child views in the row's tag, so a reused row skips findViewById.
	 */
	private class PraiseViewHolder {
		CircleImageView portrait;
		TextView name;
		TextView time;
		TextView refTitle;
	}

	class PraiseAdapter extends BaseAdapter {

		private PraiseAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getPraise(position);
		}

		@Override
		public int getCount() {
			return praises.size();
		}

		public MessagePraise getPraise(int position) {
			return praises.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
			PraiseViewHolder holder = null;
			// A null convertView means a new row: inflate it and store a fresh holder. Otherwise
			// reuse the holder from the tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.praise_list_item, null);
				holder = new PraiseViewHolder();
				holder.portrait = (CircleImageView) convertView.findViewById(R.id.bbs_praise_item_portrait);
				holder.name = (TextView) convertView.findViewById(R.id.bbs_praise_item_name);
				holder.time = (TextView) convertView.findViewById(R.id.bbs_praise_item_time);
				holder.refTitle = (TextView) convertView.findViewById(R.id.bbs_praise_item_ref_title);
				convertView.setTag(holder);
			} else {
				holder = (PraiseViewHolder) convertView.getTag();
			}

			MessagePraise praise = getPraise(position);
			holder.name.setText(praise.getCreatedNickname());
			String timeStr = TimeUtil.formatTime(praise.getCreatedTime(), getApplicationContext());
			holder.time.setText(timeStr);

			String url = ImageLoader2.getFullUrl(praise.getCreatedPortrait());
			ImageLoader2.loadImage(getApplicationContext(), url, holder.portrait, R.drawable.ic_launcher);
			
			// The praise's content goes in the reference-title line under the name and time.
			holder.refTitle.setText(praise.getContent());
			
			// A new listener on every bind ties a reused row to the praise it now shows.
			holder.portrait.setOnClickListener(new OnClickListener(){
				
				@Override
				public void onClick(View v) {
					openUserInfo(praise.getCreatedId(), praise.getCreatedNickname(), praise.getCreatedPortrait());
				}
				
			});
			return convertView;
		}
	}
	
	/**
	 * If the id matches the signed-in user's, the own-info screen opens and the method returns.
	 * Otherwise the profile screen gets the id, plus the nickname and portrait only when they are
	 * non-empty.
	 */
	final void openUserInfo(String userId, String nickName, String portrait) {
		UserManager userManager = UserManager.getInstance(getApplicationContext());
		UserInfo userInfo = userManager.getUserInfo();
		if (userInfo != null
				&& userId.equals(userInfo.getUserId())) {
			startActivity(new Intent(MineMessagePraiseActivity.this, MineInfoActivity.class));
			return;
		}
		
		Intent viewUser = new Intent(this, NetUserInfoActivity.class);
		viewUser.putExtra("bbs_param_user_id", userId);
		
		if (!TextUtils.isEmpty(nickName)) {
			viewUser.putExtra("bbs_param_user_nickname", nickName);
		}
		
		if (!TextUtils.isEmpty(portrait)) {
			viewUser.putExtra("bbs_param_user_portrait", portrait);
		}
		
		startActivity(viewUser);
	}
	
	/**
	 * Passes the article with the open flag set to true and no comment id or nickname.
	 */
	private void openArticleDetail(Article article) {
		Intent intent = new Intent(MineMessagePraiseActivity.this, BBSArticleDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putBoolean("bbs_param_topic_open_flag", true);

		bundle.putParcelable("bbs_param_article", article);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels this screen's pending requests by tag, so their callbacks are not delivered
		// after teardown.
		RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
		if (null != requestQueue) {
			requestQueue.cancelAll(requestTag);
		}
		super.onDestroy();
	}
}
