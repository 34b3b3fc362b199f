/*
 * Shows one topic's articles as a horizontally scrolling list that starts with a cover card and
 * can end with a "create" card, and returns the reader to the article they last viewed. onCreate
 * reads the topic from the intent, builds the views, and calls loadTopic. loadTopic either asks
 * the server which page holds a cached article id, or restarts paging from page 1. The responses
 * go to listener objects that hold this activity and work on shared state: articles, the
 * articleStore pages, currentPage and pendingArticles. onPause stores the first visible article in
 * TopicCache unless skipSavePosition is set, and onDestroy cancels queued requests tagged with
 * articleStore.requestTag.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.user.UserManager;
import com.kk.poem.data.TopicCache;
import com.kk.poem.user.UserInfo;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.request.ArticleListRequest2;
import com.kk.poem.net.request.ArticleLocateRequest;
import com.kk.poem.net.request.FollowRequest;
import com.kk.poem.net.request.TopicDetailRequest;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.presenter.PraiseListener;
import com.kk.poem.presenter.PraisePresenterImpl;
import com.kk.poem.provider.reading.ReadPosition;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BbsAlertDialog;
import com.kk.poem.view.CreatePoetryDialog;
import com.kk.poem.view.dialog.ShareDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Random;

/**
 * Serves as the click listener for its own buttons and for the tail card's create button. It also
 * acts as the PraiseListener that receives praise outcomes keyed by list position.
 */
public class BBSViewPoetryActivity extends BaseActivity implements View.OnClickListener, PraiseListener {
    private static final String LOG_TAG = "BBSViewPoetryActivity2";

    /**
     * Each request URL is built by appending one of these endpoint paths to the bbs host string
     * and then adding query parameters.
     */
    private static final String API_TOPIC_GET = "api/topic/get.do";
    private static final String API_ARTICLE_LIST = "api/article/list.do";
    private static final String API_TOPIC_FOLLOW = "api/topic/follow.do";
    private static final String API_TOPIC_UNFOLLOW = "api/topic/unfollow.do";
    private static final String API_ARTICLE_PAGE_NO = "api/article/pageNo.do";
    private static final String API_ARTICLE_DELETE = "api/article/delete.do";

    /**
     * Static, so one push registration id is shared by every instance and every page request in
     * the process. While it is empty, each list request tries again to fetch it.
     */
    private static String registrationId;

    /**
     * The message code that makes PoetryHandler re-bind the list and scroll back to the saved
     * reading article.
     */
    private static final int MSG_LOAD_ARTICLES = 101;

    PoetryHandler handler;

    /**
     * The adapter's backing list, so adapter positions equal indexes here. Index 0 may hold a head
     * placeholder (group type 1), and the last slot may hold a tail placeholder (group type 2).
     */
    LinkedList<Article> articles = new LinkedList<>();
    private TopicCache topicCache;
    private boolean useTraditionalChinese;
    private ChineseConverter textConverter;

    private ViewFlipper viewFlipper;
    private RecyclerView recyclerView;
    PoetryAdapter adapter;
    /**
     * Set to true when onFollowClick chooses the unfollow endpoint instead of the follow endpoint.
     */
    boolean unfollowing = false;
    /**
     * When true, onPause leaves the cached reading position untouched. It is set on first-edit
     * launches and whenever the add button is pressed.
     */
    boolean skipSavePosition;
    /**
     * True when the intent marks a first edit. The add button then appends the tail card locally
     * instead of loading pages up to the end.
     */
    boolean firstEdit;
    ShareHelper resultHandler; // The activity result handler
    /**
     * topicId is filled in by loadTopic, and articleId comes either from TopicCache or from
     * saveReadPosition.
     */
    private ReadPosition readPosition = new ReadPosition();// cache current read position

    Topic topic;
    /**
     * 0 or less means no cover was passed in the intent; initViews then replaces it with a random
     * entry of backgroundResIds.
     */
    private int backgroundRes;
    private ImageButton addNewButton;
    // load data

    ArticleRequestState articleStore = new ArticleRequestState(); // save all loaded page
    int currentPage = 1;    // loading page index
    /**
     * Cleared together with articleStore.pages whenever loading restarts from page 1.
     */
    LinkedList<Article> pendingArticles = new LinkedList<>();

    private int[] backgroundResIds = new int[] {
            R.drawable.poetry_manager_bg_01,
            R.drawable.poetry_manager_bg_02,
            R.drawable.poetry_manager_bg_03,
            R.drawable.poetry_manager_bg_04,
    };

    // UI
    private final int STATE_CONTENT = 1;
    /**
     * showPage maps these states to ViewFlipper children: content 1 maps to child 0, loading 2 to
     * child 1, and empty 3 to child 2.
     */
    private final int STATE_LOADING = 2;
    private final int STATE_EMPTY = 3;

    ImageButton followButton;
    PraisePresenterImpl dialogHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_view_poetry);

        // The topic parcel is required. When it is absent, a debug assertion fires and finish() is
        // requested.
        topic = getIntent().getParcelableExtra("bbs_param_topic");
        if (topic == null) {
            DebugUtil.assertFalse();
            finish();
        }
        // 0 means no cover was passed; initViews then picks one at random.
        backgroundRes = getIntent().getIntExtra("bbs_param_poetry_edit_cover", 0);
        // A first-edit launch never saves the reading position on pause, and it changes how the
        // add button behaves.
        if (getIntent().getBooleanExtra("bbs_param_poetry_edit_first", false)) {
            skipSavePosition = true;
            firstEdit = true;
        }
        textConverter = ChineseConverter.getInstance(getApplicationContext());
        // If the converter fails to load, the error is reported to analytics with this method's
        // file:line, taken from the top frame of a fresh Throwable, and startup continues.
        try {
            textConverter.load();
        } catch (IOException e) {
            StackTraceElement traceElement = (new Throwable()).getStackTrace()[0];
            Analytics.reportError(traceElement.getFileName()+":"+traceElement.getLineNumber(), e.toString());
        }
        // Decides whether the topic title, article content and dialog strings are passed through
        // textConverter before display.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            useTraditionalChinese = true;
        }else {
            useTraditionalChinese = false;
        }
        // Must run after topic and backgroundRes are read: the cover choice and the owner-only
        // buttons depend on them.
        initViews();
        resultHandler = new ShareHelper(this);
        topicCache = TopicCache.getInstance(getApplicationContext());
        // Created before loadTopic so that the handler already exists when the first request is
        // sent.
        handler = new PoetryHandler(this);

        loadTopic();
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);

        // nextInt(length) returns a value in [0, length). With the four covers listed, the index
        // is 0 to 3.
        if (backgroundRes <= 0) {
            int index = new Random().nextInt(backgroundResIds.length);
            if (index >= 0 && index < backgroundResIds.length) {
                backgroundRes = backgroundResIds[index];
            }else {
                backgroundRes = backgroundResIds[0];
            }
        }
        viewFlipper = (ViewFlipper) findViewById(R.id.view_poetry_view_flipper);
        recyclerView = (RecyclerView)findViewById(R.id.view_poetry_recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so articles page sideways.
        linearLayoutManager.setOrientation(0);
        linearLayoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new PoetryAdapter();
        adapter.setOnItemClickListener(new PoetryItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.addOnScrollListener(new PoetryScrollListener(this));

        TextView detailText = (TextView)findViewById(R.id.view_poetry_detail_text);
        addNewButton = (ImageButton)findViewById(R.id.view_poetry_add_new_btn);
        addNewButton.setOnClickListener(this);
        followButton = (ImageButton)findViewById(R.id.view_poetry_follow_btn);
        followButton.setOnClickListener(this);

        ImageButton shareImage = (ImageButton)findViewById(R.id.view_poetry_share_btn);
        shareImage.setOnClickListener(this);

        // The topic owner gets the add button and cannot follow; everyone else sees only the
        // follow button.
        if (isTopicOwner()) {
            addNewButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        }else {
            addNewButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
        }

        // This refresh button, shown after a network failure, reruns loadTopic through onClick.
        View refreshView = findViewById(R.id.poetry_net_refresh_view_id);
        TextView refreshText = (TextView)refreshView.findViewById(R.id.poetry_net_refresh_text);
        Button refreshBtn = (Button)refreshView.findViewById(R.id.poetry_net_refresh_btn);
        refreshBtn.setOnClickListener(this);

        FontUtil.applyFont(getApplicationContext(), detailText, addNewButton, refreshText, refreshBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.view_poetry_share_btn:
                Analytics.onEvent(getApplicationContext(), "bbs_poetry_detail_share");
                onShareClick();
                break;
            case R.id.view_poetry_follow_btn:
                Analytics.onEvent(getApplicationContext(), "bbs_poetry_detail_follow");
                onFollowClick();
                break;
            // Pressing add sets skipSavePosition, so leaving the screen after adding does not
            // overwrite the saved position. Normally the remaining pages are loaded from
            // currentPage with locate on. On a first edit the list is local, so the tail card is
            // appended and the list scrolls to it directly.
            case R.id.view_poetry_add_new_btn:
                skipSavePosition = true;
                if (!firstEdit) {
                    loadArticlePageToEnd(currentPage, true);
                }else {
                    addTailItem();
                    adapter.notifyDataSetChanged();
                    scrollToLast();
                }
                break;
            // This id belongs to the tail card's button; the adapter sets this activity as that
            // button's listener.
            case R.id.create_poetry_article_btn:
                showCreateDialog();
                break;
            case R.id.poetry_net_refresh_btn:
                loadTopic();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving is skipped after an add, or on a first-edit launch, so the cached position keeps
        // the article the reader was on before.
        if (!skipSavePosition) {
            saveReadPosition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(getApplicationContext(), "bbs_poetry_detail");

        ActivityTracker.track(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that ShareHelper receives the results of the share flows it started.
        resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when a user is logged in, user info is present, a topic exists, and the
     * user id equals the topic creator id.
     */
    private boolean isTopicOwner() {
        boolean owner = false;
        UserManager accountManager = UserManager.getInstance(getApplicationContext());
        if (accountManager.isLogined()) {
            UserInfo userInfo = accountManager.getUserInfo();
            if (userInfo != null && topic != null) {
                if (userInfo.getUserId().equals(topic.getCreatedUserId())) {
                    owner = true;
                }
            }
        }
        return owner;
    }

    /**
     * Load the topic and return back to the reading position.
     */
    private void loadTopic() {
        // readPosition.topicId is set whenever the topic has an id. A cached article id is used
        // only when it is non-empty.
        boolean positionFound = false;
        if (topic != null && !TextUtils.isEmpty(topic.getTopicId())) {
            readPosition.topicId = topic.getTopicId();

            if (topicCache.contains(topic.getTopicId())) {
                ReadPosition position = topicCache.get(topic.getTopicId());
                if (position != null && !TextUtils.isEmpty(position.articleId)) {
                    readPosition.articleId = position.articleId;
                    positionFound = true;
                }
            }
        }

        // With a cached article, the topic detail is fetched only when shouldLoadFromNetwork is 1.
        // A locate request then asks which page holds that article. Without a cached article,
        // paging restarts from page 1.
        if (positionFound) {
            // Load the topic detail to locate the article position and then load the page
            if (topic.getShouldLoadFromNetwork() == 1) {
                loadTopicDetail(topic.getTopicId());
            }
            loadArticleAt(readPosition.topicId, readPosition.articleId);
        }else {
            reloadArticles();
        }
    }

    /**
     * Unlike refreshArticles, this requests the topic detail only when the topic's
     * shouldLoadFromNetwork flag is 1.
     */
    private void reloadArticles() {
        if (topic != null) {
            if (topic.getShouldLoadFromNetwork() == 1) {
                loadTopicDetail(topic.getTopicId());
            }
            // Clearing the stored pages lets loadArticlePage pass its indexOfKey check for page 1
            // again.
            articleStore.pages.clear();
            pendingArticles.clear();
            currentPage = 1;
            loadArticlePage(currentPage, false);
        }
    }

    /**
     * Always requests the topic detail when the topic has an id, then resets paging to page 1
     * whatever the result.
     */
    final void refreshArticles() {
        if(topic != null && !TextUtils.isEmpty(topic.getTopicId())) {
            loadTopicDetail(topic.getTopicId());
        }
        articleStore.pages.clear();
        pendingArticles.clear();
        currentPage = 1;
        loadArticlePage(currentPage, false);
    }

    /**
     * Requests currentPage with needUpdate true; loadArticlePage does nothing if that page is
     * already stored.
     */
    final void loadNextPage() {
        loadArticlePage(currentPage, true);
    }

    // Group type 1 marks the head item, 2 the tail item
    final boolean hasHeadItem() {
        return (!articles.isEmpty() && articles.getFirst().getGroupType() == 1);
    }

    private boolean hasTailItem() {
        return (!articles.isEmpty() && articles.getLast().getGroupType() == 2);
    }
    
    /**
     * Both add methods are idempotent: each inserts a placeholder Article with only its group type
     * set, and only if one is not already at that end.
     */
    final void addHeadItem() {
        if (!hasHeadItem()) {
            Article head = new Article();
            head.setGroupType(1);
            articles.addFirst(head);
        }
    }

    final void addTailItem() {
        if (!hasTailItem()) {
            Article tail = new Article();
            tail.setGroupType(2);
            articles.addLast(tail);
        }
    }

    /**
     * Load an article page
     * @param pageNo    Page number to be loaded
     * @param needUpdate Whether need update item
     */
    private void loadArticlePage(int pageNo, boolean needUpdate) {
        // Only pages missing from articleStore are requested, so calling again after a page is
        // stored sends nothing.
        if (articleStore.pages.indexOfKey(pageNo) < 0) {
            // Only page 1 switches the flipper to the loading screen; later pages load while the
            // content stays visible.
            if (pageNo == 1) {
                showPage(STATE_LOADING);
            }
            String url = "http://bbs.example/" + API_ARTICLE_LIST;
            url = UrlBuilder.addParam(url, "topicId", topic.getTopicId());
            // Enables the push agent if needed and then reads its registration id. If the id is
            // still empty, the uuid parameter is left out.
            if (TextUtils.isEmpty(registrationId)) {
                PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                if (!mPushAgent.isEnabled()) {
                    mPushAgent.enable();
                }
                registrationId = UmengRegistrar.getRegistrationId(getApplicationContext());
            }
            url = TextUtils.isEmpty(registrationId) ? url : UrlBuilder.addParam(url, "uuid", registrationId);
            // sort is fixed at 3 and pageSize at 10, the same as the other list builders. For page
            // 2 the URL carries topicId, an optional uuid, sort=3, pageNo=2 and pageSize=10, and
            // is then encoded.
            url = UrlBuilder.addParam(url, "sort", String.valueOf(3));
            url = UrlBuilder.addParam(url, "pageNo", ""+pageNo);
            url = UrlBuilder.addParam(url, "pageSize", "10");
            url = UrlBuilder.encode(url);

            ArticleListRequest2 request = new ArticleListRequest2(url,
                    new PoetryArticleListListener(BBSViewPoetryActivity.this, needUpdate, pageNo),
                    new PoetryArticleListErrorListener(BBSViewPoetryActivity.this, pageNo));
            // Tagged so that onDestroy can cancel it if the activity closes first.
            request.setTag(articleStore.requestTag);
            request.send();
        }
    }

    private void loadTopicDetail(String topicId) {
        String url = "http://bbs.example/" + API_TOPIC_GET;
        url = UrlBuilder.addParam(url, "topicId", topicId);
        TopicDetailRequest request = new TopicDetailRequest(url, new TopicResponseListener(this), new TopicErrorListener(this));
        request.setTag(articleStore.requestTag);
        request.send();
    }

    private void loadArticleAt(String topicId, String articleId) {
        // Both ids must be non-empty; otherwise it falls back to a full refresh, provided a topic
        // is present.
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(articleId)) {
            showPage(STATE_LOADING);
            String url = "http://bbs.example/" + API_ARTICLE_PAGE_NO;
            url = UrlBuilder.addParam(url, "topicId", topicId);
            url = UrlBuilder.addParam(url, "articleId", articleId);
            // Passes the same pageSize of 10 as the list requests.
            url = UrlBuilder.addParam(url, "pageSize", "10");

            ArticleLocateRequest request = new ArticleLocateRequest(url, new ArticleLocateResponseListener(BBSViewPoetryActivity.this), new ArticleLocateErrorListener(BBSViewPoetryActivity.this));
            request.setTag(articleStore.requestTag);
            request.send();
        }else if (topic != null) {
            refreshArticles();
        }
    }

    /**
     * Same URL as loadArticlePage, but it does not switch to the loading screen. It hands the
     * target list position to the response listener and logs the URL.
     */
    void loadArticlePageForLog(int pageNo, final int position) {
        if (articleStore.pages.indexOfKey(pageNo) < 0) {
            String url = "http://bbs.example/" + API_ARTICLE_LIST;
            url = UrlBuilder.addParam(url, "topicId", topic.getTopicId());
            if (TextUtils.isEmpty(registrationId)) {
                PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                if (!mPushAgent.isEnabled()) {
                    mPushAgent.enable();
                }
                registrationId = UmengRegistrar.getRegistrationId(getApplicationContext());
            }
            url = TextUtils.isEmpty(registrationId) ? url : UrlBuilder.addParam(url, "uuid", registrationId);
            url = UrlBuilder.addParam(url, "sort", String.valueOf(3));
            url = UrlBuilder.addParam(url, "pageNo", ""+pageNo);
            url = UrlBuilder.addParam(url, "pageSize", "10");
            url = UrlBuilder.encode(url);
            Log.i(LOG_TAG, "requestArticleListUtilTargetPage: url:"+url);
            ArticleListPageResponseListener responseListener = new ArticleListPageResponseListener(BBSViewPoetryActivity.this, pageNo, position);
            ArticleListPageErrorListener errorListener = new ArticleListPageErrorListener(BBSViewPoetryActivity.this);

            ArticleListRequest2 request = new ArticleListRequest2(url, responseListener, errorListener);
            request.setTag(articleStore.requestTag);
            request.send();
        }
    }

    /**
     * Always shows the loading screen, logs the URL before encoding, and passes needLocate on to
     * its response listener.
     */
    void loadArticlePageToEnd(int pageNo, boolean needLocate) {
        if (articleStore.pages.indexOfKey(pageNo) < 0) {
            showPage(STATE_LOADING);
            String url = "http://bbs.example/" + API_ARTICLE_LIST;
            url = UrlBuilder.addParam(url, "topicId", topic.getTopicId());
            if (TextUtils.isEmpty(registrationId)) {
                PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                if (!mPushAgent.isEnabled()) {
                    mPushAgent.enable();
                }
                registrationId = UmengRegistrar.getRegistrationId(getApplicationContext());
            }
            url = TextUtils.isEmpty(registrationId) ? url : UrlBuilder.addParam(url, "uuid", registrationId);
            url = UrlBuilder.addParam(url, "sort", String.valueOf(3));
            url = UrlBuilder.addParam(url, "pageNo", ""+pageNo);
            url = UrlBuilder.addParam(url, "pageSize", "10");
            Log.i(LOG_TAG, "requestArticleListUtilEnd: url:"+url);
            url = UrlBuilder.encode(url);

            ArticleListRequest2 request = new ArticleListRequest2(url,
                    new ArticleListEndResponseListener(BBSViewPoetryActivity.this, pageNo, needLocate),
                    new ArticleListEndErrorListener(BBSViewPoetryActivity.this, pageNo));
            request.setTag(articleStore.requestTag);
            request.send();
        }
    }

    /**
     * Unknown states are ignored, so the flipper keeps its current child.
     */
    final void showPage(int state) {
        switch (state) {
            case STATE_EMPTY:
                viewFlipper.setDisplayedChild(2);
                break;
            case STATE_LOADING:
                viewFlipper.setDisplayedChild(1);
                break;
            case STATE_CONTENT:
                viewFlipper.setDisplayedChild(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPraiseResult(int newPraiseState, int articlePos) {
        updatePraise(articlePos, newPraiseState); // 0:无动作，1：点赞，－1：取消点赞
    }

    @Override
    public void onPraiseFailed(int newPraiseState) {
        // Shows a toast only when a praise attempt failed, not when a cancel failed.
        if (newPraiseState == 1)
            showToast(R.string.bbs_praise_failed);
    }

    /**
     * Positions outside the list are ignored. On a praise (1), a count of 5 becomes 6, and a
     * negative count such as -2 is clamped to 0 before the increment, giving 1. On a cancel (-1),
     * a count of 0 stays at 0 instead of going negative. Any other status leaves the article
     * unchanged but still re-binds.
     */
    private void updatePraise(int position, int praiseStatus) {
        if (position >= 0 && position < articles.size()) {
            Article article = articles.get(position);
            // Praise status: -1 contrary to previous action，0: did nothing，1: did
            if (praiseStatus == 1) {
                article.setPraiseStatus(1);
                int praiseCount = article.getPraise();
                if (praiseCount < 0) {
                    praiseCount = 0;
                }
                praiseCount++;
                article.setPraise(praiseCount);
            } else if (praiseStatus == -1) {
                article.setPraiseStatus(0);
                int praiseCount = article.getPraise();
                praiseCount--;
                article.setPraise(praiseCount >= 0 ? praiseCount : 0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    final void scrollToLast() {
        // Notifies the adapter before scrolling so the layout manager knows the new item count.
        // The last index includes the tail card when it is present.
        adapter.notifyDataSetChanged();
        int lastPosition = articles.size() - 1;
        recyclerView.getLayoutManager().scrollToPosition(lastPosition);
    }

    /**
     * Will check if user has logged in and then choose to execute follow request or show login page
     */
    private void onFollowClick() {
        UserManager accountManager = UserManager.getInstance(getApplicationContext());
        if (accountManager.isLogined()) {
            String url = "http://bbs.example/" + API_TOPIC_FOLLOW;
            // Follow status 1 means the topic is already followed, so the request switches to
            // unfollow. This request is not tagged, so onDestroy does not cancel it.
            if (topic.getFollowStatus() == 1) {
                unfollowing = true;
                url = "http://bbs.example/" + API_TOPIC_UNFOLLOW;
            }
            url = UrlBuilder.addParam(url, "topicId", topic.getTopicId());

            FollowRequest followRequest = new FollowRequest(url, new PoetryFollowResponseListener(this), new PoetryFollowErrorListener(this));
            followRequest.send();
        } else {
            openLogin();
        }
    }

    private void onShareClick() {
        // Checks the network before the share dialog opens, so an offline user only sees a toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_disabled);
        }else {
            ShareDialog shareDlg = new ShareDialog(this);
            shareDlg.setOnShareListener(new PoetryShareListener(this));
            shareDlg.show();
        }
    }

    private void showCreateDialog() {
        CreatePoetryDialog createDialog = new CreatePoetryDialog(BBSViewPoetryActivity.this);
        createDialog.setTopicId(topic.getTopicId());
        createDialog.setOnPublishListener(new CreatePoetryListener(BBSViewPoetryActivity.this));
        // Passes the language setting and converter so the dialog converts text the same way this
        // screen does.
        createDialog.setLanguage(useTraditionalChinese, textConverter);
        createDialog.show();
    }

    void openArticleDetail(Article article) {
        Intent intent = new Intent(this, BBSArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_article", article);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Open the login page
     */
    final void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Sends the close flag as an intent extra to LoginActivity.
        intent.putExtra("bbs_param_login_close_flag", true);
        startActivity(intent);
    }

    /**
     * Searches linearly for the first article whose topic id and article id both match
     * readPosition. It always re-binds the list, but it scrolls only when a match is found.
     */
    private void refreshCurrentArticle() {
        int targetPosition = -1;
        int count = articles.size();
        if (!TextUtils.isEmpty(readPosition.topicId) && !TextUtils.isEmpty(readPosition.articleId)) {
            for (int i=0; i<count; i++) {
                Article article = articles.get(i);
                if (readPosition.topicId.equals(article.getTopicId()) && readPosition.articleId.equals(article.getArticleId())) {
                    targetPosition = i;
                    break;
                }
            }
        }
        // Update text
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (targetPosition >= 0) {
            recyclerView.getLayoutManager().scrollToPosition(targetPosition);
        }
    }

    /**
     * Save reading position when the activity is paused
     */
    private void saveReadPosition() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            // Index 0 (the head card) or -1 (nothing visible) removes the cached position, so the
            // next visit starts from the beginning. For example, if position 3 is first visible,
            // that article's id is saved for this topic.
            if (position >= 1 && position < articles.size()) {
                Article article = articles.get(position);
                if (article.getGroupType() != 1) {
                    readPosition.articleId = article.getArticleId();
                    topicCache.save(readPosition.topicId, readPosition.articleId);
                }
            }else {
                topicCache.remove(readPosition.topicId);
            }
        }
    }

    void showDeleteConfirm(int deletePos, String articleId) {
        BbsAlertDialog dlg = new BbsAlertDialog(BBSViewPoetryActivity.this);
        String str = getString(R.string.bbs_delete_confirm);
        // Only the title is converted; the yes and no labels are passed as resource ids.
        if (useTraditionalChinese) {
            str = textConverter.convert(str);
        }
        dlg.setTitle(str);
        dlg.setOkText(R.string.yes);
        dlg.setCancelText(R.string.no);
        // The OK listener carries the article id and list position, and the cancel listener is
        // given the dialog itself.
        dlg.setOkClickListener(new DeletePoetryClickListener(this, articleId, deletePos));
        dlg.setCancelClickListener(new DeleteDialogCancelListener(this, dlg));
        dlg.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue may be null, in which case there is nothing to cancel. Otherwise every request
        // carrying the store's tag is dropped.
        RequestQueue requestQueue = RequestQueueHolder.getQueue();
        if (requestQueue != null) {
            requestQueue.cancelAll(articleStore.requestTag);
        }
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep a finished activity
     * alive. Messages that arrive after the activity has been collected are dropped.
     */
    static class PoetryHandler extends Handler {
        private WeakReference<BBSViewPoetryActivity> activityRef;

        public PoetryHandler(BBSViewPoetryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BBSViewPoetryActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_LOAD_ARTICLES:
                        activity.refreshCurrentArticle();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Maps group type 1 to the head view, 2 to the tail view, and any other value to an article
     * view, so the placeholders in articles select their own layouts.
     */
    class PoetryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final BBSViewPoetryActivity activity = BBSViewPoetryActivity.this;
        OnRecyclerItemClickListener itemClickListener;

        private int TYPE_HEAD = 0;
        private int TYPE_DETAIL = 1;
        private int TYPE_TAIL = 2;

        private PoetryAdapter() {
        }

        public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            return (articles.get(position).getGroupType() == 1 ? TYPE_HEAD : (articles.get(position).getGroupType() == 2 ? TYPE_TAIL : TYPE_DETAIL));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_HEAD){
                View view = getLayoutInflater().inflate(R.layout.item_view_poetry_head, parent, false);
                holder = new HeadHolder(view);
            }else if (viewType == TYPE_TAIL){
                View view = getLayoutInflater().inflate(R.layout.item_create_poetry_tail, parent, false);
                holder = new CreateTailHolder(view);
            }else {
                View view = getLayoutInflater().inflate(R.layout.item_view_poetry_detail, parent, false);
                holder = new DetailHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeadHolder){
                HeadHolder headHolder = (HeadHolder)holder;
                // The cover is set only when a positive resource id is present.
                if (backgroundRes > 0) {
                    headHolder.coverImage.setBackgroundResource(backgroundRes);
                }
                String title = topic.getTitle();
                title = useTraditionalChinese ? textConverter.convert(title) : title;
                headHolder.nameText.setText(title);
                // Fills the creator's nickname into the formatted string resource.
                String desc = String.format(getString(R.string.bbs_create_poetry_title_desc_nickname), topic.getCreatedNickname());
                headHolder.nicknameText.setText(desc);
            }else if (holder instanceof CreateTailHolder){
                CreateTailHolder tailHolder = (CreateTailHolder)holder;
                String content = getString(R.string.bbs_create_poetry_content_edit);
                content = useTraditionalChinese ? textConverter.convert(content) : content;
                tailHolder.createButton.setText(content);
                // A tap on the tail button reaches onClick and opens the create dialog.
                tailHolder.createButton.setOnClickListener(BBSViewPoetryActivity.this);
            }else {
                DetailHolder detailHolder = (DetailHolder)holder;
                final Article article = articles.get(position);
                String content = article.getContent();
                content = useTraditionalChinese ? textConverter.convert(content) : content;
                detailHolder.contentText.setText(content);

                detailHolder.commentText.setText(String.valueOf(article.getComment()));

                // New click, long-click and praise listeners are created on every bind, so each
                // one refers to the article currently shown in the recycled holder.
                detailHolder.background.setOnClickListener(new PoetryDetailClickListener(this, detailHolder));
                detailHolder.background.setOnLongClickListener(new PoetryItemLongClickListener(this, detailHolder));
                Drawable drawable;
                if (article.getPraiseStatus() == 1) {
                    drawable = getResources().getDrawable(R.drawable.poem_like_pressed);
                }else {
                    drawable = getResources().getDrawable(R.drawable.poem_like_normal);
                }
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                detailHolder.praiseText.setCompoundDrawables(drawable, null, null, null);
                detailHolder.praiseText.setText(String.valueOf(article.getPraise()));
                detailHolder.praiseText.setOnClickListener(new PoetryPraiseClickListener(activity, detailHolder, article));
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the head and tail placeholders, because they are stored in
            // articles.
            return articles.size();
        }
    }

    class DetailHolder extends RecyclerView.ViewHolder {
        View background;
        TextView contentText;
        TextView praiseText;
        TextView commentText;

        public DetailHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.view_poetry_bg);
            contentText = (TextView)itemView.findViewById(R.id.view_poetry_article_content);
            praiseText = (TextView)itemView.findViewById(R.id.view_poetry_item_praise_count);
            commentText = (TextView)itemView.findViewById(R.id.view_poetry_item_comment_count);
            // Fonts are applied once, when the holder is created; recycled views keep them across
            // binds.
            FontUtil.applyFont(getApplicationContext(), contentText, praiseText, commentText);
        }
    }

    private class HeadHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView nicknameText;

        public HeadHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView)itemView.findViewById(R.id.view_poetry_item_cover);
            nameText = (TextView)itemView.findViewById(R.id.view_poetry_item_name);
            nicknameText = (TextView)itemView.findViewById(R.id.view_poetry_item_nickname);
            FontUtil.applyFont(getApplicationContext(), nameText, nicknameText);
        }
    }

    private class CreateTailHolder extends RecyclerView.ViewHolder {
        private TextView createButton;

        public CreateTailHolder(View itemView) {
            super(itemView);
            createButton = (TextView)itemView.findViewById(R.id.create_poetry_article_btn);
            FontUtil.applyFont(getApplicationContext(), createButton);
        }
    }
}
