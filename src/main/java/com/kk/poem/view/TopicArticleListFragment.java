/*
 * Shows a paged list of articles published by one user, fetched from the forum's userPubList
 * endpoint ten at a time, and lets the reader open an article's topic or comments and like an
 * article. refresh resets to page 1 and loadMore advances the page counter; both go through
 * loadPage, whose callbacks write into the shared articles list that ArticleAdapter renders. Likes
 * go through praise, and a successful reply updates the cached Article through updatePraise.
 * setUserId must be called before the first load, because loadPage reads userId each time it
 * builds a URL.
 */
package com.kk.poem.view;

import android.content.Intent;
import com.kk.common.utils.AppUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.kk.poem.R;
import com.kk.poem.activity.BBSArticleDetailActivity;
import com.kk.poem.activity.BBSTopicDetailActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.ArticleList;
import com.kk.poem.bean.TopicConst;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.net.request.ArticleListRequest2;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 按用户ID查询的该用户发布的文章列表。
 */
public class TopicArticleListFragment extends BaseBbsFragment {

    private static final String LOG_TAG = "NetUserArticleListFragment";

    /**
     * Endpoint paths appended to the forum base URL; praise picks the praise or unpraise path from
     * its action argument.
     */
    private static final String ARTICLE_LIST_PATH = "api/article/userPubList.do";
    private static final String PRAISE_PATH = "api/article/praise.do";
    private static final String UNPRAISE_PATH = "api/article/unpraise.do";

    /**
     * Assigned in onCreateView and used later from request callbacks and row binding.
     */
    ArticleAdapter adapter;
    MultiListView listView;
    /**
     * Built on the first call to showEmptyView and reused on later empty results.
     */
    View emptyView;

    private String userId;

    /**
     * Static, so the push registration id is fetched once and shared by every instance; praise
     * fills it in whenever it is still empty.
     */
    private static String deviceToken;
    /**
     * Backing list for ArticleAdapter: cleared on a successful page-1 load and appended to for
     * later pages. Positions stored in ButtonTag index into it.
     */
    ArrayList<Article> articles = new ArrayList<Article>();
    /**
     * Ensures the automatic first refresh runs once, whichever of onCreateView or
     * setUserVisibleHint finds the fragment visible with a list ready.
     */
    private boolean firstLoad = true;

    private ChineseConverter chineseConverter;
    private boolean convertToTraditional;

    /**
     * Loads the converter before any row binds text; a load failure is reported to Analytics with
     * this file and line, and creation continues. The traditional-Chinese flag is fixed here, so a
     * later language change takes effect only in a new instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.chineseConverter = ChineseConverter.getInstance(this.getActivity().getApplicationContext());
        try {
            this.chineseConverter.load();
        } catch (IOException e) {
            StackTraceElement st = new Throwable().getStackTrace()[0];
            Analytics.reportError(st.getFileName() + ":" + st.getLineNumber(), e.toString());
        }
        if (LanguageUtil.isTraditional(this.getActivity())) {
            this.convertToTraditional = true;
        } else {
            this.convertToTraditional = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_topic_list, null);
        listView = (MultiListView) fragment.findViewById(R.id.bbs_topic_list);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

        });
        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
        // Starts the first refresh here when the fragment is already visible at the moment its
        // view is built.
        if (getUserVisibleHint() && firstLoad) {
            firstLoad = false;
            listView.startRefresh();
        }
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // listView is null until onCreateView runs, so a visibility change before that leaves
        // firstLoad set and lets onCreateView start the refresh.
        if (isVisibleToUser && firstLoad && listView != null) {
            firstLoad = false;
            listView.startRefresh();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * page is not declared in this class; refresh sets it to 1 and loadMore increments it before
     * requesting, so it names the page most recently asked for.
     */
    final void refresh() {
        page = 1;
        loadPage(page, false);
    }

    final void loadMore() {
        page++;
        loadPage(page, true);
    }

    private void loadPage(final int pageNumber, final boolean loadMore) {
        // Builds the list URL from the user id, the page number and a fixed page size of 10; that
        // size must match the fullness check in onResponse.
        String url = UrlBuilder.addParam("http://forum.example/" + ARTICLE_LIST_PATH, "fuid", userId);
        url = UrlBuilder.addParam(url, "pageNo", pageNumber + "");
        url = UrlBuilder.addParam(url, "pageSize", "10");
        ArticleListRequest2 articleListRequest = new ArticleListRequest2(url,
                new Response.Listener<ArticleList>() {

                    @Override
                    public void onResponse(ArticleList response) {
                        // A null response leaves the list's refresh and load-more indicators
                        // untouched.
                        if (response == null) {
                            return;
                        }
                        // 下载成功，取消加载进度条
                        if (pageNumber == 1) {
                            listView.completeRefresh();
                            // A page-1 response that arrives with the loadMore flag only closes
                            // the footer and adds no rows.
                            if (loadMore) {
                                listView.completeLoadMore();
                                return;
                            }
                            // On a refresh, a nonzero errNo shows the single empty row instead of
                            // the list.
                            if (response.getErrNo() != 0) {
                                showEmptyView();
                                return;
                            }
                            // Clearing here, and not when the refresh starts, keeps the old rows
                            // on screen until fresh data arrives. Setting the adapter again
                            // replaces the one-row adapter that showEmptyView may have installed.
                            articles.clear();
                            listView.setAdapter(adapter);
                        }
                        articles.addAll(response.getData());
                        
                        // The list counts as exhausted when it holds fewer rows than full pages
                        // would give. After page 2, 17 rows is below 20, so the no-more-data
                        // footer shows; 20 rows reopens load-more.
                        if (articles.size() < (pageNumber * 10)) {
                            listView.showNoMoreData();
                        } else {
                            listView.completeLoadMore();
                        }
                        
                        adapter.notifyDataSetChanged();
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // 下载失败
                        if (pageNumber == 1) {
                            // When page 1 fails during a load-more, the footer shows the failed
                            // state; a plain refresh closes the header and shows the empty row.
                            if (loadMore) {
                                listView.showLoadFailed(MultiListView.typeFooterDone);
                                return;
                            }
                            listView.completeRefresh();
                            showEmptyView();
                            return;
                        } else {
                            // Rolls the counter back so the next loadMore asks for the failed page
                            // again: if page 3 fails, page returns to 2 and the next loadMore
                            // requests 3. The check skips the rollback when page has already moved
                            // on from this request.
                            if (page == pageNumber) {
                                page--;
                            }
                            listView.showLoadFailed(MultiListView.typeFooterDone);
                        }
                    }
                });
        // requestTag is not declared in this class; this request and the like requests from praise
        // carry the same tag.
        articleListRequest.setRequestTag(requestTag);
        articleListRequest.send();
    }

    /**
     * Replaces the list adapter with one that has exactly one row, the cached no-data view. Its
     * message goes through the converter when traditional output is on.
     */
    final void showEmptyView() {
        if (this.emptyView == null) {
            LayoutInflater inflater = this.getActivity().getLayoutInflater();
            this.emptyView = inflater.inflate(R.layout.item_nodata_view, null);
            TextView emptyText = (TextView) this.emptyView.findViewById(R.id.item_nodata_text);
            String text = this.getString(R.string.netuser_no_publish_article);
            emptyText.setText(convertToTraditional ? chineseConverter.convert(text) : text);
        }
        this.listView.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return emptyView;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    /**
     * Attached to the row buttons so that the shared itemClickListener can tell which action a
     * click means and which index in articles it refers to. getView rewrites both fields on every
     * bind because rows are recycled.
     */
    class ButtonTag {
        public static final int TAG_PRAISE = 11;// 赞一个
        public static final int TAG_COMMENT = 12;// 评论
        int action;// 动作标识
        int position;

        public ButtonTag(int action, int position) {
            this.action = action;
            this.position = position;
        }
    }

    private class ArticleViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView imageView;
        TextView viewCountView;
        TextView praiseCountView;
        ImageButton praiseButton;
        TextView commentCountView;
        ImageButton commentButton;
    }

    /**
     * Sends a like when action is 1, or an unlike when action is -1, identified by the push
     * registration id and the article id. Local state changes only when the reply succeeds; a
     * failed request leaves the article as it was.
     */
    final void praise(final int position, final String articleId, final int action) {

        String open = "http://forum.example/" + PRAISE_PATH;
        if (action == -1) {
            open = "http://forum.example/" + UNPRAISE_PATH;
        }

        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = UmengRegistrar.getRegistrationId(getActivity()
                    .getApplicationContext());
        }
        open = UrlBuilder.addParam(open, "uuid", deviceToken);
        open = UrlBuilder.addParam(open, "articleId", articleId);
        ApiRequest request = new ApiRequest(open,
                new Response.Listener<JsonObject>() {

                    @Override
                    public void onResponse(JsonObject response) {
                        updatePraise(position, action);
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }

        );
        request.setCacheEnabled(false);
        request.setRequestTag(requestTag);
        request.send();
    }

    private void updatePraise(int position, int action) {
        // A refresh may have cleared or shortened the list while the request was pending, so an
        // out-of-range position is dropped.
        if (position < 0 || position >= articles.size()) {
            return;
        }
        Article article = articles.get(position);
        if (action == 1) {
            article.setPraiseStatus(1);
            article.setPraise(article.getPraise() + 1);
        } else if (action == -1) {
            article.setPraiseStatus(0);
            // Clamped at zero: an unlike on an article showing 0 likes stores 0, not -1.
            int praise = article.getPraise() - 1;
            article.setPraise(praise >= 0 ? praise : 0);
        }
        adapter.notifyDataSetChanged();
    }

    private void openTopic(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity.class);
        Bundle param = new Bundle();
        param.putParcelable("bbs_param_topic", topic);
        intent.putExtras(param);
        startActivity(intent);
    }

    private void openArticle(Article article) {
        Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
        Bundle param = new Bundle();
        param.putParcelable("bbs_param_article", article);
        intent.putExtras(param);
        startActivity(intent);
    }

    final void openPoem(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle param = new Bundle();
        param.putParcelable("bbs_param_topic", topic);
        intent.putExtras(param);
        startActivity(intent);
    }

    /**
     * Renders articles by position using a view-holder pattern; imageWidth caches the screen width
     * after its first positive lookup.
     */
    class ArticleAdapter extends BaseAdapter {
        private int imageWidth;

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
            return position;
        }

        private ButtonTag createButtonTag(int action, int position) {
            ButtonTag tag = new ButtonTag(action, position);
            return tag;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ArticleViewHolder holder;
            // A new row looks up its child views once, keeps them in the holder tag, and gives its
            // buttons ButtonTag objects and the shared click listener; recycled rows reuse all of
            // these.
            if (convertView == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.article_list_item, null);
                holder = new ArticleViewHolder();
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.bbs_article_item_topic_title);
                holder.contentView = (TextView) convertView
                        .findViewById(R.id.bbs_article_item_content);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.bbs_article_item_img);
                holder.viewCountView = (TextView) convertView
                        .findViewById(R.id.bbs_article_item_view_count);
                holder.praiseCountView = (TextView) convertView
                        .findViewById(R.id.bbs_article_item_praise_count);
                holder.praiseButton = (ImageButton) convertView
                        .findViewById(R.id.bbs_article_item_praise_btn);
                holder.commentCountView = (TextView) convertView
                        .findViewById(R.id.bbs_article_item_comment_count);
                holder.commentButton = (ImageButton) convertView
                        .findViewById(R.id.bbs_article_item_comment_btn);
                FontUtil.applyFont(getActivity(), holder.titleView, holder.contentView,
                        holder.viewCountView, holder.praiseCountView, holder.commentCountView);
                convertView.setTag(holder);
                final ButtonTag commentButtonTag = createButtonTag(ButtonTag.TAG_COMMENT, position);
                holder.commentButton.setTag(commentButtonTag);
                final ButtonTag praiseButtonTag = createButtonTag(ButtonTag.TAG_PRAISE, position);
                holder.praiseButton.setTag(praiseButtonTag);
                holder.commentButton.setOnClickListener(itemClickListener);
                holder.praiseButton.setOnClickListener(itemClickListener);
            } else {
                holder = (ArticleViewHolder) convertView.getTag();
            }
            final Article article = getArticle(position);
            final String topicTitle = article.getTopicTitle();
            String convertedTopicTitle = convertToTraditional ? chineseConverter
                    .convert(topicTitle) : topicTitle;
            holder.titleView.setText(convertedTopicTitle);
            // A fresh listener is set on every bind so the title opens the topic of the article
            // the recycled row now shows. Poetry topics open BBSViewPoetryActivity, and every
            // other type is opened as a normal topic.
            holder.titleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Topic topic = new Topic();
                    topic.setTopicId(article.getTopicId());
                    topic.setTitle(topicTitle);
                    if (article.getTopicType() == TopicConst.TOPIC_TYPE_POETRY) {
                        topic.setType(TopicConst.TOPIC_TYPE_POETRY);
                        openPoem(topic);
                    } else {
                        topic.setType(TopicConst.TOPIC_TYPE_NORMAL);
                        openTopic(topic);
                    }
                }

            });
            String content = article.getContent();
            String convertedContent = convertToTraditional ? chineseConverter.convert(content) : content;
            holder.contentView.setText(convertedContent);
            String viewCount = String.format(getString(R.string.bbs_topic_view_count),
                    article.getView());
            String convertedViewCount = convertToTraditional ? chineseConverter
                    .convert(viewCount) : viewCount;
            holder.viewCountView.setText(convertedViewCount);
            holder.praiseCountView.setText(String.valueOf(article.getPraise()));
            holder.commentCountView.setText(String.valueOf(article.getComment()));
            // Praise status 1 marks an article the user already likes and shows the pressed icon.
            if (article.getPraiseStatus() == 1) {
                holder.praiseButton.setImageResource(R.drawable.poem_like_pressed);
            } else {
                holder.praiseButton.setImageResource(R.drawable.poem_like_normal);
            }
            // Rows without an image hide the image view. Rows with one size it to the screen width
            // minus the pixel value AppUtils.dipToPixels gives for 40, at 4:3; with a 1080 screen
            // and an offset of 120, that is 960 by 720.
            if (TextUtils.isEmpty(article.getImg())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                if (imageWidth <= 0) {
                    imageWidth = AppUtils.getScreenWidth(getActivity());
                }
                if (imageWidth > 0) {
                    int imageViewWidth = (int) (imageWidth - AppUtils.dipToPixels(getActivity()
                            .getApplicationContext(), 40.0f));
                    int imageViewHeight = imageViewWidth * 3 / 4;
                    if (imageViewWidth > 0 && imageViewHeight > 0) {
                        LinearLayout.LayoutParams imageViewLP = (LinearLayout.LayoutParams) holder.imageView
                                .getLayoutParams();
                        // A new LayoutParams is made only when the view has none; otherwise the
                        // existing one is changed in place.
                        if (imageViewLP == null) {
                            imageViewLP = new LinearLayout.LayoutParams(imageViewWidth,
                                    imageViewHeight);
                        }
                        imageViewLP.width = imageViewWidth;
                        imageViewLP.height = imageViewHeight;
                        holder.imageView.setLayoutParams(imageViewLP);
                    }
                }
                ImageLoader2.loadImage(getActivity()
                        .getApplicationContext(), 
                        article.getImg(), holder.imageView, R.drawable.bbs_loading_img_shanzi);
            }
            // Rewrites the tags with this row's position, because a recycled row's tags still hold
            // the position it showed before.
            ButtonTag commentButtonTag = (ButtonTag) holder.commentButton.getTag();
            commentButtonTag.action = ButtonTag.TAG_COMMENT;
            commentButtonTag.position = position;
            ButtonTag praiseButtonTag = (ButtonTag) holder.praiseButton.getTag();
            praiseButtonTag.action = ButtonTag.TAG_PRAISE;
            praiseButtonTag.position = position;
            return convertView;
        }
    }

    /**
     * Handles both row buttons. The comment button opens the article detail. The like button sends
     * a like unless the article is already liked, so this list offers no unlike.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ButtonTag tag = (ButtonTag) v.getTag();
            Article article;
            switch (tag.action) {
                case ButtonTag.TAG_COMMENT:
                    article = articles.get(tag.position);
                    openArticle(article);// 跳到评论
                    break;
                case ButtonTag.TAG_PRAISE:
                    article = articles.get(tag.position);
                    if (article.getPraiseStatus() == 1) {
                        return;
                    }
                    praise(tag.position, article.getArticleId(), 1);
                    break;
            }
        }
    };

}
