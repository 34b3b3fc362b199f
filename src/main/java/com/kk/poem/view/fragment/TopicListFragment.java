/*
 * Shows a paged list of forum topics loaded from a configurable URL, optionally narrowed by a user
 * id and extra query parameters. The setters store url, userId and listType both in fields and in
 * the fragment arguments, and readArguments restores them after re-creation. Pull-to-refresh and
 * load-more go through loadTopics, which builds the query and fills the shared topics list that
 * TopicAdapter draws; page 1 is also copied into the static DataCache under the url. The first
 * load starts once, only when the fragment is both visible and has a view. Tapping a row opens the
 * topic or a re-edit dialog, and long-pressing one's own status 4 topic offers deletion, which
 * reloads page 1 on success.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSCreateTopicActivity;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicListRet;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.net.request.TopicListRequest;
import com.kk.poem.user.UserManager;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.dialog.ConfirmDialog;

import analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 论坛帖子列表Fragment
 */
public class TopicListFragment extends NetFragment {

    private static final String LOG_TAG = TopicListFragment.class.getSimpleName();

    /**
     * Relative path that requestDeleteTopic appends to ApiConfig.getBaseUrl().
     */
    private static final String DELETE_TOPIC_PATH = "api/topic/delete.do";

    // 列表URL参数
    private final String URL_KEY = "paramUrl";

    // 帖子列表所属用户ID参数
    private final String USER_ID_KEY = "paramUserId";

    // 帖子列表类型（我的/他人的，我关注的/我创建的）
    private final String LIST_TYPE_KEY = "paramListType";

    // 帖子列表
    private MultiListView topicList;

    // 列表项数据载体
    private ArrayList<Topic> topics = new ArrayList<Topic>();

    // 列表适配器
    private TopicAdapter adapter;

    // 帖子列表请求URL
    private String url;

    // 帖子所属用户ID
    private String userId;

    // 列表类型
    private int listType;

    // 空帖子列表文本显示
    private View emptyView;

    // 是否进行繁体转化
    private boolean useTraditionalChinese;

    // Fragment初次加载等待中
    private boolean firstLoadPending = true;

    // 简繁体字转换
    private ChineseConverter chineseConverter;

    // 附加请求参数
    private LinkedHashMap<String, String> params;

    // 每页条数
    private int pageSize = 10;

    // 热门列表一次取完，不分页
    private boolean hot;

    /**
     * Extra query parameters, added in insertion order after the standard ones on every loadTopics
     * call; unlike url, userId and listType they are not written into the arguments Bundle, so
     * readArguments cannot restore them.
     */
    public void setParams(LinkedHashMap<String, String> params) {
        this.params = params;
    }

    /**
     * Sent as the pageSize query parameter (default 10); like params it is kept only in the field.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Only used in onCreateView to turn the list footer off, so it has to be set before the view
     * is created.
     */
    public void setHot(boolean hot) {
        this.hot = hot;
    }

    /**
     * 各列表第一页的缓存，论坛主页退出时清空
     */
    public static class DataCache {
        /**
         * Keyed by the plain url field, not the full request URL with its per-call parameters;
         * being static, it is shared by every instance and outlives fragment re-creation until
         * clear() runs.
         */
        private static final HashMap<String, ArrayList<Topic>> pages = new HashMap<String, ArrayList<Topic>>();

        /**
         * Returns the stored list itself, not a copy; onCreateView only reads it through addAll.
         */
        static synchronized ArrayList<Topic> get(String url) {
            return pages.get(url);
        }

        static synchronized void put(String url, ArrayList<Topic> topics) {
            // Stores a copy so that later clear() or addAll() on the fragment's topics list cannot
            // change the cached page.
            pages.put(url, new ArrayList<Topic>(topics));
        }

        /**
         * The only public member; get and put stay package-private.
         */
        public static synchronized void clear() {
            pages.clear();
        }
    }

    /**
     * 设置用户ID
     * @param userId 帖子所属用户ID
     */
    public void setUserId(String userId) {
        // The value goes into the field for immediate use and into the existing arguments Bundle
        // (kept so the other keys survive) so that readArguments can restore it after re-creation.
        this.userId = userId;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(USER_ID_KEY, userId);
        setArguments(args);
    }

    /**
     * 设置列表URL
     * @param url 帖子列表请求URL
     */
    public void setUrl(String url) {
        // Same pattern as setUserId; this url is also the DataCache key and the base of every list
        // request.
        this.url = url;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(URL_KEY, url);
        setArguments(args);
    }

    /**
     * 设置列表类型（我的/他人的，我关注的/我创建的）
     * @param type 列表类型
     */
    public void setListType(int type) {
        // Values 10, 20, 30 and 40 pick the empty-list text in showEmptyView, and 20 also makes
        // the adapter show the status label.
        this.listType = type;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(LIST_TYPE_KEY, type);
        setArguments(args);
    }

    /**
     * 刷新帖子列表
     */
    private void refreshTopics() {
        // pageIndex comes from NetFragment; setting it to 1 makes loadTopics replace the list and
        // cache the result.
        pageIndex = 1;
        loadTopics(pageIndex, false);
    }

    /**
     * 加载下一页帖子列表
     */
    private void loadNextPage() {
        // The counter moves forward before the request; the error listener moves it back if this
        // page fails.
        ++pageIndex;
        loadTopics(pageIndex, true);
    }

    /**
     * 加载帖子列表
     * @param pageNo 页码
     * @param append 是否追加
     */
    private void loadTopics(final int pageNo, final boolean append) {
        // Starts from the plain url each time, so parameters from earlier calls never pile up.
        String reqUrl = url;

        // 指定userId时附加fuid参数
        if (!TextUtils.isEmpty(userId)) {
            // fuid is added only for a non-empty userId; type, pageNo and pageSize are always
            // added, then params, then the random parameter.
            reqUrl = StrUtil.setUrlParam(reqUrl, "fuid", userId);
        }

        // 帖子列表显示类型固定为0
        reqUrl = StrUtil.setUrlParam(reqUrl, "type", "0");
        reqUrl = StrUtil.setUrlParam(reqUrl, "pageNo", pageNo + "");
        reqUrl = StrUtil.setUrlParam(reqUrl, "pageSize", pageSize + "");
        // Entries follow the LinkedHashMap's insertion order and are applied after the standard
        // parameters.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                reqUrl = StrUtil.setUrlParam(reqUrl, param.getKey(), param.getValue());
            }
        }
        reqUrl = StrUtil.appendRandomParam(reqUrl);
        TopicListRequest request = new TopicListRequest(reqUrl, new Response.Listener<TopicListRet>() {
            @Override
            public void onResponse(TopicListRet response) {
                // A refresh clears the list before the empty check, so an empty first page also
                // leaves topics empty.
                if (!append) {
                    topics.clear();
                }

                if (pageNo == 1) {
                    // An empty first page ends both loading indicators and swaps in the one-row
                    // empty adapter; DataCache is not updated here, so an older cached page for
                    // this url stays.
                    if (response != null && (response.getData() == null || response.getData().isEmpty())) {
                        topicList.completeRefresh();
                        topicList.completeLoadMore();
                        showEmptyView();
                        return;
                    }
                }

                // A null response or null data adds nothing, but the indicators below are still
                // completed.
                if (response != null && response.getData() != null) {
                    topics.addAll(response.getData());
                }
                // Page 1 is cached and the real adapter is set again, because showEmptyView may
                // have replaced it; later pages only redraw the adapter that is already attached.
                if (pageNo == 1) {
                    DataCache.put(url, topics);
                    topicList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Both are completed on each path so whichever indicator started this load stops.
                topicList.completeRefresh();
                topicList.completeLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a failed first page shows a toast; a failed next page steps the page counter
                // back so it is requested again, and ends the loading indicator.
                if (append && pageIndex == pageNo) {
                    // Example: pageIndex 2, load-more raises it to 3 and page 3 fails, so it goes
                    // back to 2 and the next load-more asks for 3 again. The pageIndex == pageNo
                    // check leaves the counter alone if a refresh reset it in the meantime.
                    pageIndex = pageNo - 1;
                }
                // The listener can run after the fragment has left its activity, hence the
                // getActivity() check.
                if (pageNo == 1 && getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                }
                topicList.completeRefresh();
                topicList.completeLoadMore();
            }
        });
        request.setTag(requestTag);
        request.execute();
    }

    /**
     * 显示无数据提示
     */
    private void showEmptyView() {
        // The empty view is built once and reused; its text is chosen by listType only at that
        // time, and types other than 10, 20, 30 and 40 keep the layout's default text.
        if (emptyView == null && isAdded()) {
            emptyView = getActivity().getLayoutInflater().inflate(R.layout.item_nodata_view, null);
            TextView tv = (TextView) emptyView.findViewById(R.id.item_nodata_text);
            FontUtil.applyFont(getActivity(), tv);
            if (listType == 10) {
                String text = getString(R.string.mine_no_focus_topic);
                tv.setText(useTraditionalChinese ? chineseConverter.convert(text) : text);
            } else if (listType == 20) {
                String text = getString(R.string.mine_no_create_topic);
                tv.setText(useTraditionalChinese ? chineseConverter.convert(text) : text);
            } else if (listType == 30) {
                String text = getString(R.string.netuser_no_focus_topic);
                tv.setText(useTraditionalChinese ? chineseConverter.convert(text) : text);
            } else if (listType == 40) {
                String text = getString(R.string.netuser_no_create_topic);
                tv.setText(useTraditionalChinese ? chineseConverter.convert(text) : text);
            }
        }
        // A one-row adapter whose row is emptyView; getItem returns null, so the click and
        // long-click listeners ignore this row through their null checks.
        topicList.setAdapter(new BaseAdapter() {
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

    /**
     * 从Fragment参数中恢复尚未设置的URL、用户ID和列表类型
     */
    private void readArguments() {
        // Fills only fields that are still empty or 0, so values already set through the setters
        // win; a listType of 0 counts as unset.
        Bundle args = getArguments();
        if (args != null) {
            if (TextUtils.isEmpty(url)) {
                url = args.getString(URL_KEY);
            }
            if (TextUtils.isEmpty(userId)) {
                userId = args.getString(USER_ID_KEY);
            }
            if (listType == 0) {
                listType = args.getInt(LIST_TYPE_KEY, 0);
            }
        }
    }

    /**
     * 进入帖子详情页
     * @param topic 帖子
     */
    private void openTopicDetailActivity(Topic topic) {
        // All three open methods send the topic as a Parcelable under the same "bbs_param_topic"
        // key.
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开诗词帖子查看页
     * @param topic 帖子
     */
    private void openPoetryActivity(Topic topic) {
        // Used for topics whose type is 1; other types go to openTopicDetailActivity.
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开帖子编辑页
     * @param topic 帖子
     */
    private void openCreateTopicActivity(Topic topic) {
        // Reached only from the re-edit dialog shown for status 4 topics.
        Intent intent = new Intent(getActivity(), BBSCreateTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 显示重新编辑的对话框
     */
    private void showReeditDialog(final Topic topic) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        String text = getString(R.string.bbs_topic_reedit);
        // Converted to traditional characters when useTraditionalChinese, which onCreateView sets,
        // is on.
        dialog.setMessage(useTraditionalChinese ? chineseConverter.convert(text) : text);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateTopicActivity(topic);
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteConfirmDialog(final String topicId) {
        // With no topic id there is nothing to delete, so no dialog is shown.
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(R.string.bbs_delete_confirm);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDeleteTopic(topicId);
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除帖子请求
     * @param topicId 帖子ID
     */
    private void requestDeleteTopic(String topicId) {
        // This local url shadows the field, so the list URL and the DataCache key stay untouched.
        String url = ApiConfig.getBaseUrl() + DELETE_TOPIC_PATH;
        url = StrUtil.setUrlParam(url, "topicId", topicId);
        BasicRequest request = new BasicRequest(url, new Response.Listener<BasicResp>() {
            @Override
            public void onResponse(BasicResp basicResp) {
                // A status of 200 reloads page 1, which replaces both the list and its cached
                // copy; any other status only shows a toast.
                if (basicResp.getStatus() == 200) {
                    refreshTopics();
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.bbs_delete_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // With Volley caching off, a delete request always reaches the server instead of being
        // served from the cache.
        request.setShouldCache(false);
        request.setTag(requestTag);
        request.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only read on re-creation; on first creation the setters have already
        // filled the fields.
        if (savedInstanceState != null) {
            readArguments();
        }
        // A load failure is reported to Analytics with the file and line of the current frame from
        // a new Throwable, and onCreate carries on.
        chineseConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            chineseConverter.load();
        } catch (IOException e) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, null);
        topicList = (MultiListView) view.findViewById(R.id.bbs_topic_list);
        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item comes from the list view, which gives null for the empty-view
                // row.
                Topic topic = (Topic) parent.getItemAtPosition(position);
                if (topic != null) {
                    // Status 4 topics are not opened; the user is asked whether to re-edit them.
                    if (topic.getStatus() == 4) {
                        showReeditDialog(topic);
                    } else {
                        // For status 2 topics with new replies, the count is cleared on the local
                        // object and the list redrawn.
                        if (topic.getStatus() == 2 && topic.getNewCount() > 0) {
                            topic.setNewCount(0);
                            adapter.notifyDataSetChanged();
                        }
                        // This flag travels with the parcelled topic to the opened activity.
                        topic.setShouldLoadFromNetwork(1);
                        if (topic.getType() == 1) {
                            openPoetryActivity(topic);
                        } else {
                            openTopicDetailActivity(topic);
                        }
                    }
                }
            }
        });

        topicList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Topic topic = (Topic) parent.getItemAtPosition(position);
                if (topic != null) {
                    // Deletion is offered only for status 4 topics created by the logged-in user;
                    // returning true consumes the long press so no item click follows.
                    if (topic.getStatus() == 4 && UserManager.getInstance(getActivity()).isLogined()) {
                        if (UserManager.getInstance(getActivity()).getUserInfo().getUserId().equals(topic.getCreatedUserId())) {
                            showDeleteConfirmDialog(topic.getTopicId());
                        }
                    }
                }
                return true;
            }
        });

        // Pull-to-refresh reloads page 1, and load-more fetches the next page.
        topicList.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTopics();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // If this instance has no data yet but DataCache holds page 1 for this url, that page is
        // shown at once while the network refresh is pending.
        adapter = new TopicAdapter();
        if (topics.isEmpty() && DataCache.get(url) != null) {
            topics.addAll(DataCache.get(url));
        }
        topicList.setAdapter(adapter);
        // Hot lists come in a single request, so the load-more footer is turned off.
        topicList.setFooterAble(!hot);

        // Set after the adapter is attached; getView reads the flag each time it binds a row, so
        // the first drawn rows already use it.
        if (LanguageUtil.isTraditional(getActivity())) {
            useTraditionalChinese = true;
        } else {
            useTraditionalChinese = false;
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is logged on every resume, not just the first.
        Analytics.onEvent(getActivity().getApplicationContext(), "bbs_usercenter_topic");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load needs both a visible fragment and a created list; whichever of
        // onViewCreated or setUserVisibleHint(true) comes second starts it. Example: if the hint
        // arrives before onCreateView, topicList is null there and this call starts the load
        // instead. firstLoadPending keeps it to once per instance.
        if (getUserVisibleHint() && firstLoadPending && topicList != null) {
            firstLoadPending = false;
            topicList.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the other order, where the view already exists when the fragment becomes visible.
        if (isVisibleToUser && firstLoadPending && topicList != null) {
            firstLoadPending = false;
            topicList.startRefresh();
        }
    }

    /**
     * 列表项视图缓存
     */
    private class ViewHolder {
        TextView nameText;
        TextView viewCountText;
        TextView statusText;
        TextView newMsgCountText;
        View    countLayout;
    }

    /**
     * 帖子列表适配器
     */
    private class TopicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The adapter reads topics directly, so each change to that list must be followed by
            // notifyDataSetChanged or setAdapter, as loadTopics does.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in the view's tag, which skips the
            // findViewById lookups and font setup.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.topic_list_item, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.topic_list_item_name);
                holder.viewCountText = (TextView) convertView.findViewById(R.id.topic_list_item_view_count);
                holder.statusText = (TextView) convertView.findViewById(R.id.topic_list_item_status);
                // 新消息数
                holder.newMsgCountText = (TextView) convertView.findViewById(R.id.topic_list_item_new_msg_count_text);
                holder.countLayout = convertView.findViewById(R.id.topic_list_item_count_layout);
                FontUtil.applyFont(getActivity(), holder.nameText, holder.viewCountText, holder.statusText, holder.newMsgCountText);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Topic topic = getItem(position);
            String text = topic.getTitle();
            // Title and view-count text are converted on every bind, since rows are recycled.
            text = useTraditionalChinese ? chineseConverter.convert(text) : text;
            holder.nameText.setText(text);
            // The view count is put into the bbs_topic_view_count format string.
            text = String.format(getString(R.string.bbs_topic_view_count), topic.getView());
            text = useTraditionalChinese ? chineseConverter.convert(text) : text;
            holder.viewCountText.setText(text);
            // The new-message count is hidden on every row.
            holder.newMsgCountText.setVisibility(View.GONE);
            // The status label is touched only for listType 20: status 1 and 4 get their texts and
            // the rest hide it, each bind resetting recycled rows.
            if (listType == 20) {
                holder.statusText.setVisibility(View.VISIBLE);
                if (topic.getStatus() == 1) {
                    holder.statusText.setText(R.string.bbs_topic_oncheck);
                } else if (topic.getStatus() == 4){
                    holder.statusText.setText(R.string.bbs_topic_check_not_pass);
                } else {
                    holder.statusText.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }
}
