/*
 * Shows a paged list of published articles, fetched ten per page from ApiService into the shared
 * articles list. ArticleListAdapter renders that list, and the praise, unpraise and delete request
 * callbacks change it in place. MultiListView's refresh and load-more callbacks call loadArticles
 * through refreshFromPull and loadNextPage, which also move the inherited pageIndex. Each row's
 * comment, praise and delete buttons carry an ItemTag holding a type and a row position, and the
 * shared itemClickListener dispatches on that tag. When the locale is traditional, titles, content
 * and the empty message pass through ChineseConverter first. The first load starts once, from
 * whichever of onCreateView or setUserVisibleHint first finds the fragment both visible and with a
 * view.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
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
import com.kk.poem.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import analytics.Analytics;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;

public class ArticleListFragment extends NetFragment {

    /**
     * These paths are appended to ApiConfig.getBaseUrl(). Praise and unpraise requests carry uuid
     * and articleId parameters; delete carries only articleId.
     */
    private static final String PRAISE_PATH = "api/article/praise.do";
    private static final String UNPRAISE_PATH = "api/article/unpraise.do";
    private static final String DELETE_PATH = "api/article/delete.do";

    private MultiListView listView;

    /**
     * ItemTag and DeleteClickListener positions index into this list, so a removal shifts every
     * later index, and a position captured earlier can then name a different article.
     */
    private ArrayList<Article> articles = new ArrayList<Article>();

    private ArticleListAdapter adapter;

    private View emptyView;

    private ChineseConverter textConverter;

    /**
     * Set once in onCreate from LanguageUtil.isTraditional and read on every bind and when the
     * empty view is built.
     */
    private boolean needsTextConversion;

    /**
     * Cleared by whichever path first calls startRefresh, so visibility changes later do not
     * reload.
     */
    private boolean needsInitialLoad = true;

    class ArticleListAdapter extends BaseAdapter {
        /**
         * Screen width in pixels, fetched lazily by the first row that has an image; it stays 0
         * until then.
         */
        private int imageWidth;

        private ItemTag createItemTag(int type, int position) {
            return new ItemTag(type, position);
        }

        @Override
        public Article getItem(int position) {
            return articles.get(position);
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder = null;
            if (v == null) {
                // Only newly inflated rows get a holder, fonts, tags and listeners; recycled rows
                // reuse all of them, which is why the tag fields are rewritten at the end of
                // getView.
                v = getActivity().getLayoutInflater().inflate(R.layout.article_list_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) v.findViewById(R.id.bbs_article_item_topic_title);
                holder.contentView = (TextView) v.findViewById(R.id.bbs_article_item_content);
                holder.imageView = (ImageView) v.findViewById(R.id.bbs_article_item_img);
                holder.viewCountView = (TextView) v.findViewById(R.id.bbs_article_item_view_count);
                holder.praiseCountView = (TextView) v.findViewById(R.id.bbs_article_item_praise_count);
                holder.praiseButton = (ImageButton) v.findViewById(R.id.bbs_article_item_praise_btn);
                holder.commentCountView = (TextView) v.findViewById(R.id.bbs_article_item_comment_count);
                holder.commentButton = (ImageButton) v.findViewById(R.id.bbs_article_item_comment_btn);
                holder.deleteButton = (ImageButton) v.findViewById(R.id.bbs_article_item_delete_btn);
                FontUtil.applyFont(getActivity(), holder.titleView, holder.contentView,
                        holder.viewCountView, holder.praiseCountView, holder.commentCountView);
                v.setTag(holder);
                // The position stored here is only correct for the first bind of this row; the tag
                // objects are kept and updated below on every later bind.
                ItemTag commentTag = createItemTag(ItemTag.TYPE_COMMENT, position);
                holder.commentButton.setTag(commentTag);
                ItemTag praiseTag = createItemTag(ItemTag.TYPE_PRAISE, position);
                holder.praiseButton.setTag(praiseTag);
                ItemTag deleteTag = createItemTag(ItemTag.TYPE_DELETE, position);
                holder.deleteButton.setTag(deleteTag);

                holder.commentButton.setOnClickListener(itemClickListener);
                holder.praiseButton.setOnClickListener(itemClickListener);
                holder.deleteButton.setOnClickListener(itemClickListener);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            Article article = getItem(position);
            String topicTitle = article.getTopicTitle();
            String titleStr;
            if (needsTextConversion) {
                titleStr = textConverter.convert(topicTitle);
            } else {
                titleStr = topicTitle;
            }
            holder.titleView.setText(titleStr);
            // A new listener is set on every bind and captures the article for this position, so a
            // recycled row opens the topic of the article it currently shows.
            holder.titleView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Topic topic = new Topic();
                    topic.setTopicId(article.getTopicId());
                    topic.setTitle(article.getTopicTitle());
                    topic.setType(article.getTopicType());
                    topic.setShouldLoadFromNetwork(1);
                    // Topic type 1 goes to the poetry viewer; every other type goes to the topic
                    // detail screen.
                    if (article.getTopicType() == 1) {
                        openPoetryDetail(topic);
                    } else {
                        openTopicDetail(topic);
                    }
                }

            });
            String content = article.getContent();
            String contentStr;
            if (needsTextConversion) {
                contentStr = textConverter.convert(content);
            } else {
                contentStr = content;
            }
            holder.contentView.setText(contentStr);
            String viewCountTxt = String.format(getString(R.string.bbs_topic_view_count),
                    article.getView());
            holder.viewCountView.setText(viewCountTxt);
            holder.praiseCountView.setText(String.valueOf(article.getPraise()));
            holder.commentCountView.setText(String.valueOf(article.getComment()));
            // The same praise status decides the icon here and, in itemClickListener, whether a
            // tap sends a praise or an unpraise.
            if (article.getPraiseStatus() == 1) {
                holder.praiseButton.setImageResource(R.drawable.poem_like_pressed);
            } else {
                holder.praiseButton.setImageResource(R.drawable.poem_like_normal);
            }
            holder.deleteButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(article.getImg())) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                // Example: a 1080 px screen with 40 dp at density 3 (120 px) gives newWidth 960
                // and newHeight 720, a 4:3 box. The layout is resized only when both values are
                // positive.
                if (imageWidth <= 0) {
                    imageWidth = AppUtils.getScreenWidth(getActivity());
                }
                if (imageWidth > 0) {
                    int newWidth = (int) (imageWidth - AppUtils.dipToPixels(getActivity().getApplicationContext(), 40));
                    int newHeight = newWidth * 3 / 4;
                    if (newWidth > 0 && newHeight > 0) {
                        // The cast assumes the image view's parent is a LinearLayout; when no
                        // params exist yet, new ones are created with the computed size.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.imageView.getLayoutParams();
                        if (params == null) {
                            params = new LinearLayout.LayoutParams(newWidth, newHeight);
                        }
                        params.width = newWidth;
                        params.height = newHeight;
                        holder.imageView.setLayoutParams(params);
                    }
                }
                ImageLoader2.loadImage(getActivity(), article.getImg(), holder.imageView, R.drawable.bbs_loading_img_shanzi);
            }

            // Recycled rows keep their tags, so point them at the current position
            ItemTag tag = (ItemTag) holder.commentButton.getTag();
            tag.type = ItemTag.TYPE_COMMENT;
            tag.position = position;

            ItemTag praiseTag = (ItemTag) holder.praiseButton.getTag();
            praiseTag.type = ItemTag.TYPE_PRAISE;
            praiseTag.position = position;

            ItemTag deleteTag = (ItemTag) holder.deleteButton.getTag();
            deleteTag.type = ItemTag.TYPE_DELETE;
            deleteTag.position = position;
            return v;
        }

    }

    private class ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView imageView;
        TextView viewCountView;
        TextView praiseCountView;
        ImageButton praiseButton;
        TextView commentCountView;
        ImageButton commentButton;
        ImageButton deleteButton;
    }

    private class ItemTag {

        public static final int TYPE_PRAISE = 11;
        public static final int TYPE_COMMENT = 12;
        public static final int TYPE_DELETE = 13;
        int type;
        int position;
        public ItemTag(int type, int postion) {
            this.type = type;
            this.position = postion;
        }

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag gives both the action and the row position; the article is looked up from
            // the shared list at click time.
            ItemTag tag = (ItemTag)v.getTag();
            if (tag != null) {
                final Article article = articles.get(tag.position);
                if (article != null) {
                    if (tag.type == ItemTag.TYPE_COMMENT) {
                        article.setShouldLoadFromNetwork(1);
                        openArticleDetail(article);
                    } else if (tag.type == ItemTag.TYPE_PRAISE) {
                        // A praised article (status 1) sends an unpraise (-1); any other status
                        // sends a praise (1).
                        if (article.getPraiseStatus() == 1) {
                            praiseArticle(tag.position, article.getArticleId(), -1);
                        } else {
                            praiseArticle(tag.position, article.getArticleId(), 1);
                        }
                    } else if (tag.type == ItemTag.TYPE_DELETE) {
                        // Deletion is never sent directly; the confirm dialog's positive button
                        // sends it through DeleteClickListener.
                        showDeleteConfirm(tag.position, article.getArticleId());
                    }
                }
            }
        }

    };

    private void showDeleteConfirm(int position, String articleId) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(R.string.bbs_delete_confirm);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        // The position and id are captured now, so a list change between showing the dialog and
        // confirming leaves this position stale.
        dialog.setPositiveListener(new DeleteClickListener(articleId, position));
        dialog.setNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the delete request for the captured article id and passes itself to the response
     * listener, so the position is available when the reply arrives.
     */
    private class DeleteClickListener implements View.OnClickListener {

        final String articleId;
        final int position;

        DeleteClickListener(String articleId, int position) {
            this.articleId = articleId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String url = ApiConfig.getBaseUrl() + DELETE_PATH;
            url = StrUtil.setUrlParam(url, "articleId", articleId);

            BasicRequest praiseRequest = new BasicRequest(url,
                    new DeleteResponseListener(this),
                    new DeleteErrorListener());
            praiseRequest.send();
        }

    }

    private class DeleteResponseListener implements Response.Listener<BasicResp> {

        final DeleteClickListener listener;

        DeleteResponseListener(DeleteClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(BasicResp response) {
            // Only status 200 removes a row. The size check skips a position that is now past the
            // end: with 3 items left, position 3 is ignored. The removal is by position, not by
            // id.
            if (response.getStatus() == 200) {
                if (articles.size() > listener.position) {
                    articles.remove(listener.position);
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getActivity(), R.string.bbs_delete_fail, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void loadNextPage() {
        // pageIndex is advanced before the request. If it fails, the error handler rolls it back:
        // with pageIndex 2 the request asks for page 3, and a failure while pageIndex is still 3
        // resets it to 2.
        int nextPage = ++pageIndex;
        loadArticles(nextPage, true);
    }

    private void refreshFromPull() {
        // A pull refresh restarts at page 1 and replaces the list instead of appending to it.
        pageIndex = 1;
        loadArticles(1, false);
    }

    private void openArticleDetail(Article article) {
        Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bbs_param_topic_open_flag", true);
        bundle.putParcelable("bbs_param_article", article);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openTopicDetail(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openPoetryDetail(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadArticles(int page, final boolean keepExisting) {
        // Binding to DESTROY_VIEW ends the subscription when the view is destroyed, so neither
        // callback touches listView after that. The results arrive on the main thread.
        ApiClient.getInstance(getActivity())
                .create(ApiService.class)
                .getPublishedArticles(page, 10)
                .compose(RxUtil.<ArticleListRet>observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ArticleListRet>() {
                    @Override
                    public void accept(ArticleListRet retData) throws Exception {
                        // The list is cleared when the reply arrives, not when the request is
                        // made, so old rows stay visible during a refresh.
                        if (!keepExisting) {
                            articles.clear();
                        }
                        // An empty first page stops both loading indicators and shows the empty
                        // view instead of the adapter. A null retData does not take this branch;
                        // it falls through with nothing added.
                        if (page == 1 && retData != null && (retData.getData() == null || retData.getData().isEmpty())) {
                            listView.completeRefresh();
                            listView.completeLoadMore();
                            showEmptyView();
                            return;
                        }

                        if (retData != null && retData.getData() != null && !retData.getData().isEmpty()) {
                            articles.addAll(retData.getData());
                        }
                        // Page 1 reinstalls the real adapter, because showEmptyView may have
                        // replaced it with the single-row one; later pages only notify it.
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
                    public void accept(Throwable e) throws Exception {
                        // The rollback happens only when pageIndex still equals the failed page,
                        // so a refresh that has since reset pageIndex to 1 is not overwritten.
                        if (keepExisting && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        // Only first-page failures show a toast; a failed load-more just stops the
                        // indicators.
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

    private void praiseArticle(final int position, String articleId, final int action) {
        String url = ApiConfig.getBaseUrl() + PRAISE_PATH;
        // Action -1 selects the unpraise path and any other value the praise path, but the
        // response updates local state only for 1 or -1.
        if (action == -1) {
            url = ApiConfig.getBaseUrl() + UNPRAISE_PATH;
        }
        url = StrUtil.setUrlParam(url, "uuid", UmengTokenCache.getUmentToken(getActivity().getApplicationContext()));
        url = StrUtil.setUrlParam(url, "articleId", articleId);

        BasicRequest praiseRequest = new BasicRequest(url,
                new Response.Listener<BasicResp>() {

                    @Override
                    public void onResponse(BasicResp response) {
                        // A non-200 status leaves the local praise state unchanged, and no message
                        // is shown.
                        if (response.getStatus() == 200) {
                            if (action == 1) {
                                updatePraiseState(position, 1);
                            } else if (action == -1) {
                                updatePraiseState(position, -1);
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
        praiseRequest.send();
    }

    private class DeleteErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void showEmptyView() {
        // The empty view is inflated once and reused on later empty results; the isAdded check
        // keeps getActivity and getString from running while detached.
        if (emptyView == null && isAdded()) {
            emptyView = getActivity().getLayoutInflater().inflate(R.layout.item_nodata_view, null);
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.item_nodata_text);
            FontUtil.applyFont(getActivity(), emptyTextView);
            String emptyTxt = getString(R.string.mine_no_publish_article);
            if (needsTextConversion) {
                emptyTxt = textConverter.convert(emptyTxt);
            }
            emptyTextView.setText(emptyTxt);
        }

        // This single-row adapter always returns the same emptyView; the next successful first
        // page puts ArticleListAdapter back.
        listView.setAdapter(new BaseAdapter() {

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
                return emptyView;
            }

        });
    }

    private void updatePraiseState(int pos, int action) {
        // Out-of-range positions are ignored. Unpraise clamps the count at zero: a count of 0
        // becomes -1 and is then stored as 0.
        if (pos >= 0 && pos < articles.size()) {
            Article article = articles.get(pos);
            if (action == 1) {
                article.setPraiseStatus(1);
                int praiseCnt = article.getPraise() + 1;
                article.setPraise(praiseCnt);
            } else if (action == -1) {
                article.setPraiseStatus(0);
                int praiseCnt = article.getPraise() - 1;
                praiseCnt = praiseCnt >= 0 ? praiseCnt : 0;
                article.setPraise(praiseCnt);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed dictionary load is reported to Analytics with the file and line taken from a
        // fresh stack trace; the fragment is still created.
        textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            textConverter.load();
        } catch (IOException e) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
        }
        if (LanguageUtil.isTraditional(getActivity())) {
            needsTextConversion = true;
        } else {
            needsTextConversion = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, null);
        listView = (MultiListView) view.findViewById(R.id.bbs_topic_list);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {

            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                refreshFromPull();
            }

        });
        adapter = new ArticleListAdapter();
        listView.setAdapter(adapter);
        // This covers the case where the fragment is already visible when its view is created;
        // otherwise setUserVisibleHint starts the load later.
        if (getUserVisibleHint() && needsInitialLoad) {
            needsInitialLoad = false;
            listView.startRefresh();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event is sent on every resume, not only on the first.
        Analytics.onEvent(getActivity().getApplicationContext(), "bbs_usercenter_publish");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // needsInitialLoad makes only the first visible hint with a view start a refresh. Later
        // visibility changes do not reload.
        if (isVisibleToUser && needsInitialLoad) {
            // Before the view exists, needsInitialLoad stays true, so onCreateView performs the
            // first refresh instead.
            if (listView != null) {
                needsInitialLoad = false;
                listView.startRefresh();
            }
        }
    }
}
