/*
 * Shows a paged list of forum groups loaded from a caller-supplied URL. Callers set the URL, the
 * extra query parameters and the list type through setters. The setters also copy these values
 * into the fragment's arguments, and restoreArguments reads them back when the fragment is
 * recreated. Building the view starts a refresh, which calls reload and then loadPage. Each server
 * response either replaces or extends the shared groups list, records the page in the inherited
 * sparseCounts, moves the inherited page cursor forward and redraws the adapter. Tapping a group
 * opens it, but a group with status 4 only offers an edit dialog, and only in the created list.
 */
package com.kk.poem.view;

import android.content.Intent;
import com.kk.common.utils.AppUtils;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.activity.BBSCreateGroupActivity;
import com.kk.poem.activity.BBSViewGroupActivity;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.GroupListResponse;
import com.kk.poem.net.request.GroupListRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MineGroupFragment extends BaseBbsFragment {
    private static final String TAG = "MineGroupFragment";

    /**
     * List-type codes; in the code shown, only TYPE_CREATED changes behaviour, in both item clicks
     * and the status label.
     */
    public static final int TYPE_ALL = 100;
    public static final int TYPE_CREATED = 200;
    public static final int TYPE_JOINED = 300;
    public static final int TYPE_MANAGED = 400;

    /**
     * Base endpoint; the pageNo and pageSize parameters are appended to it on every request.
     */
    private String requestUrl;
    /**
     * Extra query parameters, appended to the URL in insertion order before paging.
     */
    private LinkedHashMap<String, String> requestParams;
    /**
     * A value of 0 means "not set yet"; restoreArguments relies on this to decide whether to read
     * the bundle.
     */
    public int listType;

    MultiListView listView;
    GroupListAdapter adapter;
    /**
     * Backing data for the adapter: cleared when a refresh response arrives and extended by every
     * non-empty page.
     */
    ArrayList<Group> groups = new ArrayList<Group>();

    /**
     * Used to convert group names and topic-count text for traditional-script display.
     */
    private ChineseConverter localStore;
    private boolean isTraditional;

    /**
     * Keys into the arguments bundle, shared by the setters and restoreArguments.
     */
    private final String requestUrlKey = "requestUrlTag";
    private final String requestParamKey = "requestUrlParamTag";
    private final String listTypeKey = "listTypeTag";

    public MineGroupFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only read back when the fragment is being recreated; on first creation the
        // setters have already filled the fields.
        if (savedInstanceState != null) {
            restoreArguments();
        }
        localStore = ChineseConverter.getInstance(getActivity().getApplicationContext());
        // A load failure is reported rather than thrown, and the converter is still used later.
        try {
            localStore.load();
        } catch (IOException e) {
            // Frame 0 of a fresh Throwable is this method, so the report names this file and line.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            StackTraceElement firstClass = stackTrace[0];
            Analytics.reportError(firstClass.getFileName() + ":" + firstClass.getLineNumber(), e.toString());
        }
        if (LanguageUtil.isTraditional(getActivity())) {
            isTraditional = true;
        } else {
            isTraditional = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mine_group_list, null);

        listView = (MultiListView) contentView.findViewById(R.id.mine_group_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list can have header rows, so subtract the header count to turn the list
                // position into an index into groups.
                Group g = adapter.getGroup(position - listView.getHeaderViewsCount());
                // For a status-4 group outside the created list, a tap does nothing.
                if (g.getStatus() == 4) { // 审核未通过，允许编辑
                    if (listType == TYPE_CREATED) {
                        showEditDialog(g);
                    }
                } else {
                    openGroup(g);
                }
            }
        });

        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                MineGroupFragment.this.reload();
            }

            @Override
            public void onLoadMore() {
                MineGroupFragment.this.loadMore();
            }
        });

        adapter = new GroupListAdapter();
        listView.setAdapter(adapter);

        listView.startRefresh();

        return contentView;
    }

    /**
     * A null or empty URL is ignored and the previous value is kept. The value is also written to
     * the arguments so that it survives recreation; call this before the fragment is added,
     * because setArguments rejects changes once state has been saved.
     */
    public void setRequestUrl(String requestUrl) {
        if (!TextUtils.isEmpty(requestUrl)) {
            this.requestUrl = requestUrl;
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(requestUrlKey, requestUrl);

            setArguments(bundle);
        }
    }

    /**
     * A null or empty map is ignored. Each entry is flattened to "key,value" because a Bundle
     * cannot hold a map directly.
     */
    public void setRequestParams(LinkedHashMap<String, String> requestParams) {
        if (requestParams == null || requestParams.isEmpty()) {
            return;
        }
        this.requestParams = requestParams;
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        ArrayList<String> list = new ArrayList<String>();
        for (Map.Entry<String, String> entry : this.requestParams.entrySet()) {
            // restoreArguments splits at the first comma, so keys must not contain commas but
            // values may: "uid" with value "12,34" becomes "uid,12,34" and is restored as "uid"
            // with value "12,34".
            list.add(entry.getKey() + "," + entry.getValue());
        }
        bundle.putStringArrayList(requestParamKey, list);

        setArguments(bundle);
    }

    /**
     * Stored without checking the value; 0 would later read as unset.
     */
    public void setListType(int listType) {
        this.listType = listType;
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt(listTypeKey, listType);

        setArguments(bundle);
    }

    /**
     * Only fills fields that are still empty or zero, so values already set on this instance take
     * priority over the bundle.
     */
    private void restoreArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (TextUtils.isEmpty(requestUrl)) {
                requestUrl = bundle.getString(requestUrlKey);
            }
            if (listType == 0) {
                listType = bundle.getInt(listTypeKey);
            }
            if (requestParams == null || requestParams.isEmpty()) {
                ArrayList<String> list = bundle.getStringArrayList(requestParamKey);
                if (list != null && !list.isEmpty()) {
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    for (String s : list) {
                        // The first comma separates the key from the value, mirroring how
                        // setRequestParams joins them.
                        int pos = s.indexOf(",");
                        params.put(s.substring(0, pos), s.substring(pos + 1));
                    }
                    requestParams = params;
                }
            }
        }
    }

    /**
     * Reads the outer fragment's groups list directly, so notifyDataSetChanged must follow any
     * change to that list.
     */
    class GroupListAdapter extends BaseAdapter {

        /**
         * Screen width in pixels, worked out on the first getView; 0 means "not known yet", and
         * the lookup is retried.
         */
        private int itemWidth;

        private GroupListAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getGroup(position);
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        public Group getGroup(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // Finds each row's child views once, keeps them in a holder on the row's tag, and
            // reuses them when the row is recycled.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.mine_group_list_item, parent, false);
                holder = new GroupViewHolder();
                holder.coverLayout = convertView.findViewById(R.id.group_list_item_cover_layout);
                holder.cover = (ImageView) convertView.findViewById(R.id.group_list_item_cover);
                holder.bgDim = convertView.findViewById(R.id.group_list_item_bg_dim);
                holder.nameView = (TextView) convertView.findViewById(R.id.group_list_item_name);
                holder.topicLayout = convertView.findViewById(R.id.group_list_item_topic_layout);
                holder.topicCountView = (TextView) convertView.findViewById(R.id.group_list_item_topic_count);
                holder.statusView = (TextView) convertView.findViewById(R.id.group_list_item_status);

                // The custom font is applied only when the row is first inflated; recycled rows
                // keep it.
                FontUtil.applyFont(getActivity(), holder.nameView, holder.topicCountView, holder.statusView);

                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            Group g = getGroup(position);
            String name = g.getName();

            String groupName = name;
            if (isTraditional) {
                groupName = localStore.convert(name);
            }
            holder.nameView.setText(groupName);

            if (itemWidth <= 0) {
                itemWidth = AppUtils.getScreenWidth(getActivity());
            }
            if (itemWidth > 0) {
                ViewGroup.LayoutParams lp = holder.coverLayout.getLayoutParams();
                if (lp == null) {
                    // Used when the inflated cover layout has no params of its own.
                    lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Cover width is the screen width minus 40dp, with a 4:3 aspect: on a 1080 px
                // screen at density 3, 40dp is 120 px, so the cover is 960 × 720.
                lp.width = (int) (itemWidth - AppUtils
                        .dipToPixels(getActivity(), 40f));
                lp.height = lp.width * 3 / 4;
                holder.coverLayout.setLayoutParams(lp);
            }

            holder.bgDim.setVisibility(View.VISIBLE);

            // The thumbnail is requested at the full screen width, not at the narrower cover
            // width.
            String imgUrl = ImageLoader2.getThumbUrl(g.getImg(), itemWidth);
            ImageLoader2.loadImage(getActivity().getApplicationContext(), 
                    imgUrl, holder.cover, R.drawable.bbs_loading_img_shanzi);

            // 审核不通过时不显示话题数
            if (g.getStatus() == 4) {
                holder.topicLayout.setVisibility(View.GONE);
                holder.topicCountView.setVisibility(View.GONE);
            } else {
                holder.topicLayout.setVisibility(View.VISIBLE);
                holder.topicCountView.setVisibility(View.VISIBLE);

                // The count is formatted first and then converted, so the whole string, including
                // the template text, ends up in traditional script.
                String topicCount = String.format(getString(
                        R.string.bbs_topic_count), g.getTopicCount());
                if (isTraditional) {
                    topicCount = localStore.convert(topicCount);
                }

                holder.topicCountView.setText(topicCount);
            }

            // In the created list, a status-4 row shows topicLayout again, which the branch above
            // had hidden, this time holding the rejection label, while the count stays hidden.
            // Other list types never touch statusView, so its visibility comes from the layout.
            if (listType == TYPE_CREATED) {
                // 审核不通过
                if (g.getStatus() == 4) {
                    holder.topicLayout.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(R.string.bbs_topic_check_not_pass);
                } else {
                    holder.topicLayout.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    private class GroupViewHolder {
        View coverLayout;
        ImageView cover;
        View bgDim;
        TextView nameView;
        View topicLayout;
        TextView topicCountView;
        TextView statusView;
    }

    /**
     * Asks whether to re-edit a rejected group; confirming opens the create screen with that
     * group.
     */
    private void showEditDialog(final Group g) {
        final BbsAlertDialog mGroupReeditDialog = new BbsAlertDialog(getActivity());
        mGroupReeditDialog.setTitle(R.string.bbs_group_reedit);
        mGroupReeditDialog.setOkText(R.string.yes);
        mGroupReeditDialog.setCancelText(R.string.no);
        mGroupReeditDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateGroup(g);
            }
        });
        mGroupReeditDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupReeditDialog.dismiss();
            }
        });
        mGroupReeditDialog.show();
    }

    /**
     * Forgets every recorded page and restarts at page 1; the old rows stay visible until the
     * response clears them.
     */
    final void reload() {
        sparseCounts.clear();
        page = 1;
        loadPage(page, false);
    }

    /**
     * Requests the current value of page, which only moves forward after a non-empty response.
     */
    final void loadMore() {
        loadPage(page, true);
    }

    private void loadPage(final int page, final boolean loadMore) {
        // Skips any page that has already answered, including an empty one, so repeated load-more
        // calls at the end of the data send no request until reload clears the record.
        if (sparseCounts.indexOfKey(page) >= 0) {
            return;
        }

        // The caller's parameters go first, then pageNo and a fixed pageSize of 10; page 2, for
        // example, adds pageNo 2 and pageSize 10.
        String tempUrl = requestUrl;
        if (requestParams != null && !requestParams.isEmpty()) {
            for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                tempUrl = UrlBuilder.addParam(tempUrl, entry.getKey(), entry.getValue());
            }
        }
        String url = UrlBuilder.addParam(tempUrl, "pageNo", "" + page);
        url = UrlBuilder.addParam(url, "pageSize", "10");
        GroupListRequest request = new GroupListRequest(url, new Response.Listener<GroupListResponse>() {
            @Override
            public void onResponse(GroupListResponse response) {
                // A null group list counts as an empty page.
                int count = 0;
                if (response.getGroups() != null) {
                    count = response.getGroups().size();
                }
                // Even a count of 0 is recorded, marking this page as finished.
                sparseCounts.put(page, count);

                if (loadMore) {
                    listView.completeLoadMore();
                } else {
                    // On a refresh the old rows are dropped only now, so the list is never blank
                    // while waiting.
                    groups.clear();
                    listView.completeRefresh();
                }
                if (count > 0) {
                    groups.addAll(response.getGroups());
                    // Advances only on data: page 1 returning 10 groups sets page to 2, and an
                    // empty reply leaves it unchanged.
                    MineGroupFragment.this.page = page + 1;
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Ends whichever indicator is active. The page is not recorded in sparseCounts, so
                // the same page can be requested again.
                listView.completeLoadMore();
                listView.completeRefresh();
            }
        });
        // Tags the request with the tag held by the base fragment.
        request.setRequestTag(requestTag);
        request.send();
    }

    /**
     * Passes the group as a Parcelable under "bbs_param_group", the same key that openCreateGroup
     * uses.
     */
    final void openGroup(Group group) {
        Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("bbs_param_group", group);
        intent.putExtras(args);
        startActivity(intent);
    }

    final void openCreateGroup(Group group) {
        Intent intent = new Intent(getActivity(), BBSCreateGroupActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("bbs_param_group", group);
        intent.putExtras(args);
        startActivity(intent);
    }
}
