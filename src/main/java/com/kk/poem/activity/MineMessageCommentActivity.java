/*
 * Shows the user's comment messages in a paged list with pull-to-refresh and load-more. onCreate
 * fetches page 1. refresh resets pageNo and replaces the rows, while loadMore raises pageNo and
 * appends. Both go through loadPage, which sends a tagged request; its callbacks update the
 * comments list and notify CommentAdapter. Tapping a row opens the article with the comment's id
 * and author, and tapping a portrait opens a user screen. onDestroy cancels any request still
 * pending under the tag.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.kk.poem.net.netbean.Comment;
import com.kk.poem.net.netbean.MessageCommentRet;
import com.kk.poem.net.netbean.MessageCommentRet.MessageComment;
import com.kk.poem.net.request.CommentMessageRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.BbsAssistUtils;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BbsToast;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.MultiListView.OnRefreshListener;

import java.util.ArrayList;

public class MineMessageCommentActivity extends BaseActivity implements OnClickListener {
	private static final String TAG = "MessageCommentActivity";
	/**
	 * Appended to the base URL in loadPage.
	 */
	private static final String COMMENT_LIST_PATH = "api/message/commentMsgList.do";

	MultiListView listView;
	CommentAdapter adapter;

	final private int firstPage = 1;
	final private int pageSize = 10;
	/**
	 * The last page asked for. Only refresh, loadMore and the rollback in loadPage's error path
	 * change it.
	 */
	private int pageNo = 1;
	/**
	 * One tag object per activity, so onDestroy cancels only this screen's requests.
	 */
	private Object requestTag = new Object();

	/**
	 * Backs both CommentAdapter and the row click handler. Only loadPage's success callback
	 * changes it.
	 */
	ArrayList<MessageComment> comments = new ArrayList<MessageComment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mine_message_comment);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initViews();
		ActivityTracker.track(this);
		loadPage(firstPage, false);
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		listView = (MultiListView) findViewById(R.id.bbs_mine_message_comment_list);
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
				// The list's header takes position 0, so position 1 maps to comments index 0.
				int index = position - 1;
				MessageComment comment = comments.get(index);
				Article article = comment.getArticle();
				if (null == article) {
					return;
				}
				Comment articleComm = comment.getArticleComment();
				String commentId = null;
				String commentNickname = null;
				// If there is no article comment, id and nickname stay null and are still put in
				// the bundle.
				if (null != articleComm) {
					commentId = articleComm.getCommentId();
					commentNickname = articleComm.getCreatedNickname();
				}
				openArticleDetail(article, commentId, commentNickname);
			}
		});

		adapter = new CommentAdapter();
		listView.setAdapter(adapter);

		TextView title = (TextView) findViewById(R.id.bbs_mine_message_comment_title);
		FontUtil.applyFont(getApplicationContext(), title);
	}

	/**
	 * The pageNo parameter shadows the field. The error path compares the two to tell whether the
	 * failed request is still the latest load-more.
	 */
	private void loadPage(final int pageNo, final boolean append) {
		// Adds pageNo and pageSize (10) as query parameters through UrlBuilder.addParam.
		String url = UrlBuilder.addParam("http://forum.example/" + COMMENT_LIST_PATH, "pageNo", "" + pageNo);
		url = UrlBuilder.addParam(url, "pageSize", "" + pageSize);

		CommentMessageRequest request = new CommentMessageRequest(url, new Listener<MessageCommentRet>() {
			@Override
			public void onResponse(MessageCommentRet ret) {
				// Both indicators are stopped because either a refresh or a load-more may have
				// started this request.
				listView.completeRefresh();
				listView.completeLoadMore();
				// A refresh replaces all rows. An append keeps them and adds the new page at the
				// end, so an empty page adds nothing.
				if (!append) {
					comments.clear();
				}
				comments.addAll(ret.getContent().getComments());
				listView.completeLoadMore();
				adapter.notifyDataSetChanged();
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the list keeps its current rows, and a failed next page is asked for again.
				if (append && MineMessageCommentActivity.this.pageNo == pageNo) {
					MineMessageCommentActivity.this.pageNo--;
				}
				listView.completeLoadMore();
				BbsToast.show(MineMessageCommentActivity.this, BbsAssistUtils.getErrorMessage(MineMessageCommentActivity.this, error));
				// The toast reports the error text, and the list shows its load-failed state.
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
	 * Increments before sending. If the request fails, loadPage rolls it back: 2 goes to 3, page 3
	 * fails, and it returns to 2, so the next loadMore asks for 3 again.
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
	private class CommentViewHolder {
		CircleImageView portrait;
		TextView name;
		TextView time;
		TextView content;
		TextView refTitle;
	}

	class CommentAdapter extends BaseAdapter {

		private CommentAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getComment(position);
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		public MessageComment getComment(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
			CommentViewHolder holder = null;
			// A null convertView means a new row: inflate it and store a fresh holder. Otherwise
			// reuse the holder from the tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.bbs_article_comment_item, null);
				holder = new CommentViewHolder();
				holder.portrait = (CircleImageView) convertView.findViewById(R.id.bbs_article_comment_item_portrait);
				holder.name = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_name);
				holder.time = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_time);
				holder.content = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_content);
				holder.refTitle = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_ref_title);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			MessageComment comment = getComment(position);
			holder.name.setText(comment.getCreatedNickname());
			String timeStr = TimeUtil.formatTime(comment.getCreatedTime(), getApplicationContext());
			holder.time.setText(timeStr);
			
			// A reply to someone uses the reference_comment format with the referenced nickname
			// and the content. The leading part is then colored gray.
			if(!TextUtils.isEmpty(comment.getRefNickname())) {
				String fullContent = String.format(getString(R.string.reference_comment), comment.getRefNickname(), comment.getContent());
				// length of the quoted nickname prefix that is shown in gray
				int refNameEndIndex = comment.getRefNickname().length() + 3 + 1;
				if (refNameEndIndex > 0 && 0 < refNameEndIndex) {
					SpannableStringBuilder spanContent = new SpannableStringBuilder(fullContent);
					// With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would also
					// take the gray color.
					spanContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray_999999)), 0, refNameEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.content.setText(spanContent);
				} else {
					holder.content.setText(fullContent);
				}
			} else {
				holder.content.setText(comment.getContent());
			}
			
			holder.refTitle.setText(comment.getArticleContent());

			String url = ImageLoader2.getFullUrl(comment.getCreatedPortrait());
			ImageLoader2.loadImage(getApplicationContext(), url, holder.portrait, R.drawable.ic_launcher);

			// A new listener is set on every bind, so a reused row opens the author of the comment
			// it now shows.
			holder.portrait.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openUserInfo(comment.getCreatedId(), comment.getCreatedNickname(), comment.getCreatedPortrait());
				}

			});

			return convertView;
		}
	}

	/**
	 * If the id matches the signed-in user's, the own-info screen opens instead of the profile.
	 * The nickname and portrait extras are added only when non-empty.
	 */
	private void openUserInfo(String userId, String nickName, String portrait) {
		UserManager userManager = UserManager.getInstance(getApplicationContext());
		UserInfo userInfo = userManager.getUserInfo();
		if (userInfo != null && userId.equals(userInfo.getUserId())) {
			startActivity(new Intent(MineMessageCommentActivity.this, MineInfoActivity.class));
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
	 * Passes the comment's id and nickname, which may be null, along with the article and an open
	 * flag set to true.
	 */
	private void openArticleDetail(Article article, String commentId, String commentNickname) {
		Intent intent = new Intent(this, BBSArticleDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("bbs_param_comment_id", commentId);
		bundle.putString("bbs_param_comment_nickname", commentNickname);
		bundle.putBoolean("bbs_param_topic_open_flag", true);
		bundle.putParcelable("bbs_param_article", article);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Cancels this screen's pending requests by tag before teardown, so their callbacks are
		// not delivered to a destroyed list.
		RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
		if (null != requestQueue) {
			requestQueue.cancelAll(requestTag);
		}
		super.onDestroy();
	}
}
