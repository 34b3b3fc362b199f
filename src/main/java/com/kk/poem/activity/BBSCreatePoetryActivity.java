/*
 * Shows a topic's articles in a horizontally scrolling RecyclerView. With no Topic extra the
 * screen is in create mode, and refreshArticles only inserts a head placeholder and a tail
 * placeholder. With a Topic it requests page 1 of the topic's articles through
 * ArticleListRequest2, whose success and error listeners receive this activity. The adapter picks
 * each row's view type from the Article's group type. Detail rows open the article on tap, ask for
 * deletion on long press, and send praise clicks whose results return through onPraiseResult into
 * updatePraise. Every list request carries one tag, so onDestroy can cancel them together.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import analytics.Analytics;
import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.ArticleListRequest2;
import com.kk.poem.presenter.PraiseListener;
import com.kk.poem.presenter.PraisePresenterImpl;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BbsAlertDialog;
import com.kk.poem.view.CreatePoetryDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Random;

/**
 * 创建作品
 */
public class BBSCreatePoetryActivity extends BaseActivity
        implements View.OnClickListener, PraiseListener{

    private static final String TAG = "BBSCreatePoetryActivity";

    /** 作品列表 */
    private static final String ARTICLE_LIST_PATH = "api/article/list.do";
    /** 删除作品 */
    private static final String ARTICLE_DELETE_PATH = "api/article/delete.do";

    /**
     * Request codes checked in onActivityResult: 1 applies a returned topic id and title, and 2
     * reloads the list when the result is RESULT_OK.
     */
    private static final int REQUEST_CREATE_TOPIC = 0X01;
    private static final int REQUEST_RELOAD = 0X02;

    /**
     * Null means create mode (see getCreateMode). onActivityResult can create it later, which
     * switches the screen to open mode.
     */
    private Topic topic;
    /**
     * Drawable resource for the header cover. A missing or non-positive intent value makes
     * initViews pick one of the four bundled covers at random.
     */
    private int coverResId; // 封面
    private boolean isTraditionalChinese; // 是否繁体
    private ChineseConverter textConverter; // 繁体

    /**
     * Backs the adapter one to one: row i is articles.get(i), and that includes the head and tail
     * placeholder items.
     */
    LinkedList<Article> articles = new LinkedList<Article>(); // 作品列表
    /**
     * Cleared together with articles when the list is reloaded.
     */
    LinkedList<Article> pendingArticles = new LinkedList<Article>();
    ArticleAdapter adapter;
    private RecyclerView recyclerView;
    PraisePresenterImpl presenter; // 点赞

    /**
     * Static, so the push registration id is fetched once and reused by later instances of this
     * screen in the same process; fetchArticles fills it lazily.
     */
    private static String registrationId;
    /**
     * Supplies the tag set on every list request, which onDestroy uses to cancel outstanding
     * requests.
     */
    private ArticleRequestState requestHelper = new ArticleRequestState();

    int pageNo = 1; // 当前页索引值, 从1开始

    private int[] coverResIds = new int[]{ // 封面集
            R.drawable.poetry_manager_bg_01,
            R.drawable.poetry_manager_bg_02,
            R.drawable.poetry_manager_bg_03,
            R.drawable.poetry_manager_bg_04
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_create_poetry);
        // A missing topic extra leaves topic null, which puts the screen in create mode.
        topic = getIntent().getParcelableExtra("bbs_param_topic");
        coverResId = getIntent().getIntExtra("bbs_param_poetry_edit_cover", 0);

        textConverter = ChineseConverter.getInstance(getApplicationContext());
        // Loaded before initViews, because initViews and the adapter call convert. An IOException
        // is reported to analytics with a file:line flag taken from the top stack frame.
        try {
            textConverter.load();
        } catch (IOException e) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            String flag = ste[0].getFileName() + ":" + ste[0].getLineNumber();
            Analytics.reportError(flag, e.toString());
        }

        if (LanguageUtil.isTraditional(getApplicationContext())) {
            isTraditionalChinese = true;
        } else {
            isTraditionalChinese = false;
        }

        // Views must exist before refreshArticles, because in create mode it calls
        // adapter.notifyDataSetChanged right away.
        initViews(); // 列表 / 作品
        refreshArticles(); // 作品
    }

    /** 初始化UI控件*/
    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.create_poetry_title);
        if (isTraditionalChinese) {
            String title = getString(R.string.bbs_create_poetry_reedit);
            titleView.setText(textConverter.convert(title));
        }

        // nextInt(length) yields an index from 0 to 3; for example, 2 selects
        // poetry_manager_bg_03.
        if (coverResId <= 0) { // 默认是随机封面
            Random random = new Random();
            int index = random.nextInt(coverResIds.length);
            if (index >= 0 && index < coverResIds.length) {
                coverResId = coverResIds[index];
            } else {
                coverResId = coverResIds[0];
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.create_poetry_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so rows scroll sideways.
        layoutManager.setOrientation(0);
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The bounds check keeps a stale position from indexing outside articles after the list
        // changes.
        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < articles.size()) {
                    openArticleDetail(articles.get(position)); // 打开详情页
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
    }

    /**
     * Create mode when there is no topic, open mode when there is one. getCreateMode recomputes
     * this on every call, so the mode flips as soon as onActivityResult assigns topic.
     */
    private static final int MODE_CREATE_TOPIC = 1;
    private static final int MODE_OPEN_TOPIC = 0X02;

    private int getCreateMode() {
        return topic == null ? MODE_CREATE_TOPIC : MODE_OPEN_TOPIC;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.image_back:
                finish(); // 返回
                break;
            case R.id.create_poetry_article_btn: // 写内容
                // Writing needs a topic id, so create mode only shows a toast. Open mode opens the
                // publish dialog for topic.getTopicId().
                if (getCreateMode() == MODE_CREATE_TOPIC) {
                    showToast(R.string.bbs_create_poetry_topic_not_create);
                } else { // 提示输入诗词内容
                    showPublishDialog();
                }
                break;
            case R.id.view_poetry_item_name: // 作品名称
                if (getCreateMode() == MODE_CREATE_TOPIC) { // 修改诗词名称
                    editTitle();
                }
                break;
        }
    }

    /** 刷新列表*/
    private void refreshArticles() {
        // Create mode shows only the placeholders and sends no request. Open mode restarts from
        // page 1 and does not add placeholders.
        if (getCreateMode() == MODE_CREATE_TOPIC) { // 新建作品
            addHeadAndTailItems();
        } else {
            pageNo = 1; // 第一页开始
            fetchArticles(pageNo);
        }
    }

    /** 添加头部和尾部*/
    final void addHeadAndTailItems() {
        // The head is placed before and the tail after whatever articles already holds, so a
        // second call would add a second pair. getItemViewType turns these group types into the
        // header and footer rows.
        Article article = new Article();
        article.setGroupType(GROUP_TYPE_HEAD);
        articles.addFirst(article);

        article = new Article();
        article.setGroupType(GROUP_TYPE_TAIL);
        articles.addLast(article);
        adapter.notifyDataSetChanged();
    }

    /** 作品列表*/
    final void fetchArticles(int page) {
        // Returns without sending a request when there is no topic or its id is empty, so create
        // mode never calls the list endpoint.
        if (topic == null || TextUtils.isEmpty(topic.getTopicId())) {
            return;
        }

        String url = "http://forum.example/" + ARTICLE_LIST_PATH;
        url = UrlBuilder.addParam(url, "topicId", topic.getTopicId()); // 诗词圈id
        // On the first call in the process, the push agent is enabled if needed and its
        // registration id is cached in the static field; the id is then sent as uuid.
        if (TextUtils.isEmpty(registrationId)) {
            PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
            if (!mPushAgent.isEnabled()) {
                mPushAgent.enable();
            }
            registrationId = UmengRegistrar.getRegistrationId(getApplicationContext());
        }
        url = UrlBuilder.addParam(url, "uuid", registrationId); // registrationId
        // The query is built in the order topicId, uuid, pageNo, pageSize 10, sort 3, and the
        // whole URL is then encoded; for example, page 2 is sent as the string "2".
        url = UrlBuilder.addParam(url, "pageNo", "" + page); // 作品页列表索引
        url = UrlBuilder.addParam(url, "pageSize", "10");

        url = UrlBuilder.addParam(url, "sort", String.valueOf(3));

        url = UrlBuilder.encode(url);

        ArticleListRequest2 request = new ArticleListRequest2(url, new ArticleListListener(this),
                new PoetryArticleListErrorListener(this));
        request.setTag(this.requestHelper.requestTag);
        request.send();
    }


    @Override
    public void onPraiseResult(int result, int position) {
        updatePraise(position, result);
    }

    @Override
    public void onPraiseFailed(int errorCode) {
        // Only error code 1 shows a toast; other codes produce no feedback.
        if (errorCode == 1) {
            showToast(R.string.bbs_praise_failed);
        }
    }

    /**
     * Result 1 marks the article praised and adds one, first treating a negative count as 0 (-3
     * becomes 1). Result -1 unmarks it and subtracts one, never going below 0 (0 stays 0). Any
     * other result leaves the article as it is but still refreshes the list.
     */
    private void updatePraise(int id, int result) { // 点赞
        if (id < 0 || id >= articles.size()) {
            return;
        }
        Article article = articles.get(id);
        if (result == 1) { //
            article.setPraiseStatus(1);
            int praise = article.getPraise();
            if (praise < 0) {
                praise = 0;
            }
            praise++;
            article.setPraise(praise); //
        } else if (result == -1) { // 取消点赞
            article.setPraiseStatus(0);
            int praise = article.getPraise();
            praise--;
            if (praise < 0) {
                praise = 0;
            }
            article.setPraise(praise);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-null data is applied whatever the resultCode. In create mode a fresh Topic is
        // made first, which switches getCreateMode to open. The id and title are applied only when
        // non-empty, and only a title triggers a refresh so the header shows it.
        if (requestCode == REQUEST_CREATE_TOPIC) {
            if (data != null) {
                if (getCreateMode() == MODE_CREATE_TOPIC) { // 新建作品
                    topic = new Topic();
                }
                String topicId = data.getStringExtra("bbs_param_topic_id");
                if (!TextUtils.isEmpty(topicId)) {
                    topic.setTopicId(topicId);
                }
                String title = data.getStringExtra("bbs_param_topic_title");
                if (!TextUtils.isEmpty(title)) { // 不为空
                    topic.setTitle(title);
                    adapter.notifyDataSetChanged(); // 刷新数据
                }
            }
        } else if (requestCode == REQUEST_RELOAD) { // 重新加载
            // Empties both lists, including any head and tail placeholders, before fetching page 1
            // again.
            if (resultCode == RESULT_OK) {
                articles.clear(); // 清空作品
                pendingArticles.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                fetchArticles(pageNo); // 拉取作品
            }
        }
    }

    /**
     * Refreshes the adapter, then scrolls to index size - 1, which in create mode is the tail
     * item.
     */
    final void scrollToTail() {
        adapter.notifyDataSetChanged();
        int index = articles.size() - 1;
        recyclerView.getLayoutManager().scrollToPosition(index);
    }

    private void editTitle() {

    }

    private void handleTopicInput(String title, String content) {

    }

    /** 写作品对话框*/
    private void showPublishDialog() {
        // topic is non-null here, because onClick calls this only in open mode.
        CreatePoetryDialog alert = new CreatePoetryDialog(BBSCreatePoetryActivity.this);
        alert.setTopicId(topic.getTopicId());
        alert.setOnPublishListener(new PoetryPublishListener(this));
        alert.setLanguage(isTraditionalChinese, textConverter);
        alert.show();
    }

    /** 跳到作品的详页面*/
    private void openArticleDetail(Article article) {
        // The Article itself travels to the detail screen as a Parcelable extra.
        Intent detail = new Intent(this, BBSArticleDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("bbs_param_article", article);
        detail.putExtras(extras);
        startActivity(detail);
    }

    /**
     * Yes passes position and articleId to DeleteArticleClickListener; no goes to a listener that
     * receives the dialog. The title is converted when the screen is in traditional mode.
     */
    private void confirmDeleteArticle(int position, final String articleId) {
        final BbsAlertDialog dialog = new BbsAlertDialog(BBSCreatePoetryActivity.this);
        String title = getString(R.string.bbs_delete_confirm);
        if (isTraditionalChinese) {
            title = textConverter.convert(title);
        }
        dialog.setTitle(title);
        dialog.setOkText(R.string.yes);
        dialog.setCancelText(R.string.no);
        dialog.setOkClickListener(new DeleteArticleClickListener(this, articleId, position));
        dialog.setCancelClickListener(new DeleteDialogCancelListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request that carries this screen's tag, so their responses are not
        // delivered after destroy; a null queue is skipped.
        com.android.volley.RequestQueue queue = RequestQueueHolder.getQueue();
        if (queue != null) {
            queue.cancelAll(requestHelper.requestTag);
        }
    }

    /**
     * Group type markers stored in Article to flag the placeholder rows; any other value renders
     * as a normal article.
     */
    private final int GROUP_TYPE_HEAD = 1;
    private final int GROUP_TYPE_TAIL = 2;

    class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids: head 0, detail 1, tail 2. They differ from the group type numbers, and
         * getItemViewType maps one to the other.
         */
        private int HEAD_VIEW_TYPE = 0;
        private int DETAIL_VIEW_TYPE = 1;
        private int TAIL_VIEW_TYPE = 2;

        final BBSCreatePoetryActivity activity = BBSCreatePoetryActivity.this;
        OnRecyclerItemClickListener itemClickListener;

        public void setOnItemClickListener(OnRecyclerItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemViewType(int position) {
            // Group type 1 maps to HEAD_VIEW_TYPE 0, group type 2 to TAIL_VIEW_TYPE 2, and
            // anything else to DETAIL_VIEW_TYPE 1.
            return (articles.get(position).getGroupType() == GROUP_TYPE_HEAD)
                    ? HEAD_VIEW_TYPE :
                    (articles.get(position).getGroupType() == GROUP_TYPE_TAIL) ? TAIL_VIEW_TYPE : DETAIL_VIEW_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
            if (ViewType == HEAD_VIEW_TYPE) {
                return new HeadViewHolder(getLayoutInflater().inflate(R.layout.item_view_poetry_head, viewGroup, false));
            } else if (ViewType == TAIL_VIEW_TYPE) {
                return new TailViewHolder(getLayoutInflater().inflate(R.layout.item_create_poetry_tail, viewGroup, false));
            } else {
                return new DetailViewHolder(getLayoutInflater().inflate(R.layout.item_view_poetry_detail, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vHolder, final int i) {
            // The cover is set only when its id is positive. The title is the edit prompt in
            // create mode and the topic title in open mode. The name text sends clicks to the
            // activity's onClick, which reacts only in create mode.
            if (vHolder instanceof HeadViewHolder) { // 头部
                HeadViewHolder holder = (HeadViewHolder) vHolder;
                if (coverResId > 0) {
                    holder.coverImage.setBackgroundResource(coverResId);
                }

                if (getCreateMode() == MODE_CREATE_TOPIC) {
                    String title = getString(R.string.bbs_create_poetry_title_edit);
                    if (isTraditionalChinese) {
                        title = textConverter.convert(title);
                    }
                    holder.nameText.setText(title);
                } else {
                    String title = topic.getTitle();
                    if (isTraditionalChinese) {
                        title = textConverter.convert(title);
                    }
                    holder.nameText.setText(title);
                }
                holder.nameText.setOnClickListener(BBSCreatePoetryActivity.this);

                // The nickname line is filled only when a cached user with a non-empty nickname
                // exists; otherwise the layout's own text stays.
                UserInfo cachedUser = UserManager.getInstance(getApplicationContext()).getUserInfo(); // 用户信息
                if (cachedUser != null && !TextUtils.isEmpty(cachedUser.getNickname())) {
                    String nickname = String.format(getString(R.string.bbs_create_poetry_title_desc_nickname),
                            cachedUser.getNickname());
                    holder.nicknameText.setText(nickname);
                }
            } else if (vHolder instanceof TailViewHolder) { // 尾部期待你来创作
                TailViewHolder holder = (TailViewHolder) vHolder;
                String title = getString(R.string.bbs_create_poetry_content_edit);
                if (isTraditionalChinese) {
                    title = textConverter.convert(title);
                }
                holder.button.setText(title);
                // The tail button shares the activity's onClick through its id
                // create_poetry_article_btn, so clicking it leads to the toast or the publish
                // dialog depending on mode.
                holder.button.setOnClickListener(BBSCreatePoetryActivity.this);

            } else if (vHolder instanceof DetailViewHolder) { // 详细页面
                final DetailViewHolder holder = (DetailViewHolder) vHolder;
                // Content is converted only for display; the Article keeps its original text.
                Article article = articles.get(i);
                String content = article.getContent();

                if (isTraditionalChinese) {
                    content = textConverter.convert(content);
                }
                holder.contentText.setText(content);
                holder.commentCountText.setText(String.valueOf(article.getComment()));

                // Reads the holder's layout position at click time instead of the bound i, so the
                // index follows the row if items move after binding.
                holder.background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, holder.getLayoutPosition());
                        }
                    }
                });

                holder.background.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the tap handler does not also
                        // fire.
                        int position = holder.getLayoutPosition();
                        if (position >= 0 && position < articles.size()) {
                            confirmDeleteArticle(position, articles.get(position).getArticleId());
                        }
                        return true;
                    }
                });

                Drawable drawable = null;
                if (article.getPraiseStatus() == 1) { // 点赞
                    drawable = getResources().getDrawable(R.drawable.poem_like_pressed);
                } else {
                    drawable = getResources().getDrawable(R.drawable.poem_like_normal);
                }
                // setCompoundDrawables draws nothing without explicit bounds, so they are taken
                // from the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.praiseCountText.setCompoundDrawables(drawable, null, null, null);
                holder.praiseCountText.setText(String.valueOf(article.getPraise()));
                // The listener gets the activity, the holder and this Article; its result reaches
                // updatePraise through the PraiseListener callbacks.
                holder.praiseCountText.setOnClickListener(new PoetryPraiseClickListener(activity, holder, article));
            }
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }



    /**
     * Looks up the header views once per holder and applies the app font to the name and nickname
     * texts.
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView nameText;
        TextView nicknameText;

        public HeadViewHolder(View view) {
            super(view);

            coverImage = (ImageView) view.findViewById(R.id.view_poetry_item_cover);
            nameText = (TextView) view.findViewById(R.id.view_poetry_item_name);
            nicknameText = (TextView) view.findViewById(R.id.view_poetry_item_nickname);

            FontUtil.applyFont(getApplicationContext(),
                    nameText, nicknameText);
        }
    }

    /**
     * Holds the footer's write button, which the bind step labels and wires to the activity's
     * onClick.
     */
    private class TailViewHolder extends RecyclerView.ViewHolder {

        private TextView button;

        public TailViewHolder(View view) {
            super(view);
            button = (TextView) view.findViewById(R.id.create_poetry_article_btn);
            FontUtil.applyFont(getApplicationContext(), button);
        }
    }

    /**
     * Holds one article row: the clickable background, the content text, and the praise and
     * comment counts, all fonted at creation.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {

        View background;
        TextView contentText;
        TextView praiseCountText;
        TextView commentCountText;

        public DetailViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.view_poetry_bg);
            contentText = (TextView) view.findViewById(R.id.view_poetry_article_content);
            praiseCountText = (TextView) view.findViewById(R.id.view_poetry_item_praise_count);
            commentCountText = (TextView) view.findViewById(R.id.view_poetry_item_comment_count);

            FontUtil.applyFont(getApplicationContext(),
                    contentText, praiseCountText, commentCountText);
        }
    }
}
