/*
 * Shows the recorded audio articles for one poem and lets the user play, share, praise or open
 * each one; the poem id arrives as the "_id" intent extra. Loading runs in two steps.
 * fetchHotArticles asks for up to two entries with sort 1 and keeps only praised ones under a hot
 * header, then posts MSG_HOT_LOADED so that ActivityHandler calls reloadFirstPage, which fetches
 * ten-item pages under an all header. Header rows and articles share the single articles list that
 * ArticleAdapter draws with two view types, so every index-based lookup must skip headers by their
 * group type. Playback goes through the shared MediaController, with playerListener and playState
 * keeping the play buttons in step, while praise results, delete broadcasts and the poem-title
 * cache each edit articles and then refresh the adapter.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;
import preferences.FloatWindowConfig;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.media.MediaController;
import com.kk.poem.media.MediaItem;
import com.kk.poem.media.MediaListener;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.Article.ArticleApi;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.netbean.PoemArticleRet;
import com.kk.poem.net.request.ArticleListRequest;
import com.kk.poem.presenter.PraiseCallback;
import com.kk.poem.presenter.PraisePresenter;
import com.kk.poem.user.cache.PoemIdCache;
import com.kk.poem.user.cache.UmengTokenCache;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.dialog.ShareDialog;
import com.kk.poem.http.RequestQueueHolder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements PraiseCallback so that PraisePresenter reports praise outcomes back through
 * onPraiseChanged and onPraiseFailed; its View.OnClickListener side handles only the back button.
 */
public class PoemRecordArticleListActivity extends UserAfkActivity implements View.OnClickListener, PraiseCallback {
    /**
     * Posted after the hot request succeeds with status 200; ActivityHandler turns it into
     * reloadFirstPage, so the paged list is requested only once the hot section is in place.
     */
    private static final int MSG_HOT_LOADED = 100;
    private ActivityHandler handler;

    /**
     * Must be positive or onCreate finishes at once; it is also sent as the poemId query parameter
     * and filters player events in playerListener.
     */
    private int poemId;
    /**
     * Taken from the intent, or filled in from PoemIdCache when empty; it may stay empty, in which
     * case share headings fall back to the app name.
     */
    private String poemName;

    private ImageButton backButton;
    private TextView titleView;
    private MultiListView listView;
    private TextView loadingView;
    private TextView emptyView;
    private ArticleAdapter adapter;
    private ShareHelper shareHelper;
    /**
     * Next page number for load-more. reloadFirstPage sets it to 1 and each successful
     * fetchArticles response adds one, so after page 1 arrives it is 2.
     */
    private int pageIndex;

    /**
     * Null until the hot request succeeds; then it holds either the header plus praised items or
     * an empty list. Null or empty lets a failed or empty first page show the empty view.
     */
    private List<PoemArticle> hotArticleList;
    private DeleteReceiver deleteReceiver;
    private PoemIdCache poemIdCache;
    private PraisePresenter praisePresenter;

    /**
     * Chosen once in onCreate from LanguageUtil; when true, each displayed poem name, content and
     * header text passes through chineseConverter first.
     */
    private boolean traditionalMode;
    private ChineseConverter chineseConverter;
    /**
     * Appended to ApiConfig's base URL by both fetch methods; only their query parameters differ.
     */
    private final String listApiPath = "api/audio/list.do";
    /**
     * Marker values of PoemArticle.getGroupType for header rows: 1 heads the hot section and 2
     * heads the full list. Any other value is a real article.
     */
    private int hotGroupType = 1;
    private int allGroupType = 2;
    private final int typeNormal = 0;
    private final int typeAudio = 1;
    private final int typeOther = 2;
    private final int typeAlt = 3;
    /**
     * Sort value for the paged list; the hot request always sends 1 instead.
     */
    private int sortType = 2;
    /**
     * Flat backing list for ArticleAdapter that holds header rows and articles in display order,
     * e.g. [hot header, A, all header, B, C]; adapter positions index straight into it.
     */
    private LinkedList<PoemArticle> articles = new LinkedList<PoemArticle>();

    /**
     * Its requestTag marks every request sent from here, so onDestroy can cancel them all; its
     * pages map records which page numbers have loaded.
     */
    private ArticleRequestState requestState = new ArticleRequestState();
    /**
     * Row index, player state code and article last started here; getView reads it to draw the
     * play button correctly for rows that scroll back into view.
     */
    private PlayState playState = new PlayState();

    private class GroupViewHolder {
        TextView groupTitleView;
    }

    /**
     * Cached child views of an article row, stored as the row's tag; updateItemForPlayer reads it
     * too, so it can redraw the play button without rebinding the row.
     */
    private class ArticleViewHolder {
        ImageView portraitView;
        TextView nicknameView;
        TextView timeView;
        ImageView playButton;
        ProgressBar loadingBar;
        TextView contentView;
        TextView poemNameView;
        TextView playCountView;
        ImageView shareButton;
        TextView commentCountView;
        TextView praiseCountView;
    }

    /**
     * Uses articles directly: a position equals a list index and an id equals the position, so any
     * change to articles must be followed by notifyDataSetChanged.
     */
    private class ArticleAdapter extends BaseAdapter {
        private final int TYPE_GROUP = 0;
        private final int TYPE_ITEM = 1;

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public PoemArticle getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            PoemArticle item = getItem(position);
            // Header rows are recognised only by group type; every other entry is drawn with the
            // article layout.
            if (item.getGroupType() == hotGroupType || item.getGroupType() == allGroupType) {
                return TYPE_GROUP;
            }
            return TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType returns, so the list recycles header rows
            // and article rows separately.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArticleViewHolder articleViewHolder = null;
            GroupViewHolder groupViewHolder = null;
            int type = getItemViewType(position);
            // New rows inflate the layout for their type and build a holder. Recycled rows reuse
            // the holder kept in their tag, which has the right class because recycling keeps view
            // types apart.
            if (convertView == null) {
                if (type == TYPE_GROUP) {
                    groupViewHolder = new GroupViewHolder();
                    LayoutInflater inflater = getLayoutInflater();
                    convertView = inflater.inflate(R.layout.item_poem_article_group, parent, false);
                    groupViewHolder.groupTitleView = convertView.findViewById(R.id.group_text);
                    FontUtil.applyFont(AppConstants.appContext, groupViewHolder.groupTitleView);
                    convertView.setTag(groupViewHolder);
                } else if (type == TYPE_ITEM) {
                    articleViewHolder = new ArticleViewHolder();
                    LayoutInflater inflater = getLayoutInflater();
                    convertView = inflater.inflate(R.layout.item_poem_record_article, parent, false);
                    articleViewHolder.portraitView = convertView.findViewById(R.id.record_article_portrait);
                    articleViewHolder.nicknameView = convertView.findViewById(R.id.record_article_nickname);
                    articleViewHolder.timeView = convertView.findViewById(R.id.record_article_time);
                    articleViewHolder.playButton = convertView.findViewById(R.id.record_play_btn);
                    articleViewHolder.loadingBar = convertView.findViewById(R.id.record_play_loading_progressbar);
                    articleViewHolder.poemNameView = convertView.findViewById(R.id.record_article_poem_name);
                    articleViewHolder.contentView = convertView.findViewById(R.id.record_article_content);
                    articleViewHolder.playCountView = convertView.findViewById(R.id.record_article_play_count_text);
                    articleViewHolder.commentCountView = convertView.findViewById(R.id.record_article_comment_count_btn);
                    articleViewHolder.praiseCountView = convertView.findViewById(R.id.record_article_praise_count_text);
                    articleViewHolder.shareButton = convertView.findViewById(R.id.record_article_share_btn);

                    // Each clickable child gets its own ItemTag once, when the row is created; the
                    // bind step below rewrites the position so a recycled row points at its new
                    // index.
                    ItemTag playTag = createTag(ItemTag.ACTION_PLAY, position);
                    articleViewHolder.playButton.setTag(playTag);
                    ItemTag shareTag = createTag(ItemTag.ACTION_SHARE, position);
                    articleViewHolder.shareButton.setTag(shareTag);
                    ItemTag priaseTag = createTag(ItemTag.ACTION_PRAISE, position);
                    articleViewHolder.praiseCountView.setTag(priaseTag);
                    ItemTag commentTag = createTag(ItemTag.ACTION_COMMENT, position);
                    articleViewHolder.commentCountView.setTag(commentTag);
                    // All four children share itemClickListener, which tells them apart by the
                    // action type in their tag.
                    articleViewHolder.playButton.setOnClickListener(itemClickListener);
                    articleViewHolder.shareButton.setOnClickListener(itemClickListener);
                    articleViewHolder.praiseCountView.setOnClickListener(itemClickListener);
                    articleViewHolder.commentCountView.setOnClickListener(itemClickListener);
                    FontUtil.applyFont(AppConstants.appContext, articleViewHolder.nicknameView, articleViewHolder.timeView, articleViewHolder.commentCountView,
                        articleViewHolder.praiseCountView, articleViewHolder.contentView, articleViewHolder.poemNameView, articleViewHolder.playCountView);
                    convertView.setTag(articleViewHolder);
                }
            } else {
                if (type == TYPE_GROUP) {
                    groupViewHolder = (GroupViewHolder) convertView.getTag();
                } else if (type == TYPE_ITEM) {
                    articleViewHolder = (ArticleViewHolder) convertView.getTag();
                }
            }

            PoemArticle item = getItem(position);
            String nameStr;
            String contentStr;
            if (type == TYPE_ITEM) {
                articleViewHolder.nicknameView.setText(item.getCreatedNickname());
                String url;
                // Prefers the short portrait URL as given, and otherwise builds a full URL from
                // the portrait path.
                if (!TextUtils.isEmpty(item.getCreatedSportrait()))
                    url = item.getCreatedSportrait();
                else
                    url = ImageLoader2.getFullUrl(item.getCreatedPortrait());
                ImageLoader2.loadImage(PoemRecordArticleListActivity.this, url, R.drawable.image_placeholder_portrait, articleViewHolder.portraitView);

                String formatTime = TimeUtil.formatTime(item.getCreatedTime(), getApplicationContext());
                articleViewHolder.timeView.setText(formatTime);
                // Only the row that matches playState.playingIndex can show pause or the loading
                // bar. Comparing against the adapter position works because positions and list
                // indices are the same.
                if (position == playState.playingIndex) {
                    // 101: playing, 100: preparing
                    if (playState.playState == 101) {
                        articleViewHolder.playButton.setVisibility(View.VISIBLE);
                        articleViewHolder.playButton.setImageResource(R.drawable.record_article_list_pause_slt);
                        articleViewHolder.loadingBar.setVisibility(View.GONE);
                    } else if (playState.playState == 100) {
                        articleViewHolder.playButton.setVisibility(View.GONE);
                        articleViewHolder.loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.playButton.setVisibility(View.VISIBLE);
                        articleViewHolder.playButton.setImageResource(R.drawable.record_article_list_play_slt);
                        articleViewHolder.loadingBar.setVisibility(View.GONE);
                    }
                } else {
                    articleViewHolder.playButton.setVisibility(View.VISIBLE);
                    articleViewHolder.playButton.setImageResource(R.drawable.record_article_list_play_slt);
                    articleViewHolder.loadingBar.setVisibility(View.GONE);
                }
                contentStr = item.getContent();
                if (traditionalMode) {
                    contentStr = chineseConverter.convert(contentStr);
                }
                articleViewHolder.contentView.setText(contentStr);

                // The poem title comes from PoemIdCache and may be missing at first.
                // poemIdListener refreshes the adapter when the cache reports it, and the blank
                // text is then replaced.
                PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(item.getPoemId());
                if (poemInfo != null) {
                    if (!TextUtils.isEmpty(poemInfo.title)) {
                        nameStr = poemInfo.title;
                        if (traditionalMode) {
                            nameStr = chineseConverter.convert(nameStr);
                        }
                        articleViewHolder.poemNameView.setText(nameStr);
                    } else {
                        articleViewHolder.poemNameView.setText("");
                    }
                } else {
                    articleViewHolder.poemNameView.setText("");
                }

                String text = String.format(getString(R.string.record_play_count), item.getView());
                articleViewHolder.playCountView.setText(text);
                articleViewHolder.praiseCountView.setText(String.valueOf(item.getPraise()));
                Drawable drawable = null;
                // Praise status 1 picks the pressed heart. The bounds must be set here because
                // setCompoundDrawables, unlike the intrinsic-bounds variant, expects them set
                // beforehand.
                if (item.getPraiseStatus() == 1) {
                    drawable = getResources().getDrawable(R.drawable.poem_like_pressed);
                } else {
                    drawable = getResources().getDrawable(R.drawable.poem_like_normal);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                articleViewHolder.praiseCountView.setCompoundDrawables(drawable, null, null, null);
                articleViewHolder.commentCountView.setText(String.valueOf(item.getComment()));

                // Rebinds the tags created for this row to the current position, so a click on a
                // recycled row acts on the right article.
                ItemTag playTag = (ItemTag) articleViewHolder.playButton.getTag();
                playTag.actionType = ItemTag.ACTION_PLAY;
                playTag.position = position;
                ItemTag shareTag = (ItemTag) articleViewHolder.shareButton.getTag();
                shareTag.actionType = ItemTag.ACTION_SHARE;
                shareTag.position = position;
                ItemTag priaseTag = (ItemTag) articleViewHolder.praiseCountView.getTag();
                priaseTag.actionType = ItemTag.ACTION_PRAISE;
                priaseTag.position = position;
                ItemTag commentTag = (ItemTag) articleViewHolder.commentCountView.getTag();
                commentTag.actionType = ItemTag.ACTION_COMMENT;
                commentTag.position = position;
            } else if (type == TYPE_GROUP) {
                if (item.getGroupType() == hotGroupType || item.getGroupType() == allGroupType) {
                    nameStr = item.getGroupName();
                    if (traditionalMode)
                        nameStr = chineseConverter.convert(nameStr);
                    // Header rows show the group name that was set when the header entry was built
                    // in a fetch callback.
                    groupViewHolder.groupTitleView.setText(nameStr);
                }
            }

            return convertView;
        }
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resolves the clicked row through the tag's position into articles. A play click
            // reports a play to the server after togglePlay, whether the click started, paused or
            // resumed playback.
            ItemTag tag = (ItemTag)v.getTag();
            if (tag != null) {
                PoemArticle article = articles.get(tag.position);
                switch (tag.actionType) {
                    case ItemTag.ACTION_PLAY:
                        togglePlay(article, tag.position);
                        ArticleApi.reportPlay(article.getArticleId());
                        break;
                    case ItemTag.ACTION_SHARE:
                        showShareDialog(tag.position);
                        break;
                    case ItemTag.ACTION_PRAISE:
                        // The presenter is created lazily on the first praise click, and its
                        // callback is set again on every click. Praise status 1 sends -1 to
                        // withdraw the praise; any other status sends 1.
                        if (getPresenter() == null) {
                            setPresenter(new PraisePresenter(getApplicationContext()));
                        }
                        getPresenter().setCallback(PoemRecordArticleListActivity.this);
                        if (article.getPraiseStatus() == 1) {
                            getPresenter().praise(article.getArticleId(), -1);
                        } else {
                            getPresenter().praise(article.getArticleId(), 1);
                        }
                        Analytics.onEvent(PoemRecordArticleListActivity.this, "poem_record_praise_click");
                        break;
                    case ItemTag.ACTION_COMMENT:
                        openComment(article);
                        break;
                }
            }
        }
    };

    /**
     * Action code and row position carried in a clickable child's tag; the codes 10 to 13 only
     * need to differ from each other.
     */
    private class ItemTag {
        public static final int ACTION_PLAY = 10;
        public static final int ACTION_SHARE = 11;
        public static final int ACTION_PRAISE = 12;
        public static final int ACTION_COMMENT = 13;
        int actionType;
        int position;

        public ItemTag(int actionType, int position) {
            this.actionType = actionType;
            this.position = position;
        }
    }

    private ItemTag createTag(int actionType, int position) {
        ItemTag tag = new ItemTag(actionType, position);
        tag.actionType = actionType;
        tag.position = position;
        return tag;
    }

    private PoemIdCache.OnPoemIdListener poemIdListener = new PoemIdCache.OnPoemIdListener() {
        @Override
        public void onPoemIdChange(int poemId, PoemDao2.PoemInfo poemInfo) {
            if (TextUtils.isEmpty(poemName)) {
                if (!TextUtils.isEmpty(poemInfo.title)) {
                    poemName = poemInfo.title;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_poem_record_article_list);
        poemId = getIntent().getIntExtra("_id", 0);
        // A missing or non-positive id ends the activity before any view, receiver or request is
        // set up, which is why unregisterDeleteReceiver checks for null.
        if(poemId<=0){
            DebugUtil.assertFalse();
            finish();
            return;
        }
        poemName = getIntent().getStringExtra("pick_background_param_poem_mingcheng");
        handler = new ActivityHandler(this);

        chineseConverter = ChineseConverter.getInstance(getApplicationContext());
        // If the conversion table fails to load, the error is reported with the file and line of
        // this frame, and startup continues.
        try {
            chineseConverter.load();
        } catch (IOException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }

        initViews();
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            traditionalMode = true;
            updateTitle(traditionalMode);
        } else {
            traditionalMode = false;
            updateTitle(traditionalMode);
        }

        shareHelper = new ShareHelper(this);
        poemIdCache = new PoemIdCache(this);
        poemIdCache.setOnPoemIdListener(poemIdListener);
        // 根据id从数据库中查询出诗词名字
        if (TextUtils.isEmpty(poemName)) {
            PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(poemId);
            if (poemInfo != null) {
                if (!TextUtils.isEmpty(poemInfo.title)) {
                    poemName = poemInfo.title;
                }
            }
        }

        // Called again after poemName may have been filled from the cache, so the title bar shows
        // the looked-up name.
        updateTitle(traditionalMode);
        registerDeleteReceiver();

        // The loading view serves as the empty view until a response arrives, so it shows only
        // while articles is empty.
        loadingView.setVisibility(View.VISIBLE);
        listView.setEmptyView(loadingView);
        loadHotArticles();

        MediaController controller = MediaController.getInstance(this);
        MediaItem item = controller.getCurrentItem();
        // If the shared player is already on this poem, playerListener is attached again so its
        // state changes keep updating these rows.
        if (item != null && item.getPoemId() == poemId) {
            controller.setListener(playerListener);
        }
    }

    /**
     * The parameter, not the field, decides whether to convert; poemName is always the source
     * text.
     */
    private void updateTitle(boolean traditionalMode) {
        String tmpStr = poemName;
        if (traditionalMode)
            tmpStr = chineseConverter.convert(poemName);
        titleView.setText(tmpStr);
    }

    /**
     * Deletes every article with the given id, walking from the end so that removals don't shift
     * indices still to be visited; index 0 is not checked. Afterwards empty sections are dropped:
     * a lone all header clears the list, and a hot header directly followed by the all header is
     * removed.
     */
    private void removeArticle(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        if (articles.isEmpty()) {
            return;
        }
        boolean changed = false;
        PoemArticle article;
        for (int i = articles.size() - 1; i > 0; i--) {
            article = articles.get(i);
            if (article.getGroupType() == hotGroupType || article.getGroupType() == allGroupType) {
                continue;
            }
            if (article.getArticleId().equals(articleId)) {
                articles.remove(i);
                changed = true;
            }
        }
        if (changed) {
            if (articles.size() == 1) {
                if (articles.get(0).getGroupType() == allGroupType) {
                    articles.clear();
                }
                adapter.notifyDataSetChanged();
            } else if (articles.size() > 1) {
                int size = articles.size();
                int hotPos = -1;
                int allPos = -1;
                // Records the first hot and first all header positions, stopping once both are
                // found.
                for (int i = 0; i < size; i++) {
                    article = articles.get(i);
                    if (article.getGroupType() == hotGroupType) {
                        hotPos = i;
                    }
                    if (article.getGroupType() == allGroupType) {
                        allPos = i;
                    }
                    if (hotPos >= 0 && allPos >= 0) {
                        break;
                    }
                }
                // Example: [hot, A, all, B] minus A gives [hot, all, B]. hotPos 0 and allPos 1 are
                // adjacent, so the empty hot header goes and [all, B] remains.
                if (hotPos >= 0 && allPos > 0 && allPos > hotPos) {
                    if ((hotPos + 1) == allPos) {
                        articles.remove(hotPos);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * onCreate and pull-to-refresh both start here; the paged list follows through MSG_HOT_LOADED
     * rather than being fetched directly.
     */
    private void loadHotArticles() {
        fetchHotArticles();
    }

    private void loadNextPage() {
        fetchArticles(pageIndex, true);
    }

    /**
     * Resets paging before the fetch. pageIndex becomes 2 once page 1 responds, so the next
     * load-more asks for page 2.
     */
    private void reloadFirstPage() {
        requestState.pages.clear();
        pageIndex = 1;
        fetchArticles(1, true);
    }

    /**
     * Builds the list URL from poemId, the cached token when present, sortType, pageNo and a page
     * size of ten, then sends it tagged for cancellation. With doAdd false a success would clear
     * articles first; both callers pass true.
     */
    private void fetchArticles(final int pageNo, final boolean doAdd) {
        String BASE_URL = ApiConfig.getBaseUrl();
        BASE_URL += listApiPath;
        String url = StrUtil.setUrlParam(BASE_URL, "poemId", String.valueOf(poemId));
        String token = UmengTokenCache.getUmentToken(getApplicationContext());
        if (!TextUtils.isEmpty(token)) {
            url = StrUtil.setUrlParam(url, "uuid", token);
        }
        url = StrUtil.setUrlParam(url, "sort", String.valueOf(sortType));
        url = StrUtil.setUrlParam(url, "pageNo", "" + pageNo);
        String pageSizeStr = "10";
        url = StrUtil.setUrlParam(url, "pageSize", pageSizeStr);
        ArticleListRequest request = new ArticleListRequest(url, new Listener<PoemArticleRet>() {
            @Override
            public void onResponse(PoemArticleRet ret) {
                loadingView.setVisibility(View.GONE);
                // Only status 200 advances pageIndex and appends. A page puts an all header in
                // front of its items only when none is in the list yet, so that header appears
                // once, before the first non-empty page.
                if (ret.getStatus() == 200) {
                    if (!doAdd)
                        articles.clear();
                    pageIndex++;
                    requestState.pages.put(pageNo, pageNo);
                    if (ret.getData() != null && !ret.getData().isEmpty()) {
                        List<PoemArticle> poemArticles = new ArrayList<>();
                        if (!hasHotGroup()) {
                            PoemArticle group = new PoemArticle();
                            group.setGroupName(getString(R.string.poem_all_article_audio));
                            group.setGroupType(allGroupType);
                            poemArticles.add(group);
                        }
                        poemArticles.addAll(ret.getData());
                        articles.addAll(poemArticles);
                        adapter.notifyDataSetChanged();
                    } else if (pageNo == 1) {
                        if (hotArticleList == null || hotArticleList.isEmpty()) {
                            loadingView.setVisibility(View.GONE);
                            emptyView.setText(R.string.poem_title_empty);
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setEmptyView(emptyView);
                        }
                    }
                }

                // Both list indicators are stopped after every response, including a non-200
                // status, so neither spinner stays on.
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listView.completeRefresh();
                listView.completeLoadMore();
                // A failed first page uses the network message as the empty view only when no hot
                // section is shown; the toast appears on every failure.
                if (pageNo == 1) {
                    if (hotArticleList == null || hotArticleList.isEmpty()) {
                        emptyView.setText(R.string.network_disabled);
                        listView.setEmptyView(emptyView);
                    }
                }
                showToast(R.string.network_disabled);
            }
        });
        request.setTag(requestState.requestTag);
        request.send();
    }

    /**
     * Requests page 1 with size 2 and sort 1. On status 200 it clears articles, so a refresh
     * rebuilds the whole list. Only entries with at least one praise stay under the hot header,
     * and if none remain the header goes too. Example: praises 3 and 0 give [hot, A]; praises 0
     * and 0 give an empty list.
     */
    private void fetchHotArticles() {
        String BASE_URL = ApiConfig.getBaseUrl();
        BASE_URL += listApiPath;
        String url = StrUtil.setUrlParam(BASE_URL, "poemId", String.valueOf(poemId));
        String token = UmengTokenCache.getUmentToken(getApplicationContext());
        if (!TextUtils.isEmpty(token)) {
            url = StrUtil.setUrlParam(url, "uuid", token);
        }
        url = StrUtil.setUrlParam(url, "sort", String.valueOf(1));
        String pageNoStr = "1";
        url = StrUtil.setUrlParam(url, "pageNo", pageNoStr);
        String pageSizeStr = "2";
        url = StrUtil.setUrlParam(url, "pageSize", pageSizeStr);
        ArticleListRequest request = new ArticleListRequest(url, new Listener<PoemArticleRet>() {
            @Override
            public void onResponse(PoemArticleRet ret) {
                if (ret.getStatus() == 200) {
                    articles.clear();
                    hotArticleList = null;
                    if (ret.getData() != null && !ret.getData().isEmpty()) {
                        List<PoemArticle> poemArticles = new ArrayList<>();
                        PoemArticle group = new PoemArticle();
                        group.setGroupName(getString(R.string.poem_hot_article_audio));
                        group.setGroupType(hotGroupType);
                        poemArticles.add(group);
                        for (PoemArticle article : ret.getData()) {
                            if (article.getPraise() > 0)
                                poemArticles.add(article);
                        }
                        if (poemArticles.size() <= 1) {
                            poemArticles.clear();
                        }
                        hotArticleList = poemArticles;
                        articles.addAll(poemArticles);
                        adapter.notifyDataSetChanged();
                    }
                    // Sent even when the data is empty, so the paged list loads after every
                    // successful hot request; a non-200 status or a network error never triggers
                    // it.
                    handler.sendEmptyMessage(MSG_HOT_LOADED);
                } else {
                    loadingView.setVisibility(View.GONE);
                    listView.completeRefresh();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listView.completeRefresh();
                emptyView.setText(R.string.network_disabled);
                listView.setEmptyView(emptyView);
                showToast(R.string.network_disabled);
            }
        });
        request.setTag(requestState.requestTag);
        request.send();
    }

    /**
     * Returns true when an all header (allGroupType) is already in the list; fetchArticles relies
     * on this to add that header only once.
     */
    private boolean hasHotGroup() {
        for (PoemArticle article : articles) {
            if (article.getGroupType() == allGroupType) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(PoemRecordArticleListActivity.this, "poem_record_audio_list_resume");
    }

    @Override
    protected void onDestroy() {
        // Outstanding list requests are cancelled by tag so their callbacks don't touch views
        // after destruction. With the float window enabled the player keeps running and only this
        // activity's listener is detached; otherwise the shared player is released.
        super.onDestroy();
        unregisterDeleteReceiver();
        RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
        if (requestQueue != null)
            requestQueue.cancelAll(requestState.requestTag);

        MediaController controller = MediaController.getInstance(this);
        if (FloatWindowConfig.isFloatWindowEnabled(this)) {
            MediaItem item = controller.getCurrentItem();
            if (item != null && item.getPoemId() == poemId) {
                MediaController.getInstance(this).setListener(null);
            }
        } else {
            controller.release();
        }
    }

    private PraisePresenter getPresenter() {
        return praisePresenter;
    }

    private void setPresenter(PraisePresenter presenter) {
        this.praisePresenter = presenter;
    }

    private void openComment(PoemArticle article) {
        // The poem id is set on the article before it is parceled into the detail screen's extras,
        // together with the poem name and an open flag of false.
        article.setPoemId(poemId);
        Intent intent = new Intent(this, PoemArticleDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("param_poem_article", article);
        extras.putString("param_poem_name", poemName);
        extras.putBoolean("param_poem_open_flag", false);
        intent.putExtras(extras);
        startActivity(intent);
        Analytics.onEvent(PoemRecordArticleListActivity.this, "poem_record_comment_click");
    }

    private void showShareDialog(int position) {
        // Checks the network first, then ignores out-of-range positions and header rows. The
        // article id and nickname are copied into locals before the dialog opens, so the share
        // uses the clicked article even if the list changes meanwhile.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_disabled);
            return;
        }
        PoemArticle article = null;
        if (position >= 0 && position < articles.size()) {
            article = articles.get(position);
        }
        if (article != null && (article.getGroupType() != hotGroupType && article.getGroupType() != allGroupType)) {
            String articleIdLocal = article.getArticleId();
            String nicknameLocal = article.getCreatedNickname();
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                @Override
                public void onShare(ShareHelper.SharePlatform platform) {
                    // Every platform shares the same link built from poemId and the article id.
                    // Most branches use the poem name as the heading, or the app name when it is
                    // empty, with the nickname formatted into record_share_desc_text.
                    String url = "https://static.example/poembbs/recite/index.html?poemId=" + poemId + "&articleId=" + articleIdLocal;
                    if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                        String shareTitle = getString(R.string.app_name);
                        String shareTextHead = !TextUtils.isEmpty(poemName) ? poemName : shareTitle;
                        shareTitle = String.format(getString(R.string.record_share_desc_text), nicknameLocal);
                        shareHelper.share(platform, shareTextHead, shareTitle, R.drawable.share_image, url);
                    } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                        String shareTitle = getString(R.string.app_name);
                        String shareTextHead = !TextUtils.isEmpty(poemName) ? poemName : shareTitle;
                        shareTitle = String.format(getString(R.string.record_share_desc_text), nicknameLocal);
                        shareHelper.share(platform, shareTextHead, shareTitle, R.drawable.share_image, url);
                    } else if (platform == ShareHelper.SharePlatform.SINA) {
                        // This branch puts the link at the end of the text and passes an empty
                        // heading and an empty link instead.
                        String shareTitle = String.format(getString(R.string.record_share_desc_text), nicknameLocal) + url;
                        shareHelper.share(platform, "", shareTitle, R.drawable.share_image, "");
                    } else if (platform == ShareHelper.SharePlatform.QZONE) {
                        String shareTitle = getString(R.string.app_name);
                        String shareTextHead = !TextUtils.isEmpty(poemName) ? poemName : shareTitle;
                        shareTitle = String.format(getString(R.string.record_share_desc_text), nicknameLocal);
                        shareHelper.share(platform, shareTextHead, shareTitle, R.drawable.share_image, url);
                    } else if (platform == ShareHelper.SharePlatform.QQ) {
                        String shareTitle = getString(R.string.app_name);
                        String shareTextHead = !TextUtils.isEmpty(poemName) ? poemName : shareTitle;
                        shareTitle = String.format(getString(R.string.record_share_desc_text), nicknameLocal);
                        // This branch differs from the others only in its image resource.
                        shareHelper.share(platform, shareTextHead, shareTitle, R.drawable.share_image_qq, url);
                    }
                    Analytics.onEvent(PoemRecordArticleListActivity.this, "poem_record_share_click");
                }
            });
            shareDialog.show();
        }
    }

    /**
     * Listens on the local broadcast manager for the delete action, so articles deleted elsewhere
     * in the app drop out of this list.
     */
    private void registerDeleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_delete_poem_article");
        deleteReceiver = new DeleteReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(deleteReceiver, filter);
    }

    private void unregisterDeleteReceiver() {
        if (deleteReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver);
    }

    private class DeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // The action is checked again although the filter admits only this one; an empty
            // article id is ignored.
            if (intentAction.equals("com.kk.poem.action.broadcast_delete_poem_article")) {
                String articleId = intent.getStringExtra("param_poem_article_id");
                if (!TextUtils.isEmpty(articleId)) {
                    removeArticle(articleId);
                }
            }
        }
    }

    /**
     * Static, holding only a weak reference, so a queued message can't keep a destroyed activity
     * alive; a message that arrives after the activity is gone is dropped. Posting lets the hot
     * response callback finish before the first page is requested.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<PoemRecordArticleListActivity> activityRef;

        public ActivityHandler(PoemRecordArticleListActivity object) {
            activityRef = new WeakReference<PoemRecordArticleListActivity>(object);
        }

        @Override
        public void handleMessage(Message msg) {
            PoemRecordArticleListActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_HOT_LOADED:
                    if (activity != null) {
                        activity.reloadFirstPage();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so that ShareHelper can complete share flows that return through an
        // activity result.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.poem_record_list_title);
        if (!TextUtils.isEmpty(poemName)) {
            titleView.setText(poemName);
        }

        listView = findViewById(R.id.poem_record_article_list);
        // Load-more fetches the next page. Pull-to-refresh restarts from the hot request, which
        // clears articles and then reloads page 1.
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                loadHotArticles();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PoemArticle itemObj = (PoemArticle) adapterView.getItemAtPosition(i);
                // Header rows don't open the detail screen.
                if (itemObj != null && (itemObj.getGroupType() != hotGroupType && itemObj.getGroupType() != allGroupType)) {
                    itemObj.setPoemId(poemId);
                    openComment(itemObj);
                }
            }
        });
        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
        loadingView = findViewById(R.id.loadingView);
        emptyView = findViewById(R.id.emptyView);

        FontUtil.applyFont(AppConstants.appContext, titleView, loadingView, emptyView);
    }

    @Override
    public void onBackPressed() {
        // Routes system back through the back button's click, so the player listener is detached
        // the same way in both cases.
        if (backButton != null)
            backButton.performClick();
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            // 如果指定该诗词播放,从播放页面退出时,取消此Activity对MediaListener事件接收
            MediaItem item = MediaController.getInstance(this).getCurrentItem();
            if (item != null && (item.getPoemId() == poemId)) {
                MediaController.getInstance(this).setListener(null);
            }
            finish();
        }
    }

    @Override
    public void onPraiseFailed(int action) {
        // Only a failure of action 1 shows a toast; a failed withdrawal (-1) stays silent.
        if (action == 1) {
            String msg;
            msg = getString(R.string.bbs_praise_failed);
            showToast(traditionalMode ? chineseConverter.convert(msg) : msg);
        }
    }

    @Override
    public void onPraiseChanged(int status, String articleId) {
        applyPraiseResult(articleId, status);
    }

    /**
     * Finds the first entry whose article id equals the given one. Status 1 sets the praised mark
     * and adds one to the count, treating a negative count as zero; status -1 clears the mark and
     * subtracts one, clamped at zero. Example: count 0 with status -1 stays 0. Any other status
     * changes nothing but still refreshes the list.
     */
    private void applyPraiseResult(String articleId, int status) {
        PoemArticle article = null;
        for (PoemArticle poemArticle : articles) {
            if (articleId.equals(poemArticle.getArticleId())) {
                article = poemArticle;
                break;
            }
        }
        if (article != null) {
            if (status == 1) {
                article.setPraiseStatus(1);
                int praiseCount = article.getPraise();
                praiseCount = praiseCount >= 0 ? praiseCount : 0;
                praiseCount++;
                article.setPraise(praiseCount);
            } else if (status == -1) {
                article.setPraiseStatus(0);
                int praiseCount = article.getPraise();
                praiseCount--;
                praiseCount = praiseCount >= 0 ? praiseCount : 0;
                article.setPraise(praiseCount);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fields start at 0 until resetPlayState sets the index to -1 and the state to 99.
     */
    private static class PlayState {
        int playingIndex;
        int playState;
        PoemArticle playingArticle;
    }

    private void resetPlayState() {
        playState.playingIndex = -1;
        playState.playState = 99;
        playState.playingArticle = null;
    }

    /**
     * Records the row and article before asking the player to play. State 99 makes getView draw
     * the play icon until the listener reports a new state.
     */
    private void startPlay(PoemArticle article, int articleIndex) {
        if (article != null && !TextUtils.isEmpty(article.getAudio())) {
            MediaItem item = new MediaItem(poemId, poemName, article.getAudio());
            item.setNickname(article.getCreatedNickname());
            playState.playingArticle = article;
            playState.playState = 99;
            playState.playingIndex = articleIndex;
            MediaController.getInstance(this).play(item);
        }
    }

    /**
     * While the player is playing this same audio, state 101 or 102 pauses and 103 resumes.
     * Different audio is stopped and playState reset before the new one starts. When nothing is
     * playing and the state is 100, the click is ignored. Every other case, including this audio
     * in some other state, starts playback when the network is available.
     */
    private void togglePlay(PoemArticle article, int articleIndex) {
        if (article != null && !TextUtils.isEmpty(article.getAudio())) {
            MediaController controller = MediaController.getInstance(this);
            controller.setListener(playerListener);
            if (controller.isPlaying()) {
                MediaItem item = controller.getCurrentItem();
                if (item != null) {
                    if (item.getAudioPath().equals(article.getAudio())) {
                        if (controller.getState() == 101
                                ||controller.getState() == 102) {
                            controller.pause();
                            return;
                        } else if (controller.getState() == 103) {
                            controller.resume();
                            return;
                        }
                    } else {
                        resetPlayState();
                        controller.stop();
                    }
                }
            } else if (controller.getState() == 100) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                startPlay(article, articleIndex);
            } else {
                showToast(R.string.network_disabled);
            }
        }
    }

    private MediaListener playerListener = new MediaListener() {
        @Override
        public void onStateChanged(int what, int arg1, int arg2, int arg3, MediaItem mediaItem) {
            // Events for other poems are ignored. 106 shows a failure toast and then, like 99,
            // 100, 101, 103 and 104, redraws the matching row. After 106, 104 or 99 the play state
            // is reset, so later rebinds show the play icon.
            if (poemId != mediaItem.getPoemId()) {
                return;
            }
            switch (what) {
                case 106:
                    showToast(R.string.poem_play_fail);
                    // falls through to refresh the item
                case 99:
                case 100:
                case 101:
                case 103:
                case 104:
                    updateItemForPlayer(mediaItem, what);
                    break;
            }

            if (what == 106 || what == 104 || what == 99) {
                resetPlayState();
            }
        }
    };

    /**
     * Finds the first article whose audio equals the player's path and stores the state in
     * playState even when that row is off screen, so getView shows it later. Only a visible row is
     * redrawn now: with first visible position 5 and one header view the range starts at 4, and
     * pos 6 maps to child 2.
     */
    private void updateItemForPlayer(MediaItem mediaItem, int state) {
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.getAudioPath()) || articles.isEmpty()) {
            return;
        }
        int pos = -1;
        PoemArticle item = null;
        for (int i = 0, n = articles.size(); i < n; i++) {
            item = articles.get(i);
            if (mediaItem.getAudioPath().equals(item.getAudio())) {
                pos = i;
                break;
            }
        }
        if (pos < 0 || pos >= articles.size()) {
            return;
        }
        playState.playState = state;
        int visibleBeginPos = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int visibleEndPos = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        if (pos >= visibleBeginPos && pos <= visibleEndPos) {
            View view = listView.getChildAt(pos - visibleBeginPos);
            ArticleViewHolder tag = (ArticleViewHolder) view.getTag();
            if (tag != null)
                updatePlayButton(state, tag);
            else
                DebugUtil.assertFalse();
        }
    }

    /**
     * Follows the state branch in getView: 101 shows pause, 100 hides the button behind the
     * loading bar, and 103 or any other state shows the play icon.
     */
    private void updatePlayButton(int state, ArticleViewHolder tag) {
        // 101: playing, 100: preparing, 103: paused
        if (state == 101) {
            tag.playButton.setVisibility(View.VISIBLE);
            tag.playButton.setImageResource(R.drawable.record_article_list_pause_slt);
            tag.loadingBar.setVisibility(View.GONE);
        } else if (state == 100) {
            tag.playButton.setVisibility(View.GONE);
            tag.loadingBar.setVisibility(View.VISIBLE);
        } else if (state == 103) {
            tag.playButton.setVisibility(View.VISIBLE);
            tag.playButton.setImageResource(R.drawable.record_article_list_play_slt);
            tag.loadingBar.setVisibility(View.GONE);
        } else {
            tag.playButton.setVisibility(View.VISIBLE);
            tag.playButton.setImageResource(R.drawable.record_article_list_play_slt);
            tag.loadingBar.setVisibility(View.GONE);
        }
    }

}
