/*
 * Shows a paged list of "praise" messages in one of two modes, BBS or poem, which is chosen with
 * setMode before the view is created. requestPage builds the URL for the mode and fetches a page
 * of ten. The reply replaces or extends the shared praises list, and PraiseAdapter draws from that
 * list. A row tap opens the matching article detail, and a portrait tap opens the sender's
 * profile. pageIndex and requestTag are inherited, and the first refresh is started once, from
 * onViewCreated or setUserVisibleHint.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSArticleDetailActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.activity.PoemArticleDetailActivity;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.MessagePraiseRet;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.request.GsonRequest;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.PoemIdCache;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;

import analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;

public class MineMessagePraiseFragment extends NetFragment {

    /**
     * Mode value that selects the BBS endpoint and opens BBSArticleDetailActivity on tap.
     */
    public static final int TYPE_BBS = 1;

    /**
     * Mode value that selects the poem endpoint and opens PoemArticleDetailActivity on tap.
     */
    public static final int TYPE_POEM = 2;

    /**
     * Relative path, appended to ApiConfig.getBaseUrl() in requestPage.
     */
    private static final String URL_PRAISE_LIST = "api/message/praiseMsgList.do";

    private static final String URL_POEM_PRAISE_LIST = "api/message/poemPraiseMsgList.do";

    private MultiListView listView;

    private PraiseAdapter adapter;

    /**
     * Decides the endpoint, the tap target and when the first refresh runs, so it must be set
     * before onViewCreated.
     */
    private int mode;

    /**
     * Backing list for PraiseAdapter: a page-1 reply clears it and later pages append to it.
     */
    private ArrayList<MessagePraiseRet.MessagePraise> praises = new ArrayList<>();

    private ChineseConverter textConverter;

    /**
     * Set in onCreate from LanguageUtil.isTraditional; when true, each row's text is passed
     * through textConverter before display.
     */
    private boolean textConvertEnabled;

    /**
     * Guards the first refresh so that only one of onViewCreated and setUserVisibleHint starts it.
     */
    private boolean needsInitialLoad = true;

    private PoemIdCache poemIdCache;

    /**
     * Redraws the list when the cache reports a poem, so rows that showed the message content can
     * switch to the poem title.
     */
    private PoemIdCache.OnPoemIdListener poemIdListener = new PoemIdCache.OnPoemIdListener() {
        @Override
        public void onPoemIdChange(int poemId, PoemDao2.PoemInfo info) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Increments pageIndex before requesting: from pageIndex 3 it asks for page 4, and the error
     * listener rolls it back to 3 if that request fails.
     */
    private void loadNextPage() {
        requestPage(++pageIndex, true);
    }

    /**
     * Resets paging and asks for page 1 without append, so the reply replaces all loaded rows.
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        requestPage(pageIndex, false);
    }

    private void startBbsArticleDetail(Article article) {
        Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("bbs_param_topic_open_flag", true);
        extras.putParcelable("bbs_param_article", article);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * An empty id does nothing. The signed-in user's own id opens MineInfoActivity with no extras,
     * and any other id opens NetUserInfoActivity with the id plus the nickname and portrait when
     * present.
     */
    private void startUserProfile(String userId, String nickname, String portraitUrl) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserInfo selfInfo = UserManager.getInstance(getActivity()).getUserInfo();
        if (selfInfo != null && userId.equals(selfInfo.getUserId())) {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
            intent.putExtra("bbs_param_user_id", userId);
            if (!TextUtils.isEmpty(nickname)) {
                intent.putExtra("bbs_param_user_nickname", nickname);
            }
            if (!TextUtils.isEmpty(portraitUrl)) {
                intent.putExtra("bbs_param_user_portrait", portraitUrl);
            }
            startActivity(intent);
        }
    }

    private void startPoemArticleDetail(PoemArticle poemArticle) {
        Intent intent = new Intent(getActivity(), PoemArticleDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("param_poem_article", poemArticle);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.bbs_message_praise_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Goes through the AdapterView rather than indexing praises, so a position that
                // maps to no item gives null and the tap is ignored.
                MessagePraiseRet.MessagePraise item = (MessagePraiseRet.MessagePraise) adapterView.getItemAtPosition(i);
                if (item == null) {
                    return;
                }

                // Both branches copy the same message fields into a new bean; only the bean type
                // and the target activity differ.
                if (mode == TYPE_BBS) {
                    Article article = new Article();
                    article.setArticleId(item.getArticleId());
                    article.setContent(item.getContent());
                    article.setImg(item.getImg());
                    article.setCreatedUserId(item.getCreatedUserId());
                    article.setCreatedNickname(item.getCreatedNickname());
                    article.setCreatedPortrait(item.getCreatedPortrait());
                    article.setCreatedSportrait(item.getCreatedSportrait());
                    article.setCreatedTime(item.getCreatedTime());
                    article.setTopicType(item.getTopicType());
                    article.setShouldLoadFromNetwork(1);
                    startBbsArticleDetail(article);
                } else if (mode == TYPE_POEM) {
                    PoemArticle poemArticle = new PoemArticle();
                    poemArticle.setArticleId(item.getArticleId());
                    poemArticle.setContent(item.getContent());
                    poemArticle.setImg(item.getImg());
                    poemArticle.setCreatedUserId(item.getCreatedUserId());
                    poemArticle.setCreatedNickname(item.getCreatedNickname());
                    poemArticle.setCreatedPortrait(item.getCreatedPortrait());
                    poemArticle.setCreatedSportrait(item.getCreatedSportrait());
                    poemArticle.setCreatedTime(item.getCreatedTime());
                    poemArticle.setTopicType(item.getTopicType());
                    poemArticle.setShouldLoadFromNetwork(1);
                    startPoemArticleDetail(poemArticle);
                }
            }
        });
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        adapter = new PraiseAdapter();
        listView.setAdapter(adapter);

        TextView titleView = view.findViewById(R.id.bbs_message_praise_title);
        FontUtil.applyFont(getActivity(), titleView);
    }

    // append: keep the already loaded items (loading more) instead of replacing them
    private void requestPage(final int page, final boolean append) {
        // With page 2 the URL gets pageNo=2 and pageSize=10 added through StrUtil.setUrlParam.
        String URL = "";

        if (mode == TYPE_BBS) {
            URL = ApiConfig.getBaseUrl() + URL_PRAISE_LIST;
        } else if (mode == TYPE_POEM) {
            URL = ApiConfig.getBaseUrl() + URL_POEM_PRAISE_LIST;
        }

        URL = StrUtil.setUrlParam(URL, "pageNo", page + "");
        URL = StrUtil.setUrlParam(URL, "pageSize", "10");

        GsonRequest<MessagePraiseRet> request = new GsonRequest<MessagePraiseRet>(URL,
                new Response.Listener<MessagePraiseRet>() {
                    @Override
                    public void onResponse(MessagePraiseRet response) {
                        // Clearing on reply rather than at request time keeps the old rows visible
                        // until the new page arrives.
                        if (!append) {
                            praises.clear();
                        }
                        // Null or empty data adds nothing, so an empty page 1 leaves the list
                        // empty and an empty later page leaves it unchanged.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            praises.addAll(response.getData());
                        }
                        // Both completion calls run because the listener does not record whether a
                        // refresh or a load-more started the request.
                        listView.completeRefresh();
                        listView.completeLoadMore();
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back only if no newer load-more has moved pageIndex. For example, if page
                // 4 fails while pageIndex is still 4, it returns to 3.
                if (append && pageIndex == page) {
                    pageIndex = page - 1;
                }
                listView.completeRefresh();
                listView.completeLoadMore();
                // The reply can arrive after the fragment is detached, so the toast is skipped
                // when there is no activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If loading fails, the file name and line of this frame are reported with the exception
        // text, and onCreate carries on without rethrowing.
        textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            textConverter.load();
        } catch (IOException e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            StringBuilder location = new StringBuilder();
            location.append(traceElement.getFileName());
            location.append(":");
            location.append(traceElement.getLineNumber());
            Analytics.reportError(location.toString(),
                    e.toString());
        }

        if (LanguageUtil.isTraditional(getActivity())) {
            textConvertEnabled = true;
        } else {
            textConvertEnabled = false;
        }

        // Rows read poem titles from this cache, and the listener redraws them when it reports a
        // poem.
        poemIdCache = new PoemIdCache(getActivity());
        poemIdCache.setOnPoemIdListener(poemIdListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so any layout params on the layout's root are not applied.
        View view = inflater.inflate(R.layout.mine_message_praise_fragment, null);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BBS mode refreshes as soon as the view exists. The other mode refreshes once the page
        // is visible.
        if (mode == TYPE_BBS) {
            if (listView != null) {
                needsInitialLoad = false;
                listView.startRefresh();
            }
        } else if (needsInitialLoad && getUserVisibleHint() && listView != null) {
            needsInitialLoad = false;
            listView.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView, while listView is still null; the flag then
        // stays true and onViewCreated handles it.
        if (isVisibleToUser) {
            // The flag is cleared only once the view is built and the refresh is started.
            if (needsInitialLoad && listView != null) {
                needsInitialLoad = false;
                listView.startRefresh();
            }
        }
    }

    private class PraiseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return praises.size();
        }

        @Override
        public MessagePraiseRet.MessagePraise getItem(int position) {
            return praises.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            PraiseViewHolder holder;

            // A new row is inflated with its holder and fonts; a recycled row reuses the holder
            // stored in its tag.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.praise_list_item, null);
                holder = new PraiseViewHolder();
                holder.portraitView = view.findViewById(R.id.bbs_praise_item_portrait);
                holder.nameView = view.findViewById(R.id.bbs_praise_item_name);
                holder.timeView = view.findViewById(R.id.bbs_praise_item_time);
                holder.titleView = view.findViewById(R.id.bbs_praise_item_ref_title);
                view.setTag(holder);

                FontUtil.applyFont(getActivity(), holder.nameView, holder.timeView, holder.titleView);
            } else {
                holder = (PraiseViewHolder) view.getTag();
            }

            final MessagePraiseRet.MessagePraise item = getItem(position);
            holder.nameView.setText(item.getCreatedNickname());
            String timeText = TimeUtil.formatTime(item.getCreatedTime(), getActivity());
            holder.timeView.setText(timeText);

            // The small portrait URL is used as it is; otherwise the full portrait path is
            // expanded by ImageLoader2.getFullUrl.
            String iconUrl = "";
            if (!TextUtils.isEmpty(item.getCreatedSportrait())) {
                iconUrl = item.getCreatedSportrait();
            } else {
                iconUrl = ImageLoader2.getFullUrl(item.getCreatedPortrait());
            }
            ImageLoader2.loadImage(getActivity(), iconUrl, R.drawable.image_placeholder_portrait,
                    holder.portraitView);

            String content = item.getContent();
            // poem topics show the poem's text from the local poem cache when available
            if (item.getTopicType() == 4 && item.getPoemId() > 0) {
                // A null result or an empty title keeps the message's own content.
                PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(item.getPoemId());
                if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
                    content = poemInfo.title;
                }
            }

            // Conversion runs after the text is chosen, so cached poem titles are converted too.
            if (textConvertEnabled) {
                content = textConverter.convert(content);
            }
            holder.titleView.setText(content);
            // A new listener is set on every bind so that a recycled row opens the profile of its
            // current item.
            holder.portraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startUserProfile(item.getCreatedUserId(), item.getCreatedNickname(),
                            item.getCreatedPortrait());
                }
            });
            return view;
        }
    }

    private class PraiseViewHolder {
        ImageView portraitView;
        TextView nameView;
        TextView timeView;
        TextView titleView;
    }

}
