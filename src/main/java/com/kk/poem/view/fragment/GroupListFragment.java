/*
 * Shows a pull-to-refresh list of discussion groups and opens group, user or all-groups screens
 * from it. A logged-in user's joined groups are fetched ten per page under a local header row.
 * When a page comes back with fewer than ten, a handler message triggers a request for hot groups,
 * and three of them are appended under a second header. Signed-out users get only the hot section.
 * Header rows and real groups share one list, told apart by their local group type. Text is run
 * through a Chinese converter when the mode flag set from language or notifier updates is on.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.AllGroupListActivity;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.GroupListRet;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import analytics.Analytics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

public class GroupListFragment extends NetFragment implements View.OnClickListener, Observer {
    /**
     * Message code the handler maps to loadHotGroups; sent once the joined-group list has run out.
     */
    private static final int MSG_SHOW_FOOTER = 99;

    private static final String JOINED_LIST_PATH = "api/group/joinGroupList.do";
    private static final String HOT_LIST_PATH = "api/group/list.do";

    private MultiListView listView;

    private GroupAdapter adapter;

    /**
     * Backs the adapter directly and mixes header placeholders with real groups in display order,
     * so every add or clear must be followed by notifyDataSetChanged.
     */
    private ArrayList<Group> groups = new ArrayList<>();

    private ImageButton foundGroupButton;

    private ChineseConverter textConverter;

    private boolean nightMode;

    /**
     * Local type values that mark synthetic header rows; real groups from the server are shown as
     * items only when their type matches neither.
     */
    private int mineGroupType = 1;
    private int hotGroupType = 2;

    /**
     * Guards the first automatic refresh so that whichever of onViewCreated or setUserVisibleHint
     * sees a visible, built list first starts it, and the other does nothing.
     */
    private boolean needsInitialLoad = true;

    /**
     * Pixel margins for the portrait, computed once per view creation from 10dp and 18dp.
     */
    private int leftMargin;
    private int topMargin;

    private FragmentHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new FragmentHandler(this);
        textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        // A failed load is not fatal; the error is reported with the file and line of the current
        // stack frame, and conversion then depends on whatever state the converter has.
        try {
            textConverter.load();
        } catch (IOException e) {
            StackTraceElement currentStack;
            currentStack = new Throwable().getStackTrace()[0];
            Analytics.reportError(currentStack.getFileName() + ":" + currentStack.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_list, null);
        listView = (MultiListView) view.findViewById(R.id.bbs_group_list);
        listView.setPullDownRefreshText(getString(R.string.bbs_list_refresh_mizhiyin));
        listView.setPullDownReleaseRefreshText(getString(R.string.bbs_list_refresh_mizhiyin));
        listView.setPullDownRefreshLoadingText(getString(R.string.bbs_list_refresh_mizhiyin));
        // 默认使用咖啡那个下拉刷新的样式
        listView.setUseCoffeeView(true);
        foundGroupButton = (ImageButton) view.findViewById(R.id.bbs_found_group_btn);
        foundGroupButton.setVisibility(View.VISIBLE);
        foundGroupButton.setOnClickListener(this);
        adapter = new GroupAdapter();
        listView.setAdapter(adapter);
        // Rows whose local type is hot or mine are section headers, so clicks on them are ignored;
        // only real groups open the detail screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Group group = (Group) parent.getItemAtPosition(position);

                if (group != null && group.getLocalGroupType() != hotGroupType && group.getLocalGroupType() != mineGroupType) {
                    openGroupDetail(group);
                }
            }
        });
        // Pull-down restarts from page one, while reaching the bottom asks for the next page of
        // joined groups.
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadGroups();
            }

            @Override
            public void onLoadMore() {
                loadMoreGroups();
            }
        });

        // Registration here is paired with deleteObserver in onDestroyView, so a recreated view
        // registers again without leaving a stale observer.
        ChangeNotifier.getInstance().addObserver(this);
        // Sets the field first because applyPullDownText decides on conversion from the field, not
        // from its argument.
        if (LanguageUtil.isTraditional(getActivity())) {
            nightMode = true;
            applyPullDownText(true);
        } else {
            nightMode = false;
            applyPullDownText(false);
        }
        leftMargin = (int) AppUtils.dipToPixels(getActivity(), 10);
        topMargin = (int) AppUtils.dipToPixels(getActivity(), 18);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUserVisibleHint may run before the list exists, leaving the first load to this point
        // once the view is built.
        if (getUserVisibleHint()) {
            if (needsInitialLoad && listView != null) {
                needsInitialLoad = false;
                listView.startRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Covers pages that become visible after their view is already created.
        if (isVisibleToUser && needsInitialLoad && listView != null) {
            needsInitialLoad = false;
            listView.startRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(foundGroupButton)) {
            openAllGroups();
        }
    }

    private void applyPullDownText(boolean nightMode) {
        String text = getString(R.string.bbs_list_refresh_mizhiyin);
        // Reads the field this.nightMode, so callers must assign it before calling; the boolean
        // parameter does not affect the result.
        if (this.nightMode) {
            text = textConverter.convert(text);
        }
        listView.setPullDownRefreshText(text);
        listView.setPullDownReleaseRefreshText(text);
        listView.setPullDownRefreshLoadingText(text);
    }

    private void reloadGroups() {
        // Forgetting the fetched pages lets page one be requested again; without this,
        // loadJoinedGroups would return early for a page already fetched.
        requestCounts.clear();
        pageIndex = 1;
        groups.clear();
        // The list is emptied at once, before any response arrives, so the old rows do not stay
        // visible during the refresh.
        adapter.notifyDataSetChanged();
        if (UserManager.getInstance(getActivity()).isLogined()) {
            listView.setFooterAble(true);
            // Page one with append false, so the response clears the list again before adding,
            // dropping anything added in between.
            loadJoinedGroups(pageIndex, false);
        } else {
            loadHotGroups();
        }
    }

    private void loadMoreGroups() {
        if (UserManager.getInstance(getActivity()).isLogined()) {
            loadJoinedGroups(pageIndex, true);
        } else {
            // Signed-out users have no more pages to fetch, so the loading indicators are simply
            // stopped.
            listView.completeRefresh();
            listView.completeLoadMore();
        }
    }

    /**
     * Holds the fragment weakly so a queued message does not keep it reachable; a message that
     * arrives after it is collected is dropped.
     */
    private static class FragmentHandler extends Handler {
        private WeakReference<GroupListFragment> fragmentRef;

        public FragmentHandler(GroupListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            GroupListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SHOW_FOOTER:
                    fragment.loadHotGroups();
                    break;
            }
        }
    }

    private List<Group> pickHotGroups(List<Group> groups) {
        // Null input yields an empty list; lists of three or fewer are returned as the same
        // instance without copying.
        if (groups == null) {
            return new ArrayList<>(0);
        }

        if (groups.size() <= 3) {
            return groups;
        }

        // 从随机位置开始循环取三个
        List<Group> hotGroups = new ArrayList<>();
        int size = groups.size();
        Random random = new Random();
        // Three consecutive indices wrap past the end. With size 5 and x = 4, y becomes 5, which
        // equals size, so y = 0 and z = 1, giving items 4, 0 and 1.
        int x = random.nextInt(size);
        int y = x + 1;
        if (y == size) {
            y = 0;
        }
        int z = y + 1;
        if (z == size) {
            z = 0;
        }
        hotGroups.add(groups.get(x));
        hotGroups.add(groups.get(y));
        hotGroups.add(groups.get(z));
        return hotGroups;
    }

    private void openAllGroups() {
        Intent intent = new Intent(getActivity(), AllGroupListActivity.class);
        startActivity(intent);
    }

    private void openUserInfo(String userId, String nickname, String portrait) {
        // Rows without a creator id do nothing when tapped.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UserInfo userInfo = UserManager.getInstance(getActivity().getApplicationContext()).getUserInfo();
        // The current user is sent to their own profile screen without a network check; any other
        // user needs the network, or a toast is shown instead.
        if (userInfo != null && userId.equals(userInfo.getUserId())) {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            startActivity(intent);
        } else {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
            intent.putExtra("bbs_param_user_id", userId);
            // Nickname and portrait extras are optional and only added when non-empty.
            if (!TextUtils.isEmpty(nickname)) {
                intent.putExtra("bbs_param_user_nickname", nickname);
            }

            if (!TextUtils.isEmpty(portrait)) {
                intent.putExtra("bbs_param_user_portrait", portrait);
            }
            startActivity(intent);
        }
    }

    private void openGroupDetail(Group group) {
        Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
        Bundle bundle = new Bundle();
        // The whole group is passed as a Parcelable under a key that the detail activity is
        // expected to read.
        bundle.putParcelable("bbs_param_group", group);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Linear scan for an existing header, so repeated responses never add a second mine header.
     */
    private boolean hasMineGroupHeader() {
        for (Group group : groups) {
            if (group.getLocalGroupType() == mineGroupType) {
                return true;
            }
        }

        return false;
    }

    private boolean hasHotGroupHeader() {
        for (Group group : groups) {
            if (group.getLocalGroupType() == hotGroupType) {
                return true;
            }
        }

        return false;
    }

    private void loadHotGroups() {
        // Hot groups are always page one, sorted by 1, ten items; this local shadows the field, so
        // the joined-group paging state is left untouched.
        int pageIndex = 1;
        String url = ApiConfig.getBaseUrl() + HOT_LIST_PATH;
        url = StrUtil.setUrlParam(url, "sort", "1");
        url = StrUtil.setUrlParam(url, "pageNo", "" + pageIndex);
        url = StrUtil.setUrlParam(url, "pageSize", "10");

        ApiRequest request = new ApiRequest(url, new Response.Listener<GroupListRet>() {
            @Override
            public void onResponse(GroupListRet ret) {
                // A null result leaves the list unchanged, but the refresh and load-more
                // indicators are stopped on every path so the list never stays in a loading state.
                if (ret != null) {
                    if (ret != null && ret.getData() != null && !ret.getData().isEmpty()) {
                        // The header is added only once; repeated hot loads append three more
                        // random groups after it.
                        if (!hasHotGroupHeader()) {
                            Group group = new Group();
                            group.setLocalGroupType(hotGroupType);
                            group.setLocalGroupName(getString(R.string.bbs_group_hot));
                            groups.add(group);
                        }

                        List<Group> hotGroups = ret.getData();
                        hotGroups = pickHotGroups(hotGroups);
                        groups.addAll(hotGroups);
                    }

                    adapter.notifyDataSetChanged();
                }
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    private void loadJoinedGroups(final int pageIndex, final boolean append) {
        // A page already recorded is skipped, which drops duplicate load-more calls for the same
        // page while one response is still being handled.
        if (requestCounts.indexOfKey(pageIndex) >= 0) {
            //该页已经加载过
            return;
        }

        String url = ApiConfig.getBaseUrl() + JOINED_LIST_PATH;
        url = StrUtil.setUrlParam(url, "pageNo", "" + pageIndex);
        url = StrUtil.setUrlParam(url, "pageSize", "10");

        ApiRequest request = new ApiRequest(url, new Response.Listener<GroupListRet>() {
            @Override
            public void onResponse(GroupListRet ret) {
                // A fresh load replaces the list when its response arrives; load-more keeps the
                // existing rows.
                if (!append) {
                    groups.clear();
                }

                if (ret != null) {
                    // Only a non-null response advances paging and records the page, so after a
                    // null result the same page can be requested again.
                    GroupListFragment.this.pageIndex++;
                    // Uses the page number this request was made for, captured by the listener,
                    // not the field that was just incremented.
                    requestCounts.put(pageIndex, pageIndex);
                    if (ret != null && ret.getData() != null && !ret.getData().isEmpty()) {
                        if (!hasMineGroupHeader()) {
                            Group group = new Group();
                            group.setLocalGroupType(mineGroupType);
                            group.setLocalGroupName(getString(R.string.bbs_mine_group));
                            groups.add(group);
                        }

                        groups.addAll(ret.getData());
                    }
                    // A short or missing page means no more joined groups. Load-more is turned off
                    // and the hot section is requested through the handler; with 7 results, for
                    // example, both happen after those 7 are added.
                    if (ret.getData() == null || ret.getData().size() < 10) {
                        listView.setFooterAble(false);
                        handler.sendEmptyMessage(MSG_SHOW_FOOTER);
                    }
                    adapter.notifyDataSetChanged();
                }
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    private class TopicViewHolder {
        TextView titleText;
    }

    private class GroupItemViewHolder {
        TextView nameText;
        View coverLayout;
        ImageView coverImage;
        View bgDimView;
        ImageView portraitImage;
        ImageView portraitHatView;
        ImageView vipBadgeView;
        TextView nicknameText;
        TextView topicCountText;
        TextView memberCountText;
        TextView unusedText;
    }

    /**
     * Produces two row kinds from the same list: a title row for header placeholders and a full
     * card for real groups.
     */
    private class GroupAdapter extends BaseAdapter {
        private final int viewTypeTopic = 0;
        private final int viewTypeItem = 1;
        /**
         * Cached lazily on first bind; stays zero and is retried if the screen width cannot be
         * read.
         */
        private int screenWidth;

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Group getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            Group group = groups.get(position);
            if (group.getLocalGroupType() == hotGroupType || group.getLocalGroupType() == mineGroupType) {
                return viewTypeTopic;
            } else {
                return viewTypeItem;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupItemViewHolder groupItemViewHolder = null;
            TopicViewHolder topicViewHolder = null;
            final Group group = getItem(position);
            int type = getItemViewType(position);

            // Recycled views come from the same view type, so the tag is the matching holder; new
            // views are inflated and tagged with a fresh holder.
            if (convertView != null) {
                if (type == viewTypeItem) {
                    groupItemViewHolder = (GroupItemViewHolder) convertView.getTag();
                } else if (type == viewTypeTopic) {
                    topicViewHolder = (TopicViewHolder) convertView.getTag();
                } else {
                    DebugUtil.assertFalse();
                }
            } else if (type == viewTypeTopic) {
                topicViewHolder = new TopicViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_group_topic, parent, false);
                topicViewHolder.titleText = (TextView) convertView.findViewById(R.id.item_group_topic_text);
                convertView.setTag(topicViewHolder);
                FontUtil.applyFont(getActivity(), topicViewHolder.titleText);
            } else if (type == viewTypeItem) {
                groupItemViewHolder = new GroupItemViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.group_list_item, parent, false);
                groupItemViewHolder.nameText = (TextView) convertView.findViewById(R.id.bbs_group_item_name_text);
                groupItemViewHolder.coverLayout = convertView.findViewById(R.id.bbs_group_item_cover_layout);
                groupItemViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.bbs_group_item_cover);
                groupItemViewHolder.bgDimView = convertView.findViewById(R.id.bbs_group_item_bg_dim);
                groupItemViewHolder.portraitImage = (ImageView) convertView.findViewById(R.id.bbs_group_item_portrait);
                groupItemViewHolder.portraitHatView = (ImageView) convertView.findViewById(R.id.bbs_group_item_portrait_hat);
                groupItemViewHolder.vipBadgeView = (ImageView) convertView.findViewById(R.id.bbs_group_item_vip_status);
                groupItemViewHolder.nicknameText = (TextView) convertView.findViewById(R.id.bbs_group_item_nickname_text);
                groupItemViewHolder.topicCountText = (TextView) convertView.findViewById(R.id.bbs_group_item_topic_count_text);
                groupItemViewHolder.memberCountText = (TextView) convertView.findViewById(R.id.bbs_group_item_member_count_text);
                FontUtil.applyFont(getActivity(), groupItemViewHolder.nameText, groupItemViewHolder.nicknameText, groupItemViewHolder.topicCountText, groupItemViewHolder.memberCountText);
                convertView.setTag(groupItemViewHolder);
            } else {
                DebugUtil.assertFalse();
            }

            if (type == viewTypeItem) {
                String text = group.getName();
                // Group names are converted in the same mode as headers and the pull-down text.
                if (nightMode) {
                    text = textConverter.convert(text);
                }
                groupItemViewHolder.nameText.setText(text);
                groupItemViewHolder.nicknameText.setText(group.getCreatedNickname());
                String portrait;
                // Prefers the small portrait URL and otherwise derives a thumbnail URL from the
                // full portrait.
                if (!TextUtils.isEmpty(group.getCreatedSportrait())) {
                    portrait = group.getCreatedSportrait();
                } else {
                    portrait = ImageLoader2.getThumbnailUrl(group.getCreatedPortrait());
                }
                ImageLoader2.loadImage(getActivity(), portrait, R.drawable.image_placeholder_portrait, groupItemViewHolder.portraitImage);
                // Both branches set all three layout values so a recycled row never keeps the
                // placement of the group it showed before. With the flag, the portrait is centered
                // under the hat with an 18dp top margin; without it, the portrait sits at a 10dp
                // left margin.
                if (group.getCreatedDoctor() == 1) {
                    groupItemViewHolder.portraitHatView.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) groupItemViewHolder.portraitImage.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = topMargin;
                        layoutParams.leftMargin = 0;
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    }
                } else {
                    groupItemViewHolder.portraitHatView.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) groupItemViewHolder.portraitImage.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = 0;
                        layoutParams.leftMargin = leftMargin;
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                    }
                }
                // Listeners are replaced on every bind so a recycled view opens the creator of the
                // group it currently shows.
                groupItemViewHolder.portraitImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUserInfo(group.getCreatedUserId(), group.getCreatedNickname(), group.getCreatedPortrait());
                    }
                });
                if (group.getCreatedVip() == 1) {
                    groupItemViewHolder.vipBadgeView.setVisibility(View.VISIBLE);
                } else {
                    groupItemViewHolder.vipBadgeView.setVisibility(View.GONE);
                }
                groupItemViewHolder.nicknameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUserInfo(group.getCreatedUserId(), group.getCreatedNickname(), group.getCreatedPortrait());
                    }
                });
                groupItemViewHolder.topicCountText.setText(String.valueOf(group.getTopicCount()));
                groupItemViewHolder.memberCountText.setText(String.valueOf(group.getMemberCount()));
                if (screenWidth <= 0) {
                    screenWidth = AppUtils.getScreenWidth(getActivity());
                }
                if (screenWidth > 0) {
                    ViewGroup.LayoutParams layoutParams = groupItemViewHolder.coverLayout.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    }
                    // The cover is the screen width minus 40dp at a 4:3 ratio. On a 1080px-wide
                    // screen at 3x density, 40dp is 120px, giving 960 by 720.
                    layoutParams.width = (int) (screenWidth - AppUtils.dipToPixels(getActivity(), 40));
                    layoutParams.height = layoutParams.width * 3 / 4;
                    groupItemViewHolder.coverLayout.setLayoutParams(layoutParams);
                }
                groupItemViewHolder.bgDimView.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(getActivity(), group.getImg(), groupItemViewHolder.coverImage, R.drawable.bbs_loading_img_shanzi);
            } else if (type == viewTypeTopic) {
                String title = group.getLocalGroupName();
                if (nightMode) {
                    title = textConverter.convert(title);
                }
                topicViewHolder.titleText.setText(title);
            } else {
                DebugUtil.assertFalse();
            }

            return convertView;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The notifier's data is cast to its network state type; a null payload keeps the current
        // mode but still rebuilds the rows below.
        ChangeNotifier.NetworkState netState = (ChangeNotifier.NetworkState) data;
        if (netState != null) {
            // Type 1 turns the conversion mode on and any other type turns it off, then the
            // pull-down text is refreshed to match.
            if (netState.getType() == 1) {
                nightMode = true;
                applyPullDownText(true);
            } else {
                nightMode = false;
                applyPullDownText(false);
            }
        }

        int firstPosition = listView.getFirstVisiblePosition();
        // Detaching and reattaching the adapter drops every recycled view, so all rows are rebuilt
        // with the new conversion mode; the first visible position is restored afterwards.
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (firstPosition > 0) {
            listView.setSelection(firstPosition);
        }
    }
}
