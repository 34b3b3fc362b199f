/*
 * Shows the articles posted for one poem, identified by the "_id" extra, in a sectioned list whose
 * header rows and article rows both come from articleItems. Loading starts with the wonder list
 * request from refreshList, while loadArticles fetches article pages using the current sort order
 * and page number. The handler's MSG_RELOAD_LIST and MSG_SHOW_SORT_HINT messages run resetAndLoad
 * and showSortHint on the main thread. Praise results arrive through onPraiseResult and change
 * counts in place, and the activity observes the shared ChangeNotifier to switch visible text
 * between traditional and simplified script. Every list request carries requestState.requestTag so
 * onDestroy can cancel them together.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.request.ArticleListRequest;
import com.kk.poem.presenter.PraiseListener;
import com.kk.poem.presenter.PraisePresenterImpl;
import com.kk.poem.user.UserManager;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.ArticleInsertPanel;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Poem article activity to display poem article and wonder list.
 */
public class PoemArticleActivity extends BaseActivity implements View.OnClickListener, PraiseListener, Observer {

    private static final String TAG = "PoemCommentActivity";

    /**
     * Message codes handled by ActivityHandler: 100 resets paging and reloads articles from page
     * 1, and 200 shows the sort hint.
     */
    private static final int MSG_RELOAD_LIST = 100;
    private static final int MSG_SHOW_SORT_HINT = 200;

    /**
     * Backing data for ArticleAdapter, holding group header rows (group type 1 or 2) and article
     * rows in display order; updatePraise indexes into it by list position.
     */
    LinkedList<PoemArticle> articleItems = new LinkedList<PoemArticle>();

    // id of this poem.
    int poemId;

    private String poemName;

    // poem name title
    private TextView titleView;

    ArticleAdapter adapter;

    MultiListView listView;

    TextView emptyTextView;
    private TextView writeText;
    TextView sortText;

    private ImageButton sortButton;

    ActivityHandler handler;

    private UserManager userManager;

    PraisePresenterImpl callback;

    // convert between traditional and simplified
    private ChineseConverter chineseConverter;
    /**
     * Set from LanguageUtil in initViews and from ChangeNotifier events in update; when true,
     * every string shown by the adapter and the hints goes through chineseConverter.convert.
     */
    private boolean traditionalChinese;

    List<PoemArticle> articleList;

    private ArticleInsertPanel reportDialog;

    // constant values
    private static final String WONDER_LIST_PATH = "api/article/poemArticleWonderList.do";
    private static final String ARTICLE_LIST_PATH = "api/article/poemArticleList.do";
    /**
     * Group types that mark an item as a section header rather than an article: 1 for the normal
     * section and 2 for the wonder section.
     */
    int normalGroupType = 1;
    int wonderGroupType = 2;
    /**
     * Shared request tag plus the set of pages already loaded; resetAndLoad clears the pages and
     * onDestroy cancels by the tag.
     */
    ArticleRequestState requestState = new ArticleRequestState();
    private final int firstState = 0;
    private final int secondState = 1;
    private final int thirdState = 2;
    private final int fourthState = 3;
    /**
     * One-based page number passed as pageNo; resetAndLoad sets it back to 1, and
     * reloadCurrentPage requests it again without clearing state.
     */
    int currentPage;
    /**
     * Set by toggleSort and cleared by showSortHint, so it is true while a re-sorted reload is in
     * flight.
     */
    boolean sortPending;
    /**
     * Sent as the "sort" parameter; toggleSort flips it between 2 and 3, and showSortHint treats 3
     * as ascending and any other value as descending.
     */
    int sortOrder = 2;

    /**
     * Push registration id of this device, sent to the server as uuid.
     */
    private static String registrationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_poem_article);

        Intent intent = getIntent();
        poemId = intent.getIntExtra("_id", 0);
        // A missing or non-positive id ends the activity before any view, handler or observer is
        // set up.
        if (poemId <= 0) {
            finish();
        } else {
            poemName = intent.getStringExtra("param_poem_name");

            // handler
            handler = new ActivityHandler(this);
            // user manager
            userManager = UserManager.getInstance(getApplicationContext());
            // convert
            chineseConverter = ChineseConverter.getInstance(getApplicationContext());
            // A load failure is reported and otherwise ignored, so the screen still opens and
            // conversion calls run on whatever the converter holds.
            try {
                chineseConverter.load();
            } catch (IOException e) {
                // Element 0 of a fresh stack trace is this line inside onCreate, giving a
                // file:line label for the error report.
                StackTraceElement ste = new Throwable().getStackTrace()[0];
                Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
            }

            // Views and the adapter must exist before refreshList, because its responses fill
            // articleItems and refresh the adapter.
            initViews();
            refreshList();
            ActivityTracker.track(this);
        }
    }

    /**
     * init views
     */
    private void initViews() {
        findViewById(R.id.poem_article_back).setOnClickListener(this);
        findViewById(R.id.poem_article_add_btn).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.poem_article_name);
        if (!TextUtils.isEmpty(poemName)) {
            titleView.setText(poemName);
        }

        // list view
        listView = (MultiListView) findViewById(R.id.poem_article_list);
        // Pull-to-refresh and item taps are delegated to helper listeners that hold this activity.
        listView.setOnRefreshListener(new PoemArticleLoadListener(this));
        listView.setOnItemClickListener(new PoemArticleItemClickListener(this));

        // The footer is added before setAdapter, which older ListView versions require for
        // footers.
        View footerView = getLayoutInflater().inflate(R.layout.poem_article_footer_view, null);
        listView.addFooterView(footerView);
        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
        emptyTextView = (TextView) findViewById(R.id.emptyView);
        // others
        writeText = (TextView) findViewById(R.id.poem_article_write_text);
        // sort part
        sortText = (TextView) findViewById(R.id.poem_article_list_sort_text);
        sortButton = (ImageButton) findViewById(R.id.poem_article_sort_btn);
        sortButton.setOnClickListener(this);

        // Registration here is paired with deleteObserver in onDestroy; between them, language
        // changes arrive through update.
        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            traditionalChinese = true;
            // convertTexts runs only after all four text views are found, since it reads and
            // rewrites each of them.
            convertTexts(true);
        } else {
            traditionalChinese = false;
            convertTexts(false);
        }

        FontUtil.applyFont(getApplicationContext(), titleView, emptyTextView, writeText, sortText);
    }

    /**
     * Check whether has wonder group.
     * @return true if there are wonder comments, otherwise false.
     */
    final boolean hasWonderGroup() {
        // Linear scan of the current items; returns true as soon as any header row of group type 2
        // is found.
        for (PoemArticle article : articleItems) {
            if (article.getGroupType() == wonderGroupType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Load wonder list.
     */
    private void loadWonderList() {
        // Only poemId and, when available, uuid are added; the wonder list is not paged or sorted.
        String url = UrlBuilder.addParam("http://bbs.example/" + WONDER_LIST_PATH,
                "poemId", String.valueOf(poemId));
        // When no id is cached yet, the push agent is enabled if needed and the registrar asked;
        // if it still returns empty, the request goes without uuid and the next load tries again.
        if (TextUtils.isEmpty(registrationId)) {
            PushAgent pushAgentInstance = PushAgent.getInstance(getApplicationContext());
            if (!pushAgentInstance.isEnabled()) {
                pushAgentInstance.enable();
            }
            registrationId = UmengRegistrar.getRegistrationId(getApplicationContext());
        }
        if (!TextUtils.isEmpty(registrationId)) {
            url = UrlBuilder.addParam(url, "uuid", registrationId);
        }
        ArticleListRequest request = new ArticleListRequest(url,
                new PoemArticleRefreshCallback(this), new PoemArticleRefreshErrorListener(this));
        // The shared tag lets onDestroy cancel this request along with article page requests.
        request.setRequestTag(requestState.requestTag);
        request.submit();
    }

    /**
     * Load article pages.
     * @param pageNo  current page number, start with 1.
     * @param reload  should reset param and load.
     */
    private void loadArticles(int pageNo, boolean reload) {
        // Parameters are appended in this order: poemId, uuid if known, sort, pageNo and pageSize;
        // for example poemId 42, sortOrder 2 and page 1 produce poemId=42, sort=2, pageNo=1,
        // pageSize=10.
        String url = UrlBuilder.addParam("http://bbs.example/" + ARTICLE_LIST_PATH,
                "poemId", String.valueOf(poemId));

        if (TextUtils.isEmpty(registrationId)) {
            PushAgent pushAgentInstance = PushAgent.getInstance(getApplicationContext());
            if (!pushAgentInstance.isEnabled()) {
                pushAgentInstance.enable();
            }
            registrationId = UmengRegistrar.getRegistrationId(getApplicationContext());
        }
        if (!TextUtils.isEmpty(registrationId)) {
            url = UrlBuilder.addParam(url, "uuid", registrationId);
        }
        // sort order
        url = UrlBuilder.addParam(url, "sort", String.valueOf(sortOrder));
        // page no
        url = UrlBuilder.addParam(url, "pageNo", "" + pageNo);
        // page size
        url = UrlBuilder.addParam(url, "pageSize", "10");

        ArticleListRequest request = new ArticleListRequest(url,
                new PoemArticleLoadMoreCallback(this, reload, pageNo), new PoemArticleLoadErrorListener(this));
        request.setRequestTag(requestState.requestTag);
        request.submit();
    }

    /**
     * Refresh list, starting with the wonder list.
     */
    final void refreshList() {
        // Only the wonder list is requested here; article pages are fetched separately by
        // resetAndLoad or reloadCurrentPage.
        loadWonderList();
    }

    /**
     * Reset counters when refresh list.
     */
    private void resetAndLoad() {
        // Clearing the recorded pages before loading page 1 with reload set makes the response
        // replace the list rather than append to it.
        requestState.pages.clear();

        currentPage = 1;
        loadArticles(currentPage, true);
    }

    /**
     * Reload current page.
     */
    final void reloadCurrentPage() {
        // Unlike resetAndLoad, the recorded pages are kept and the current page is fetched again
        // in reload mode.
        loadArticles(currentPage, true);
    }

    /**
     * click listener
     * @param v  view clicked
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.poem_article_back:
                finish();
                break;

            case R.id.poem_article_sort_btn:
                toggleSort();
                Analytics.onEvent(this, "poem_detail_article_sort_click");
                break;

            case R.id.poem_article_add_btn:
                // Posting requires a logged-in user; otherwise the login screen opens with the
                // close flag and no dialog is shown.
                if (!userManager.isLogined()) {
                    openLogin();
                } else {
                    showCommentDialog();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Toggle sort order
     */
    private void toggleSort() {
        // Two-state toggle: 2 becomes 3 and anything else becomes 2, so an unexpected value also
        // settles on 2.
        if (sortOrder == 2) {
            sortOrder = 3;
        } else {
            sortOrder = 2;
        }
        // The flag is set before the reload so code running after the results arrive can tell a
        // sort change caused it.
        sortPending = true;
        refreshList();
    }

    /**
     * show sort hint
     */
    private void showSortHint() {
        // Cleared first so the hint is shown once per sort change.
        sortPending = false;

        if (sortOrder == 3) {
            // acs
            sortButton.setImageResource(R.drawable.bar_poem_comment_sort_acs_slt);
            // set text
            String sort_text = getString(R.string.poem_article_sort_acs);
            // Strings from resources are converted only when traditional script is active,
            // matching the rest of the screen.
            if (traditionalChinese) {
                sort_text = chineseConverter.convert(sort_text);
            }
            sortText.setText(sort_text);
        } else {
            // desc
            sortButton.setImageResource(R.drawable.bar_poem_comment_sort_desc_slt);
            // set text
            String sort_text = getString(R.string.poem_article_sort_desc);
            if (traditionalChinese) {
                sort_text = chineseConverter.convert(sort_text);
            }
            sortText.setText(sort_text);
        }

        // show hint message
        sortText.setVisibility(View.VISIBLE);
        // The hint stays visible for 5000 ms, after which the posted runnable hides it.
        sortText.postDelayed(new PoemArticleHideLoadingRunnable(this), 5000);
    }

    /**
     * Show input dialog.
     */
    private void showCommentDialog() {
        // A new panel is created on each click, replacing the previous reference.
        reportDialog = new ArticleInsertPanel(this, poemId);
        reportDialog.setInsertListener(new PoemArticleInsertListener(this));
        reportDialog.show();
    }

    /**
     * Update praise status.
     * @param pos     position of article
     * @param status  praise status
     */
    private void updatePraise(int pos, int status) {
        // Positions outside articleItems are ignored, so a stale position after the list changes
        // causes no update.
        if (pos < 0 || pos >= articleItems.size()) {
            return;
        }
        PoemArticle article = articleItems.get(pos);
        // Status 1 marks praised and adds one to a count floored at zero: a stored -3 becomes 0
        // and then 1. Status -1 unmarks and subtracts one, floored at zero: 0 becomes -1 and is
        // clamped back to 0. Any other status leaves the article unchanged.
        if (status == 1) {
            article.setPraiseStatus(1);
            int praiseCount = article.getPraise();
            if (praiseCount < 0) {
                praiseCount = 0;
            }
            praiseCount++;
            article.setPraise(praiseCount);
        } else if (status == -1) {
            article.setPraiseStatus(0);
            int praiseCount = article.getPraise();
            praiseCount--;
            if (praiseCount < 0) {
                praiseCount = 0;
            }
            article.setPraise(praiseCount);
        }

        // adapter refresh
        adapter.notifyDataSetChanged();
    }

    /**
     * Praise callback after user praised one article.
     * @param type  result type, error or correct.
     * @param pos   position of article
     */
    @Override
    public void onPraiseResult(int type, int pos) {
        // The result type is used directly as the praise status, so 1 and -1 are the values that
        // change the article.
        updatePraise(pos, type);
    }

    /**
     * Praise callback if an error happen.
     * @param type  type represent the error
     */
    @Override
    public void onPraiseFailed(int type) {
        // Only failure type 1 shows a toast; other types are silently dropped.
        if (type == 1) {
            String msg = getString(R.string.bbs_praise_failed);
            if (traditionalChinese) {
                msg = chineseConverter.convert(msg);
            }
            showToast(msg);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Fonts are reapplied on every notification, whether or not the event carries a language
        // change.
        FontUtil.applyFont(getApplicationContext(), titleView, emptyTextView, writeText, sortText);
        // A null event skips the language switch but still rebinds the list below.
        ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) o;
        if (event != null) {
            // Type 1 selects traditional script; any other type selects simplified.
            if (event.getType() == 1) {
                traditionalChinese = true;
                convertTexts(true);
            } else {
                traditionalChinese = false;
                convertTexts(false);
            }
        }
        // refresh list AFTER convert list
        int currPosition = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (currPosition > 0) {
            listView.setSelection(currPosition);
        }
    }

    /**
     * convert texts
     * @param traditional true if convert to traditional, otherwise simplified
     */
    private void convertTexts(boolean traditional) {
        //title text
        String text = titleView.getText().toString();
        // Converts the text currently on screen in place, so repeated calls switch back and forth
        // between scripts using convert and toSimplified.
        String converted = traditional ? chineseConverter.convert(text) : chineseConverter.toSimplified(text);
        titleView.setText(converted);
        //empty text
        text = emptyTextView.getText().toString();
        converted = traditional ? chineseConverter.convert(text) : chineseConverter.toSimplified(text);
        emptyTextView.setText(converted);
        //write text
        text = writeText.getText().toString();
        converted = traditional ? chineseConverter.convert(text) : chineseConverter.toSimplified(text);
        writeText.setText(converted);
        //sort text
        text = sortText.getText().toString();
        converted = traditional ? chineseConverter.convert(text) : chineseConverter.toSimplified(text);
        sortText.setText(converted);
    }

    /**
     * Open login activity.
     */
    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("bbs_param_login_close_flag", true);
        startActivity(intent);
    }

    /**
     * Open article detail.
     * @param article          clicked article.
     * @param openInputDialog  whether open input dialog when create detail activity.
     */
    void openArticleDetail(PoemArticle article, boolean openInputDialog) {
        // The poem id is stored on the article before it is parceled, so the detail screen
        // receives it along with the name and the open-comment flag.
        article.setPoemId(poemId);

        // name param
        Intent intent = new Intent(this, PoemArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_poem_article", article);
        bundle.putString("param_poem_name", poemName);
        bundle.putBoolean("param_poem_article_open_comment", openInputDialog);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel requests
        com.android.volley.RequestQueue requestQueue = RequestQueueHolder.getQueue();
        if (requestQueue != null) {
            requestQueue.cancelAll(requestState.requestTag);
        }
        // ChangeNotifier is a shared instance that holds this observer. Removing it stops locale
        // updates from reaching a destroyed activity.
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    /**
     * Handle message in main thread.
     */
    static class ActivityHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while messages are queued; messages
         * arriving after that are dropped.
         */
        private WeakReference<PoemArticleActivity> activityRef;

        public ActivityHandler(PoemArticleActivity activity) {
            activityRef = new WeakReference<PoemArticleActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PoemArticleActivity activity = activityRef.get();
            // Dispatch runs on the handler's thread, which is the thread that created it in
            // onCreate.
            if (activity != null) {
                switch (msg.what) {
                    case MSG_RELOAD_LIST:
                        activity.resetAndLoad();
                        break;

                    case MSG_SHOW_SORT_HINT:
                        activity.showSortHint();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * article adapter
     */
    class ArticleAdapter extends BaseAdapter {
        /**
         * Kept so helper listeners created in getView receive the outer activity.
         */
        final PoemArticleActivity activity = PoemArticleActivity.this;

        final private int VIEW_TYPE_GROUP = 0;
        final private int VIEW_TYPE_ARTICLE = 1;

        @Override
        public int getCount() {
            return articleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getArticle(position);
        }

        public PoemArticle getArticle(int pos) {
            return articleItems.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the list recycle header rows and article rows separately, so a
            // recycled view always carries the holder type its tag cast expects.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            PoemArticle a = getArticle(position);
            // Items whose group type is 1 or 2 are section headers; every other group type is
            // drawn as an article.
            if (a.getGroupType() == normalGroupType || a.getGroupType() == wonderGroupType) {
                return VIEW_TYPE_GROUP;
            } else {
                return VIEW_TYPE_ARTICLE;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int viewType = getItemViewType(position);

            // holders
            ArticleHolder articleHolder = null;
            GroupHolder groupHolder = null;
            // init convert view
            if (convertView == null) {
                switch (viewType) {
                    case VIEW_TYPE_ARTICLE:
                        articleHolder = new ArticleHolder();
                        convertView = getLayoutInflater().inflate(R.layout.item_poem_article, parent, false);
                        articleHolder.portraitView = (CircleImageView) convertView.findViewById(R.id.article_portrait);
                        articleHolder.nicknameView = (TextView) convertView.findViewById(R.id.article_nickname);
                        articleHolder.timeView = (TextView) convertView.findViewById(R.id.article_time);
                        articleHolder.commentCountView = (TextView) convertView.findViewById(R.id.article_comment_count_btn);
                        articleHolder.praiseView = (TextView) convertView.findViewById(R.id.article_praise_count_text);
                        articleHolder.replyButton = (ImageButton) convertView.findViewById(R.id.article_reply_btn);
                        // The reply button is hidden in every article row of this list.
                        articleHolder.replyButton.setVisibility(View.GONE);
                        articleHolder.contentView = (TextView) convertView.findViewById(R.id.article_content);

                        // font
                        FontUtil.applyFont(getApplicationContext(), articleHolder.nicknameView,
                                articleHolder.timeView, articleHolder.commentCountView, articleHolder.praiseView,
                                articleHolder.contentView);

                        // The holder is attached to the view so later calls for recycled rows can
                        // skip the findViewById lookups.
                        convertView.setTag(articleHolder);
                        break;

                    case VIEW_TYPE_GROUP:
                        groupHolder = new GroupHolder();
                        convertView = getLayoutInflater().inflate(R.layout.item_poem_article_group, parent, false);
                        groupHolder.groupText = (TextView) convertView.findViewById(R.id.group_text);

                        // font
                        FontUtil.applyFont(getApplicationContext(), groupHolder.groupText);

                        convertView.setTag(groupHolder);
                        break;
                }
            } else {
                // get holder from tag
                switch (viewType) {
                    case VIEW_TYPE_ARTICLE:
                        articleHolder = (ArticleHolder) convertView.getTag();
                        break;

                    case VIEW_TYPE_GROUP:
                        groupHolder = (GroupHolder) convertView.getTag();
                        break;
                }
            }

            // fill data
            final PoemArticle article = getArticle(position);
            switch (viewType) {
                case VIEW_TYPE_ARTICLE:
                    // nickname
                    String nickname = article.getCreatedNickname();
                    if (traditionalChinese) {
                        nickname = chineseConverter.convert(nickname);
                    }
                    articleHolder.nicknameView.setText(nickname);
                    // portrait
                    ImageLoader2.loadImage(getApplicationContext(), article.getCreatedPortrait(),
                            articleHolder.portraitView, R.drawable.ic_launcher);
                    //time
                    String time = TimeUtil.formatTime(article.getCreatedTime(), getApplicationContext());
                    articleHolder.timeView.setText(time);
                    //content
                    String content = article.getContent();
                    if (traditionalChinese) {
                        content = chineseConverter.convert(content);
                    }
                    articleHolder.contentView.setText(content);
                    // praise count
                    articleHolder.praiseView.setText(String.valueOf(article.getPraise()));
                    Drawable praiseDrawable;
                    // Praise status 1 shows the pressed icon; any other status shows the normal
                    // one.
                    if (article.getPraiseStatus() == 1) {
                        praiseDrawable = getResources().getDrawable(R.drawable.poem_like_pressed);
                    } else {
                        praiseDrawable = getResources().getDrawable(R.drawable.poem_like_normal);
                    }
                    // Bounds must be set before setCompoundDrawables, which draws nothing for a
                    // drawable without bounds.
                    praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
                    articleHolder.praiseView.setCompoundDrawables(praiseDrawable, null, null, null);
                    // The click listener gets this row's position, which later reaches
                    // updatePraise as the index into articleItems.
                    articleHolder.praiseView.setOnClickListener(new PoemArticlePraiseClickListener(this, article, position));

                    //set replies count
                    articleHolder.commentCountView.setText(String.valueOf(article.getComment()));
                    // Tapping the comment count opens this article through a helper listener.
                    articleHolder.commentCountView.setOnClickListener(new PoemArticleOpenClickListener(this, article));

                    break;

                case VIEW_TYPE_GROUP:
                    // Repeats the header check from getItemViewType, so only group types 1 and 2
                    // get their name set.
                    if (article.getGroupType() == normalGroupType || article.getGroupType() == wonderGroupType) {
                        String groupName = article.getGroupName();
                        if (traditionalChinese) {
                            groupName = chineseConverter.convert(groupName);
                        }
                        groupHolder.groupText.setText(groupName);
                    }
                    break;
            }

            return convertView;
        }

    }

    /**
     * Holder for article item.
     */
    private class ArticleHolder {

        // portrait, nickname and time on the top.
        CircleImageView portraitView;
        TextView nicknameView;
        TextView timeView;

        // article content
        TextView contentView;

        // bottom bar, praise count and comment count
        TextView praiseView;
        TextView commentCountView;
        // reply button
        ImageButton replyButton;

    }

    /**
     * holder for group item
     */
    private class GroupHolder {
        TextView groupText;
    }

}
