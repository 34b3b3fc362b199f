/*
 * Shows one forum group: a header with its image, description, owner and topic count, followed by
 * a paged list of its topics. onCreate takes the group from the launching intent, builds the
 * header and list, subscribes to local broadcasts and requests the group details from the server.
 * Every network request here is tagged with the same requestHelper tag, and its success or error
 * listener calls back into this activity (updateHeader, updateTopicTop, removeTopic and similar)
 * to change the shared group and topics state. onDestroy cancels that tag and unregisters the
 * receiver. Titles and descriptions pass through ChineseConverter whenever the app language is
 * traditional Chinese.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import com.kk.common.utils.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import com.kk.poem.bean.TopicConst;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import analytics.Analytics;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.DeleteTopicRequest;
import com.kk.poem.net.request.GroupDetailRequest;
import com.kk.poem.net.request.JoinGroupRequest;
import com.kk.poem.net.request.TopTopicRequest;
import com.kk.poem.net.request.TopicListRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.GroupMoreMenu;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.TopicOptionDialog;

import java.io.IOException;
import java.util.ArrayList;

public class BBSViewGroupActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BBSViewGroupActivity";
    
    /**
     * Relative API paths. Each request method appends one to the forum base URL and then adds its
     * query parameters.
     */
    private static final String GROUP_GET_API = "api/group/get.do";
    private static final String TOPIC_LIST_API = "api/group/topicList.do";
    private static final String GROUP_JOIN_API = "api/group/join.do";
    private static final String TOP_TOPIC_API = "api/group/top.do";
    private static final String DELETE_TOPIC_API = "api/topic/delete.do";
    
    private TextView titleView;
    private HeaderHolder headerHolder = new HeaderHolder();
    /**
     * Set from the launching intent and checked in onCreate, so later code can read the group id
     * without a null check on it.
     */
    Group group;
    MultiListView listView;
    TopicAdapter adapter;
    /**
     * Backing list for TopicAdapter. updateTopicTop and removeTopic change it in place and then
     * call notifyDataSetChanged so the list redraws.
     */
    ArrayList<Topic> topics = new ArrayList<Topic>();
    /**
     * Holds requestTag, which is set on every request so onDestroy can cancel them all at once. It
     * also holds pages, whose keys loadTopics checks to avoid fetching a page twice.
     */
    ArticleRequestState requestHelper = new ArticleRequestState();
    /**
     * Starts at 1. reloadTopics sets it back to 1, and loadMoreTopics requests whatever page it
     * currently holds.
     */
    int pageNo = 1;
    
    private ChineseConverter converter;
    private boolean useConverter;
    private GroupActionReceiver receiver;
    
    private TopicOptionDialog optionDialog;
    private GroupMoreMenu moreMenu;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_view_group_main);
        
        Intent intent = getIntent();
        group = (Group) intent.getParcelableExtra("bbs_param_group");
        // Without a group id none of the requests can be built, so the activity closes before any
        // view or receiver is set up.
        if (group == null || TextUtils.isEmpty(group.getGroupId())) {
            DebugUtil.assertFalse();
            finish();
            return;
        }
        converter = ChineseConverter.getInstance(getApplicationContext());
        // A failed dictionary load is only reported to Analytics. The screen still opens, and
        // converter.convert is called later on the same instance.
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
        }
        // useConverter has to be set before initViews, because initViews calls updateHeader, and
        // updateHeader reads useConverter when it writes the title and description.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            useConverter = true;
        }else {
            useConverter = false;
        }
        initViews();
        // The receiver is registered after initViews because its handlers call updateHeader, which
        // uses views created there.
        registerReceiver2();
        ActivityTracker.track(this);
        listView.startRefresh();
        // The group is fetched again even though one came in the intent, so the header shows the
        // server's current join status and counts.
        loadGroup(group.getGroupId());
    }
    
    private void initViews() {
        titleView = (TextView) findViewById(R.id.view_group_title);
        titleView.setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.view_group_more_btn)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.view_group_create_topic_btn)).setOnClickListener(this);
        listView = (MultiListView) findViewById(R.id.view_group_list);
        // The header is inflated with no parent and added as a list header, so it scrolls together
        // with the topics.
        View header = getLayoutInflater().inflate(R.layout.bbs_group_detail_headview, null);
        headerHolder.headLayout = header.findViewById(R.id.group_head_img_layout);
        headerHolder.headImage = (ImageView) header.findViewById(R.id.group_head_img);
        headerHolder.headDim = header.findViewById(R.id.group_head_img_dim);
        headerHolder.contentText = (TextView) header.findViewById(R.id.group_head_content);
        headerHolder.topicCountText = (TextView) header.findViewById(R.id.group_head_topic_count);
        headerHolder.ownerText = (TextView) header.findViewById(R.id.group_head_owner);
        // Fills the header from the intent's group straight away. The group response later
        // refreshes it.
        updateHeader();
        listView.addHeaderView(header);
        listView.setOnItemClickListener(new TopicItemClickListener(this));
        listView.setOnRefreshListener(new ListScrollListener(this));
        adapter = new TopicAdapter();
        listView.setAdapter(adapter);
        FontUtil.applyFont(getApplicationContext(), titleView, headerHolder.contentText, headerHolder.topicCountText, headerHolder.ownerText);
    }
    
    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent inside this app reach the
     * receiver.
     */
    private void registerReceiver2() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
        filter.addAction("com.kk.poem.action.broadcast_bbs_logout");
        filter.addAction("com.kk.poem.action.broadcast_quit_group");
        filter.addAction("com.kk.poem.action.broadcast_dismiss_group");
        receiver = new GroupActionReceiver();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        broadcastManager.registerReceiver(receiver, filter);
    }
    
    /**
     * receiver stays null when onCreate finished early, so this check keeps onDestroy from
     * unregistering something that was never registered.
     */
    private void unregisterReceiver2() {
        if (receiver != null) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            broadcastManager.unregisterReceiver(receiver);
        }
    }
    
    private class GroupActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A login or logout can change join status and ownership, so the group is fetched
            // again, not just redrawn.
            if (action.equals("com.kk.poem.action.broadcast_bbs_login_success") || action.equals("com.kk.poem.action.broadcast_bbs_logout")) {
                if (group != null) {
                    loadGroup(group.getGroupId());
                }
            }else if (action.equals("com.kk.poem.action.broadcast_quit_group")) {
                String groupId = intent.getStringExtra("bbs_param_group_id");
                // Only a broadcast whose group id matches this screen is applied. Status is set to
                // 0 locally, which makes isJoined false, and no request is sent.
                if (!TextUtils.isEmpty(groupId) && group != null && groupId.equals(group.getGroupId())) {
                    group.setJoinStatus(0);
                    updateHeader();
                }
            }else if (action.equals("com.kk.poem.action.broadcast_dismiss_group")) {
                String groupId = intent.getStringExtra("bbs_param_group_id");
                // Once the shown group has been dismissed, this screen closes.
                if (!TextUtils.isEmpty(groupId) && group != null && groupId.equals(group.getGroupId())) {
                    finish();
                }
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(getApplicationContext(), "bbs_main_group_detail_main");
    }
    
    /**
     * Can run more than once: during initViews and again when later data arrives. Each call
     * rewrites every header field from the current group.
     */
    final void updateHeader() {
        if (group != null) {
            if (!TextUtils.isEmpty(group.getName())) {
                String title = group.getName();
                if (useConverter) {
                    title = converter.convert(title);
                }
                titleView.setText(title);
            }
            
            // On a non-positive width the layout sizing is skipped, but that width is still passed
            // to getThumbUrl.
            int screenWidth = AppUtils.getScreenWidth(this);
            if (screenWidth > 0) {
                ViewGroup.LayoutParams layoutParams = headerHolder.headLayout.getLayoutParams();
                if (layoutParams == null) {
                    // Fallback for when the view has no layout params yet. Width and height are
                    // overwritten on the next lines.
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.width = screenWidth;
                // Keeps a 4:3 image area. For example, a 1080-pixel width gives a height of 1080 *
                // 3 / 4 = 810.
                layoutParams.height = screenWidth * 3 / 4;
                headerHolder.headLayout.setLayoutParams(layoutParams);
            }
            String imageUrl = ImageLoader2.getThumbUrl(group.getImg(), screenWidth);
            ImageLoader2.loadImage(getApplicationContext(), imageUrl, headerHolder.headImage, R.drawable.bbs_loading_img_shanzi);
            headerHolder.headDim.setVisibility(View.VISIBLE);
            
            // An empty description leaves whatever text the view already had.
            if (!TextUtils.isEmpty(group.getDescription())) {
                String desc = group.getDescription();
                if (useConverter) {
                    desc = converter.convert(desc);
                }
                headerHolder.contentText.setText(desc);
            }
            // The owner and count lines are always written, even when the group has no nickname,
            // using the format strings from resources.
            String owner = String.format(getString(R.string.bbs_group_detail_owner), group.getCreatedNickname());
            headerHolder.ownerText.setText(owner);
            String topicCount = String.format(getString(R.string.bbs_group_topic_count), group.getTopicCount());
            headerHolder.topicCountText.setText(topicCount);
        }
    }
    
    /**
     * Requests the group record by id. GroupSuccessListener receives the result, and the shared
     * tag makes the request cancellable in onDestroy.
     */
    private void loadGroup(String groupId) {
        String url = "http://forum.example/" + GROUP_GET_API;
        url = UrlBuilder.addParam(url, "groupId", groupId);
        GroupDetailRequest request = new GroupDetailRequest(url, new GroupSuccessListener(this), new GroupErrorListener(this));
        request.setTag(requestHelper.requestTag);
        request.send();
    }
    
    /**
     * Cached references to the header views, filled once in initViews and reused by each
     * updateHeader call.
     */
    private class HeaderHolder {
        View headLayout;
        ImageView headImage;
        View headDim;
        TextView contentText;
        TextView topicCountText;
        TextView ownerText;
    }
    
    /**
     * An empty id sends nothing. The join listeners handle the outcome.
     */
    final void joinGroup(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            String url = "http://forum.example/" + GROUP_JOIN_API;
            url = UrlBuilder.addParam(url, "groupId", groupId);
            JoinGroupRequest request = new JoinGroupRequest(url, new JoinSuccessListener(this), new JoinErrorListener(this));
            request.setTag(requestHelper.requestTag);
            request.send();
        }
    }
    
    /**
     * top is sent as the new pin state. TopSuccessListener is given the same topicId and top so it
     * can apply them to the local list through updateTopicTop.
     */
    void setTopTopic(String topicId, int top) {
        String url = "http://forum.example/" + TOP_TOPIC_API;
        url = UrlBuilder.addParam(url, "topicId", topicId);
        url = UrlBuilder.addParam(url, "top", String.valueOf(top));
        TopTopicRequest request = new TopTopicRequest(url, new TopSuccessListener(this, top, topicId), new TopErrorListener(this));
        request.setTag(requestHelper.requestTag);
        request.send();
    }
    
    /**
     * Pins or unpins the first topic whose id matches, then stops searching. When nothing matches,
     * the list is still notified but nothing in it changes.
     */
    final void updateTopicTop(String topicId, int top) {
        if (!TextUtils.isEmpty(topicId)) {
            for (int i = 0; i < topics.size(); i++) {
                Topic topic = topics.get(i);
                if (topic.getTopicId().equals(topicId)) {
                    topic.setTop(top);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Sends the delete request. DeleteSuccessListener keeps the topicId so removeTopic can drop
     * that entry from the list afterwards.
     */
    final void deleteTopic(String topicId) {
        String url = "http://forum.example/" + DELETE_TOPIC_API;
        url = UrlBuilder.addParam(url, "topicId", topicId);
        DeleteTopicRequest request = new DeleteTopicRequest(url, new DeleteSuccessListener(this, topicId), new DeleteErrorListener(this));
        request.setTag(requestHelper.requestTag);
        request.send();
    }
    
    /**
     * Removes only the first topic with the given id. The break matters, because removing an entry
     * shifts the later indices under the loop.
     */
    final void removeTopic(String topicId) {
        if (!TextUtils.isEmpty(topicId)) {
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).getTopicId().equals(topicId)) {
                    topics.remove(i);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * True only when a user is logged in and that user's id equals the group's creator id. It is
     * false when logged out or when the creator id is empty.
     */
    final boolean isGroupOwner() {
        UserInfo userInfo = UserManager.getInstance(getApplicationContext()).getUserInfo();
        if (userInfo != null && group != null && !TextUtils.isEmpty(group.getCreatedUserId()) && group.getCreatedUserId().equals(userInfo.getUserId())) {
            return true;
        }
        return false;
    }
    
    /**
     * A join status of 1 means the user is a member. The quit-group broadcast sets it to 0.
     */
    private boolean isJoined() {
        if (group != null && group.getJoinStatus() == 1) {
            return true;
        }
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.image_back:
            finish();
            break;
        case R.id.view_group_more_btn:
            showMoreMenu(v);
            break;
        // Creating a topic needs both a login and membership. A logged-out user is sent to login
        // first; a logged-in non-member only gets a toast.
        case R.id.view_group_create_topic_btn:
            Analytics.onEvent(getApplicationContext(), "bbs_main_group_detail_create_topic");
            if (group != null) {
                if (!UserManager.getInstance(getApplicationContext()).isLogined()) {
                    openLogin();
                }else {
                    if (isJoined()) {
                        openCreateTopic(group.getGroupId());
                    }else {
                        showToast(R.string.bbs_group_not_join);
                    }
                }
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * The dialog is created once and reused. authority 1 offers unpin and 0 offers pin. Any other
     * value leaves both options as the previous call left them.
     */
    final void showOptionDialog(String topicId, int authority) {
        if (optionDialog == null) {
            optionDialog = new TopicOptionDialog(this);
        }
        if (authority == 1) {
            optionDialog.hideTopOption();
            optionDialog.showCancelTopOption();
        }else if (authority == 0) {
            optionDialog.showTopOption();
            optionDialog.hideCancelTopOption();
        }
        // A fresh listener is set on each call, then the dialog is shown for the given topic id.
        optionDialog.setOnOptionListener(new OptionListener(this));
        optionDialog.show(topicId);
    }
    
    /**
     * The menu is built once with the first anchor and reused afterwards. Its join item is shown
     * only to a user who is not yet a member and is not the owner.
     */
    private void showMoreMenu(View anchor) {
        if (moreMenu == null) {
            moreMenu = new GroupMoreMenu(this, anchor);
        }
        if (group.getJoinStatus() == 1) {
            moreMenu.setJoinVisible(false);
        }else {
            moreMenu.setJoinVisible(true);
        }
        // An owner never sees join, whatever their join status, because this check runs after the
        // status check and overrides it.
        if (isGroupOwner()) {
            moreMenu.setJoinVisible(false);
        }
        moreMenu.setOnMenuItemClickListener(new MoreMenuListener(this));
        moreMenu.show();
    }
    
    /**
     * Refreshes the header group, then forgets which pages were loaded and starts again at page 1.
     * Clearing pages first is what lets loadTopics request page 1 again.
     */
    final void reloadTopics() {
        loadGroup(group.getGroupId());
        requestHelper.pages.clear();
        pageNo = 1;
        loadTopics(pageNo, false);
    }
    
    /**
     * Requests the page currently held in pageNo and adds its topics to the existing list. Nothing
     * is sent if that page is already recorded in pages.
     */
    final void loadMoreTopics() {
        loadTopics(pageNo, true);
    }
    
    // Pages already loaded are not requested again.
    private void loadTopics(int pageNo, final boolean extendList) {
        // A negative indexOfKey means pages holds no entry for that page number, so a request is
        // needed.
        if (requestHelper.pages.indexOfKey(pageNo) < 0) {
            String url = "http://forum.example/" + TOPIC_LIST_API;
            url = UrlBuilder.addParam(url, "groupId", group.getGroupId());
            url = UrlBuilder.addParam(url, "pageNo", this.pageNo + "");
            // Pages are fetched ten topics at a time.
            url = UrlBuilder.addParam(url, "pageSize", "10");
            // The listener receives extendList, which says whether to append to the list or
            // replace it, and the page number to record.
            TopicListRequest request = new TopicListRequest(url, new TopicsSuccessListener(this, extendList, pageNo), new TopicsErrorListener(this));
            request.setTag(requestHelper.requestTag);
            request.send();
        }
    }
    
    /**
     * Per-row view cache stored as the row's tag, so getView does not repeat findViewById on
     * recycled rows.
     */
    private class TopicItemHolder {
        TextView typeText;
        TextView titleText;
        TextView contentText;
        CircleImageView portraitView;
        TextView authorText;
        TextView replyCountText;
        TextView viewCountText;
        ImageButton moreButton;
    }
    
    /**
     * Reads topics directly. Item ids are simply list positions, so an id changes whenever an
     * earlier topic is removed.
     */
    class TopicAdapter extends BaseAdapter {
        private TopicAdapter() {
        }

        public Object getItem(int position) {
            return getTopic(position);
        }

        public int getCount() {
            return topics.size();
        }
        
        public Topic getTopic(int position) {
            return topics.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TopicItemHolder holder;
            // A new row is inflated only when there is no view to recycle. Fonts are applied once
            // at creation, since recycled rows keep them.
            if (convertView == null) {
                holder = new TopicItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.bbs_topic_item, parent, false);
                holder.typeText = (TextView) convertView.findViewById(R.id.bbs_topic_item_type_text);
                holder.titleText = (TextView) convertView.findViewById(R.id.bbs_topic_item_title_text);
                holder.contentText = (TextView) convertView.findViewById(R.id.bbs_topic_item_content_text);
                holder.portraitView = (CircleImageView) convertView.findViewById(R.id.bbs_topic_item_portrait);
                holder.authorText = (TextView) convertView.findViewById(R.id.bbs_topic_item_author_text);
                holder.replyCountText = (TextView) convertView.findViewById(R.id.bbs_topic_item_replycount_text);
                holder.viewCountText = (TextView) convertView.findViewById(R.id.bbs_topic_item_viewcount_text);
                holder.moreButton = (ImageButton) convertView.findViewById(R.id.bbs_topic_item_more_btn);
                FontUtil.applyFont(getApplicationContext(), holder.typeText, holder.titleText, holder.contentText, 
                        holder.authorText, holder.replyCountText, holder.viewCountText);
                convertView.setTag(holder);
            }else {
                holder = (TopicItemHolder)convertView.getTag();
            }
            final Topic topic = getTopic(position);
            String title = topic.getTitle();
            if (useConverter) {
                title = converter.convert(title);
            }
            holder.titleText.setText(title);
            
            String content = topic.getDescription();
            if (useConverter) {
                content = converter.convert(content);
            }
            holder.contentText.setText(content);
            holder.authorText.setText(topic.getCreatedNickname());
            holder.authorText.setOnClickListener(new PortraitClickListener(this, topic));
            holder.portraitView.setOnClickListener(new PortraitClickListener(this, topic));
            String url;
            // The small portrait URL is used when present. Otherwise a thumbnail URL is built from
            // the full portrait.
            if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
                url = topic.getCreatedSportrait();
            }else {
                url = ImageLoader2.getThumbnailUrl(topic.getCreatedPortrait());
            }
            ImageLoader2.loadImage(getApplicationContext(), url, holder.portraitView, R.drawable.ic_launcher);
            holder.replyCountText.setText(String.valueOf(topic.getReply()));
            holder.viewCountText.setText(String.valueOf(topic.getView()));
            
            // The more button, which opens the pin and delete options, is shown only to the group
            // owner.
            if (isGroupOwner()) {
                holder.moreButton.setVisibility(View.VISIBLE);
            }else {
                holder.moreButton.setVisibility(View.GONE);
            }
            holder.moreButton.setOnClickListener(new MoreClickListener(this, topic));
            // A pinned topic shows its label. Otherwise the label is made INVISIBLE, not GONE, so
            // the row keeps the same layout.
            if (topic.getTop() == TopicConst.TOPIC_TOP) {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText(R.string.bbs_topic_type_top);
            }else {
                holder.typeText.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
    
    void openTopicDetail(Topic topic) {
        Intent intent = new Intent(this, BBSTopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    private void openCreateTopic(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            Intent intent = new Intent(this, BBSCreateTopicActivity.class);
            Bundle bundle = new Bundle();
            // Edit type 2, together with the group id, is what the create-topic screen receives
            // here.
            bundle.putInt("bbs_param_topic_edit_type", 2);
            bundle.putString("bbs_param_group_id", groupId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    
    /**
     * Marks the group so the detail screen loads it from the network, then passes it as a
     * parcelable extra.
     */
    void openGroupDetail(Group group) {
        group.setShouldLoadFromNetwork(1);
        Intent intent = new Intent(this, BBSGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        group.setShouldLoadFromNetwork(1);
        bundle.putParcelable("bbs_param_group", group);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    /**
     * Opening your own id leads to MineInfoActivity. Any other id leads to NetUserInfoActivity
     * with only the nickname and portrait that are non-empty. An empty id does nothing.
     */
    final void openUserInfo(String userId, String userNickname, String portraitUrl) {
        if (!TextUtils.isEmpty(userId)) {
            UserInfo userInfo = UserManager.getInstance(getApplicationContext()).getUserInfo();
            if (userInfo != null && userId.equals(userInfo.getUserId())) {
                Intent intent = new Intent(this, MineInfoActivity.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, NetUserInfoActivity.class);
                intent.putExtra("bbs_param_user_id", userId);
                if (!TextUtils.isEmpty(userNickname)) {
                    intent.putExtra("bbs_param_user_nickname", userNickname);
                }
                if (!TextUtils.isEmpty(portraitUrl)) {
                    intent.putExtra("bbs_param_user_portrait", portraitUrl);
                }
                startActivity(intent);
            }
        }
    }
    
    final void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Passes the close flag as true to the login screen.
        intent.putExtra("bbs_param_login_close_flag", true);
        startActivity(intent);
    }
    
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged by this activity, so no listener calls back into it
        // after it is destroyed.
        RequestQueue queue = RequestQueueHolder.getQueue();
        if (queue != null) {
            queue.cancelAll(requestHelper.requestTag);
        }
        unregisterReceiver2();
    }
}
