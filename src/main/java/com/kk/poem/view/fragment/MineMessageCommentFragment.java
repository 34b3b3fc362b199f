/*
 * Shows a paged list of comment messages, fetched from one of two endpoints chosen by the message
 * type given through setMessageType. The list's refresh and load-more callbacks call loadPage,
 * which fills the shared comments list and notifies CommentAdapter, which draws each row with
 * optional text conversion and with poem content from a cache whose listener redraws the list.
 * Tapping a row opens an article or poem-article detail screen, and tapping a portrait opens a
 * user profile. The first refresh starts either in onViewCreated or the first time the page
 * becomes visible, guarded by needsRefresh.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSArticleDetailActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.activity.PoemArticleDetailActivity;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.MessageCommentRet;
import com.kk.poem.net.netbean.MessageCommentRet.MessageComment;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.PoemIdCache;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;

import java.io.IOException;
import java.util.ArrayList;

public class MineMessageCommentFragment extends NetFragment {

	/**
	 * Relative endpoint paths; loadPage prefixes them with ApiConfig.getBaseUrl() and picks one by
	 * messageType.
	 */
	private static final String POEM_COMMENT_MSG_LIST_URL = "api/message/poemCommentMsgList.do";
	
	/**
	 * The two messageType values decide both the request endpoint and which detail screen a row
	 * click opens.
	 */
	public static final int TYPE_ARTICLE_COMMENT = 1;
	private static final String COMMENT_MSG_LIST_URL = "api/message/commentMsgList.do";
	
	public static final int TYPE_POEM_COMMENT = 2;
	
	private MultiListView listView;
	private CommentAdapter adapter;

	/**
	 * Backing list read directly by CommentAdapter; a refresh response replaces its contents and a
	 * load-more response appends to them.
	 */
	private ArrayList<MessageComment> comments = new ArrayList<MessageComment>();
	private int messageType;
	/**
	 * Stays true until the first refresh is started, so onViewCreated and setUserVisibleHint start
	 * it at most once between them.
	 */
	private boolean needsRefresh = true;

	private PoemIdCache poemIdCache;
	
	/**
	 * When true, every displayed comment, reference and article text goes through
	 * textFormatter.convert before being shown.
	 */
	private boolean netAvailable;
	private ChineseConverter textFormatter;
	
	/**
	 * Row text for topic type 4 may depend on poem info held in poemIdCache, so any reported
	 * change redraws all visible rows.
	 */
	private PoemIdCache.OnPoemIdListener poemIdListener = new PoemIdCache.OnPoemIdListener() {
		
		@Override
		public void onPoemIdChange(int id, PoemDao2.PoemInfo info) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		textFormatter = ChineseConverter.getInstance(getActivity().getApplicationContext());
		// A load failure is only reported to Analytics; the fragment carries on, and convert is
		// still called later when netAvailable is true.
		try {
			textFormatter.load();
		} catch (IOException e) {
			// The first frame of a fresh Throwable is this method, so the report key is this
			// file's name and line.
			StackTraceElement ste = new Throwable().getStackTrace()[0];
			Analytics.reportError(ste.getFileName() +":"+ ste.getLineNumber(), e.toString());
		}
		if (LanguageUtil.isTraditional(getActivity())) {
			netAvailable = true;
		} else {
			netAvailable = false;
		}
		
		// The cache is created per fragment and needs the listener set so the list can redraw when
		// poem info changes.
		poemIdCache = new PoemIdCache(getActivity());
		poemIdCache.setOnPoemIdListener(poemIdListener);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_message_comment_fragment, null);
		initListView(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The article-comment type refreshes here. The poem-comment type refreshes here only if it
		// is already visible, so setMessageType must be called before the view is created.
		if (messageType == TYPE_ARTICLE_COMMENT && listView != null) {
			needsRefresh = false;
			listView.startRefresh();
		} else if (needsRefresh && getUserVisibleHint() && listView != null) {
			needsRefresh = false;
			listView.startRefresh();
		}
	}

	/**
	 * pageIndex is advanced before the request; the error handler in loadPage rolls it back if
	 * this page fails.
	 */
	private void loadNextPage() {
		pageIndex++;
		loadPage(pageIndex, true);
	}

	/**
	 * Page 1 is requested with append false, so a successful response replaces the whole list.
	 */
	private void refreshPage() {
		pageIndex = 1;
		loadPage(pageIndex, false);
	}

	/**
	 * The detail screen gets the rebuilt article plus the id and nickname of the comment that was
	 * tapped, with the open flag set to true.
	 */
	private void openBbsArticleDetail(Article article, String showCommentId, String commentNickname) {
		Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("bbs_param_comment_id", showCommentId);
		bundle.putString("bbs_param_comment_nickname", commentNickname);
		bundle.putBoolean("bbs_param_topic_open_flag", true);
		bundle.putParcelable("bbs_param_article", article);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Does nothing for an empty id, opens MineInfoActivity when the id matches the current user,
	 * and otherwise opens NetUserInfoActivity, adding nickname and portrait extras only when they
	 * are non-empty.
	 */
	private void openUserInfo(String userId, String userName, String portrait) {
		if (TextUtils.isEmpty(userId)) {
			return ;
		}
		UserManager userMng = UserManager.getInstance(getActivity());
		UserInfo user = userMng.getUserInfo();
		if (user != null && userId.equals(user.getUserId())) {
			Intent intent = new Intent(getActivity(), MineInfoActivity.class);
			startActivity(intent);
			return ;
		}
		
		Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
		intent.putExtra("bbs_param_user_id", userId);
		if (!TextUtils.isEmpty(userName)) {
			intent.putExtra("bbs_param_user_nickname", userName);
		}
		if (!TextUtils.isEmpty(portrait)) {
			intent.putExtra("bbs_param_user_portrait", portrait);
		}
		startActivity(intent);
	}

	private void openPoemArticleDetail(PoemArticle poemArticle) {
		Intent intent = new Intent(getActivity(), PoemArticleDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("param_poem_article", poemArticle);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private void initListView(View view) {
		listView = (MultiListView)view.findViewById(R.id.bbs_mine_message_comment_list);
		listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshPage();
			}

			@Override
			public void onLoadMore() {
				loadNextPage();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MessageComment comment = (MessageComment)parent.getItemAtPosition(position);
				if (comment != null) {
					if (messageType == TYPE_ARTICLE_COMMENT) {
						// Only the fields carried by the message are copied into a new Article,
						// with setShouldLoadFromNetwork(1) set on it.
						Article article = new Article();
						article.setArticleId(comment.getArticleId());
						article.setContent(comment.getArticleContent());
						article.setImg(comment.getArticleImg());
						article.setCreatedUserId(comment.getCreatedUserId());
						article.setCreatedNickname(comment.getCreatedNickname());
						article.setCreatedPortrait(comment.getCreatedPortrait());
						article.setCreatedSportrait(comment.getCreatedSportrait());
						article.setCreatedTime(comment.getCreatedTime());
						article.setTopicType(comment.getTopicType());
						article.setShouldLoadFromNetwork(1);
						openBbsArticleDetail(article, comment.getCommentId(), comment.getCreatedNickname());
					} else if (messageType == TYPE_POEM_COMMENT) {
						// Same copying as the article case, plus the poem id.
						PoemArticle poemArticle = new PoemArticle();
						poemArticle.setArticleId(comment.getArticleId());
						poemArticle.setContent(comment.getArticleContent());
						poemArticle.setImg(comment.getArticleImg());
						poemArticle.setCreatedUserId(comment.getCreatedUserId());
						poemArticle.setCreatedNickname(comment.getCreatedNickname());
						poemArticle.setCreatedPortrait(comment.getCreatedPortrait());
						poemArticle.setCreatedSportrait(comment.getCreatedSportrait());
						poemArticle.setCreatedTime(comment.getCreatedTime());
						poemArticle.setTopicType(comment.getTopicType());
						poemArticle.setPoemId(comment.getPoemId());
						poemArticle.setShouldLoadFromNetwork(1);
						openPoemArticleDetail(poemArticle);
					}
				}
			}
		});
		adapter = new CommentAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * messageType is set only here; left at its default 0 it matches neither type constant, so row
	 * clicks open nothing.
	 */
	public void setMessageType(int type) {
		messageType = type;
	}
	
	private void loadPage(int pageNo, final boolean append) {
		String url = "";
		if (messageType == TYPE_ARTICLE_COMMENT) {
			url = ApiConfig.getBaseUrl() + COMMENT_MSG_LIST_URL;
		} else if (messageType == TYPE_POEM_COMMENT) {
			url = ApiConfig.getBaseUrl() + POEM_COMMENT_MSG_LIST_URL;
		}
		// Page size is fixed at 10; for example, the third load-more after a refresh requests
		// pageNo=4 with pageSize=10.
		url = StrUtil.setUrlParam(url, "pageNo", ""+pageNo);
		url = StrUtil.setUrlParam(url, "pageSize", "10");
		ApiRequest request = new ApiRequest(url, new Response.Listener<MessageCommentRet>() {

			@Override
			public void onResponse(MessageCommentRet ret) {
				// The list is cleared only on a successful response, so old rows stay on screen
				// when a refresh fails.
				if (!append) {
					comments.clear();
				}
				// Null or empty data leaves the list unchanged, but both progress indicators are
				// still completed below.
				if (ret.getData() != null && !ret.getData().isEmpty()) {
					comments.addAll(ret.getData());
				}
					
				// Both indicators are completed whichever action started the request.
				listView.completeRefresh();
				listView.completeLoadMore();
				adapter.notifyDataSetChanged();
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// The rollback applies only if pageIndex still equals this request's page. For
				// example, a failed load of page 3 brings pageIndex back to 2, so the next
				// load-more asks for page 3 again; if a refresh has since reset it to 1, nothing
				// changes.
				if (append && pageIndex == pageNo) {
					pageIndex--;
				}
				listView.completeRefresh();
				listView.completeLoadMore();
				// The response can arrive after the fragment has been detached, when getActivity()
				// returns null.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
				}
			}
		});

		request.setTag(requestTag);
		request.send();
	}

	/**
	 * Item ids are just positions, and getItem reads straight from comments, so the adapter must
	 * be notified after every change to that list.
	 */
	private class CommentAdapter extends BaseAdapter {

		@Override
		public MessageComment getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through a ViewHolder stored as the view tag, so findViewById and
			// the font setup run only once per inflated row.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.bbs_article_comment_item, null);
				holder = new ViewHolder();
				holder.portraitView = (ImageView)convertView.findViewById(R.id.bbs_article_comment_item_portrait);
				holder.nameView = (TextView)convertView.findViewById(R.id.bbs_article_comment_item_name);
				holder.timeView = (TextView)convertView.findViewById(R.id.bbs_article_comment_item_time);
				holder.contentView = (TextView)convertView.findViewById(R.id.bbs_article_comment_item_content);
				holder.refTitleView = (TextView)convertView.findViewById(R.id.bbs_article_comment_item_ref_title);
				convertView.setTag(holder);

				FontUtil.applyFont(getActivity(), holder.nameView, holder.timeView, holder.contentView, holder.refTitleView);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			final MessageComment comment = getItem(position);
			holder.nameView.setText(comment.getCreatedNickname());
			String timeStr = TimeUtil.formatTime(comment.getCreatedTime(), getActivity());
			holder.timeView.setText(timeStr);
			// A reply to another user is shown with the R.string.reference_comment format. The
			// whole formatted string is converted before the span is applied.
			if (!TextUtils.isEmpty(comment.getRefNickname())) {
				String commentStr = String.format(getString(R.string.reference_comment),
						comment.getRefNickname(), comment.getContent());
				if (netAvailable) {
					commentStr = textFormatter.convert(commentStr);
				}
				// grey out the leading reference part, nickname plus four prefix characters
				int start = 0 + 4;
				int end = start + comment.getRefNickname().length();
				if (start >= 0 && end > 0) {
					SpannableStringBuilder builder = new SpannableStringBuilder(commentStr);
					ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_gray_999999));
					builder.setSpan(blueSpan, start - 4, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.contentView.setText(builder);
				} else {
					holder.contentView.setText(commentStr);
				}
			} else {
				String content = comment.getContent();
				if (netAvailable) {
					content = textFormatter.convert(content);
				}
				holder.contentView.setText(content);
			}

			String refContent = comment.getArticleContent();
			// For topic type 4 with a positive poem id, non-empty cached poem content replaces the
			// article content; otherwise the article content is shown.
			if (comment.getTopicType() == 4) {
				if (comment.getPoemId() > 0) {
					PoemDao2.PoemInfo info = poemIdCache.getPoemInfo(comment.getPoemId());
					if (info != null) {
						if (!TextUtils.isEmpty(info.content)) {
							refContent = info.content;
						}
					}
				}
			}
			if (netAvailable) {
				refContent = textFormatter.convert(refContent);
			}
			holder.refTitleView.setText(refContent);

			String portraitUrl;
			// The small portrait URL is used as given, while the full portrait goes through
			// ImageLoader2.getFullUrl first.
			if (!TextUtils.isEmpty(comment.getCreatedSportrait())) {
				portraitUrl = comment.getCreatedSportrait();
			} else {
				portraitUrl = ImageLoader2.getFullUrl(comment.getCreatedPortrait());
			}

			ImageLoader2.loadImage(getActivity(), portraitUrl,
					R.drawable.image_placeholder_portrait, holder.portraitView);

			// The listener is set again on every bind so that a recycled row opens the user of its
			// current comment; it passes the full portrait, not the small one.
			holder.portraitView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openUserInfo(comment.getCreatedUserId(), comment.getCreatedNickname(), comment.getCreatedPortrait());
				}
			});
			return convertView;
		}

	}

	/**
	 * Child views of one row, cached so a recycled row does not look them up again.
	 */
	private class ViewHolder {
		ImageView portraitView;
		TextView nameView;
		TextView timeView;
		TextView contentView;
		TextView refTitleView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// This refreshes only on the first time the page becomes visible. The flag is cleared only
		// once the view is built and the refresh is started.
		if (isVisibleToUser && needsRefresh && listView != null) {
			needsRefresh = false;
			listView.startRefresh();
		}
	}

}
