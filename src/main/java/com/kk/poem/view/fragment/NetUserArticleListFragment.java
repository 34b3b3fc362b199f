/*
 * Shows one user's published articles in a pull-to-refresh list, fetching ten per page from
 * ApiService.getUserArticles. Each row shows a title, content, view, praise and comment counts,
 * and an optional image. The list's refresh and load-more callbacks move the shared pageIndex and
 * call loadArticles. Its result replaces or extends the articles list that ArticleAdapter renders
 * and the click listener indexes into. A praise tap sends a praise or unpraise request, and a 200
 * response makes updatePraiseLocal adjust the cached article and redraw. All displayed text goes
 * through ChineseConverter whenever networkConnected is set.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import io.reactivex.functions.Consumer;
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.StrUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSArticleDetailActivity;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.ArticleListRet;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.user.cache.UmengTokenCache;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;

public class NetUserArticleListFragment extends NetFragment {
    /**
     * Both paths are appended to ApiConfig.getBaseUrl() in sendPraiseRequest, which picks
     * UNPRAISE_PATH only when status is -1.
     */
    private static final String PRAISE_PATH = "api/article/praise.do"; // 赞
    private static final String UNPRAISE_PATH = "api/article/unpraise.do"; // 取消赞

    /**
     * Sent as-is to getUserArticles, so it must be set through setUserId before the first load
     * runs.
     */
    private String userId;

    /**
     * Backing list for ArticleAdapter; ArticleTag positions and indexOfArticle results index into
     * it, so it must only change on the main thread before a notify or adapter reset.
     */
    private ArrayList<Article> articles = new ArrayList<>();
    private ArticleAdapter adapter;
    private MultiListView listView;
    /**
     * Makes setUserVisibleHint start the automatic refresh at most once per instance.
     */
    private boolean firstLoad = true;

    /**
     * When true, titles, content, counts text and the no-data text are passed through
     * converter.convert before display.
     */
    private boolean networkConnected;
    private ChineseConverter converter;

    /**
     * Inflated lazily on the first empty result and reused by every placeholder adapter after
     * that.
     */
    private View noDataView;

    public NetUserArticleListFragment() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity. A load failure is only reported, and onCreate continues with
        // the converter as obtained.
        converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            // Element 0 of a fresh Throwable's trace is this method's own frame, so the report is
            // keyed by this file and line.
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
        }
        if (LanguageUtil.isTraditional(getActivity())) {
            networkConnected = true;
        } else {
            networkConnected = false;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_topic_list, null);
        listView = (MultiListView) root.findViewById(R.id.bbs_topic_list);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                refreshFirstPage();
            }
        });
        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView listView is null and nothing happens; firstLoad then stays true, so
        // a later visible hint with the view in place can still start the refresh.
        if (isVisibleToUser && firstLoad && listView != null) {
            firstLoad = false;
            listView.startRefresh();
        }

    }

    /**
     * The page is advanced before the request; if it fails, the error handler steps back. For
     * example, pageIndex 3 becomes 4, the request fails and pageIndex returns to 3, so the next
     * load-more asks for page 4 again.
     */
    private void loadNextPage() {
        pageIndex++;
        loadArticles(pageIndex, true);
    }

    /**
     * Page 1 with append false makes the response clear articles before adding, so a refresh
     * replaces rather than extends the list.
     */
    private void refreshFirstPage() {
        pageIndex = 1;
        loadArticles(pageIndex, false);
    }

    /**
     * Detail screens receive their object as a Parcelable extra: articles under
     * "bbs_param_article", topics and poetry under "bbs_param_topic".
     */
    private void startArticleDetail(Article article) {
        Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_article", article);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startTopicDetail(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startPoetryDetail(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @param page   when page is 1 mean refresh
     * @param append when append is true mean scroll down load more
     */
    private void loadArticles(final int page, final boolean append) {
        // Fetches ten items per page on an IO thread and delivers on the main thread; binding
        // until DESTROY_VIEW disposes the subscription when the view goes, so neither callback
        // runs against a destroyed listView.
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getUserArticles(userId, page, 10)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ArticleListRet>() {
                    @Override
                    public void accept(ArticleListRet ret) throws Exception {
                        // Clearing happens before the empty check, so an empty first page leaves
                        // articles empty while the placeholder is shown.
                        if (!append) {
                            articles.clear();
                        }
                        // Only an empty first page shows the placeholder; a null ret skips this
                        // and falls through, and an empty later page adds nothing and just
                        // notifies.
                        if (page == 1 && ret != null && (ret.getData() == null
                                || ret.getData().isEmpty())) {
                            listView.completeRefresh();
                            listView.completeLoadMore();
                            showNoDataView();
                            return;
                        }
                        if (ret != null && ret.getData() != null
                                && !ret.getData().isEmpty()) {
                            articles.addAll(ret.getData());
                        }

                        // Page 1 re-sets the article adapter, which also replaces a placeholder
                        // adapter left by showNoDataView; later pages only need a notify.
                        if (page == 1) {
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rolls back only a load-more whose page is still current. For example, if
                        // a refresh reset pageIndex to 1 while page 4 was loading, the failure of
                        // page 4 leaves pageIndex at 1.
                        if (append && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        // Only first-page failures show a toast; load-more failures just stop the
                        // loading indicators.
                        if (page == 1) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                            }
                        }
                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                });
    }

    /**
     * Reads the fragment's articles list directly. screenWidth is measured the first time an image
     * row is bound and then reused.
     */
    private class ArticleAdapter extends BaseAdapter {
        private int screenWidth;

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public Article getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View view;
            ArticleViewHolder holder;
            // A fresh row gets its holder, fonts, both ArticleTags and the shared listener once;
            // recycled rows reuse all of these, and their tags are rewritten at the end of
            // getView.
            if (convertView == null) {
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.article_list_item, null);
                holder = new ArticleViewHolder();
                holder.titleView = (TextView) view
                        .findViewById(R.id.bbs_article_item_topic_title);
                holder.contentView = (TextView) view
                        .findViewById(R.id.bbs_article_item_content);
                holder.imageView = (ImageView) view
                        .findViewById(R.id.bbs_article_item_img);

                holder.viewCountView = (TextView) view
                        .findViewById(R.id.bbs_article_item_view_count);

                holder.praiseCountView = (TextView) view
                        .findViewById(R.id.bbs_article_item_praise_count);
                holder.praiseButton = (ImageButton) view
                        .findViewById(R.id.bbs_article_item_praise_btn);

                holder.commentCountView = (TextView) view
                        .findViewById(R.id.bbs_article_item_comment_count);
                holder.commentButton = (ImageButton) view
                        .findViewById(R.id.bbs_article_item_comment_btn);

                FontUtil.applyFont(getActivity(),
                        holder.titleView, holder.contentView, holder.viewCountView,
                        holder.praiseCountView, holder.commentCountView);

                view.setTag(holder);
                ArticleTag detailTag = createTag(ArticleTag.TYPE_DETAIL, pos);
                holder.commentButton.setTag(detailTag);

                ArticleTag praiseTag = createTag(ArticleTag.TYPE_PRAISE, pos);
                holder.praiseButton.setTag(praiseTag);

                holder.commentButton.setOnClickListener(itemClickListener);
                holder.praiseButton.setOnClickListener(itemClickListener);
            } else {
                holder = (ArticleViewHolder) convertView.getTag();
                view = convertView;
            }
            final Article article = getItem(pos);

            String title = article.getTopicTitle();
            if (networkConnected) {
                title = converter.convert(title);
            }
            holder.titleView.setText(title);
            // A new listener per bind captures this row's article. Topic type 1 opens the poetry
            // screen and any other value opens topic detail, each with a Topic holding only id,
            // title and the network-load flag.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Topic topic = new Topic();
                    topic.setTopicId(article.getTopicId());
                    topic.setTitle(article.getTopicTitle());
                    topic.setShouldLoadFromNetwork(1);
                    if (article.getTopicType() == 1) {  // 话题类型：0表示话题 1表示诗词
                        startPoetryDetail(topic);
                    } else {
                        startTopicDetail(topic);
                    }
                }
            });


            String content = article.getContent();
            if (networkConnected) {
                content = converter.convert(content);
            }
            holder.contentView.setText(content);

            // The view count is formatted into a string resource before conversion, so the whole
            // sentence is converted, not just the number.
            String formatStr = getString(R.string.bbs_topic_view_count);
            String tip = String.format(formatStr, article.getView());
            if (networkConnected) {
                tip = converter.convert(tip);
            }

            holder.viewCountView.setText(tip);

            // 赞 status 1表示已赞 0表示没赞
            holder.praiseCountView.setText(String.valueOf(article.getPraise()));
            // 评论
            holder.commentCountView.setText(String.valueOf(article.getComment()));

            // Praise status 1 shows the pressed icon and any other value the normal one; this
            // matches the toggle in itemClickListener.
            if (article.getPraiseStatus() == 1) {
                holder.praiseButton.setImageResource(R.drawable.poem_like_pressed);
            } else {
                holder.praiseButton.setImageResource(R.drawable.poem_like_normal);
            }

            // An image is shown full width minus 40dp at a 4:3 ratio. For example, a 1080 px
            // screen where 40dp is 120 px gives 960 by 720.
            if (TextUtils.isEmpty(article.getImg())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                if (screenWidth <= 0) {
                    screenWidth = AppUtils.getScreenWidth(getActivity());
                }
                if (screenWidth > 0) {
                    int finalWidth = (int) (screenWidth
                            - AppUtils.dipToPixels(getActivity().getApplicationContext(), 40.0F));
                    int finalHeight = finalWidth * 3 / 4;
                    if (finalWidth > 0 && finalHeight > 0) {
                        // The cast relies on the image's parent being a LinearLayout; new params
                        // are made only when the view has none.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new LinearLayout.LayoutParams(finalWidth, finalHeight);
                        }
                        layoutParams.width = finalWidth;
                        layoutParams.height = finalHeight;
                        holder.imageView.setLayoutParams(layoutParams);
                    }
                }
                ImageLoader2.loadImage(getActivity(), article.getImg(), holder.imageView, R.drawable.bbs_loading_img_shanzi);
            }

            // Tags are updated on every bind so that, after a row is recycled for another
            // position, a tap acts on the article now shown.
            ArticleTag detailTag = (ArticleTag) holder.commentButton.getTag();
            detailTag.type = ArticleTag.TYPE_DETAIL;
            detailTag.position = pos;

            ArticleTag praiseTag = (ArticleTag) holder.praiseButton.getTag();
            praiseTag.type = ArticleTag.TYPE_PRAISE;
            praiseTag.position = pos;
            return view;
        }

        private ArticleTag createTag(int type, int position) {
            ArticleTag articleTag = new ArticleTag(type, position);
            return articleTag;
        }
    }

    /**
     * Shared by all rows' comment and praise buttons. It reads the ArticleTag on the tapped view,
     * opens the article for TYPE_DETAIL, and for TYPE_PRAISE sends the opposite of the article's
     * current praise status.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArticleTag tag = (ArticleTag) v.getTag();
            if (tag != null) {
                Article article = articles.get(tag.position);
                if (article != null) {
                    if (tag.type == ArticleTag.TYPE_DETAIL) {   // 跳转到文章详情页
                        article.setShouldLoadFromNetwork(1);
                        startArticleDetail(article);
                    } else if (tag.type == ArticleTag.TYPE_PRAISE) {   // 添加点赞回复
                        if (article.getPraiseStatus() == 1) {   // status  赞的状态 1 已赞 0 未赞
                            // 移除点赞回复
                            sendPraiseRequest(tag.position, article.getArticleId(), -1);
                        } else {
                            // 添加点赞回复
                            sendPraiseRequest(tag.position, article.getArticleId(), 1);
                        }
                    }
                }
            }
        }
    };

    /**
     * status 1 praises and -1 unpraises. The row is looked up again by articleId when the
     * response arrives.
     */
    private void sendPraiseRequest(final int position, final String articleId, final int status) {
        // The uuid and articleId are set as URL parameters on the chosen path. The response looks
        // the row up again, so a list refreshed meanwhile still updates the right article, or
        // nothing if it is gone.
        String baseUrl = ApiConfig.getBaseUrl();
        String url = baseUrl + PRAISE_PATH;
        if (status == -1) {
            url = ApiConfig.getBaseUrl() + UNPRAISE_PATH;
        }
        url = StrUtil.setUrlParam(url, "uuid", UmengTokenCache.getUmentToken(getActivity().getApplicationContext()));
        url = StrUtil.setUrlParam(url, "articleId", articleId);

        BasicRequest request = new BasicRequest(url,
                new Response.Listener<BasicResp>() {
                    @Override
                    public void onResponse(BasicResp basicResp) {
                        // Only status 200 changes the local article; other statuses leave the row
                        // as it was without a message.
                        if (basicResp.getStatus() == 200) {
                            int current = indexOfArticle(articleId);
                            if (status == 1) {
                                updatePraiseLocal(current, 1);
                            } else if (status == -1) {
                                updatePraiseLocal(current, -1);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Caching is off so every tap reaches the server. The shared requestTag groups this
        // request with the fragment's other requests.
        request.setShouldCache(false);
        request.setTag(requestTag);
        request.send();
    }

    /**
     * Swaps in a one-row adapter that shows noDataView; the article adapter returns only when a
     * later first-page response with data re-sets it.
     */
    private void showNoDataView() {
        if (noDataView == null) {
            noDataView = getActivity().getLayoutInflater().inflate(R.layout.item_nodata_view, null);
            TextView noDataTv = (TextView) noDataView.findViewById(R.id.item_nodata_text);
            FontUtil.applyFont(getActivity(), noDataTv);
            String text = getString(R.string.netuser_no_publish_article);
            if (networkConnected) {
                text = converter.convert(text);
            }
            noDataTv.setText(text);
        }
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return noDataView;
            }

        };
        listView.setAdapter(adapter);
    }

    /**
     * Linear search by id; TextUtils.equals also matches two nulls. It returns -1 when absent,
     * which updatePraiseLocal ignores.
     */
    private int indexOfArticle(String articleId) {
        for (int i = 0; i < articles.size(); i++) {
            if (TextUtils.equals(articleId, articles.get(i).getArticleId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Out-of-range positions, including -1, do nothing. Status 1 marks the article praised and
     * adds one. Status -1 unmarks it and subtracts one, clamped so a count of 0 stays 0. Any other
     * status changes nothing but still redraws.
     */
    private void updatePraiseLocal(int position, int status) {
        if (position < 0 || position >= articles.size()) {
            return;
        }
        Article article = articles.get(position);
        if (status == 1) {
            article.setPraiseStatus(1);
            article.setPraise(article.getPraise() + 1);
        } else {
            if (status == -1) {
                article.setPraiseStatus(0);
                int tmp = article.getPraise() - 1;
                tmp = tmp >= 0 ? tmp : 0;
                article.setPraise(tmp);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static class ArticleViewHolder {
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
     * Mutable so recycled rows can rewrite their type and position in place instead of allocating
     * new tags.
     */
    private static class ArticleTag {
        public static final int TYPE_DETAIL = 12;//点击item
        public static final int TYPE_PRAISE = 11;//点击赞

        public ArticleTag(int type, int position) {
            this.type = type;
            this.position = position;
        }

        int position;
        int type;
    }
}
