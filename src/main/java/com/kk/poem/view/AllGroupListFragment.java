/*
 * Shows a pull-to-refresh, load-more list of groups fetched page by page from the group list API,
 * ten per page. Refresh resets the page counter and replaces the list, load-more appends the next
 * page, and the shared groups list feeds GroupListAdapter, which binds name, cover, creator
 * portrait and counts. The first refresh starts only once the view exists and the fragment is
 * visible. While the view exists the fragment observes ChangeNotifier; a notification switches
 * nightMode, which routes refresh labels and group names through the ChineseConverter, and
 * rebuilds the visible rows.
 */
package com.kk.poem.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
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
import com.kk.poem.view.fragment.NetFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class AllGroupListFragment extends NetFragment implements Observer {

    /**
     * Relative path appended to ApiConfig.getBaseUrl() for every page request.
     */
    private static final String GROUP_LIST_PATH = "api/group/list.do";

    /**
     * Backing data for the adapter; it is cleared and appended to only inside successful response
     * callbacks.
     */
    private ArrayList<Group> groups = new ArrayList<>();
    private MultiListView listView;
    private GroupListAdapter adapter;
    /**
     * When true, group names and refresh labels pass through textConverter before display; set
     * from LanguageUtil on view creation and from ChangeNotifier updates.
     */
    private boolean nightMode;
    private ChineseConverter textConverter;
    /**
     * Pixel values of 10dp and 18dp, computed in onCreateView and used to place the creator
     * portrait in each row.
     */
    private int leftMarginPx;
    private int topMarginPx;
    /**
     * Guards the initial refresh so it starts once, from whichever of onViewCreated or
     * setUserVisibleHint first sees a visible fragment that has its list.
     */
    private boolean needsInitialLoad = true;

    /**
     * Sets all three pull-down labels to the same string, converted when nightMode is true.
     */
    private void updateRefreshTexts(boolean nightMode) {
        String refresh = getString(R.string.bbs_list_refresh_mizhiyin);
        if (nightMode) {
            refresh = textConverter.convert(refresh);
        }
        listView.setPullDownRefreshText(refresh);
        listView.setPullDownReleaseRefreshText(refresh);
        listView.setPullDownRefreshLoadingText(refresh);
    }

    /**
     * pageIndex already points past the last successful page, because each successful response
     * increments it.
     */
    private void loadNextPage() {
        loadPage(pageIndex, true);
    }

    /**
     * Clearing the record of loaded pages lets page 1 be fetched again. Example: after pages 1 to
     * 3, pageIndex is 4; a refresh sets it to 1, and the response replaces the list and moves
     * pageIndex to 2.
     */
    private void reloadFirstPage() {
        requestCounts.clear();
        pageIndex = 1;
        loadPage(pageIndex, false);
    }

    /**
     * Opens the signed-in user's own profile screen when the target is that user, otherwise the
     * public profile screen; an empty user id does nothing.
     */
    private void openUserProfile(String targetUserId, String nickname, String portraitUrl) {
        if (TextUtils.isEmpty(targetUserId)) {
            return;
        }
        UserManager userManager = UserManager.getInstance(getActivity().getApplicationContext());
        UserInfo info = userManager.getUserInfo();
        boolean ownAccount = false;
        // With no signed-in user, every target is treated as another user.
        if (null != info) {
            ownAccount = targetUserId.equals(info.getUserId());
        }
        if (ownAccount) {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            startActivity(intent);
        } else {
            // Only the other-user screen checks the network; without it a toast is shown and
            // nothing opens.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
            intent.putExtra("bbs_param_user_id", targetUserId);
            // Nickname and portrait are optional extras, added only when non-empty.
            if (!TextUtils.isEmpty(nickname)) {
                intent.putExtra("bbs_param_user_nickname", nickname);
            }
            if (!TextUtils.isEmpty(portraitUrl)) {
                intent.putExtra("bbs_param_user_portrait", portraitUrl);
            }
            startActivity(intent);
        }
    }

    /**
     * Passes the whole Group as a Parcelable under "bbs_param_group" to the detail screen.
     */
    private void openGroupDetail(Group group) {
        Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("bbs_param_group", group);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Fetches one page of groups; append false makes a successful response replace the list
     * instead of extending it.
     */
    private void loadPage(int pageNo, boolean append) {
        // A page number recorded as loaded is not requested again until reloadFirstPage clears the
        // record.
        if (requestCounts.indexOfKey(pageNo) >= 0) {
            return;
        }
        String url = ApiConfig.getBaseUrl() + GROUP_LIST_PATH;
        // sort=2 and pageSize=10 are fixed; only pageNo varies between requests.
        url = StrUtil.setUrlParam(url, "sort", "2");
        url = StrUtil.setUrlParam(url, "pageNo", pageNo + "");
        url = StrUtil.setUrlParam(url, "pageSize", 10 + "");
        ApiRequest request = new ApiRequest(url, new Response.Listener<GroupListRet>() {
            @Override
            public void onResponse(GroupListRet response) {
                // A null response leaves the list, pageIndex and the loaded-page record untouched,
                // so the same page can be asked for again.
                if (null != response) {
                    if (!append) {
                        groups.clear();
                    }
                    pageIndex++;
                    // The page is recorded only after a successful response, so a failed page
                    // stays retryable.
                    requestCounts.put(pageNo, pageNo);
                    // An empty or missing data list still counts as a loaded page and advances
                    // pageIndex.
                    if (null != response.getData() && !response.getData().isEmpty()) {
                        groups.addAll(response.getData());
                    }
                    adapter.notifyDataSetChanged();
                }

                // Both spinners are stopped whichever gesture started the request, here and in the
                // error path.
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors change no state, so the next refresh or load-more asks for the same page.
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        });
        // Tagging with requestTag groups this fragment's requests under one tag.
        request.setTag(requestTag);
        request.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The converter is loaded once per fragment; a load failure is only reported to analytics
        // and the fragment carries on without it loaded.
        textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            textConverter.load();
        } catch (IOException e) {
            // The first frame of a fresh Throwable is this method, giving the file and line sent
            // with the exception text.
            StackTraceElement stack = new Throwable().getStackTrace()[0];
            Analytics.reportError(stack.getFileName() + ":" + stack.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_group_list, null);
        listView = (MultiListView) view.findViewById(R.id.bbs_group_list);
        listView.setPullDownRefreshText(getString(R.string.bbs_list_refresh_mizhiyin));
        listView.setPullDownReleaseRefreshText(getString(R.string.bbs_list_refresh_mizhiyin));
        listView.setPullDownRefreshLoadingText(getString(R.string.bbs_list_refresh_mizhiyin));
        adapter = new GroupListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Group item = (Group) parent.getItemAtPosition(position);
                if (item != null) {
                    openGroupDetail(item);
                }
            }
        });

        // onRefresh reloads page 1, and onLoadMore requests the page pageIndex points to.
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

        // Undone in onDestroyView, so notifications only reach the fragment while its list exists.
        ChangeNotifier.getInstance().addObserver(this);
        // A traditional-script language turns nightMode on from the start, replacing the plain
        // labels set above with converted ones.
        if (LanguageUtil.isTraditional(getActivity())) {
            nightMode = true;
            updateRefreshTexts(true);
        } else {
            nightMode = false;
            updateRefreshTexts(false);
        }
        adapter.notifyDataSetChanged();
        leftMarginPx = (int) AppUtils.dipToPixels(getActivity(), 10);
        topMarginPx = (int) AppUtils.dipToPixels(getActivity(), 18);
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
        // Covers a fragment that was already visible before its view existed.
        if (getUserVisibleHint() && needsInitialLoad && null != listView) {
            needsInitialLoad = false;
            listView.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a view that existed first, with the fragment becoming visible later.
        if (isVisibleToUser && needsInitialLoad && null != listView) {
            needsInitialLoad = false;
            listView.startRefresh();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is cast directly, so notifiers must pass a ChangeNotifier.NetworkState or null.
        ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) arg;
        if (null != state) {
            // Type 1 turns nightMode on and any other type turns it off; a null state keeps the
            // current mode but still rebuilds the rows.
            if (state.getType() == 1) {
                nightMode = true;
                updateRefreshTexts(true);
            } else {
                nightMode = false;
                updateRefreshTexts(false);
            }
        }
        int topPos = listView.getFirstVisiblePosition();
        // Detaching and reattaching the adapter forces every visible row to be rebound in the new
        // mode and resets the scroll, so the first visible position saved above is restored when
        // it is not the top.
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (topPos > 0) {
            listView.setSelection(topPos);
        }
    }

    /**
     * Holder for the topic row layout.
     */
    private class TopicViewHolder {
        TextView topicText;
    }

    /**
     * Caches a group row's child views so recycled rows skip findViewById.
     */
    private class GroupViewHolder {
        TextView nameText;
        View coverLayout;
        ImageView coverImage;
        View bgDim;
        ImageView portrait;
        ImageView portraitHat;
        ImageView vipStatus;
        TextView nicknameText;
        TextView topicCountText;
        TextView memberCountText;
    }

    private class GroupListAdapter extends BaseAdapter {

        /**
         * View type ids, which must stay within 0 to getViewTypeCount() - 1.
         */
        final private int typeTopic = 0;
        final private int typeGroup = 1;
        /**
         * Screen width in pixels, fetched on first bind and kept; zero means not yet known.
         */
        private int screenWidth;

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports typeGroup, so every row is inflated from group_list_item.
            int type;
            type = typeGroup;
            return type;
        }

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
            // The position doubles as the id, so ids change when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            TopicViewHolder topicHolder = null;
            GroupViewHolder groupHolder = null;
            View view;
            // A recycled view carries the holder of its own type in its tag, set when it was
            // inflated below.
            if (null != convertView) {
                switch (type) {
                    case typeTopic:
                        topicHolder = (TopicViewHolder) convertView.getTag();
                        view = convertView;
                        break;
                    case typeGroup:
                        groupHolder = (GroupViewHolder) convertView.getTag();
                        view = convertView;
                        break;
                    default:
                        view = convertView;
                        DebugUtil.assertFalse();
                        break;
                }
            } else {
                switch (type) {
                    case typeTopic:
                        topicHolder = new TopicViewHolder();
                        view = getActivity().getLayoutInflater().inflate(R.layout.item_group_topic, parent, false);
                        topicHolder.topicText = (TextView) view.findViewById(R.id.item_group_topic_text);
                        view.setTag(topicHolder);
                        // Fonts are applied only when a row is inflated; recycled rows keep them.
                        FontUtil.applyFont(getActivity(), topicHolder.topicText);
                        break;
                    case typeGroup:
                        groupHolder = new GroupViewHolder();
                        view = getActivity().getLayoutInflater().inflate(R.layout.group_list_item, parent, false);
                        groupHolder.nameText = (TextView) view.findViewById(R.id.bbs_group_item_name_text);
                        groupHolder.coverLayout = view.findViewById(R.id.bbs_group_item_cover_layout);
                        groupHolder.coverImage = (ImageView) view.findViewById(R.id.bbs_group_item_cover);
                        groupHolder.bgDim = view.findViewById(R.id.bbs_group_item_bg_dim);
                        groupHolder.portrait = (ImageView) view.findViewById(R.id.bbs_group_item_portrait);
                        groupHolder.portraitHat = (ImageView) view.findViewById(R.id.bbs_group_item_portrait_hat);
                        groupHolder.vipStatus = (ImageView) view.findViewById(R.id.bbs_group_item_vip_status);
                        groupHolder.nicknameText = (TextView) view.findViewById(R.id.bbs_group_item_nickname_text);
                        groupHolder.topicCountText = (TextView) view.findViewById(R.id.bbs_group_item_topic_count_text);
                        groupHolder.memberCountText = (TextView) view.findViewById(R.id.bbs_group_item_member_count_text);
                        FontUtil.applyFont(getActivity(), groupHolder.nameText, groupHolder.nicknameText,
                                groupHolder.topicCountText, groupHolder.memberCountText);
                        view.setTag(groupHolder);
                        break;
                    default:
                        view = convertView;
                        DebugUtil.assertFalse();
                        break;
                }
            }

            // Binding runs for recycled and new rows alike, so every field that can differ between
            // groups is set each time.
            final Group item = getItem(position);
            switch (type) {
                case typeTopic:
                    String topicDesc = item.getLocalGroupName();
                    if (nightMode) {
                        topicDesc = textConverter.convert(topicDesc);
                    }
                    topicHolder.topicText.setText(topicDesc);
                    break;
                case typeGroup:
                    String name = item.getName();
                    if (nightMode) {
                        name = textConverter.convert(name);
                    }
                    groupHolder.nameText.setText(name);
                    groupHolder.nicknameText.setText(item.getCreatedNickname());

                    // A non-empty small-portrait URL wins; otherwise the full portrait URL is
                    // turned into a thumbnail URL.
                    String portraitUrl = item.getCreatedPortrait();
                    if (!TextUtils.isEmpty(item.getCreatedSportrait())) {
                        portraitUrl = item.getCreatedSportrait();
                    } else {
                        portraitUrl = ImageLoader2.getThumbnailUrl(portraitUrl);
                    }
                    ImageLoader2.loadImage(getActivity(), portraitUrl, R.drawable.image_placeholder_portrait, groupHolder.portrait);

                    // Both branches set topMargin, leftMargin and gravity, so a recycled row never
                    // keeps the other layout. A creator whose getCreatedDoctor() is 1 gets the hat
                    // shown and the portrait centred 18dp down; others get it left-aligned 10dp
                    // in.
                    if (1 == item.getCreatedDoctor()) {
                        groupHolder.portraitHat.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) groupHolder.portrait.getLayoutParams();
                        if (null != params) {
                            params.topMargin = topMarginPx;
                            params.leftMargin = 0;
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                        }
                    } else {
                        groupHolder.portraitHat.setVisibility(View.GONE);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) groupHolder.portrait.getLayoutParams();
                        if (null != params) {
                            params.topMargin = 0;
                            params.leftMargin = leftMarginPx;
                            params.gravity = Gravity.NO_GRAVITY;
                        }
                    }

                    // Listeners are replaced on every bind so a recycled row opens the profile of
                    // the group it now shows, captured through the final item.
                    groupHolder.portrait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the full portrait URL, not the thumbnail chosen for display.
                            openUserProfile(item.getCreatedUserId(), item.getCreatedNickname(), item.getCreatedPortrait());
                        }
                    });

                    if (1 == item.getCreatedVip()) {
                        groupHolder.vipStatus.setVisibility(View.VISIBLE);
                    } else {
                        groupHolder.vipStatus.setVisibility(View.GONE);
                    }

                    groupHolder.nicknameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserProfile(item.getCreatedUserId(), item.getCreatedNickname(), item.getCreatedPortrait());
                        }
                    });

                    groupHolder.topicCountText.setText(String.valueOf(item.getTopicCount()));
                    groupHolder.memberCountText.setText(String.valueOf(item.getMemberCount()));

                    // Retried on each bind while the width is still unknown.
                    if (screenWidth <= 0) {
                        screenWidth = AppUtils.getScreenWidth(getActivity());
                    }
                    if (screenWidth > 0) {
                        ViewGroup.LayoutParams params = groupHolder.coverLayout.getLayoutParams();
                        if (null == params) {
                            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                        }
                        // The cover is screen width minus 40dp wide and 4:3; e.g. 1080px at
                        // density 3 gives 1080 - 120 = 960 wide and 720 high.
                        params.width = (int) ((screenWidth - AppUtils.dipToPixels(getActivity(), 40)));
                        params.height = params.width * 3 / 4;
                        groupHolder.coverLayout.setLayoutParams(params);
                    }
                    groupHolder.bgDim.setVisibility(View.VISIBLE);
                    // Unlike the portrait call, this overload takes the target view before the
                    // placeholder.
                    ImageLoader2.loadImage(getActivity(), item.getImg(), groupHolder.coverImage, R.drawable.bbs_loading_img_shanzi);

                    break;
                default:
                    DebugUtil.assertFalse();
                    break;
            }

            return view;
        }
    }
}
