/*
 * Shows a paged list of forum topics fetched from a configurable URL under a 16:9 header image,
 * and opens a topic, a poetry topic or an author profile on tap. Callers set the request URL,
 * extra query parameters and header image URL through the setters before the view is built. Each
 * setter also copies its value into the fragment arguments, so restoreArguments can rebuild the
 * fields after recreation. onActivityCreated loads page 1, pull-to-refresh reloads page 1 and
 * load-more fetches pageIndex, all through loadPage, which fills topics, the list that
 * TopicListAdapter renders. The paging state pageIndex, requestCounts and requestTag is inherited.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.AppUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicListRet;
import com.kk.poem.net.request.TopicListRequest;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SpecialTopicListFragment extends NetFragment {
    private static final String TAG = "SpecialTopicFragment";
    /**
     * Argument keys under which the setters save their values and restoreArguments reads them
     * back; both sides must use the same keys.
     */
    private final String requestUrlKey = "requestUrlTag";
    private final String requestParamsKey = "requestUrlParamTag";
    private final String headerUrlKey = "headerUrlTag";

    private String requestUrl;
    private String headerUrl;
    private LinkedHashMap<String, String> requestParams;
    private MultiListView listView;
    private ArrayList<Topic> topics = new ArrayList<>();
    private TopicListAdapter topicAdapter;
    private ChineseConverter highlighter;
    private boolean highlightEnabled;

    public SpecialTopicListFragment() {
    }

    public static SpecialTopicListFragment newInstance() {
        SpecialTopicListFragment fragment = new SpecialTopicListFragment();
        return fragment;
    }

    /**
     * Empty or null URLs are ignored and leave any earlier value. Call this before onCreateView,
     * since addHeaderImage is the only place headerUrl is read.
     */
    public void setHeaderUrl(String headerUrl) {
        if (!TextUtils.isEmpty(headerUrl)) {
            this.headerUrl = headerUrl;
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putString(headerUrlKey, headerUrl);
            setArguments(args);
        }
    }

    /**
     * Stores the map and serializes each entry as "key,value" into an argument string list in the
     * map's iteration order, so a LinkedHashMap keeps its order across recreation. Null or empty
     * maps are ignored.
     */
    public void setRequestParams(LinkedHashMap<String, String> params) {
        if (params != null && !params.isEmpty()) {
            this.requestParams = params;
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            ArrayList<String> argParams = new ArrayList<>();
            Iterator<Map.Entry<String, String>> iterator = requestParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                argParams.add(entry.getKey() + "," + entry.getValue());
            }
            args.putStringArrayList(requestParamsKey, argParams);
            setArguments(args);
        }
    }

    /**
     * Empty or null URLs are ignored; with no URL set, loadPage sends nothing.
     */
    public void setRequestUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.requestUrl = url;
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putString(requestUrlKey, url);
            setArguments(args);
        }
    }

    /**
     * Builds and sends one page request. requestCounts holds each page that got a non-null
     * response, so a page already loaded returns at once. A failed or null response leaves the
     * page unmarked, so it can be requested again. With append false the response first clears
     * topics, which is how a refresh replaces the list.
     */
    private void loadPage(final int pageNo, final boolean append) {
        if (requestCounts.indexOfKey(pageNo) >= 0) {
            return;
        }
        String url = requestUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Query parameters are applied in the map's order, then pageNo and a fixed pageSize of 10.
        // For pageNo 3 the request carries pageNo=3 and pageSize=10.
        if (requestParams != null && !requestParams.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = requestParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                url = StrUtil.setUrlParam(url, entry.getKey(), entry.getValue());
            }
        }
        url = StrUtil.setUrlParam(url, "pageNo", "" + pageNo);
        url = StrUtil.setUrlParam(url, "pageSize", "10");
        TopicListRequest request = new TopicListRequest(url, new Response.Listener<TopicListRet>() {
            @Override
            public void onResponse(TopicListRet response) {
                if (!append) {
                    topics.clear();
                    topicAdapter.notifyDataSetChanged();
                }
                if (response != null) {
                    // pageIndex advances only on a non-null response, so the next load-more asks
                    // for the following page: after page 1 succeeds, pageIndex is 2.
                    pageIndex++;
                    requestCounts.put(pageNo, pageNo);
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        topics.addAll(response.getData());
                        // Page 1 sets the adapter on the list again; later pages only notify it of
                        // the appended topics.
                        if (pageNo == 1) {
                            listView.setAdapter(topicAdapter);
                        } else {
                            topicAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Both the refresh and the load-more indicators are ended on every response, since
                // loadPage does not know which gesture started it.
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                }
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        });
        request.setTag(requestTag);
        request.send();
    }

    /**
     * Loads the page pageIndex points at and appends it to the current list. If that page is
     * already in requestCounts, loadPage does nothing.
     */
    private void loadNextPage() {
        final int pageNo = this.pageIndex;
        loadPage(pageNo, true);
    }

    /**
     * Clearing requestCounts is needed because page 1 is already recorded as loaded; without it
     * loadPage would return at once and the refresh indicator would never be ended. The old list
     * is cleared only when the new page 1 arrives.
     */
    private void reloadFirstPage() {
        requestCounts.clear();
        pageIndex = 1;
        loadPage(pageIndex, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after onCreate has restored the URL and parameters and
        // onCreateView has created listView and topicAdapter, which the response callback uses.
        pageIndex = 1;
        loadPage(pageIndex, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields set through the setters are lost when the fragment is recreated, so they are read
        // back from the arguments only in that case.
        if (savedInstanceState != null) {
            restoreArguments();
        }
        highlighter = ChineseConverter.getInstance(getActivity());
        // A load failure is reported, not rethrown. The fragment carries on, and convert is still
        // called later when highlightEnabled is set.
        try {
            highlighter.load();
        } catch (IOException e) {
            // The top frame of a fresh Throwable is onCreate itself, which gives a file:line tag
            // for the report.
            StackTraceElement e0 = new Throwable().getStackTrace()[0];
            String info = e0.getFileName() + ":" + e0.getLineNumber();
            analytics.Analytics.reportError(info, e.toString());
        }

        // highlightEnabled starts false and is switched on only here, so text goes through
        // highlighter.convert only when LanguageUtil.isTraditional holds.
        if (LanguageUtil.isTraditional(getActivity())) {
            highlightEnabled = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_topic_list, null);
        listView = view.findViewById(R.id.bbs_special_topic_list);
        // The header is added before the adapter is set, and headerUrl must already be known at
        // this point.
        addHeaderImage();
        topicAdapter = new TopicListAdapter();
        listView.setAdapter(topicAdapter);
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

        // The null check skips positions that hold no Topic. Type 1 opens the poetry viewer and
        // every other type opens the generic detail screen; both receive the topic after
        // setShouldLoadFromNetwork(1).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Topic topic = (Topic) parent.getItemAtPosition(position);
                if (topic != null) {
                    topic.setShouldLoadFromNetwork(1);
                    if (topic.getType() == 1) {
                        openPoetryTopic(topic);
                    } else {
                        openTopicDetail(topic);
                    }
                }
            }
        });

        return view;
    }

    /**
     * The signed-in user's own id opens MineInfoActivity without a network check. Any other id
     * needs a network and opens NetUserInfoActivity with the id and, if present, the nickname. An
     * empty id does nothing.
     */
    private void openUserProfile(String userId, String nickname) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserInfo user = UserManager.getInstance(getActivity().getApplicationContext()).getUserInfo();
        if (user != null && userId.equals(user.getUserId())) {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            startActivity(intent);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
        intent.putExtra("bbs_param_user_id", userId);
        if (!TextUtils.isEmpty(nickname)) {
            intent.putExtra("bbs_param_user_nickname", nickname);
        }
        startActivity(intent);
    }

    /**
     * Passes the Topic as a Parcelable under "bbs_param_topic", the same key openPoetryTopic uses.
     */
    private void openTopicDetail(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openPoetryTopic(final Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fills only fields that are still empty, so values set through the setters win over saved
     * arguments.
     */
    private void restoreArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = arguments.getString(requestUrlKey);
        }
        if (TextUtils.isEmpty(headerUrl)) {
            headerUrl = arguments.getString(headerUrlKey);
        }
        if (requestParams == null || requestParams.isEmpty()) {
            ArrayList<String> argParams = arguments.getStringArrayList(requestParamsKey);
            if (argParams != null && !argParams.isEmpty()) {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                Iterator<String> iterator = argParams.iterator();
                while (iterator.hasNext()) {
                    // Each entry is stored as "key,value".
                    String param = iterator.next();
                    // Splitting at the first comma lets a value contain commas: "tag,a,b" becomes
                    // key "tag" and value "a,b".
                    int pos = param.indexOf(",");
                    params.put(param.substring(0, pos), param.substring(pos + 1));
                }
                requestParams = params;
            }
        }
    }

    /**
     * Height is width * 9 / 16 in integer math, so a 1080-pixel-wide screen gives a 607-pixel
     * header. FIT_XY stretches the image to that box, and the placeholder drawable shows until the
     * image loads.
     */
    private void addHeaderImage() {
        ImageView headerView = new ImageView(getActivity());
        headerView.setScaleType(ImageView.ScaleType.FIT_XY);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        int screenWidth = AppUtils.getScreenWidth(getActivity());
        params.width = screenWidth;
        params.height = screenWidth * 9 / 16;
        headerView.setLayoutParams(params);

        listView.addHeaderView(headerView);
        ImageLoader2.loadImage(getActivity(), headerUrl, headerView, R.drawable.bbs_loading_img_shanzi);
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private class TopicViewHolder {
        TextView typeText;
        TextView titleText;
        TextView contentText;
        ImageView portrait;
        TextView authorText;
        TextView replyCountText;
        TextView viewCountText;
    }

    /**
     * Reads straight from topics, so loadPage must notify or reset the adapter after every change
     * to that list.
     */
    private class TopicListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Topic getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled convertView brings its holder; only new rows are inflated and given the font.
         * Every field and both click listeners are rebound on each call, because a recycled row
         * may have shown another topic.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TopicViewHolder holder = null;
            View itemView = null;
            if (convertView == null) {
                holder = new TopicViewHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                itemView = inflater.inflate(R.layout.bbs_topic_item, parent, false);
                holder.typeText = itemView.findViewById(R.id.bbs_topic_item_type_text);
                holder.titleText = itemView.findViewById(R.id.bbs_topic_item_title_text);
                holder.contentText = itemView.findViewById(R.id.bbs_topic_item_content_text);
                holder.portrait = itemView.findViewById(R.id.bbs_topic_item_portrait);
                holder.authorText = itemView.findViewById(R.id.bbs_topic_item_author_text);
                holder.replyCountText = itemView.findViewById(R.id.bbs_topic_item_replycount_text);
                holder.viewCountText = itemView.findViewById(R.id.bbs_topic_item_viewcount_text);
                FontUtil.applyFont(getActivity(), holder.typeText, holder.titleText, holder.contentText,
                        holder.authorText, holder.replyCountText, holder.viewCountText);
                itemView.setTag(holder);
            } else {
                holder = (TopicViewHolder) convertView.getTag();
                itemView = convertView;
            }
            final Topic topic = getItem(position);
            String title = topic.getTitle();
            if (highlightEnabled) {
                title = highlighter.convert(title);
            }
            holder.titleText.setText(title);
            String content = topic.getDescription();
            if (highlightEnabled) {
                content = highlighter.convert(content);
            }
            holder.contentText.setText(content);

            holder.authorText.setText(topic.getCreatedNickname());
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(topic.getCreatedUserId(), topic.getCreatedNickname());
                }
            });
            holder.authorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(topic.getCreatedUserId(), topic.getCreatedNickname());
                }
            });

            // The small portrait URL is used as is when present; otherwise the full portrait path
            // is expanded through ImageLoader2.getFullUrl.
            String portraitUrl = "";
            if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
                portraitUrl = topic.getCreatedSportrait();
            } else {
                portraitUrl = ImageLoader2.getFullUrl(topic.getCreatedPortrait());
            }
            ImageLoader2.loadImage(getActivity(), portraitUrl, R.drawable.image_placeholder_portrait,
                    holder.portrait);
            holder.replyCountText.setText(String.valueOf(topic.getReply()));
            holder.viewCountText.setText(String.valueOf(topic.getView()));

            // getTop() == 1 shows the top label whatever the type. Otherwise types 1, 2 and 5 have
            // their own labels, and any other value shows the normal label. Only the poetry label
            // is passed through convert.
            if (topic.getTop() == 1) {
                holder.typeText.setText(R.string.bbs_topic_type_top);
            } else if (topic.getType() == 1) {
                String type = getString(R.string.bbs_topic_type_poetry);
                if (highlightEnabled) {
                    type = highlighter.convert(type);
                }
                holder.typeText.setText(type);
            } else if (topic.getType() == 2) {
                holder.typeText.setText(R.string.bbs_topic_type_group);
            } else if (topic.getType() == 5) {
                holder.typeText.setText(R.string.bbs_topic_type_goods);
            } else {
                holder.typeText.setText(R.string.bbs_topic_type_normal);
            }
            return itemView;
        }
    }
}
