/*
 * Shows paged articles from the forum server in a MultiListView with pull-to-refresh and
 * load-more, and lets the user praise an article or open it or its poem. The first load starts
 * once, when the fragment is both visible and has a view. ArticleListRefreshListener calls refresh
 * or loadMore; these build the request URL, and the results go to ArticleListResponseListener.
 * Each row fetches its poem's title lazily: the first draw requests it, and PraiseResultListener
 * caches it and redraws. Praise taps go through PraisePresenterImpl, whose callbacks adjust the
 * local count, and ChangeNotifier events toggle ChineseConverter conversion.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.dictionary.PoemQuery;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.request.ArticleListRequest;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.presenter.PraiseListener;
import com.kk.poem.presenter.PraisePresenterImpl;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BaseBbsFragment;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Observable;
import java.util.Observer;

public class PoemArticleListFragment extends BaseBbsFragment implements PraiseListener, Observer {
    private static final String TAG = "PoemCommentFragment";

    /**
     * listView and adapter are package-visible because the separate listener classes reach into
     * them.
     */
    MultiListView listView;
    ArticleAdapter adapter;
    /**
     * Created lazily by PraiseClickListener on the first praise tap.
     */
    PraisePresenterImpl praiseManager;

    /**
     * Stays true until the first startRefresh, so later visibility changes do not reload.
     */
    private boolean firstLoad = true;
    private static final String ARTICLE_LIST_PATH = "api/article/poemAllArticleList.do";

    /**
     * Registration id from the push SDK. It is cached once non-empty and sent as uuid on each list
     * request.
     */
    private String pushToken;
    private boolean convertText;
    private ChineseConverter converter;

    /**
     * Poems already fetched, keyed by poem id. PraiseResultListener fills it, and getPoemInfo
     * reads it while rows are drawn.
     */
    SparseArray<PoemQuery.Poem> poemInfoCache = new SparseArray<PoemQuery.Poem>();
    // poem ids whose info has already been requested
    SparseIntArray pendingPoemIds = new SparseIntArray();

    /**
     * Backing list for the adapter. ArticleListResponseListener clears or appends to it, and
     * updatePraise edits entries in place.
     */
    ArrayList<PoemArticle> articles = new ArrayList<PoemArticle>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            // Frame 0 of the new Throwable is this method, so the report names this file and line.
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            Analytics.reportError(trace.getFileName() + ":" + trace.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_article, container, false);
        listView = (MultiListView)view.findViewById(R.id.poem_comment_list);
        listView.setOnRefreshListener(new ArticleListRefreshListener(this));
        listView.setOnItemClickListener(new ArticleItemClickListener(this));

        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
        // Removed in onDestroyView, so update only runs while listView exists.
        ChangeNotifier.getInstance().addObserver(this);

        if (LanguageUtil.isTraditional(getActivity())) {
            convertText = true;
        } else {
            convertText = false;
        }

        adapter.notifyDataSetInvalidated();
        // Covers the case where the fragment became visible before its view existed, when
        // setUserVisibleHint could not start the load.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once, on first visibility. If the view does not exist yet, onCreateView starts
        // the load instead.
        if (isVisibleToUser && firstLoad) {
            if (listView != null) {
                firstLoad = false;
                listView.startRefresh();
            }
        }
    }

    private void loadArticles(int page, boolean refresh) {
        String reqUrl =  "http://forum.example/" + ARTICLE_LIST_PATH;
        // If no token is cached yet, push is enabled if needed and the registration id is read.
        // The id can still come back empty; then the uuid parameter is left out and the lookup is
        // tried again on the next load.
        if (TextUtils.isEmpty(pushToken)) {
            PushAgent instance = PushAgent.getInstance(getActivity().getApplicationContext());
            if (!instance.isEnabled()) {
                instance.enable();
            }
            pushToken = UmengRegistrar.getRegistrationId(getActivity().getApplicationContext());
        }

        if (!TextUtils.isEmpty(pushToken)) {
            reqUrl = UrlBuilder.addParam(reqUrl, "uuid", pushToken);
        }

        reqUrl = UrlBuilder.addParam(reqUrl, "pageNo", page +"");
        // Every request asks for 10 articles of the given page.
        reqUrl = UrlBuilder.addParam(reqUrl, "pageSize", "10");

        ArticleListRequest request = new ArticleListRequest(reqUrl,
                new ArticleListResponseListener(this, refresh, page),
                new ArticleListErrorListener(this));

        request.setTag(requestTag);
        request.enqueue();
    }

    /**
     * Drops the page record and restarts at page 1. Passing false tells the response listener to
     * replace the list instead of appending.
     */
    final void refresh() {
        sparseCounts.clear();
        page = 1;

        loadArticles(page, false);
    }

    /**
     * Uses the page that the last successful response advanced to. After a failure the counter is
     * unchanged, so the same page is asked for again.
     */
    final void loadMore() {
        loadArticles(page, true);
    }

    /**
     * Returns the cached poem or null. A cache miss sends a request, so a row first shows an empty
     * poem name and fills it in when the answer triggers a redraw. Ids of zero or less return null
     * and send nothing.
     */
    private PoemQuery.Poem getPoemInfo(int poemId) {
        PoemQuery.Poem poem = null;
        if (poemId > 0) {
            int index = poemInfoCache.indexOfKey(poemId);
            if (index < 0) {
                requestPoemInfo(poemId);
            } else {
                poem = poemInfoCache.get(poemId);
            }
        }
        return poem;
    }

    private void requestPoemInfo(int poemId) {
        // pendingPoemIds stops duplicate requests while rows are redrawn before the answer
        // arrives. An entry stays after success, so each id is fetched once. Request code 1 is the
        // one PraiseResultListener accepts.
        if (poemId > 0 && pendingPoemIds.indexOfKey(poemId) < 0) {
            pendingPoemIds.put(poemId, poemId);
            RequestDispatcher.getInstance().requestItemByIdAndTime(1, poemId, 3L,
                    new PraiseResultListener(this, poemId));
        }
    }

    @Override
    public void onPraiseResult(int type, int index) {
        // The argument order is swapped here to match updatePraise(index, type).
        updatePraise(index, type);
    }

    @Override
    public void onPraiseFailed(int type) {
        // Only a failed praise (type 1) shows a toast; a failed undo is silent.
        if (type == 1) {
            Toast.makeText(getActivity(), R.string.bbs_praise_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An index outside the list is ignored, for example when the list was refreshed meanwhile.
     * Type 1 marks the article praised and adds one to a count floored at 0, so 4 becomes 5 and -3
     * becomes 1. Type -1 unmarks it and subtracts one without going below 0, so 0 stays 0. Any
     * other type only redraws.
     */
    private void updatePraise(int index, int type) {
        if (index >= 0 && index < articles.size()) {
            PoemArticle article = articles.get(index);
            if (type == 1) {
                article.setPraiseStatus(1);
                int c = article.getPraise();
                c = c < 0 ? 0 : c;
                c++;
                article.setPraise(c);
            } else if (type == -1) {
                article.setPraiseStatus(0);
                int c = article.getPraise() - 1;
                c = c >= 0 ? c : 0;
                article.setPraise(c);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a NetworkState or null. Type 1 turns conversion on and any other type turns
        // it off, while null keeps the setting but still rebuilds the rows.
        ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState)data;
        if (event != null) {
            if (event.getType() == 1) {
                convertText = true;
            } else {
                convertText = false;
            }
        }

        // Reattaching the adapter forces all visible rows to redraw with the new setting; the
        // saved first visible position is restored so the list does not jump.
        int pos = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (pos > 0) {
            listView.setSelection(pos);
        }
    }

    class ArticleAdapter extends BaseAdapter {
        /**
         * Lets the listener classes, which hold the adapter, reach the outer fragment.
         */
        final PoemArticleListFragment fragment = PoemArticleListFragment.this;

        private ArticleAdapter() {}

        @Override
        public Object getItem(int position) {
            return getArticle(position);
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        public PoemArticle getArticle(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArticleViewHolder holder;
            // Views are inflated only when none is recycled; the holder stored in the tag saves
            // repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_main_poem_article, parent, false);
                holder = new ArticleViewHolder();
                holder.portrait = (CircleImageView)convertView.findViewById(
                        R.id.main_poem_article_portrait);
                holder.nickname = (TextView)convertView.findViewById(
                        R.id.main_poem_article_nickname);
                holder.time = (TextView)convertView.findViewById(R.id.main_poem_article_time);
                holder.content = (TextView)convertView.findViewById(R.id.main_poem_article_content);
                holder.poemName = (TextView)convertView.findViewById(R.id.main_poem_article_poem_name);
                holder.commentCount = (TextView)convertView.findViewById(
                        R.id.main_poem_article_comment_count);
                holder.praiseCount = (TextView)convertView.findViewById(
                        R.id.main_poem_article_praise_count);
                convertView.setTag(holder);
                FontUtil.applyFont(getActivity(), holder.nickname, holder.time, holder.content,
                        holder.poemName, holder.commentCount, holder.praiseCount);
            } else {
                holder = (ArticleViewHolder)convertView.getTag();
            }

            PoemArticle article = getArticle(position);

            String nickname = article.getCreatedNickname();
            holder.nickname.setText(nickname);
            ImageLoader2.loadImage(getActivity().getApplicationContext(), 
                    article.getCreatedPortrait(), holder.portrait, R.drawable.ic_launcher);
            String timeFormat = TimeUtil.formatTime(article.getCreatedTime(), getActivity());
            holder.time.setText(timeFormat);

            String content = article.getContent();
            if (convertText) {
                content = converter.convert(content);
            }
            holder.content.setText(content);

            // May send a poem request on a cache miss, so drawing rows can start network or
            // database work.
            PoemQuery.Poem poem = getPoemInfo(article.getPoemId());
            if (poem != null) {
                String from = getString(R.string.poem_name_from);
                String name = poem.title;
                if (convertText) {
                    name = converter.convert(name);
                }
                // The resource string is formatted with the poem title, converted if needed, as
                // its argument.
                from = String.format(from, name);
                holder.poemName.setText(from);
            } else {
                // Cleared explicitly so a recycled row does not keep another article's poem name.
                holder.poemName.setText("");
            }

            // Fresh listeners are bound on every draw because recycled views move between
            // articles. The captured position lets the praise result find the article again.
            holder.poemName.setOnClickListener(new ArticlePoemNameClickListener(this, article));

            Drawable drawable = null;
            if (article.getPraiseStatus() == 1) {
                drawable = getResources().getDrawable(R.drawable.poem_like_pressed);
            } else {
                drawable = getResources().getDrawable(R.drawable.poem_like_normal);
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseCount.setCompoundDrawables(drawable, null, null, null);
            holder.praiseCount.setText(String.valueOf(article.getPraise()));
            holder.praiseCount.setOnClickListener(new PraiseClickListener(this, article, position));

            holder.commentCount.setText(String.valueOf(article.getComment()));

            FontUtil.applyFont(getActivity(), holder.nickname, holder.time, holder.content,
                    holder.poemName, holder.commentCount, holder.praiseCount);

            return convertView;
        }
    }

    private class ArticleViewHolder {
        CircleImageView portrait;
        TextView nickname;
        TextView time;
        TextView content;
        TextView poemName;
        TextView praiseCount;
        TextView commentCount;
    }

    /**
     * Passes the article and, only if it is already cached, the poem title. On a miss this call
     * also sends the poem request, and the title is left out.
     */
    void openDetail(PoemArticle article) {
        Intent i = new Intent(getActivity(), PoemArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_poem_article", article);
        PoemQuery.Poem poem = getPoemInfo(article.getPoemId());
        if (poem != null && !TextUtils.isEmpty(poem.title)) {
            bundle.putString("param_poem_name", poem.title);
        }
        i.putExtras(bundle);
        startActivity(i);
    }

    final void openPoem(int id) {
        if (id > 0) {
            Intent i = new Intent(getActivity(), DetailActivity.class);
            // The static history set is replaced before each launch, so the detail screen opened
            // from here starts with an empty history.
            DetailActivity.poemIdHistory = new LinkedHashSet<Integer>();
            i.putExtra("_id", id);
            startActivity(i);
        }
    }
}
