/*
 * Shows one forum topic: a list header with the topic's author, description, counts, follow button
 * and two sort tabs, then a paged list of replies (articles), and a reply bar that can attach a
 * picture. onCreate takes the topic from the intent, either as a parcelable or as a bare id from a
 * push extra, and finishes if there is no id. It then builds the views, fetches the full topic
 * when flagged, and starts the list's refresh. Topic and list requests carry
 * requestState.requestTag so onDestroy can cancel them. The articles list is shared by
 * ArticleAdapter and the praise/follow updaters, and touch coordinates recorded in
 * dispatchTouchEvent place the popup menus.
 */
package com.kk.poem.activity;

import android.content.Context;
import com.kk.common.utils.AppUtils;
import com.kk.poem.utils.TimeUtil;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.request.ArticleListRequest2;
import com.kk.poem.net.request.FollowRequest;
import com.kk.poem.net.request.ObjectRequest;
import com.kk.poem.net.request.TopicDetailRequest;
import com.kk.poem.net.upload.ImageUploadRequest;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.presenter.PraiseListener;
import com.kk.poem.presenter.PraisePresenterImpl;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.FragmentCleaner;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.view.BbsAlertDialog;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.CopyPopWindow;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.PhotoPickerDialog;
import com.kk.poem.view.dialog.ShareDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 话题详情
 */
public class BBSTopicDetailActivity extends BaseActivity implements View.OnClickListener, PraiseListener {

	private static final String TAG = "BBSTopicDetailActivity";

	/**
	 * The only message code MessageHandler acts on; it makes the handler call refreshList.
	 */
	private static final int MSG_REFRESH = 105;

	/**
	 * Relative endpoint paths, each appended to the forum base URL when a request is built; for
	 * the follow/unfollow pairs, the current follow status picks which one is used.
	 */
	private static final String TOPIC_GET_URL = "api/topic/get.do";
	private static final String ARTICLE_LIST_URL = "api/article/list.do";
	private static final String ARTICLE_ADD_URL = "api/article/add.do";
	private static final String TOPIC_FOLLOW_URL = "api/topic/follow.do";
	private static final String TOPIC_UNFOLLOW_URL = "api/topic/unfollow.do";
	private static final String PROFILE_FOLLOW_URL = "api/profile/follow.do";
	private static final String PROFILE_UNFOLLOW_URL = "api/profile/unfollow.do";
	private static final String ARTICLE_DELETE_URL = "api/article/delete.do";

	private EditText replyEdit;
	private TextView replyButton;
	ImageButton selectPicButton;
	TextView focusText;
	/**
	 * Holds the views of the list header; initViews fills it once and refreshTopicInfo rewrites it
	 * after a network fetch.
	 */
	HeaderViewHolder headViews;

	MultiListView listView;
	ArticleAdapter adapter;
	private UserManager accountManager;
	/**
	 * Read once in onCreate; ArticleAdapter hides the follow button on rows whose author id equals
	 * this value.
	 */
	String currentUserId;

	/**
	 * Its handleMessage reacts to MSG_REFRESH by restarting the list refresh.
	 */
	MessageHandler handler;
	/**
	 * Receives every onActivityResult call, before the photo picker does.
	 */
	ShareHelper activityResultHandler;

	PraisePresenterImpl pageLoader;
	/**
	 * True when LanguageUtil reports traditional script; then the title, the description, reply
	 * contents and the photo picker's texts all pass through chineseConverter before display.
	 */
	private boolean convertText;
	private ChineseConverter chineseConverter;

	/**
	 * Raw screen coordinates of the latest ACTION_DOWN, recorded in dispatchTouchEvent;
	 * showTopicMenu and showArticleMenu open their popups at this point, so a long-press menu
	 * appears under the finger.
	 */
	private int touchX;
	private int touchY;

	/**
	 * Inflated lazily by showNoData and reused on later calls; onDestroy hands it to
	 * FragmentCleaner, and it may still be null at that point.
	 */
	View noDataView;

	private PhotoPickerDialog photoPicker;
	/**
	 * Set when a picture has been picked for the reply; if it is non-null, its path is uploaded
	 * with the reply, and clearReplyInput resets it to null.
	 */
	Uri imageUri;

	Topic topic;
	private TextView titleView;
	private ImageButton shareButton;
	private ImageButton moreButton;
	private View replyBg;
	/**
	 * Direction of the time tab; tapping the time tab while it is already active toggles between
	 * these two values.
	 */
	private final int ORDER_DESC_FLAG = 1001;
	private final int ORDER_ASC_FLAG = 1002;
	// 默认高亮最新
	private int orderType = ORDER_DESC_FLAG;
	/**
	 * Codes sent as the "sort" query parameter of the article list request.
	 */
	private final int SORT_DEFAULT = 0;
	private final int SORT_ASC = 1;
	private final int SORT_DESC = 2;
	private final int SORT_HOT = 3;
	int sortType = SORT_DESC;

	/**
	 * Which header tab is active: SORT_NONE for the time tab, SORT_ONE for the hot tab; onClick
	 * uses it to decide between toggling, restoring and ignoring a tap.
	 */
	private final int SORT_NONE = 0; // 时间排序标签
	private final int SORT_ONE = 1; // 热度排序标签
	private int tabMode = SORT_NONE;

	/**
	 * Backing data of ArticleAdapter; every position passed to the update, menu and follow methods
	 * is an index into this list.
	 */
	LinkedList<Article> articles = new LinkedList<Article>();
	/**
	 * requestTag marks the topic and list requests for cancellation in onDestroy; loadArticles
	 * skips any page number already present in pages, and reloadArticles clears pages so the first
	 * page can be fetched again.
	 */
	ArticleRequestState requestState = new ArticleRequestState();
	/**
	 * Value sent as the pageNo query parameter; reloadArticles resets it to 1.
	 */
	int pageNo = 10;
	/**
	 * Set to true only on the unfollow path of toggleFollow.
	 */
	boolean followPending = false;

	/**
	 * Static, so once a registration id is obtained it is reused by later instances of this
	 * screen; while it is still empty, each list load asks the push agent again.
	 */
	private static String pushToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bbs_topic_detail);
		// 保持屏幕常亮
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The normal entry passes a full Topic parcelable; a push entry passes only an id under
		// the key checked below.
		topic = (Topic) getIntent().getParcelableExtra("bbs_param_topic");
		if (topic == null) {
			Bundle data = getIntent().getExtras();
			if (data != null) {
				// The loop stops at the first push key; the Topic built there has nothing but its
				// id, so it is flagged 1 to have its title, description and author fetched.
				for (String pushKey : data.keySet()) {
					if ("push_poem_bbs_detail".equals(pushKey)) {
						String topicId = data.getString(pushKey);
						topic = new Topic();
						topic.setTopicId(topicId);
						// 当前topic对象的主题等信息不完整，需要从网络重新拉取
						topic.setShouldLoadFromNetwork(1);
						break;
					}
				}
			}

		}
		// Nothing can be loaded without an id, so the screen closes; the return matters because
		// everything below dereferences topic.
		if (topic == null || TextUtils.isEmpty(topic.getTopicId())) {
			finish();
			return;
		}
		handler = new MessageHandler(this);
		accountManager = UserManager.getInstance(getApplicationContext());
		UserInfo currentUser = accountManager.getUserInfo();
		currentUserId = currentUser.getUserId();
		activityResultHandler = new ShareHelper(this);
		chineseConverter = ChineseConverter.getInstance(getApplicationContext());
		// If the conversion dictionary fails to load, the failure is reported to analytics and
		// setup continues.
		try {
			chineseConverter.load();
		} catch (IOException e) {
			// Frame 0 of a Throwable created here is onCreate itself, so the report carries the
			// file name and line of this statement.
			StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
		if (LanguageUtil.isTraditional(getApplicationContext())) {
			convertText = true;
		} else {
			convertText = false;
		}
		// initViews creates listView and headViews, which the fetch and the refresh below rely on.
		initViews();
		ActivityTracker.track(this);

		// A topic flagged 1, such as one built from a push id, is fetched from the network; any
		// other topic is shown from the intent data alone.
		if (topic.getShouldLoadFromNetwork() == 1) {
			loadTopic(topic.getTopicId());
		}
		listView.startRefresh();
	}

	/**
	 * Binds the title bar, the reply bar and the list header, fills the header from topic,
	 * attaches the adapter and the refresh listener, and sets the initial follow icon and
	 * visibility.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.bbs_topic_detail_bar_title);
		// 话题标题
		String title = topic.getTitle();
		if (convertText) {
			title = chineseConverter.convert(title);
		}
		titleView.setText(title);
		replyBg = findViewById(R.id.reply_input_bg);
		selectPicButton = (ImageButton) findViewById(R.id.bbs_topic_select_pic_btn);
		replyButton = (TextView) findViewById(R.id.bbs_topic_reply_btn);
		selectPicButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		focusText = (TextView) findViewById(R.id.bbs_topic_detail_focus_text);
		listView = (MultiListView) findViewById(R.id.bbs_topic_detail_list);
		headViews = new HeaderViewHolder();
		// The header is inflated without a parent and then added to the list as a header view
		// above the articles.
		View headView = getLayoutInflater().inflate(R.layout.bbs_article_detail_headview, null);
		headViews.content = (TextView) headView.findViewById(R.id.article_head_content);
		headViews.content.setOnLongClickListener(new HeaderLongClickListener(this));
		headViews.viewCount = (TextView) headView.findViewById(R.id.article_head_view_count);
		headViews.commentCount = (TextView) headView.findViewById(R.id.article_head_comment_count);

		headViews.portrait = (ImageView) headView.findViewById(R.id.article_head_portrait);
		headViews.nickname = (TextView) headView.findViewById(R.id.article_head_nickname);
		headViews.followButton = (ImageButton) headView.findViewById(R.id.bbs_topic_detail_follow_btn);
		headViews.time = (TextView) headView.findViewById(R.id.article_head_time);
		headViews.orderLayout = headView.findViewById(R.id.article_order_layout);
		headViews.orderView = headView.findViewById(R.id.article_head_order_view);
		headViews.hotView = headView.findViewById(R.id.article_head_hot_view);
		headViews.orderText = (TextView) headView.findViewById(R.id.article_head_order_text);
		// The time tab starts selected, matching the initial orderType (descending) and tabMode
		// (SORT_NONE).
		headViews.orderText.setSelected(true);
		headViews.hotText = (TextView) headView.findViewById(R.id.article_head_hot_text);
		headViews.orderBottomLine = headView.findViewById(R.id.article_order_bottom_line);

		// A small portrait URL is used as it is; otherwise the full portrait path is made into a
		// URL by ImageLoader2.getFullUrl, and the launcher icon is the placeholder.
		String avatarUrl = null;
		if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
			avatarUrl = topic.getCreatedSportrait();
		} else
			avatarUrl = ImageLoader2.getFullUrl(topic.getCreatedPortrait());
		ImageLoader2.loadImage(getApplicationContext(), avatarUrl, headViews.portrait, R.drawable.ic_launcher);
		if (!TextUtils.isEmpty(topic.getCreatedNickname())) {
			headViews.nickname.setText(topic.getCreatedNickname());
		}

		// A creation time of zero or less leaves the time view as the layout defines it.
		if (topic.getCreatedTime() > 0) {
			String time = TimeUtil.formatTime(topic.getCreatedTime(), getApplicationContext());
			headViews.time.setText(time);
		}

		headViews.portrait.setOnClickListener(this);
		headViews.nickname.setOnClickListener(this);
		headViews.followButton.setOnClickListener(this);
		headViews.orderView.setOnClickListener(this);
		headViews.hotView.setOnClickListener(this);

		String description = topic.getDescription();
		if (convertText) {
			description = chineseConverter.convert(description);
		}
		headViews.content.setText(description);
		// The view and reply counts are formatted into string resources, so their wording lives in
		// the resources.
		String view = String.format(getString(R.string.view_count), topic.getView());
		headViews.viewCount.setText(view);

		String comment = String.format(getString(R.string.reply_count), topic.getReply());
		headViews.commentCount.setText(comment);
		listView.addHeaderView(headView);

		adapter = new ArticleAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new TopicDetailScrollListener(this));

		replyEdit = (EditText) findViewById(R.id.bbs_topic_reply_edit);
		replyEdit.addTextChangedListener(replyTextWatcher);

		shareButton = (ImageButton) findViewById(R.id.bbs_topic_detail_share_btn);
		shareButton.setOnClickListener(this);
		moreButton = (ImageButton) findViewById(R.id.bbs_topic_detail_more_btn);
		moreButton.setOnClickListener(this);

		View backButton = findViewById(R.id.image_back);
		backButton.setOnClickListener(this);

		// A follow status of 1 means the topic is already followed; any other value shows the
		// normal follow icon.
		if (topic.getFollowStatus() == 1) {
			headViews.followButton.setImageResource(R.drawable.topic_focus_already);
		} else {
			headViews.followButton.setImageResource(R.drawable.topic_focus_normal);
		}
		// 状态为1或4时隐藏分享、关注和回复入口
		if (topic.getStatus() == 1 || topic.getStatus() == 4) {
			// These views are only ever hidden; nothing in this class sets them back to VISIBLE.
			shareButton.setVisibility(View.GONE);
			headViews.followButton.setVisibility(View.GONE);
			replyBg.setVisibility(View.GONE);

		}
		FontUtil.applyFont(getApplicationContext(), titleView, headViews.content, headViews.viewCount,
				headViews.commentCount, headViews.nickname, headViews.time, headViews.orderText, headViews.hotText,
				replyEdit, replyButton);
	}

	/**
	 * Field initializers run when the object is constructed, before onCreate, so this watcher
	 * already exists when initViews registers it.
	 */
	private TextWatcher replyTextWatcher = new ReplyTextWatcher(this);

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onEvent(getApplicationContext(), "bbs_topic_detail");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// ACTION_MASK strips the pointer-index bits so the comparison matches the plain action
		// code.
		int eventCode = action & MotionEvent.ACTION_MASK;
		switch (eventCode) {
		case MotionEvent.ACTION_DOWN:
			touchX = (int) ev.getRawX();
			touchY = (int) ev.getRawY();
			break;
		}
		// The event is always passed on, so recording the coordinates does not change normal touch
		// handling.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Re-renders the title and header from topic after a network fetch, by the same steps as
	 * initViews, except that the nickname is set even when it is empty.
	 */
	final void refreshTopicInfo() {
		if (topic != null) {
			String title = topic.getTitle();
			if (convertText) {
				title = chineseConverter.convert(title);
			}
			titleView.setText(title);
			headViews.nickname.setText(topic.getCreatedNickname());
			if (topic.getCreatedTime() > 0) {
				String time = TimeUtil.formatTime(topic.getCreatedTime(), getApplicationContext());
				headViews.time.setText(time);
			}
			String description = topic.getDescription();
			if (convertText) {
				description = chineseConverter.convert(description);
			}
			headViews.content.setText(description);
			String avatarUrl = null;
			if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
				avatarUrl = topic.getCreatedSportrait();
			} else
				avatarUrl = ImageLoader2.getFullUrl(topic.getCreatedPortrait());
			ImageLoader2.loadImage(getApplicationContext(), avatarUrl, headViews.portrait,
					R.drawable.ic_launcher);
			String view = String.format(getString(R.string.view_count), topic.getView());
			headViews.viewCount.setText(view);

			String comment = String.format(getString(R.string.reply_count), topic.getReply());
			headViews.commentCount.setText(comment);
			if (topic.getFollowStatus() == 1) {
				headViews.followButton.setImageResource(R.drawable.topic_focus_already);
			} else {
				headViews.followButton.setImageResource(R.drawable.topic_focus_normal);
			}
			// 状态为1或4时隐藏分享、关注和回复入口
			if (topic.getStatus() == 1 || topic.getStatus() == 4) {
				shareButton.setVisibility(View.GONE);
				headViews.followButton.setVisibility(View.GONE);
				replyBg.setVisibility(View.GONE);

			}
		}
	}

	// 加载话题内容
	private void loadTopic(String topicId) {
		// The request URL is the topic endpoint with topicId added; the request is tagged so
		// onDestroy can cancel it.
		String requestUrl = UrlBuilder.addParam("http://forum.example/" + TOPIC_GET_URL, "topicId", topicId);
		TopicDetailRequest request = new TopicDetailRequest(requestUrl, new TopicDetailCallback(this),
				new TopicLoadErrorListener(this));
		request.setTag(requestState.requestTag);
		request.send();
	}

	// 加载文章列表
	private void loadArticles(int pageNo, boolean append) {
		int indexOfKey = requestState.pages.indexOfKey(pageNo);
		if (indexOfKey < 0) {
			String articleListUrl = UrlBuilder.addParam("http://forum.example/" + ARTICLE_LIST_URL, "topicId",
					topic.getTopicId());
			if (TextUtils.isEmpty(pushToken)) {
				// The push agent is enabled before its registration id is read; the id that comes
				// back can still be empty, in which case no uuid is sent.
				PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
				// 确保友盟的服务开启
				if (!mPushAgent.isEnabled()) {
					mPushAgent.enable();
				}

				pushToken = UmengRegistrar.getRegistrationId(getApplicationContext());

			}
			// 有友盟uuid时附加到请求中
			if (!TextUtils.isEmpty(pushToken)) {
				articleListUrl = UrlBuilder.addParam(articleListUrl, "uuid", pushToken);
			}

			articleListUrl = UrlBuilder.addParam(articleListUrl, "sort", String.valueOf(sortType));
			articleListUrl = UrlBuilder.addParam(articleListUrl, "pageNo", "" + this.pageNo);
			articleListUrl = UrlBuilder.addParam(articleListUrl, "pageSize", "10");
			// Encoding runs once, after every parameter has been added.
			articleListUrl = UrlBuilder.encode(articleListUrl);

			ArticleListRequest2 request = new ArticleListRequest2(articleListUrl, new ArticleListCallback(this, append,
					pageNo), new ArticleLoadErrorListener(this));
			request.setTag(requestState.requestTag);
			request.send();
		}
	}

	private void showShareDialog() {
		// With no network only a toast is shown and no dialog opens.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_disabled);
		} else {
			ShareDialog dialog = new ShareDialog(this);
			dialog.setOnShareListener(new TopicShareListener(this));
			dialog.show();
		}
	}

	/**
	 * A logged-out user is sent to login instead. Otherwise a follow status of 1 picks the
	 * unfollow endpoint and any other status picks follow, and FollowTopicCallback receives the
	 * result.
	 */
	private void toggleFollow() {
		if (!UserManager.getInstance(getApplicationContext()).isLogined()) {
			openLogin();
		} else {
			String url = "http://forum.example/" + TOPIC_FOLLOW_URL;
			if (topic.getFollowStatus() == 1) {
				url = "http://forum.example/" + TOPIC_UNFOLLOW_URL;
				followPending = true;
			}
			String requestUrl = UrlBuilder.addParam(url, "topicId", topic.getTopicId());
			FollowRequest request = new FollowRequest(requestUrl, new FollowTopicCallback(this),
					new TopicFollowErrorListener(this));
			request.send();
		}
	}

	final void showHint(int messageId) {
		// A message id of zero or less is ignored; otherwise focusText is shown, and HintHideTask
		// is posted to run 2000 ms later.
		if (messageId > 0) {
			focusText.setVisibility(View.VISIBLE);
			focusText.setText(messageId);
			focusText.postDelayed(new HintHideTask(this), 2000L);
		}
	}

	void followUser(int position, String userId, int status) {
		// 1-关注，-1-取消关注
		String url = "http://forum.example/" + PROFILE_FOLLOW_URL;
		if (status == -1) {
			url = "http://forum.example/" + PROFILE_UNFOLLOW_URL;
		}
		if (status == 1) {
			Analytics.onEvent(getApplicationContext(), "bbs_topic_detail_focus_user");
		}
		String requestUrl = UrlBuilder.addParam(url, "uid", userId);
		ObjectRequest request = new ObjectRequest(requestUrl, new AddFocusUserCallback(this, status, position),
				new UserFollowErrorListener(this));
		request.send();
	}

	@Override
	public void onPraiseResult(int status, int position) {
		// The position comes from the praise presenter and indexes articles.
		updatePraise(position, status);
	}

	@Override
	public void onPraiseFailed(int status) {
		// Only a failed praise (status 1) shows a toast; other failures stay silent.
		if (status == 1) {
			showToast(R.string.bbs_praise_failed);
		}
	}

	void deleteArticle(final int position, final String articleId) {
		// Nothing is deleted until the OK listener runs; that listener carries both the article id
		// and the row position.
		BbsAlertDialog dialog = new BbsAlertDialog(this);
		dialog.setTitle(R.string.bbs_delete_confirm);
		dialog.setOkText(R.string.yes);
		dialog.setCancelText(R.string.no);
		dialog.setOkClickListener(new DeleteArticleClickListener(this, articleId, position));
		dialog.setCancelClickListener(new DeleteDialogCancelListener(this, dialog));
		dialog.show();
	}

	// 从服务器重拉文章列表，且从第一页起始
	final void reloadArticles() {
		// The topic is fetched again only while it is flagged 1 and its title, description and
		// nickname are all still empty, that is, while no earlier fetch has filled them. Clearing
		// pages lets loadArticles pass its page check, and append=false makes the first page
		// replace the list.
		if (topic != null && !TextUtils.isEmpty(topic.getTopicId())
				&& topic.getShouldLoadFromNetwork() == 1 && TextUtils.isEmpty(topic.getTitle())
				&& TextUtils.isEmpty(topic.getDescription()) && TextUtils.isEmpty(topic.getCreatedNickname())) {
			// 当前topic对象的主题等信息不完整，需要从网络重新拉取
			loadTopic(topic.getTopicId());
		}
		requestState.pages.clear();
		pageNo = 1;
		loadArticles(pageNo, false);
	}

	// 从服务器加载更多文章
	final void loadMoreArticles() {
		// Passes the current pageNo with append=true; this method does not change pageNo.
		loadArticles(pageNo, true);
	}

	// 显示无文章图标
	final void showNoData() {
		if (noDataView == null) {
			noDataView = getLayoutInflater().inflate(R.layout.poem_article_nodata_view, null);
			TextView nodataText = (TextView) noDataView.findViewById(R.id.nodata_text);
			nodataText.setText(R.string.bbs_article_empty);
		}
		// The list's adapter is replaced by one that holds only the no-data view; the next
		// setAdapter call with the articles adapter is needed to show rows again.
		listView.setAdapter(new NoDataAdapter(noDataView));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.bbs_topic_detail_share_btn:
			Analytics.onEvent(getApplicationContext(), "bbs_topic_share");
			showShareDialog();
			break;
		case R.id.bbs_topic_select_pic_btn:
			openPhotoPicker();
			break;
		case R.id.bbs_topic_reply_btn:
			// The keyboard is hidden before sending; the image path is passed only when a picture
			// has been picked.
			hideKeyboard();
			String imagePath = null;
			if (imageUri != null) {
				imagePath = imageUri.getPath();
			}
			postReply(topic.getTopicId(), replyContent, imagePath);
			break;
		case R.id.article_head_portrait:
		case R.id.article_head_nickname:
			if (topic != null) {
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
				} else {
					openUserInfo(topic.getCreatedUserId(), "", "");
				}

			}
			break;
		case R.id.bbs_topic_detail_follow_btn:
			Analytics.onEvent(getApplicationContext(), "bbs_topic_follow");
			toggleFollow();
			break;
		case R.id.article_head_order_view:
			Analytics.onEvent(getApplicationContext(), "bbs_topic_detail_desc_article");
			// With the time tab active, a tap flips the direction, for example from descending to
			// ascending. With the hot tab active, a tap returns to the time tab with the direction
			// it had before.
			if (tabMode == SORT_NONE) {
				if (orderType == ORDER_ASC_FLAG) {
					setOrder(ORDER_DESC_FLAG);
				} else if (orderType == ORDER_DESC_FLAG) {
					setOrder(ORDER_ASC_FLAG);
				}
			} else if (tabMode == SORT_ONE) {
				setOrder(orderType);
			}

			break;
		case R.id.article_head_hot_view:
			Analytics.onEvent(getApplicationContext(), "bbs_topic_detail_hot_article");

			// A tap on the hot tab while it is already active is ignored, so the list is not
			// reloaded twice.
			if (tabMode != SORT_ONE) {
				setHotOrder();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share helper gets every result first; the picker gets it only if it has been
		// created.
		activityResultHandler.onActivityResult(requestCode, resultCode, data);
		if (photoPicker != null) {
			photoPicker.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Stores the direction, sets sortType and the tab's icon and label for it, marks the time tab
	 * active, and reloads from page 1.
	 */
	private void setOrder(int orderFlag) {
		orderType = orderFlag;
		if (orderType == ORDER_ASC_FLAG) {
			sortType = SORT_HOT;

			Drawable img = getResources().getDrawable(R.drawable.bbs_article_order_acs_slt);
			// setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
			// first or the icon has no size.
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			headViews.orderText.setCompoundDrawables(img, null, null, null);
			headViews.orderText.setText(R.string.bbs_acs_order_article);

		} else if (orderType == ORDER_DESC_FLAG) {
			sortType = SORT_DESC;

			Drawable img = getResources().getDrawable(R.drawable.bbs_article_order_desc_slt);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			headViews.orderText.setCompoundDrawables(img, null, null, null);
			headViews.orderText.setText(R.string.bbs_desc_order_article);
		}

		switchTabStyle(headViews.orderText, headViews.hotText);
		tabMode = SORT_NONE;
		reloadArticles();
	}

	/**
	 * Selects the hot tab, sets its sort code and reloads from page 1.
	 */
	private void setHotOrder() {
		sortType = SORT_ASC;
		switchTabStyle(headViews.hotText, headViews.orderText);
		tabMode = SORT_ONE;
		reloadArticles();
	}

	private void switchTabStyle(TextView selected, TextView unChecked) {
		// The selected tab gets the dark text color and the selected state; the other tab gets the
		// light color and is deselected.
		selected.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
		selected.setSelected(true);
		unChecked.setTextColor(getResources().getColor(R.color.text_gray_999999));
		unChecked.setSelected(false);
	}

	/**
	 * Text sent when the reply button is tapped; if it is null or empty, the reply is sent only
	 * when a picture is attached.
	 */
	String replyContent;

	// 发表评论，有可能含有图片
	private void postReply(String topicId, String content, String imagePath) {
		Context appContext = getApplicationContext();
		if (!NetworkUtils.isNetworkAvailable(appContext)) {
			showToast(R.string.network_disabled);
		} else if (!accountManager.isLogined()) {
			openLogin();
		} else {
			boolean contentEmpty = TextUtils.isEmpty(content);
			// A picture counts only if a file exists at its path, so a stale path is treated as no
			// image.
			boolean hasImage = imagePath != null && new File(imagePath).exists();
			if (contentEmpty && !hasImage) {
				return;
			}
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("topicId", topicId);
			// 评论内容为空时，传空格
			params.put("content", TextUtils.isEmpty(content) ? " " : content);
			params.put("Content-Type", "image/jpeg");
			params.put("Key-Content-Name", "img");
			ImageUploadRequest request = new ImageUploadRequest();
			request.setCallback(new CommentCallback(this));
			request.upload("http://forum.example/" + ARTICLE_ADD_URL, params, imagePath);

		}
	}

	private void openPhotoPicker() {
		// The dialog is created once and reused; its listener and language settings are set again
		// before each show.
		if (photoPicker == null) {
			photoPicker = new PhotoPickerDialog(this);
		}
		photoPicker.setOnPhotoPickedListener(new PhotoPickedCallback(this));
		photoPicker.setLanguage(convertText, chineseConverter);
		photoPicker.show();
	}

	// 启动后台任务
	private void startBackgroundTask() {
		// Started from onDestroy, on a separate thread.
		Thread t = new BackgroundTask(this);
		t.start();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
	}

	final void clearReplyInput() {
		// Empties the text box, forgets the picked image and restores the default picture icon, so
		// the next reply starts empty.
		replyEdit.setText("");
		imageUri = null;
		selectPicButton.setImageResource(R.drawable.bbs_select_pic_slt);
	}

	private void refreshList() {
		// The null check makes a late MSG_REFRESH harmless if it arrives before initViews has run.
		if (listView != null) {
			listView.startRefresh();
		}
	}

	void showTopicMenu(View anchor) {
		// The popup's texts follow the same script conversion as the rest of the screen and open
		// at the last touch-down point.
		CopyPopWindow window = new CopyPopWindow(this, anchor);
		window.setListener(new TopicMenuListener(this));
		window.updateText(convertText, chineseConverter);
		window.showAt(touchX, touchY);
	}

	void showArticleMenu(final int position, View anchor) {
		CopyPopWindow window = new CopyPopWindow(this, anchor);
		// The listener carries the row position so copy or delete actions apply to that article.
		window.setListener(new ArticleMenuListener(this, position));
		window.showAt(touchX, touchY);
	}

	final void updateFollowStatus(int position, int status) {
		// Finds the author of the row at position and gives every row by that author the new
		// status. For example, if rows 0 and 3 share an author, following from row 0 also updates
		// row 3. A position outside articles is ignored.
		if (position >= 0 && position < articles.size()) {
			String userId = articles.get(position).getCreatedUserId();
			for (Article article : articles) {
				if (article.getCreatedUserId().equals(userId)) {
					article.setFollowStatus(status);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void updatePraise(int position, int status) {
		// A status of 1 marks the article praised and adds 1; a status of -1 unmarks it and
		// subtracts 1, but not below 0 (0 minus 1 stays 0); any other status only redraws the
		// list.
		if (position >= 0 && position < articles.size()) {
			Article article = articles.get(position);
			if (status == 1) {
				article.setPraiseStatus(1);
				article.setPraise(article.getPraise() + 1);
			} else if (status == -1) {
				article.setPraiseStatus(0);
				int praise = article.getPraise() - 1;
				article.setPraise(praise >= 0 ? praise : 0);
			}
			adapter.notifyDataSetChanged();
		}
	}

	final void openUserInfo(String userId, String name, String portrait) {
		// An empty id does nothing. The current user's own id opens MineInfoActivity; any other id
		// opens NetUserInfoActivity, adding name and portrait extras only when they are non-empty.
		if (!TextUtils.isEmpty(userId)) {
			UserManager manager = UserManager.getInstance(getApplicationContext());
			UserInfo currentUserInfo = manager.getUserInfo();
			if (currentUserInfo != null && userId.equals(currentUserInfo.getUserId())) {
				Intent intent = new Intent(this, MineInfoActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, NetUserInfoActivity.class);
				intent.putExtra("bbs_param_user_id", userId);
				if (!TextUtils.isEmpty(name)) {
					intent.putExtra("bbs_param_user_nickname", name);
				}
				if (!TextUtils.isEmpty(portrait)) {
					intent.putExtra("bbs_param_user_portrait", portrait);
				}
				startActivity(intent);

			}
		}
	}

	void openArticleDetail(Article article) {
		// The whole Article is passed as a parcelable, so the detail screen starts with what this
		// list already holds.
		Intent intent = new Intent(this, BBSArticleDetailActivity.class);
		Bundle data = new Bundle();
		data.putParcelable("bbs_param_article", article);
		intent.putExtras(data);
		startActivity(intent);

	}

	// 登录
	final void openLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		// The close flag is passed to LoginActivity as an extra.
		intent.putExtra("bbs_param_login_close_flag", true);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every pending request tagged with requestTag; requests sent without that tag are
		// not affected.
		com.android.volley.RequestQueue queue = RequestQueueHolder.getQueue();
		if (queue != null) {
			queue.cancelAll(requestState.requestTag);
		}
		startBackgroundTask();
		FragmentCleaner.clean(getApplicationContext(), noDataView);
	}

	/**
	 * Fields are package-private so initViews and refreshTopicInfo can assign them directly.
	 */
	class HeaderViewHolder {
		TextView content;
		TextView nickname;
		ImageButton followButton;
		TextView viewCount;
		TextView commentCount;
		TextView time;
		ImageView portrait;
		View orderLayout;
		View orderView;
		View hotView;
		TextView orderText;
		TextView hotText;
		View orderBottomLine;

		private HeaderViewHolder() {
		}
	}

	static class MessageHandler extends Handler {
		/**
		 * A weak reference, so pending messages do not keep a destroyed activity alive; after the
		 * activity is collected, messages are dropped.
		 */
		private WeakReference<BBSTopicDetailActivity> activityRef;

		public MessageHandler(BBSTopicDetailActivity activity) {
			activityRef = new WeakReference<BBSTopicDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BBSTopicDetailActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case MSG_REFRESH:
					activity.refreshList();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * One listener shared by all row buttons; the ItemTag on the clicked view tells it the action
	 * and the row.
	 */
	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	/**
	 * Mutable type and position, so a recycled row can rewrite its tags instead of creating new
	 * ones.
	 */
	class ItemTag {
		int type;
		int position;

		public static final int TYPE_FOLLOW = 10;
		public static final int TYPE_PRAISE = 11;
		public static final int TYPE_COMMENT = 12;
		public static final int TYPE_PORTRAIT = 13;

		public ItemTag(int type, int position) {
			this.type = type;
			this.position = position;
		}
	}

	private class ItemViewHolder {
		TextView nicknameView;
		TextView contentView;
		ImageView portraitView;
		ImageButton focusButton;
		ImageView imageView;
		TextView createTimeView;
		TextView praiseCountView;
		TextView commentCountView;
	}

	/**
	 * Reads straight from the outer articles list; callers must call notifyDataSetChanged after
	 * they change it.
	 */
	class ArticleAdapter extends BaseAdapter {

		public ArticleAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getArticle(position);
		}

		@Override
		public int getCount() {
			return articles.size();
		}

		public Article getArticle(int position) {
			return articles.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index doubles as the item id, so ids are not stable across reloads.
			return position;
		}

		private ItemTag newItemTag(int type, int position) {
			return new ItemTag(type, position);
		}

		/**
		 * Screen width, measured at the first row that has an image and then kept.
		 */
		private int imageWidth;

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ItemViewHolder holder = null;
			// A new row inflates its views, applies the font and attaches its tags and listeners
			// once; a recycled row only fetches its holder.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.bbs_article_item, null);
				holder = new ItemViewHolder();
				holder.portraitView = (ImageView) view.findViewById(R.id.bbs_article_item_portrait);
				holder.focusButton = (ImageButton) view.findViewById(R.id.bbs_article_item_focus_btn);
				holder.nicknameView = (TextView) view.findViewById(R.id.bbs_article_item_nickname);
				holder.imageView = (ImageView) view.findViewById(R.id.bbs_article_item_img);
				holder.contentView = (TextView) view.findViewById(R.id.bbs_article_item_content);
				holder.createTimeView = (TextView) view.findViewById(R.id.bbs_article_item_create_time);
				holder.praiseCountView = (TextView) view.findViewById(R.id.bbs_article_item_praise_count);
				holder.commentCountView = (TextView) view.findViewById(R.id.bbs_article_item_comment_count);
				FontUtil.applyFont(getApplicationContext(), holder.nicknameView, holder.contentView,
						holder.createTimeView, holder.praiseCountView, holder.commentCountView);
				view.setTag(holder);
				ItemTag focusTag = newItemTag(ItemTag.TYPE_FOLLOW, position);
				holder.focusButton.setTag(focusTag);
				ItemTag commentTag = newItemTag(ItemTag.TYPE_COMMENT, position);
				holder.commentCountView.setTag(commentTag);
				ItemTag portraitTag = newItemTag(ItemTag.TYPE_PORTRAIT, position);
				holder.portraitView.setTag(portraitTag);
				ItemTag praiseTag = newItemTag(ItemTag.TYPE_PRAISE, position);
				holder.praiseCountView.setTag(praiseTag);

				holder.focusButton.setOnClickListener(itemClickListener);
				holder.commentCountView.setOnClickListener(itemClickListener);
				holder.portraitView.setOnClickListener(itemClickListener);
				holder.praiseCountView.setOnClickListener(itemClickListener);
			} else {
				holder = (ItemViewHolder) view.getTag();
			}

			Article article = getArticle(position);
			holder.nicknameView.setText(article.getCreatedNickname());
			String content = article.getContent();
			if (convertText) {
				content = chineseConverter.convert(content);
			}
			holder.contentView.setText(content);
			// The follow button is hidden on the user's own rows, and on every row when
			// currentUserId is empty it stays visible.
			if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(article.getCreatedUserId())) {
				holder.focusButton.setVisibility(View.GONE);
			} else {
				holder.focusButton.setVisibility(View.VISIBLE);
			}
			Drawable drawable;
			// A praise status of 1 shows the pressed like icon; bounds are set so the compound
			// drawable has a size.
			if (article.getPraiseStatus() == 1) {
				drawable = getResources().getDrawable(R.drawable.poem_like_pressed);
			} else {
				drawable = getResources().getDrawable(R.drawable.poem_like_normal);
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.praiseCountView.setCompoundDrawables(drawable, null, null, null);
			holder.praiseCountView.setText(String.valueOf(article.getPraise()));

			holder.commentCountView.setText(String.valueOf(article.getComment()));
			String dateString = TimeUtil.formatTime(article.getCreatedTime(), getApplicationContext());
			holder.createTimeView.setText(dateString);
			String mappedPortrait = null;
			if (!TextUtils.isEmpty(article.getCreatedSportrait())) {
				mappedPortrait = article.getCreatedSportrait();
			} else
				mappedPortrait = ImageLoader2.getFullUrl(article.getCreatedPortrait());

			ImageLoader2.loadImage(getApplicationContext(), mappedPortrait, holder.portraitView,
					R.drawable.ic_launcher);
			if (TextUtils.isEmpty(article.getImg())) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				if (imageWidth <= 0) {
					imageWidth = AppUtils.getScreenWidth(BBSTopicDetailActivity.this);
				}
				if (imageWidth > 0) {
					// The image box is the screen width minus 40dp, at a 4:3 ratio. For example,
					// on a 1080 px wide screen at density 3, 40dp is 120 px, so the box is 960 by
					// 720 px.
					int width = (int) (imageWidth - AppUtils.dipToPixels(getApplicationContext(), 40.0F));
					int height = width * 3 / 4;
					if (width > 0 && height > 0) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView
								.getLayoutParams();
						// If the view has no layout params yet, new ones are created with the same
						// size.
						if (params == null) {
							params = new LinearLayout.LayoutParams(width, height);
						}
						params.width = width;
						params.height = height;
						holder.imageView.setLayoutParams(params);
					}
				}

				// The thumbnail is requested at the full screen width, not at the reduced box
				// width.
				String imgUrl = ImageLoader2.getThumbUrl(article.getImg(), imageWidth);
				ImageLoader2.loadImage(getApplicationContext(), imgUrl, holder.imageView,
						R.drawable.bbs_loading_img_shanzi);
			}
			// Recycled rows keep the tag objects made at inflation, so the position is rewritten
			// on every bind to point clicks at the row now shown.
			ItemTag focusTag = (ItemTag) holder.focusButton.getTag();
			focusTag.type = ItemTag.TYPE_FOLLOW;
			focusTag.position = position;
			ItemTag commentTag = (ItemTag) holder.commentCountView.getTag();
			commentTag.type = ItemTag.TYPE_COMMENT;
			commentTag.position = position;

			ItemTag portraitTag = (ItemTag) holder.portraitView.getTag();
			portraitTag.type = ItemTag.TYPE_PORTRAIT;
			portraitTag.position = position;

			ItemTag praiseTag = (ItemTag) holder.praiseCountView.getTag();
			praiseTag.type = ItemTag.TYPE_PRAISE;
			praiseTag.position = position;
			// A new long-click listener is made on every bind so it holds the current position.
			holder.contentView.setOnLongClickListener(new ArticleLongClickListener(this, position));
			return view;
		}
	}

}
