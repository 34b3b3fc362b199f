/*
 * Shows one poem article with its paged comment list and lets the reader praise it, comment,
 * reply, report it and open the author or the poem. onCreate reads the article from the intent,
 * builds the header and list in initViews, then fetches page 1 through reloadComments. Network
 * replies come back through separate listener classes that receive this activity and call its
 * package-visible methods such as showNoData, loadNextPage and showCommentDialog. A process-wide
 * ChangeNotifier calls update to reapply fonts and switch between simplified and traditional
 * Chinese; the observer is added in initViews and removed in onDestroy. Praise toggles run through
 * PraisePresenterImpl, which reports back via onPraiseResult and onPraiseFailed.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.Comment;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.request.CommentListRequest;
import com.kk.poem.net.request.ReportRequest;
import com.kk.poem.presenter.PraiseListener;
import com.kk.poem.presenter.PraisePresenterImpl;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.CommentDialog;
import com.kk.poem.view.MoreMenuPopup;
import com.kk.poem.view.MultiListView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class PoemArticleDetailActivity extends BaseActivity implements
		View.OnClickListener, PraiseListener, Observer {
	private static final String TAG = "PoemArticleDetailActivity";

	private static final String COMMENT_LIST_PATH = "api/comment/list.do";
	private static final String REPORT_ADD_PATH = "api/report/add.do";

	private TextView poemNameView;
	TextView commentWriteText;
	private ImageButton moreButton;
	MultiListView listView;
	View commentAddButton;
	CommentAdapter adapter;

	/**
	 * Rows shown by CommentAdapter; this class only reads the list, so whatever fills it must call
	 * notifyDataSetChanged afterwards.
	 */
	LinkedList<Comment> comments = new LinkedList<Comment>();
	View noDataView;
	PoemArticle article;

	private String poemName;
	private boolean openCommentOnStart;

	/**
	 * Page number passed to loadComments; this class only sets it, to 1 in reloadComments.
	 */
	int pageNo;

	UserManager userManager;

	/**
	 * Header view references, filled once in initViews and updated in place by updatePraise and
	 * convertText.
	 */
	private class HeadHolder {
		ImageView headPortrait;
		TextView headNickname;
		TextView headTime;
		TextView headContent;
		TextView headPoemName;
		TextView headPraiseCount;
		TextView headCommentCount;
	}

	private HeadHolder headHolder = new HeadHolder();

	/**
	 * Per-row view references, stored as the row view's tag so recycled rows skip findViewById.
	 */
	private class ItemHolder {
		CircleImageView portrait;
		TextView nickname;
		TextView time;
		TextView content;
		ImageButton replyButton;
		TextView commentCountView;
		TextView praiseCountView;
	}

	private PraisePresenterImpl praiseHelper;

	private boolean traditionalChinese;
	private ChineseConverter chineseConverter;

	/**
	 * Holds the loaded pages, keyed by page number, and the tag set on every comment and report
	 * request.
	 */
	ArticleRequestState commentCache = new ArticleRequestState();

	private CommentDialog commentDialog;
	private MoreMenuPopup moreMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_poem_article_detail);

		// Without an article nothing else can be built, so the activity closes and returns before
		// any views, user manager or requests are set up.
		article = getIntent().getParcelableExtra("param_poem_article");
		if (article == null) {
			DebugUtil.assertFalse();
			finish();
			return;
		}

		openCommentOnStart = getIntent().getBooleanExtra(
				"param_poem_article_open_comment", false);
		poemName = getIntent().getStringExtra("param_poem_name");
		chineseConverter = ChineseConverter.getInstance(getApplicationContext());
		try {
			chineseConverter.load();
		} catch (IOException e) {
			// Frame 0 of a fresh Throwable is this method, so the report is labelled with this
			// file and line; the screen keeps running with the converter as it is.
			StackTraceElement ste = new Throwable().getStackTrace()[0];
			Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
		}

		if (LanguageUtil.isTraditional(getApplicationContext())) {
			traditionalChinese = true;
		} else {
			traditionalChinese = false;
		}

		initViews();

		userManager = UserManager.getInstance(getApplicationContext());

		reloadComments();
	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		poemNameView = ((TextView) findViewById(R.id.poem_article_detail_name));
		poemNameView.setOnClickListener(this);

		commentAddButton = findViewById(R.id.poem_article_comment_add_btn);
		commentAddButton.setOnClickListener(this);
		commentWriteText = (TextView) findViewById(R.id.poem_article_comment_write_text);

		moreButton = (ImageButton) findViewById(R.id.poem_article_detail_more_btn);
		moreButton.setOnClickListener(this);

		listView = (MultiListView) findViewById(R.id.poem_article_detail_list);
		listView.setOnRefreshListener(new PoemArticleDetailLoadListener(this));
		listView.setOnItemClickListener(new PoemArticleDetailCommentClickListener(this));

		LayoutInflater inflater = getLayoutInflater();
		View headView = inflater.inflate(
				R.layout.poem_article_detail_headview, null);
		headHolder.headPortrait = (ImageView) headView
				.findViewById(R.id.article_detail_head_portrait);
		headHolder.headNickname = (TextView) headView
				.findViewById(R.id.article_detail_head_nickname);
		headHolder.headTime = (TextView) headView
				.findViewById(R.id.article_detail_head_time);
		headHolder.headContent = (TextView) headView
				.findViewById(R.id.article_detail_head_content);
		headHolder.headPoemName = (TextView) headView
				.findViewById(R.id.article_detail_head_poem_name);
		headHolder.headPraiseCount = (TextView) headView
				.findViewById(R.id.article_detail_head_praise_count);
		headHolder.headCommentCount = (TextView) headView
				.findViewById(R.id.article_detail_head_comment_count);

		// All three header views send their clicks to onClick, which tells them apart by view id.
		headHolder.headPortrait.setOnClickListener(this);
		headHolder.headNickname.setOnClickListener(this);
		headHolder.headPraiseCount.setOnClickListener(this);

		if (article != null) {
			headHolder.headNickname.setText(article.getCreatedNickname());
			ImageLoader2.loadImage(getApplicationContext(), 
					article.getCreatedPortrait(), headHolder.headPortrait,
					R.drawable.ic_launcher);

			// A time of zero or less leaves the time view with its layout text.
			if (article.getCreatedTime() > 0) {
				String createdTime = TimeUtil.formatTime(
						article.getCreatedTime(), getApplicationContext());
				headHolder.headTime.setText(createdTime);
			}

			headHolder.headContent.setText(article.getContent());

			// The poem title, comment count and praise icon and count are filled only when a poem
			// name was passed in the intent.
			if (!TextUtils.isEmpty(poemName)) {
				String poemRef = String.format(
						getString(R.string.poem_name_article_ref), poemName);
				poemNameView.setText(poemRef);

				poemRef = String.format(getString(R.string.poem_name_ref),
						poemName);
				headHolder.headPoemName.setText(poemRef);

				headHolder.headCommentCount.setText(String.valueOf(article
						.getComment()));

				Drawable praiseLogoDrawable;
				// Status 1 means the current user has already praised the article, shown with the
				// pressed icon.
				if (article.getPraiseStatus() == 1) {
					praiseLogoDrawable = getResources().getDrawable(
							R.drawable.poem_like_pressed);
				} else {
					praiseLogoDrawable = getResources().getDrawable(
							R.drawable.poem_like_normal);
				}
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set from its minimum size.
				praiseLogoDrawable.setBounds(0, 0,
						praiseLogoDrawable.getMinimumWidth(),
						praiseLogoDrawable.getMinimumHeight());
				headHolder.headPraiseCount.setCompoundDrawables(
						praiseLogoDrawable, null, null, null);
				headHolder.headPraiseCount.setText(String.valueOf(article
						.getPraise()));
			}
		}

		// The header and footer must be added before setAdapter for the list to wrap the adapter
		// with them.
		listView.addHeaderView(headView);
		View footerView = getLayoutInflater().inflate(
				R.layout.poem_article_footer_view, null);
		listView.addFooterView(footerView);

		adapter = new CommentAdapter();
		listView.setAdapter(adapter);

		ChangeNotifier.getInstance().addObserver(this);

		FontUtil.applyFont(getApplicationContext(), poemNameView,
				commentWriteText, headHolder.headNickname,
				headHolder.headTime, headHolder.headContent,
				headHolder.headPoemName, headHolder.headPraiseCount,
				headHolder.headCommentCount);
		// Runs after the header texts are set, so the texts above are converted when the language
		// setting is traditional.
		convertText(traditionalChinese);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.track(this);
	}

	private boolean firstFocus = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Open the comment input once, on the first time the window gains focus
		if (hasFocus && firstFocus) {
			firstFocus = false;
			if (openCommentOnStart) {
				if (commentAddButton != null) {
					// The 500 ms delay lets the window finish appearing before the add button is
					// clicked.
					commentAddButton.postDelayed(
							new PoemArticleDetailPerformClickRunnable(this), 500);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;

		case R.id.poem_article_detail_name:
			// Opens the poem this article refers to.
			openPoemDetail(article.getPoemId());
			break;

		case R.id.poem_article_detail_more_btn:
			showMoreMenu(v);
			break;
		case R.id.poem_article_comment_add_btn:
			if (userManager.isLogined()) {
				// The dialog is preset with the article author's name and an empty comment, which
				// showCommentDialog skips.
				showCommentDialog(article.getCreatedNickname(), "");
			} else {
				openLogin();
			}
			break;
		case R.id.article_detail_head_portrait:
		case R.id.article_detail_head_nickname:
			openUserInfo(article.getCreatedUserId(),
					article.getCreatedNickname());
			break;
		case R.id.article_detail_head_praise_count:
			// The presenter is created on the first praise tap and reused; the listener is set
			// again on every tap.
			if (praiseHelper == null) {
				praiseHelper = new PraisePresenterImpl(getApplicationContext());
			}
			praiseHelper.setListener(this);
			// Tapping toggles: an already praised article sends action -1 to undo, otherwise
			// action 1 to praise.
			if (article.getPraiseStatus() == 1) {
				praiseHelper.praise(article.getArticleId(), -1, -1);

			} else {
				praiseHelper.praise(article.getArticleId(), 1, -1);
			}
			break;
		}
	}

	/**
	 * The dialog is built once for this article and reused, so a preset given as empty keeps
	 * whatever value was set on an earlier call.
	 */
	void showCommentDialog(String presetName, String presetComment) {
		if (commentDialog == null) {
			commentDialog = new CommentDialog(this, article.getArticleId());
		}
		if (!TextUtils.isEmpty(presetName)) {
			commentDialog.setPresetName(presetName);
		}
		if (!TextUtils.isEmpty(presetComment)) {
			commentDialog.setPresetComment(presetComment);
		}

		// A new listener is attached on each call before the dialog is shown.
		commentDialog.setListener(new PoemArticleDetailCommentAddedListener(this));
		commentDialog.show();
	}

	private void showMoreMenu(View v) {
		// The popup is created once, anchored to the first view passed in; only its listener is
		// replaced on later calls.
		if (moreMenu == null) {
			moreMenu = new MoreMenuPopup(this, v);
		}

		moreMenu.setListener(new PoemArticleDetailMoreMenuListener(this));

		moreMenu.show();
	}

	private void loadComments(int pageNo, final boolean load) {
		// Pages already loaded are not requested again
		if (commentCache.pages.indexOfKey(pageNo) < 0) {
			String url = UrlBuilder.addParam("http://forum.example/"
					+ COMMENT_LIST_PATH, "articleId",
					article.getArticleId());
			url = UrlBuilder.addParam(url, "pageNo", ""
					+ pageNo);
			// Each page holds 10 comments.
			url = UrlBuilder.addParam(url, "pageSize", "10");

			// The load flag and page number travel with the listener, so the reply can tell a
			// refresh of page 1 from an appended page.
			CommentListRequest request = new CommentListRequest(url,
					new CommentLoadListener(this, load, pageNo),
					new DetailLoadErrorListener(this));
			request.setTag(commentCache.requestTag);

			request.send();
		}
	}

	/**
	 * Clearing the cache first is what lets page 1 be fetched again after it has been loaded once.
	 */
	final void reloadComments() {
		commentCache.pages.clear();
		pageNo = 1;
		loadComments(pageNo, false);
	}

	/**
	 * Requests the page currently in pageNo; if that page is already cached, loadComments sends
	 * nothing.
	 */
	final void loadNextPage() {
		loadComments(pageNo, true);
	}

	final void reportArticle() {
		if (!userManager.isLogined()) {
			openLogin();
		} else {
			// Report type 1 is sent with the article id as the source id; the request shares the
			// tag used for comment requests.
			String url = UrlBuilder.addParam("http://forum.example/"
					+ REPORT_ADD_PATH, "type", "1");
			url = UrlBuilder.addParam(url, "sourceId", article.getArticleId());

			ReportRequest request = new ReportRequest(url,
					new ReportResponseListener(this), new NetworkErrorListener(this));
			request.setTag(commentCache.requestTag);
			request.send();
		}
	}

	@Override
	public void onPraiseResult(int action, int commentId) {
		updatePraise(action);
	}

	@Override
	public void onPraiseFailed(int action) {
		// Only a failed praise (action 1) shows a toast; a failed undo is silent.
		if (action == 1) {
			showToast(R.string.bbs_praise_failed);
		}
	}

	/**
	 * Updates the header and article from a confirmed praise action. Example: a count of 5 with
	 * action 1 becomes 6; a count of 0 with action -1 drops to -1 and is clamped to 0; a negative
	 * stored count with action 1 is first reset to 0, giving 1. Any other action leaves the icon
	 * as it is and stores the count back unchanged.
	 */
	private void updatePraise(int action) {
		Drawable praiseLogoDrawable = null;
		int praiseCount = article.getPraise();
		if (action == 1) {
			article.setPraiseStatus(1);
			praiseLogoDrawable = getResources().getDrawable(
					R.drawable.poem_like_pressed);
			if (praiseCount < 0) {
				praiseCount = 0;
			}
			praiseCount++;
		} else if (action == -1) {
			article.setPraiseStatus(0);
			praiseLogoDrawable = getResources().getDrawable(
					R.drawable.poem_like_normal);
			praiseCount--;
			if (praiseCount < 0) {
				praiseCount = 0;
			}
		}
		if (praiseLogoDrawable != null) {
			praiseLogoDrawable.setBounds(0, 0,
					praiseLogoDrawable.getMinimumWidth(),
					praiseLogoDrawable.getMinimumHeight());
			headHolder.headPraiseCount.setCompoundDrawables(praiseLogoDrawable,
					null, null, null);
		}

		article.setPraise(praiseCount);
		headHolder.headPraiseCount.setText(String.valueOf(praiseCount));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Binds each comment to an item_poem_article row, reusing recycled rows through ItemHolder.
	 */
	class CommentAdapter extends BaseAdapter {
		final PoemArticleDetailActivity activity = PoemArticleDetailActivity.this;
		private CommentAdapter() {
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return getComment(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across reloads.
			return position;
		}

		public Comment getComment(int position) {
			return comments.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_poem_article, parent, false);
				holder = new ItemHolder();
				holder.portrait = (CircleImageView) convertView
						.findViewById(R.id.article_portrait);
				holder.nickname = (TextView) convertView
						.findViewById(R.id.article_nickname);
				holder.time = (TextView) convertView
						.findViewById(R.id.article_time);
				holder.commentCountView = (TextView) convertView
						.findViewById(R.id.article_comment_count_btn);
				// The comment-count view is hidden once when the row is inflated; the praise view
				// is hidden again on every bind.
				holder.commentCountView.setVisibility(View.GONE);
				holder.praiseCountView = (TextView) convertView
						.findViewById(R.id.article_praise_count_text);
				holder.replyButton = (ImageButton) convertView
						.findViewById(R.id.article_reply_btn);
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.content = (TextView) convertView
						.findViewById(R.id.article_content);

				holder.replyButton.setImageResource(R.drawable.item_poem_article_reply);
				FontUtil.applyFont(getApplicationContext(), holder.nickname,
						holder.time, holder.commentCountView, holder.praiseCountView,
						holder.content);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			Comment comment = getComment(position);
			holder.nickname.setText(comment.getCreatedNickname());
			ImageLoader2.loadImage(getApplicationContext(), 
					comment.getCreatedPortrait(), holder.portrait,
					R.drawable.ic_launcher);
			String createdTime = TimeUtil.formatTime(comment.getCreatedTime(),
					getApplicationContext());
			holder.time.setText(createdTime);

			holder.praiseCountView.setVisibility(View.GONE);

			// Click listeners are attached on every bind because recycled rows must point at the
			// comment now shown, not the one they held before.
			holder.portrait.setOnClickListener(new AuthorClickListener(this, comment));
			holder.nickname.setOnClickListener(new AuthorAvatarClickListener(this, comment));

			// A reply is shown through the reference_comment format with the referenced nickname
			// and the content; a plain comment shows its content alone. Either text is converted
			// when traditional mode is on.
			if (!TextUtils.isEmpty(comment.getRefNickname())) {

				String targetContent = String.format(
						getString(R.string.reference_comment),
						comment.getRefNickname(), comment.getContent());

				if (traditionalChinese) {
					targetContent = chineseConverter.convert(targetContent);
				}
				holder.content.setText(targetContent);
			} else {
				String targetContent = comment.getContent();
				if (traditionalChinese) {
					targetContent = chineseConverter.convert(targetContent);
				}
				holder.content.setText(targetContent);
			}

			holder.replyButton.setOnClickListener(new ReplyButtonClickListener(this, comment));
			return convertView;
		}
	}

	@Override
	public void update(Observable observable, Object data) {

		FontUtil.applyFont(getApplicationContext(), poemNameView,
				commentWriteText, headHolder.headNickname,
				headHolder.headTime, headHolder.headContent,
				headHolder.headPoemName, headHolder.headPraiseCount,
				headHolder.headCommentCount);

		// The event's type picks the script: 1 switches to traditional, any other non-null event
		// to simplified; a null event only reapplies fonts.
		ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) data;
		if (event != null) {
			if (event.getType() == 1) {
				traditionalChinese = true;
				convertText(true);
			} else {
				traditionalChinese = false;
				convertText(false);
			}
		}

		int position = listView.getFirstVisiblePosition();
		// Setting the adapter to null and back discards recycled rows, so every row is rebuilt
		// with the current font and script; the first visible position is restored afterwards.
		listView.setAdapter(null);
		listView.setAdapter(adapter);
		if (position > 0) {
			listView.setSelection(position);
		}
	}

	/**
	 * The direction comes from the traditionalChinese field, which onCreate and update set before
	 * calling. Empty texts are skipped and the header nickname and time are left unconverted.
	 */
	private void convertText(boolean traditionalChinese) {
		String convertedName;
		convertedName = poemNameView.getText().toString();
		if (!TextUtils.isEmpty(convertedName)) {
			if (this.traditionalChinese) {
				convertedName = chineseConverter.convert(convertedName);
			} else {
				convertedName = chineseConverter.toSimplified(convertedName);
			}
			poemNameView.setText(convertedName);
		}
		convertedName = commentWriteText.getText().toString();
		if (!TextUtils.isEmpty(convertedName)) {
			if (this.traditionalChinese) {
				convertedName = chineseConverter.convert(convertedName);
			} else {
				convertedName = chineseConverter.toSimplified(convertedName);
			}
			commentWriteText.setText(convertedName);
		}

		convertedName = headHolder.headContent.getText().toString();
		if (!TextUtils.isEmpty(convertedName)) {
			if (this.traditionalChinese) {
				convertedName = chineseConverter.convert(convertedName);
			} else {
				convertedName = chineseConverter.toSimplified(convertedName);
			}
			headHolder.headContent.setText(convertedName);
		}
		convertedName = headHolder.headPoemName.getText().toString();
		if (!TextUtils.isEmpty(convertedName)) {
			if (this.traditionalChinese) {
				convertedName = chineseConverter.convert(convertedName);
			} else {
				convertedName = chineseConverter.toSimplified(convertedName);
			}
			headHolder.headPoemName.setText(convertedName);
		}
    }

	/**
	 * Replaces the comment adapter with a single no-data view, inflated once and reused on later
	 * calls.
	 */
	final void showNoData() {
		if (noDataView == null) {
			noDataView = getLayoutInflater().inflate(
					R.layout.poem_article_nodata_view, null);
		}
		listView.setAdapter(new NoDataAdapter(noDataView));
	}

	final void openPoemDetail(int poemId) {
		Intent intent = new Intent(PoemArticleDetailActivity.this,
				DetailActivity.class);
		intent.putExtra("_id", poemId);
		// Passes false so opening the poem from here does not update its read state.
		intent.putExtra("poem_param_update_read", false);
		startActivity(intent);
	}

	final void openLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("bbs_param_login_close_flag", true);
		startActivity(intent);
	}

	/**
	 * An empty user id does nothing. The signed-in user's own id opens MineInfoActivity; any other
	 * id needs a network connection, otherwise a toast is shown.
	 */
	final void openUserInfo(String userId, String nickName) {
		if (!TextUtils.isEmpty(userId)) {
			UserManager userManager = UserManager
					.getInstance(getApplicationContext());
			UserInfo userInfo = userManager.getUserInfo();
			if (userInfo != null && userId.equals(userInfo.getUserId())) {
				startActivity(new Intent(this, MineInfoActivity.class));
			} else {
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					showToast(R.string.network_disabled);
				} else {
					Intent intent = new Intent(this, NetUserInfoActivity.class);
					intent.putExtra("bbs_param_user_id", userId);
					if (!TextUtils.isEmpty(nickName)) {
						intent.putExtra("bbs_param_user_nickname",
								nickName);
					}
					startActivity(intent);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Removing the observer keeps the shared notifier from calling update on, and holding, a
		// destroyed activity.
		ChangeNotifier.getInstance().deleteObserver(this);

	}

	@Override
	public void onBackPressed() {
		// An open comment dialog takes the back press first; the activity closes only when none is
		// showing.
		if (commentDialog != null && commentDialog.isShowing()) {
			commentDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}

}
