/*
 * Shows a paged, pull-to-refresh list of poem articles fetched from the server, and lets the user
 * open an article or the poem it refers to. A refresh or load-more from MultiListView goes to
 * loadArticles, which builds the page URL and sends an ArticleListRequest. A successful response
 * replaces or extends the shared articles list, and PoemArticleAdapter renders that list through
 * bindItem. The first automatic refresh runs once, from onCreateView or setUserVisibleHint,
 * whichever first sees the page visible with its list created. ChangeNotifier updates switch text
 * conversion and rebind every row. Praise callbacks adjust cached counts, and the share flow
 * renders an image off the main thread before handing it to ShareManager.
 */
package com.kk.poem.activity;

import com.kk.poem.util.StoragePaths;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.bean.ShareBitmapInfo;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.netbean.PoemArticleRet;
import com.kk.poem.net.request.ArticleListRequest;
import com.kk.poem.presenter.PraiseCallback;
import com.kk.poem.presenter.PraisePresenter;
import com.kk.poem.presenter.ShareListener;
import com.kk.poem.presenter.ShareManager;
import com.kk.poem.user.cache.PoemIdCache;
import com.kk.poem.user.cache.UmengTokenCache;
import com.kk.poem.utils.BitmapUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.utils.ShareHelper.SharePlatform;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.ShareImageRenderer;
import com.kk.poem.view.dialog.ShareDialog;
import com.kk.poem.view.fragment.NetFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Observable;
import java.util.Observer;

/**
 * 诗词帖子列表
 */
public class PoemArticleFragment extends NetFragment implements PraiseCallback, Observer {
    private static final String TAG = "PoemCommentFragment";
    /**
     * The path already carries sort=1; loadArticles adds uuid, pageNo and pageSize to it with
     * StrUtil.setUrlParam.
     */
    private static final String ARTICLE_LIST_PATH = "api/article/poemAllArticleList.do?sort=1";

    private MultiListView listView;
    private PoemArticleAdapter adapter;
    /**
     * Backs the adapter. It is cleared only when a first-page response succeeds, so old rows stay
     * on screen until new data arrives, and filtered posts never enter it.
     */
    private ArrayList<PoemArticle> articles = new ArrayList<PoemArticle>();

    private final int startPage = 1;
    private PraisePresenter articlePresenter;
    private ChineseConverter dataLoader;
    private PoemIdCache poemIdCache;
    private boolean isTraditional;

    /**
     * Cleared by whichever of onCreateView or setUserVisibleHint starts the first refresh, so the
     * automatic load happens once per fragment instance.
     */
    private boolean firstLoad = true;

    //帖子分享
    private ProgressDialog progressDialog;
    private ShareManager shareManager;
    private ShareImageRenderer shareRenderer;
    /**
     * Drives the same progressDialog that ShareBitmapTask shows, and is the one that closes it for
     * QZONE shares. The failure toast is shown only while the fragment is still attached.
     */
    private ShareListener shareListener = new ShareListener() {

        @Override
        public void onComplete(ShareHelper.SharePlatform listener) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onFailed(ShareHelper.SharePlatform listener) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.file_upload_fail, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart(ShareHelper.SharePlatform listener) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment. If loading fails, the error location is reported and the
        // fragment carries on, with convert still called later whenever isTraditional is set.
        dataLoader = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            dataLoader.load();
        } catch (IOException e) {
            // Element 0 of a fresh Throwable's stack is this method, so the report names this file
            // and line rather than a location inside the loader.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_article, container, false);
        listView = (MultiListView) view.findViewById(R.id.poem_comment_list);
        // Pull-down restarts from page 1 and replaces the list; pull-up requests the next page and
        // appends to it.
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Analytics.onEvent(getActivity(), "poem_article_comment_click");
                //进入帖子详情界面
                PoemArticle article = (PoemArticle) parent.getItemAtPosition(position);
                if (article != null) {
                    // Rows with group type 1 are not opened; any other type opens the article
                    // detail screen.
                    if (article.getGroupType() == 1) {
                        return;
                    } else {
                        openArticle(article);
                    }
                }
            }
        });
        adapter = new PoemArticleAdapter();
        listView.setAdapter(adapter);

        // Paired with deleteObserver in onDestroyView, so update never runs against a destroyed
        // list view.
        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getActivity())) {
            isTraditional = true;
        } else {
            isTraditional = false;
        }

        poemIdCache = new PoemIdCache(getActivity().getApplicationContext());
        // Poem titles can arrive after a row was bound with an empty name; redrawing the list lets
        // bindItem pick up the cached title.
        poemIdCache.setOnPoemIdListener(new PoemIdCache.OnPoemIdListener() {
            @Override
            public void onPoemIdChange(int poemId, PoemDao2.PoemInfo info) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        });

        // Built here because it needs the activity, and it is shared by ShareBitmapTask and
        // shareListener.
        progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(getResources().getString(R.string.info_querying));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Covers the case where the page became visible before its view existed, so
        // setUserVisibleHint could not start the refresh.
        if (getUserVisibleHint() && firstLoad) {
            firstLoad = false;
            listView.startRefresh();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        ChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    private void loadNextPage() {
        // pageIndex is inherited from NetFragment. It is raised only after a successful response,
        // so a failed load-more asks for the same page again.
        loadArticles(pageIndex, true);
    }

    private void reloadFirstPage() {
        // Clears the record of loaded pages and restarts at page 1 before the request is sent; the
        // list itself is cleared only when the response succeeds.
        requestCounts.clear();
        pageIndex = 1;
        loadArticles(pageIndex, false);
    }

    /**
     * 打开帖子详情
     */
    private void openArticle(PoemArticle article) {
        Intent intent = new Intent(getActivity(), PoemArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_poem_article", article);
        PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(article.getPoemId());
        // The poem title is passed only when the cache already holds a non-empty one; otherwise
        // the detail screen receives just the article.
        if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
            bundle.putString("param_poem_name", poemInfo.title);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openDetail(int poemId) {
        // Ids of zero or below are ignored. A valid id resets the static history set of
        // DetailActivity before it is launched.
        if (poemId > 0) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            DetailActivity.poemIdHistory = new LinkedHashSet();
            intent.putExtra("_id", poemId);
            startActivity(intent);
        }
    }

    private void bindItem(final PoemArticle article,
                          ArticleViewHolder viewHolder, int position) {
        // Every row shows the same fixed nickname resource instead of a per-article author name.
        viewHolder.nickname.setText(R.string.poem_name_xiaoshimei);

        // The hat overlay is shown only when getCreatedDoctor() is 1, and is hidden otherwise,
        // because recycled rows can carry visibility from an earlier item.
        if (article.getCreatedDoctor() == 1) {
            viewHolder.portraitHat.setVisibility(View.VISIBLE);
        } else {
            viewHolder.portraitHat.setVisibility(View.GONE);
        }
        String content = article.getContent();
        if (isTraditional) {
            content = dataLoader.convert(content);
        }
        viewHolder.content.setText(content);

        // A row whose poem is not yet cached gets an empty name, and the PoemIdCache listener
        // redraws it later. A cached title is converted first when needed and then substituted
        // into the poem_name_from format string.
        PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(article.getPoemId());
        if (poemInfo != null) {
            String str = getString(R.string.poem_name_from);
            String poemName = poemInfo.title;
            if (isTraditional) {
                poemName = dataLoader.convert(poemName);
            }
            str = String.format(str, poemName);
            viewHolder.poemName.setText(str);
        } else {
            viewHolder.poemName.setText("");
        }
        // The listener is replaced on every bind because views are recycled, and it must capture
        // the article now shown in the row.
        viewHolder.poemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(article.getPoemId());
            }
        });
        FontUtil.applyFont(getActivity(), viewHolder.nickname,
                viewHolder.time, viewHolder.content,
                viewHolder.poemName, viewHolder.commentCount,
                viewHolder.praiseCount);
    }

    private class PoemArticleAdapter extends BaseAdapter {

        @Override
        public PoemArticle getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they change whenever the list is cleared or reordered.
            return position;
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ArticleViewHolder viewHolder;
            // Inflation and view lookups happen only for new rows; recycled rows reuse the holder
            // stored in the view tag.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_poem_article, parent, false);
                viewHolder = new ArticleViewHolder();
                viewHolder.portrait = (ImageView) view.findViewById(R.id.main_poem_article_portrait);
                viewHolder.portraitHat = (ImageView) view.findViewById(R.id.main_poem_article_portrait_hat);
                viewHolder.vipText = (ImageView) view.findViewById(R.id.main_poem_article_vip_text);
                viewHolder.nickname = (TextView) view.findViewById(R.id.main_poem_article_nickname);
                viewHolder.time = (TextView) view.findViewById(R.id.main_poem_article_time);
                viewHolder.content = (TextView) view.findViewById(R.id.main_poem_article_content);
                viewHolder.poemName = (TextView) view.findViewById(R.id.main_poem_article_poem_name);
                viewHolder.commentCount = (TextView) view.findViewById(R.id.main_poem_article_comment_count);
                viewHolder.praiseCount = (TextView) view.findViewById(R.id.main_poem_article_praise_count);
                viewHolder.shareButton = (ImageView) view.findViewById(R.id.article_share_btn);
                view.setTag(viewHolder);
                FontUtil.applyFont(getActivity(), viewHolder.nickname, viewHolder.time, viewHolder.content,
                        viewHolder.poemName, viewHolder.commentCount, viewHolder.praiseCount);
            } else {
                viewHolder = (ArticleViewHolder) view.getTag();
            }
            PoemArticle article = getItem(position);

            bindItem(article, viewHolder, position);

            return view;
        }


    }

    /**
     * Example: page 3 with a stored push token yields the base URL plus the path with
     * uuid=<token>, pageNo=3 and pageSize=10. Without a token the uuid parameter is simply left
     * out.
     */
    private void loadArticles(final int p, final boolean append) {
        String url = ApiConfig.getBaseUrl() + ARTICLE_LIST_PATH;
        String uuid = UmengTokenCache.getUmentToken(getActivity());
        if (!TextUtils.isEmpty(uuid)) {
            url = StrUtil.setUrlParam(url, "uuid", uuid);
        }
        url = StrUtil.setUrlParam(url, "pageNo", "" + p);
        url = StrUtil.setUrlParam(url, "pageSize", 10 + "");
        ArticleListRequest request = new ArticleListRequest(url, new Response.Listener<PoemArticleRet>() {

            @Override
            public void onResponse(PoemArticleRet response) {
                // Only status 200 changes the list or page state. Any other status, and any
                // network error, just stop both refresh indicators.
                if (response.getStatus() == 200) {
                    if (!append) {
                        articles.clear();
                    }
                    // Example: after a reload sets pageIndex to 1, a successful response raises it
                    // to 2, so the next load-more requests page 2.
                    pageIndex++;
                    //记录请求成功页码
                    requestCounts.put(p, p);
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        for (PoemArticle article : response.getData()) {
                            // 跳过已屏蔽的帖子
                            if (!TextUtils.isEmpty(article.getContent())) {
                                // Posts whose content contains either server placeholder text for
                                // banned or auto-blocked content are dropped. Posts with empty
                                // content are kept.
                                if (article.getContent().contains("作者被禁止或删除")
                                        || article.getContent().contains("内容自动屏蔽")) {
                                    continue;
                                }
                            }
                            articles.add(article);
                        }
                    }

                    adapter.notifyDataSetChanged();
                    // Both indicators are stopped whichever gesture started the request, because
                    // loadArticles does not track which one did.
                    listView.completeRefresh();
                    listView.completeLoadMore();
                } else {
                    listView.completeRefresh();
                    listView.completeLoadMore();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        });
        // The tag inherited from NetFragment is attached to the request before it is sent.
        request.setRequestTag(requestTag);
        request.send();
    }

    @Override
    public void onPraiseChanged(int status, String articleId) {
        updatePraise(articleId, status);
    }

    /**
     * Finds the first article whose id matches, by a linear scan of the loaded list. Status 1
     * marks it praised and adds one, treating a negative count as 0 (-2 becomes 1). Status -1
     * unmarks it and subtracts one, never going below 0 (0 stays 0). Any other status changes
     * nothing but still redraws the list.
     */
    private void updatePraise(String articleId, int praiseStatus) {
        PoemArticle article = null;
        for (PoemArticle poemArticle : articles) {
            if (articleId.equals(poemArticle.getArticleId())) {
                article = poemArticle;
                break;
            }
        }

        if (article != null) {
            if (praiseStatus == 1) {
                article.setPraiseStatus(1);
                int praise = article.getPraise();
                if (praise < 0) {
                    praise = 0;
                }
                article.setPraise(praise + 1);
            } else if (praiseStatus == -1) {
                article.setPraiseStatus(0);
                int praise = article.getPraise();
                article.setPraise(praise - 1 >= 0 ? praise - 1 : 0);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPraiseFailed(int msgType) {
        // Only message type 1 shows a toast; other failure types are ignored.
        if (msgType == 1) {
            Toast.makeText(getActivity(), R.string.bbs_praise_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private class ArticleViewHolder {
        ImageView portrait;
        ImageView portraitHat;
        ImageView vipText;
        TextView nickname;
        TextView time;
        TextView content;
        TextView poemName;
        TextView commentCount;
        TextView praiseCount;
        ImageView shareButton;
    }

    /**
     * Renders the share image and saves it off the main thread, then passes the bitmap and file
     * path to ShareManager on the main thread.
     */
    private class ShareBitmapTask extends AsyncTask<Void, Void, ShareBitmapInfo> {
        private SharePlatform listener;

        public ShareBitmapTask(SharePlatform listener) {
            this.listener = listener;
        }

        @Override
        protected ShareBitmapInfo doInBackground(Void... params) {
            // shareRenderer must already hold its content; shareArticle sets it before starting
            // the task. The file is named from the current time to the second, in the pattern
            // yyyy-MM-dd-HH-mm-ss plus .jpg.
            Bitmap bitmap = shareRenderer.render();
            String path = StoragePaths.rootDir + "picture/";
            String filePath = new StringBuilder(path)
                    .append(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()))
                    .append(".jpg").toString();
            // When saving fails the task returns null, so onPostExecute only closes the dialog and
            // nothing is shared.
            if (BitmapUtil.saveBitmap(bitmap, new File(filePath), 100)) {
                ShareBitmapInfo shareBitmapInfo = new ShareBitmapInfo();
                shareBitmapInfo.bit = bitmap;
                shareBitmapInfo.filePath = filePath;
                return shareBitmapInfo;
            }
            return null;
        }

        @Override
        protected void onPostExecute(ShareBitmapInfo result) {
            super.onPostExecute(result);
            // For QZONE the dialog stays up and is closed later by shareListener's completion or
            // failure callback.
            if (progressDialog != null && listener != SharePlatform.QZONE) {
                progressDialog.dismiss();
            }
            if (result != null) {
                shareManager.share(result.bit, result.filePath, listener);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) {
                progressDialog.show();
            }
        }

    }

    /**
     * With no network the user gets a toast and no dialog. ShareManager and ShareImageRenderer are
     * built on the first share and reused afterwards; only the content changes per share.
     */
    private void shareArticle(final String userName, final String time, final String comment) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setOnShareListener(new ShareDialog.OnShareListener() {

            @Override
            public void onShare(SharePlatform listener) {
                if (shareManager == null) {
                    String appName = getString(R.string.app_name);
                    String text = getString(R.string.share_content);
                    shareManager = new ShareManager(getActivity(), appName, text);
                    shareManager.setShareListener(shareListener);
                }

                if (shareRenderer == null) {
                    Resources res = getResources();
                    DrawableResolver drawableResolver = new DrawableResolver(res, getActivity().getApplicationContext());
                    shareRenderer = new ShareImageRenderer(drawableResolver, res);
                    String text = TimeUtil.readAssetText(getActivity(), "template_article/template_article.json");
                    shareRenderer.setTemplate(text);
                    shareRenderer.setStyle(1);
                }
                shareRenderer.setContent(userName, time, comment);

                // The serial executor runs queued shares one after another, and they all use the
                // single shareRenderer.
                new ShareBitmapTask(listener).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                if (getActivity() != null) {
                    Analytics.onEvent(getActivity(), "poem_article_share_click");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The automatic refresh runs only the first time the page becomes visible. If the view
        // does not exist yet, onCreateView starts it instead.
        if (isVisibleToUser && firstLoad) {
            if (listView != null) {
                firstLoad = false;
                listView.startRefresh();
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The notification data is cast to NetworkState. Type 1 turns conversion on, any other
        // type turns it off, and null data leaves the setting unchanged but still rebinds.
        ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) data;
        if (state != null) {
            if (state.getType() == 1) {
                isTraditional = true;
            } else {
                isTraditional = false;
            }
        }
        // Setting the adapter again forces every visible row to rebind with the new conversion
        // setting. The scroll position is saved first and then restored, because resetting the
        // adapter jumps back to the top.
        int pos = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (pos > 0) {
            listView.setSelection(pos);
        }

    }
}
