/*
 * Shows one forum article with its comments and lets the user reply, report the article, or open
 * the author, the praise list or the topic. onCreate reads the article and an optional reply
 * target from the intent, builds the header and list views, and then paints the header from the
 * article through bindHeader. It refetches the article only when the article's network flag asks
 * for it, and then starts the list refresh. refreshComments and loadMoreComments fetch the praise
 * list and pages of comments into the shared comments list through listener objects that receive
 * this activity. Every request is tagged with requestConfig.requestTag, so onDestroy can cancel
 * them all with one call.
 */
package com.kk.poem.activity;

import android.content.Context;
import com.kk.common.utils.AppUtils;
import com.kk.poem.bean.TopicConst;
import com.kk.poem.utils.TimeUtil;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.Comment;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.ArticleRequest;
import com.kk.poem.net.request.CommentAddRequest;
import com.kk.poem.net.request.CommentListRequest2;
import com.kk.poem.net.request.PraiseListRequest;
import com.kk.poem.net.request.ReportRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.ArticleMenuPopup;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.SoftInputLinearLayout;

import java.io.IOException;
import java.util.LinkedList;

/**
 * 文章详情界面
 */
@SuppressWarnings("deprecation")
public class BBSArticleDetailActivity extends BaseActivity implements View.OnClickListener, SoftInputLinearLayout.OnSoftInputSizeChangedListener {
    private static final String TAG = "ArticleDetailActivity";

    /**
     * Relative endpoint paths; each request method prefixes the same host and appends query
     * parameters one at a time with UrlBuilder.addParam.
     */
    private static final String API_ARTICLE_GET = "api/article/get.do";
    private static final String API_COMMENT_LIST = "api/comment/list.do";
    private static final String API_COMMENT_ADD = "api/comment/add.do";
    private static final String API_PRAISE_LIST = "api/article/praiseList.do";
    private static final String API_REPORT_ADD = "api/report/add.do";

    /**
     * onCreate finishes early when this is null or has an empty id, so every later method
     * dereferences it without checking.
     */
    Article article;
    MultiListView listView;

    /**
     * Backing data for CommentAdapter, which reads it directly in getCount and getView; a ListView
     * redraws after a change only once notifyDataSetChanged is called on the adapter.
     */
    LinkedList<Comment> comments = new LinkedList<Comment>();
    CommentAdapter commentAdapter;

    private ImageButton reportButton;
    private ArticleMenuPopup menuPopup;

    /**
     * 回复的评论id
     */
    String replyCommentId;
    /**
     * 回复的评论昵称
     */
    private String replyNickname;
    EditText replyEdit;
    /**
     * Text that the reply button sends; it is not assigned in this class. onSoftInputSizeChanged
     * treats an empty value as "nothing typed" and drops the reply target.
     */
    String replyContent;

    /**
     * Taken from the intent with a default of false, and passed to the menu popup each time it is
     * shown.
     */
    private boolean topicOpenFlag;
    ArticleHeaderHolder headerHolder;

    private TextView titleView;

    View emptyView;

    private SoftInputLinearLayout softInputLayout;
    /**
     * Its requestTag is set on every request built here, so one cancelAll in onDestroy stops them
     * all.
     */
    private ArticleRequestState requestConfig = new ArticleRequestState();

    /**
     * True for a traditional-script locale; the article body and every comment body then go
     * through contentDecoder.convert before display.
     */
    private boolean shouldDecodeContent;
    private ChineseConverter contentDecoder;

    /**
     * Static, so the screen width is measured once per process and shared by every instance; 0
     * means not measured yet.
     */
    private static int cachedImageWidth = 0;

    /**
     * Current comment page, 1-based; refreshComments resets it to 1 and loadMoreComments raises it
     * before requesting.
     */
    private int pageNo = 1;

    private UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_article_detail);

        Window window = getWindow();
        // Keeps the screen on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both reply extras are optional; initViews shows a reply hint and opens the keyboard only
        // when the id and the nickname are both non-empty.
        replyCommentId = getIntent().getStringExtra("bbs_param_comment_id");
        replyNickname = getIntent().getStringExtra("bbs_param_comment_nickname");
        topicOpenFlag = getIntent().getBooleanExtra("bbs_param_topic_open_flag", false);
        article = getIntent().getParcelableExtra("bbs_param_article");
        // The early return skips all view setup; onDestroy still runs and is fine because
        // requestConfig is created at field declaration.
        if (article == null || TextUtils.isEmpty(article.getArticleId())) {
            finish();
            return;
        }

        contentDecoder = ChineseConverter.getInstance(getApplicationContext());

        try {
            // A load failure is reported and then ignored; the screen continues, and convert is
            // still called later if the locale is traditional.
            contentDecoder.load();
        } catch (IOException e) {
            // Frame 0 of a new Throwable is this onCreate call, so the report key is this file's
            // name plus the line of that statement.
            StackTraceElement stackElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackElement.getFileName() + ":" + stackElement.getLineNumber(), e.toString());
        }

        if (LanguageUtil.isTraditional(getApplicationContext())) {
            shouldDecodeContent = true;
        } else {
            shouldDecodeContent = false;
        }

        userManager = UserManager.getInstance(getApplicationContext());

        // Must run before bindHeader, which writes into headerHolder and titleView created here.
        initViews();
        ActivityTracker.track(this);

        bindHeader();

        // The article is refetched only when the flag equals 1; otherwise the header shows only
        // the data carried in the intent.
        if (article.getShouldLoadFromNetwork() == 1) {
            loadArticle(article.getArticleId());
        }
        // Triggers the refresh listener set in initViews, which starts the first load of comments.
        listView.startRefresh();
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);

        softInputLayout = (SoftInputLinearLayout) findViewById(R.id.softInput_linearLayout);
        softInputLayout.setOnSoftInputSizeChangedListener(this);

        titleView = (TextView) findViewById(R.id.bbs_topic_title);

        listView = (MultiListView) findViewById(R.id.bbs_article_detail_list);
        listView.setOnItemClickListener(new ItemClickListener2(this));
        listView.setOnRefreshListener(new ListLoadListener(this));

        headerHolder = new ArticleHeaderHolder();
        // Inflated with a null parent, so the layout params on the XML root are ignored and the
        // list supplies its own.
        View headerView = getLayoutInflater().inflate(R.layout.bbs_article_comment_headview, null);
        headerHolder.portrait = (CircleImageView)headerView.findViewById(R.id.bbs_article_comment_head_portrait);
        headerHolder.portrait.setOnClickListener(this);
        headerHolder.nickname = (TextView)headerView.findViewById(R.id.bbs_article_comment_head_nickname);
        headerHolder.time = (TextView)headerView.findViewById(R.id.bbs_article_comment_head_time);
        headerHolder.image = (ImageView)headerView.findViewById(R.id.bbs_article_comment_head_img);
        headerHolder.content = (TextView)headerView.findViewById(R.id.bbs_article_comment_head_content);
        // setTextIsSelectable exists only from API 11, so older devices keep the body
        // non-selectable.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            headerHolder.content.setTextIsSelectable(true);
        }

        headerHolder.commentCount = (TextView)headerView.findViewById(R.id.bbs_article_comment_comment_count);
        headerHolder.praiseCount = (TextView)headerView.findViewById(R.id.bbs_article_comment_praise_count);
        headerHolder.focusBg = (LinearLayout) headerView.findViewById(R.id.bbs_article_comment_focus_bg);
        headerHolder.focusBg.setOnClickListener(this);
        headerHolder.focusList = (LinearLayout) headerView.findViewById(R.id.bbs_article_comment_focus_list);

        // bindHeader, called right after initViews, sets time, image visibility, counts and the
        // praise icon again, and also sets nickname, content and portrait.
        if (article.getCreatedTime() > 0) {
            String timeDesc = TimeUtil.formatTime(article.getCreatedTime(), getApplicationContext());
            headerHolder.time.setText(timeDesc);
        }

        if (TextUtils.isEmpty(article.getImg())) {
            headerHolder.image.setVisibility(View.GONE);
        }

        headerHolder.commentCount.setText(String.valueOf(article.getComment()));
        Drawable praiseDrawable;
        // A praiseStatus of 1 shows the pressed icon; any other value shows the normal one.
        if (article.getPraiseStatus() == 1) {
            praiseDrawable = getResources().getDrawable(R.drawable.poem_like_pressed);
        } else {
            praiseDrawable = getResources().getDrawable(R.drawable.poem_like_normal);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
        headerHolder.praiseCount.setCompoundDrawables(praiseDrawable, null, null, null);
        headerHolder.praiseCount.setText(String.valueOf(article.getPraise()));
        // The header is added before setAdapter; before API 19, adding a header after an adapter
        // is set throws.
        listView.addHeaderView(headerView);

        commentAdapter = new CommentAdapter();
        listView.setAdapter(commentAdapter);

        replyEdit = (EditText) findViewById(R.id.bbs_article_reply_edit);
        replyEdit.addTextChangedListener(replyWatcher);

        TextView replyButton = (TextView)findViewById(R.id.bbs_article_reply_btn);
        replyButton.setOnClickListener(this);

        // Example: opened from a comment with id and nickname set, the hint becomes the
        // reply_comment string formatted with that nickname, and the keyboard is raised.
        if (!TextUtils.isEmpty(replyCommentId) && !TextUtils.isEmpty(replyNickname)) {
            String replyTip = String.format(getString(R.string.reply_comment), replyNickname);
            replyEdit.setHint(replyTip);
            showKeyboard();
        }

        reportButton = (ImageButton) findViewById(R.id.report_topic_btn);
        reportButton.setOnClickListener(this);

        // set custom font
        FontUtil.applyFont(getApplicationContext(), titleView, headerHolder.nickname,
                headerHolder.time, headerHolder.content,
                headerHolder.commentCount, headerHolder.praiseCount,
                replyEdit, replyButton);
    }

    /**
     * Reads only the article, shouldDecodeContent and the cached width, so calling it again
     * repaints the header from whatever the article currently holds.
     */
    final void bindHeader() {
        // The title is left untouched when the nickname is empty; otherwise the suffix depends on
        // whether the topic type is poetry.
        if (!TextUtils.isEmpty(article.getCreatedNickname())) {
            String subfix;
            if (article.getTopicType() == TopicConst.TOPIC_TYPE_POETRY) {
                subfix = getString(R.string.bbs_poetry_article_sub);
            } else {
                subfix = getString(R.string.bbs_article_comment_sub);
            }
            titleView.setText(article.getCreatedNickname() + subfix);
        }

        headerHolder.nickname.setText(article.getCreatedNickname());
        if (article.getCreatedTime() > 0) {
            String timeDesc = TimeUtil.formatTime(article.getCreatedTime(), getApplicationContext());
            headerHolder.time.setText(timeDesc);
        }

        String innerContent = article.getContent();
        if (shouldDecodeContent) {
            innerContent = contentDecoder.convert(innerContent);
        }
        headerHolder.content.setText(innerContent);

        headerHolder.commentCount.setText(String.valueOf(article.getComment()));
        Drawable praiseDrawable;
        if (article.getPraiseStatus() == 1) {
            praiseDrawable = getResources().getDrawable(R.drawable.poem_like_pressed);
        } else {
            praiseDrawable = getResources().getDrawable(R.drawable.poem_like_normal);
        }
        praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
        headerHolder.praiseCount.setCompoundDrawables(praiseDrawable, null, null, null);
        headerHolder.praiseCount.setText(String.valueOf(article.getPraise()));

        String portraitUrl = ImageLoader2.getFullUrl(article.getCreatedPortrait());
        ImageLoader2.loadImage(getApplicationContext(), portraitUrl, headerHolder.portrait, R.drawable.ic_launcher);

        if (!TextUtils.isEmpty(article.getImg())) {
            headerHolder.image.setVisibility(View.VISIBLE);

            // The width is measured only while the cache is 0 or negative; later instances reuse
            // the stored value.
            if (cachedImageWidth <= 0) {
                cachedImageWidth = AppUtils.getScreenWidth(this);
            }

            if (cachedImageWidth > 0) {
                // Example: a 1080 px screen at density 3 gives 40 dp = 120 px, so realWidth is 960
                // and realHeight is 960*3/4 = 720, a 4:3 box.
                int realWidth = (int) (cachedImageWidth - AppUtils.dipToPixels(getApplicationContext(), 40.0F));
                int realHeight = realWidth * 3 / 4;
                // Skips resizing when 40 dp of margin leaves no width, so the view keeps its
                // layout size.
                if (realWidth > 0 && realHeight > 0) {
                    // The cast requires the image's parent to be a LinearLayout; when no params
                    // exist yet, a fresh LinearLayout params object is made.
                    LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams)headerHolder.image.getLayoutParams();
                    if (imageParams == null) {
                        imageParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                    }
                    imageParams.width = realWidth;
                    imageParams.height = realHeight;

                    headerHolder.image.setLayoutParams(imageParams);
                }
            }

            // The thumbnail is requested at the full cached screen width, not at the smaller
            // realWidth.
            String articleImgUrl = ImageLoader2.getThumbUrl(article.getImg(), cachedImageWidth);
            ImageLoader2.loadImage(getApplicationContext(), articleImgUrl, headerHolder.image, R.drawable.bbs_loading_img_shanzi);
        } else {
            headerHolder.image.setVisibility(View.GONE);
        }
    }

    /////////////////////////////////////////////
    //////////////// Article ////////////////
    /////////////////////////////////////////////

    private void loadArticle(final String articleId) {
        String articleUrl = "http://forum.example/" + API_ARTICLE_GET;
        articleUrl = UrlBuilder.addParam(articleUrl, "articleId", articleId);

        ArticleRequest articleRequest = new ArticleRequest(articleUrl,
                new ArticleResponseListener(this), new ArticleErrorListener(this));
        // Response caching is turned off, so each load asks the server again.
        articleRequest.setShouldCache(false);
        articleRequest.setTag(requestConfig.requestTag);
        articleRequest.execute();
    }

    /**
     * Fetches only the first 10 praisers; unlike the other loaders it leaves the request's default
     * caching in place.
     */
    private void loadPraiseList() {
        String articleUrl = "http://forum.example/" + API_PRAISE_LIST;
        articleUrl = UrlBuilder.addParam(articleUrl, "articleId", article.getArticleId());
        articleUrl = UrlBuilder.addParam(articleUrl, "pageNo", "1");
        articleUrl = UrlBuilder.addParam(articleUrl, "pageSize", "10");

        PraiseListRequest request = new PraiseListRequest(articleUrl,
                new PraiseListResponseListener(this), new PraiseListErrorListener(this));
        request.setTag(requestConfig.requestTag);
        request.execute();
    }

    /////////////////////////////////////////////
    //////////////// Comments ////////////////
    /////////////////////////////////////////////

    private void loadComments(int targetPageNo, boolean showLoadMore) {
        String commentUrl = "http://forum.example/" + API_COMMENT_LIST;
        commentUrl = UrlBuilder.addParam(commentUrl, "articleId", article.getArticleId());
        // "" + targetPageNo turns the int into the string the URL builder takes.
        commentUrl = UrlBuilder.addParam(commentUrl, "pageNo", "" + targetPageNo);
        commentUrl = UrlBuilder.addParam(commentUrl, "pageSize", "10");

        // The response listener gets showLoadMore and the page number, because the request itself
        // carries no other context for that call.
        CommentListRequest2 commentListRequest = new CommentListRequest2(commentUrl,
                new CommentListResponseListener(this, showLoadMore, targetPageNo),
                new CommentListErrorListener(this));

        commentListRequest.setShouldCache(false);
        commentListRequest.setTag(requestConfig.requestTag);
        commentListRequest.execute();
    }

    class CommentAdapter extends BaseAdapter {

        private CommentAdapter() {}

        @Override
        public Object getItem(int position) {
            return getComment(position);
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        public Comment getComment(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, not the comment's server id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            CommentViewHolder holder;
            // New rows are inflated, their views looked up and fonts applied once; recycled rows
            // reuse the holder stored in the view tag.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.bbs_article_comment_item_2, null);
                holder = new CommentViewHolder();

                holder.portrait = (CircleImageView) itemView.findViewById(R.id.bbs_article_comment_item_portrait);
                holder.nickname = (TextView) itemView.findViewById(R.id.bbs_article_comment_item_name);
                holder.time = (TextView) itemView.findViewById(R.id.bbs_article_comment_item_time);
                holder.content = (TextView) itemView.findViewById(R.id.bbs_article_comment_item_content);

                itemView.setTag(holder);

                FontUtil.applyFont(getApplicationContext(), holder.nickname, holder.time, holder.content);
            } else {
                holder = (CommentViewHolder) itemView.getTag();
            }

            Comment tcomment = getComment(position);
            holder.nickname.setText(tcomment.getCreatedNickname());
            String timeDesc = TimeUtil.formatTime(tcomment.getCreatedTime(), getApplicationContext());
            holder.time.setText(timeDesc);
            // A comment with a referenced nickname is a reply, and it is shown through the
            // reference_comment format with the nickname first.
            if (!TextUtils.isEmpty(tcomment.getRefNickname())) {
                String refContent = tcomment.getContent();
                if (shouldDecodeContent) {
                    refContent = contentDecoder.convert(refContent);
                }
                String innerContent = String.format(getString(R.string.reference_comment), tcomment.getRefNickname(), refContent);
                // The colored span covers the nickname plus four more characters from the start of
                // the formatted text; for example, a 5-character nickname colors characters 0 to
                // 8.
                int markColorEnd = tcomment.getRefNickname().length() + 3 + 1;
                if (markColorEnd > 0 && 0 < markColorEnd) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(innerContent);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_gray_3d3d3d));
                    // With EXCLUSIVE_INCLUSIVE, text later inserted at the span's end would take
                    // the same color; text inserted at its start would not.
                    builder.setSpan(redSpan, 0 , markColorEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.content.setText(builder);
                } else {
                    holder.content.setText(innerContent);
                }
            } else {
                String commentContent = tcomment.getContent();
                if (shouldDecodeContent) {
                    commentContent = contentDecoder.convert(commentContent);
                }
                holder.content.setText(commentContent);
            }

            String portraitUrl;
            // The small portrait URL is used as given; otherwise a full URL is built from the
            // portrait path.
            if (!TextUtils.isEmpty(tcomment.getCreatedSportrait())) {
                portraitUrl = tcomment.getCreatedSportrait();
            } else {
                portraitUrl = ImageLoader2.getFullUrl(tcomment.getCreatedPortrait());
            }
            ImageLoader2.loadImage(getApplicationContext(), portraitUrl, holder.portrait, R.drawable.ic_launcher);
            // A new listener is set on every bind, so a recycled row always points to the comment
            // it currently shows.
            holder.portrait.setOnClickListener(new CommentPortraitClickListener(this, tcomment));

            return itemView;
        }
    }

    private class CommentViewHolder {
        CircleImageView portrait;
        TextView nickname;
        TextView time;
        TextView content;
    }

    /**
     * Checks run in order: empty content returns silently, no network shows a toast, and a
     * logged-out user is sent to login; in each case nothing is sent and the typed text is left as
     * it is.
     */
    private void sendComment(String commentId, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(R.string.network_disabled);
            return;
        }

        if (!userManager.isLogined()) {
            openLogin();
            return;
        }

        // A null id becomes "", so the commentId parameter is always present in the URL; "" is
        // also what onSoftInputSizeChanged sets when it clears a reply target.
        if (TextUtils.isEmpty(commentId)) {
            commentId = "";
        }

        String commentUrl = "http://forum.example/" + API_COMMENT_ADD;
        commentUrl = UrlBuilder.addParam(commentUrl, "articleId", article.getArticleId());
        commentUrl = UrlBuilder.addParam(commentUrl, "commentId", commentId);
        commentUrl = UrlBuilder.addParam(commentUrl, "content", content);

        CommentAddRequest request = new CommentAddRequest(commentUrl,
                new CommentAddResponseListener(this), new CommentAddErrorListener(this));

        request.setTag(requestConfig.requestTag);
        request.execute();
    }

    /**
     * 举报文章
     */
    final void reportArticle() {
        String topicUrl = "http://forum.example/" + API_REPORT_ADD;
        // Uses a fixed type value of "1", with the article id as sourceId.
        topicUrl = UrlBuilder.addParam(topicUrl, "type", "1");
        topicUrl = UrlBuilder.addParam(topicUrl, "sourceId", article.getArticleId());

        ReportRequest request = new ReportRequest(topicUrl,
                new ReportResponseListener2(this), new ReportErrorListener(this));

        request.setTag(requestConfig.requestTag);
        request.execute();
    }

    final void refreshComments() {
        // A refresh reloads both the praise list and page 1 of the comments; false tells the
        // comment listener that this is not a load-more request.
        loadPraiseList();

        pageNo = 1;
        loadComments(pageNo, false);
    }

    final void loadMoreComments() {
        // The page is raised before the request, so pageNo already names the page being loaded
        // when the response arrives.
        pageNo++;
        loadComments(pageNo, true);
    }

    final void showEmptyComments() {
        // The empty view is inflated once and reused on later calls.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.poem_article_nodata_view, null);
            TextView textView = (TextView) emptyView.findViewById(R.id.nodata_text);
            textView.setText(R.string.bbs_article_comment_empty);
        }

        // Replaces the list's adapter; until commentAdapter is set again, the list shows only this
        // view and ignores the comments list.
        listView.setAdapter(new NoDataAdapter(emptyView));
    }

    /**
     * 设置回复文本监听
     */
    private TextWatcher replyWatcher = new ReplyTextWatcher2(this);

    /////////////////////////////////////////////
    //////////////// Events Handle ////////////////
    /////////////////////////////////////////////

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // 退出界面
                finish();
                break;

            case R.id.report_topic_btn:
                // 显示菜单浮层
                showMenu(view);
                break;

            case R.id.bbs_article_reply_btn:
                // 发送用户评论
                hideKeyboard();

                // replyCommentId may be null, a real id, or "" after the keyboard closed with
                // nothing typed; sendComment normalizes null to "".
                sendComment(replyCommentId, replyContent);
                break;

            case R.id.bbs_article_comment_focus_bg:
                openPraiseList(article.getArticleId());
                break;

            // Both portrait ids open the article author's page, not a commenter's page.
            case R.id.bbs_article_comment_head_portrait:
            case R.id.bbs_article_item_portrait:
                openUserInfo(article.getCreatedUserId(), article.getCreatedNickname(), article.getCreatedPortrait());
                break;

            default:
                break;
        }
    }

    /////////////////////////////////////////////
    //////////////// Menu Popup Location ////////////////
    /////////////////////////////////////////////

    private void showMenu(View view) {
        // The popup is built once and anchored to the first view passed in; its open flag and
        // listener are set again on every show.
        if (menuPopup == null) {
            menuPopup = new ArticleMenuPopup(this, view);
        }

        if (topicOpenFlag) {
            menuPopup.setTopicOpen(true);
        } else {
            menuPopup.setTopicOpen(false);
        }

        menuPopup.setListener(new ArticleDetailListener(this));
        menuPopup.show();
    }

    /////////////////////////////////////////////
    //////////////// SoftInputLayout ////////////////
    /////////////////////////////////////////////

    @Override
    public void onSoftInputSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // 输入法收起且未输入内容时，重置回复的评论
        if (height > oldHeight && oldWidth > 0 && oldHeight > 0) {
            // A layout that grows from a non-zero old size means the keyboard closed, for example
            // from a height of 800 to 1400. When nothing was typed, the reply target id is cleared
            // and the plain hint is restored, so the next send is a top-level comment;
            // replyNickname is kept.
            if (TextUtils.isEmpty(replyContent)) {
                replyCommentId = "";
                if (replyEdit != null) {
                    replyEdit.setHint(R.string.bbs_input_comment_hint);
                }
            }
        }
    }

    //////////////// Soft Input ////////////////

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the reply box's window token, so this works even when another view holds focus.
        imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state rather than forcing it open; it is
        // called from initViews during onCreate, when the keyboard is normally hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        replyEdit.requestFocus();
    }

    /////////////////////////////////////////////
    /////////////// Start Activity ///////////////
    /////////////////////////////////////////////

    class ArticleHeaderHolder {
        /**
         * Header views are looked up once in initViews and then written by both initViews and
         * bindHeader.
         */
        CircleImageView portrait;
        TextView nickname;
        TextView time;
        ImageView image;
        TextView content;
        TextView commentCount;
        TextView praiseCount;

        LinearLayout focusBg;
        LinearLayout focusList;

        private ArticleHeaderHolder() {}
    }

    final void openTopic() {
        if (article != null) {
            Topic topic = new Topic();
            topic.setTopicId(article.getTopicId());
            topic.setTitle(article.getTopicTitle());
            topic.setType(article.getTopicType());
            // The topic is marked with a network flag of 1, the same flag value that onCreate
            // checks on an article before refetching it.
            topic.setShouldLoadFromNetwork(1);

            // Poetry topics open the poetry viewer; every other type opens the generic topic
            // detail screen.
            if (article.getTopicType() == TopicConst.TOPIC_TYPE_POETRY) {
                openPoetryTopic(topic);
            } else {
                openTopicDetail(topic);
            }
        }
    }

    private void openPraiseList(String articleId) {
        Intent intent = new Intent(this, ArticlePraiseListActivity.class);
        intent.putExtra("bbs_param_article_id", articleId);
        startActivity(intent);
    }

    final void openUserInfo(String userId, String nickname, String portrait) {
        // An empty user id does nothing; the signed-in user's own id opens the local profile, and
        // any other id opens the network profile with nickname and portrait added only when they
        // are non-empty.
        if (!TextUtils.isEmpty(userId)) {
            UserInfo userInfo = UserManager.getInstance(getApplicationContext()).getUserInfo();
            if (userInfo != null && userId.equals(userInfo.getUserId())) {
                startActivity(new Intent(this, MineInfoActivity.class));
            } else {
                Intent intent = new Intent(this, NetUserInfoActivity.class);
                intent.putExtra("bbs_param_user_id", userId);
                if (!TextUtils.isEmpty(nickname)) {
                    intent.putExtra("bbs_param_user_nickname", nickname);
                }
                if (!TextUtils.isEmpty(portrait)) {
                    intent.putExtra("bbs_param_user_portrait", portrait);
                }
                startActivity(intent);
            }
        }
    }

    final void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login screen is started with its close flag set to true.
        intent.putExtra("bbs_param_login_close_flag", true);
        startActivity(intent);
    }

    private void openTopicDetail(Topic topic) {
        // Both topic openers return silently on a null topic or an empty topic id.
        if (topic == null || TextUtils.isEmpty(topic.getTopicId())) {
            return;
        }

        Intent intent = new Intent(this, BBSTopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openPoetryTopic(Topic topic) {
        if (topic == null || TextUtils.isEmpty(topic.getTopicId())) {
            return;
        }

        Intent intent = new Intent(this, BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //////////////// Common ////////////////

    @Override
    protected void onDestroy() {
        com.android.volley.RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
        if (requestQueue != null) {
            // Requests are cancelled by tag before super.onDestroy; Volley delivers no response
            // for a request cancelled on the main thread, so no listener touches this activity
            // after it is destroyed.
            requestQueue.cancelAll(requestConfig.requestTag);
        }
        super.onDestroy();
    }
}
