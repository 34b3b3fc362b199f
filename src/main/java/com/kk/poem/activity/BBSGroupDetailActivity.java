/*
 * Shows one forum group's details, built from the Group object passed in the launching intent, and
 * lets the user open the creator's profile, open the full member list, or delete or quit the
 * group. onCreate checks the group first. It then loads the Chinese converter and reads the
 * traditional-script flag before initViews, because bindData needs both. After that it may refetch
 * the group, and it always requests the first page of members and the creator's profile. Results
 * go to listener objects that are built with this activity. All three requests carry requestTag,
 * so onDestroy can cancel them together.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.request.GroupDetailRequest;
import com.kk.poem.net.request.GroupMemberListRequest;
import com.kk.poem.net.request.UserInfoRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.BbsAlertDialog;
import com.kk.poem.view.CircleImageView;

import java.io.IOException;

public class BBSGroupDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "GroupDetailActivity";

    /**
     * Each path is appended to the forum base URL in the loader methods, and the ids are added as
     * query parameters.
     */
    private static final String GROUP_GET_PATH = "api/group/get.do";
    private static final String GROUP_MEMBER_LIST_PATH = "api/group/memberList.do";
    private static final String USER_INFO_PATH = "api/profile/userInfo.do";

    private static final String GROUP_DELETE_PATH = "api/group/delete.do";
    private static final String GROUP_QUIT_PATH = "api/group/quit.do";

    /**
     * Comes from the intent in onCreate and is non-null once onCreate passes its guard. bindData,
     * onClick, isOwner and the three loaders all read it.
     */
    Group group;
    /**
     * A single object identity shared by every request enqueued here. Volley cancels by tag, so
     * this one instance is what onDestroy uses to drop all of them at once.
     */
    Object requestTag = new Object();

    private CircleImageView portrait; // 用户头像
    private TextView nickname; // 用户昵称
    TextView userDesc; // 用户描述
    private ImageButton userInfoButton; // 用户信息

    private TextView groupName; // 圈子名称
    private TextView topicCount; // 主题数
    private TextView createTime; // 创建时间
    private TextView descContent; // 圈子介绍

    private TextView memberCount; // 成员数
    LinearLayout memberListLayout; // 成员列表

    TextView deleteButton; // 删除圈子

    private ChineseConverter converter;

    private boolean traditionalChinese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_group_detail_main);

        // A missing group or an empty id is treated as a caller error. The activity asserts in
        // debug and closes, and the return keeps initViews and the network requests from running
        // on a null group.
        group = getIntent().getParcelableExtra("bbs_param_group");
        if (group == null || TextUtils.isEmpty(group.getGroupId())) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        converter = ChineseConverter.getInstance(getApplicationContext());
        // If the converter fails to load, the error is reported with the file and line of a new
        // Throwable's top frame, which is this method. onCreate then goes on either way.
        try {
            converter.load();
        } catch (IOException e) {
            Throwable thrwable = new Throwable();
            StackTraceElement stack[] = thrwable.getStackTrace();
            Analytics.reportError(stack[0].getFileName() + ":"
                    + stack[0].getLineNumber(), e.toString());
        }
        // This flag must be set before initViews, because bindData reads it to decide whether to
        // convert text.
        traditionalChinese = LanguageUtil.isTraditional(getApplicationContext());

        initViews();

        ActivityTracker.track(this);

        // The group is refetched only when this flag equals 1. Otherwise the intent's copy is
        // shown as it is, while members and owner are always requested.
        if (group.getShouldLoadFromNetwork() == 1) {
            loadGroup(group.getGroupId());
        }

        loadMembers(group.getGroupId());
        loadOwner();
    }

    private void initViews() {

        findViewById(R.id.image_back).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.title_only_bar_name);
        titleName.setText(R.string.bbs_group_detail);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        TextView ownerText = (TextView) findViewById(R.id.group_user_info_owner_text);

        portrait = (CircleImageView) findViewById(R.id.group_user_info_portrait);
        nickname = (TextView) findViewById(R.id.group_user_info_nickname);
        userDesc = (TextView) findViewById(R.id.group_user_info_user_desc);
        userInfoButton = (ImageButton) findViewById(R.id.group_user_info_btn);
        userInfoButton.setOnClickListener(this);

        groupName = (TextView) findViewById(R.id.group_name);
        topicCount = (TextView) findViewById(R.id.group_topic_count);
        createTime = (TextView) findViewById(R.id.group_create_time);
        descContent = (TextView) findViewById(R.id.group_desc_content);

        memberCount = (TextView) findViewById(R.id.group_member_count);
        memberListLayout = (LinearLayout) findViewById(R.id.group_member_list);

        deleteButton = (TextView) findViewById(R.id.group_delete_btn);
        deleteButton.setOnClickListener(this);

        findViewById(R.id.group_member_list_btn).setOnClickListener(this);

        // Called only after every view field above has been assigned, since bindData writes to
        // them.
        bindData();

        FontUtil.applyFont(getApplicationContext(), titleName, ownerText,
                nickname, userDesc, groupName, topicCount, createTime,
                descContent, memberCount, deleteButton);
    }

    /**
     * Copies the group's fields into the views. It reads each view field, so it needs initViews to
     * have run first.
     */
    @SuppressWarnings("deprecation")
    final void bindData() {

        // Uses the small portrait URL when present and falls back to the full portrait.
        // ic_launcher is the placeholder while the image loads or if it fails.
        String portraitUrl = group.getCreatedSportrait();
        if (TextUtils.isEmpty(portraitUrl)) {
            portraitUrl = group.getCreatedPortrait();
        }
        ImageLoader2.loadImage(getApplicationContext(), portraitUrl, portrait,
                R.drawable.ic_launcher);

        String nicknameString = group.getCreatedNickname();
        nickname.setText(nicknameString);

        String groupString = group.getName();
        if (traditionalChinese) {
            groupString = converter.convert(groupString);
        }
        groupName.setText(groupString);

        // The topic count is put into the resource template first, and the whole formatted string
        // is converted after that. Template text and value are converted together.
        String topicCountString = String.format(
                getString(R.string.bbs_group_topic_count),
                group.getTopicCount());
        if (traditionalChinese) {
            topicCountString = converter.convert(topicCountString);
        }
        topicCount.setText(topicCountString);

        // A creation time of 0 is treated as unknown, and the view keeps whatever text the layout
        // gave it.
        if (group.getCreatedTime() != 0) {
            String createTimeString = String.format(
                    getString(R.string.bbs_group_create_time),
                    TimeUtil.formatDate(group.getCreatedTime()));
            if (traditionalChinese) {
                createTimeString = converter.convert(createTimeString);
            }
            createTime.setText(createTimeString);
        }

        String descString = group.getDescription();
        if (traditionalChinese) {
            descString = converter.convert(descString);
        }
        descContent.setText(descString);

        // Unlike the other labels, the member count text is not passed through the converter.
        String memberCountString = String.format(
                getString(R.string.bbs_group_members), group.getMemberCount());
        memberCount.setText(memberCountString);

        // The owner sees a delete label. A non-owner with join status 0 has the button hidden, and
        // with status 1 sees a quit label. Any other status leaves the button visible with its
        // layout text.
        if (isOwner()) {
            deleteButton.setText(R.string.bbs_group_delete);
        } else {
            if (group.getJoinStatus() == 0) {
                deleteButton.setVisibility(View.GONE);
            } else if (group.getJoinStatus() == 1) {
                deleteButton.setText(R.string.bbs_group_out);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.group_user_info_btn:
                openUserInfo(group.getCreatedUserId(),
                        group.getCreatedNickname(), group.getCreatedPortrait());
                break;
            case R.id.group_member_list_btn:
                openMemberList(group.getGroupId());
                break;
            // Uses the same owner and join-status checks as bindData. A non-owner whose status is
            // not 1 gets no dialog.
            case R.id.group_delete_btn:
                if (isOwner()) {
                    showDeleteDialog(group.getGroupId());
                } else {
                    if (group.getJoinStatus() == 1) {
                        showQuitDialog(group.getGroupId());
                    }
                }
                break;
            default:
        }
    }

    private void loadGroup(String groupId) {
        // Builds the URL from the base, the path and groupId, for example base +
        // "api/group/get.do" with groupId added as a parameter.
        String url = UrlBuilder.addParam("http://forum.example/"
                + GROUP_GET_PATH, "groupId", groupId);
        GroupDetailRequest request = new GroupDetailRequest(url,
                new GroupDetailResponseListener(this),
                new GroupDetailErrorListener(this));

        request.setTag(requestTag);
        request.enqueue();
    }

    /**
     * 圈主头像、昵称
     */
    private void loadOwner() {
        // The creator's id is sent as the fuid parameter.
        String url = UrlBuilder.addParam("http://forum.example/" + USER_INFO_PATH, "fuid",
                group.getCreatedUserId());

        UserInfoRequest userInfoRequest = new UserInfoRequest(url,
                new OwnerInfoResponseListener(this),
                new OwnerInfoErrorListener(this));

        // Caching is off, so the creator's profile is fetched fresh each time the screen opens.
        userInfoRequest.setShouldCache(false);
        userInfoRequest.setTag(requestTag);
        userInfoRequest.enqueue();
    }

    /**
     * 成员列表
     */
    private void loadMembers(String groupId) {
        String url = UrlBuilder.addParam("http://forum.example/"
                + GROUP_MEMBER_LIST_PATH, "groupId", groupId);

        // Only the first page of 6 members is requested here. The full list opens in
        // BBSGroupMemberListActivity.
        url = UrlBuilder.addParam(url, "pageNo", "1");
        url = UrlBuilder.addParam(url, "pageSize", "6");

        GroupMemberListRequest request = new GroupMemberListRequest(url,
                new MemberListResponseListener(this),
                new MemberListErrorListener(this));
        request.setTag(requestTag);
        request.enqueue();
    }

    private void showDeleteDialog(final String groupId) {
        // An empty id shows no dialog. The OK listener gets this activity and the group id, and
        // the cancel listener gets the dialog so it can close it.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        final BbsAlertDialog alertDialog = new BbsAlertDialog(this);
        alertDialog.setTitle(R.string.bbs_group_delete_confirm);
        alertDialog.setOkText(R.string.yes);
        alertDialog.setCancelText(R.string.no);

        alertDialog.setOkClickListener(new DeleteGroupConfirmListener(this, groupId));
        alertDialog.setCancelClickListener(new DeleteGroupCancelListener(this, alertDialog));
        alertDialog.show();

    }

    private void showQuitDialog(final String groupId) {
        // Works the same way as showDeleteDialog, but with the quit title and the quit listeners.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        final BbsAlertDialog alertDialog = new BbsAlertDialog(this);
        alertDialog.setTitle(R.string.bbs_group_out_confirm);
        alertDialog.setOkText(R.string.yes);
        alertDialog.setCancelText(R.string.no);

        alertDialog.setOkClickListener(new QuitGroupConfirmListener(this, groupId));
        alertDialog.setCancelClickListener(new QuitGroupCancelListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * Returns true only when a user is logged in, the creator id is non-empty, and the two ids are
     * equal. No user, a null group or an empty creator id all give false.
     */
    private boolean isOwner() {
        boolean isOwner = false;

        UserInfo userInfo = UserManager
                .getInstance(getApplicationContext()).getUserInfo();
        if (userInfo != null && group != null
                && !TextUtils.isEmpty(group.getCreatedUserId())) {
            if (group.getCreatedUserId().equals(userInfo.getUserId())) {
                isOwner = true;
            }
        }

        return isOwner;
    }

    private void openUserInfo(String userId, String nickname, String portrait) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UserInfo userInfo = UserManager
                .getInstance(getApplicationContext()).getUserInfo();
        // The user's own id opens the personal center with no network check. Any other id needs a
        // connection, or else a toast is shown and nothing opens.
        if (userInfo != null && userId.equals(userInfo.getUserId())) {
            // 进入个人中心
            Intent mine = new Intent(this, MineInfoActivity.class);
            startActivity(mine);
        } else {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(R.string.network_disabled);
                return;
            }

            Intent userDetail = new Intent(this, NetUserInfoActivity.class);
            userDetail.putExtra("bbs_param_user_id", userId);
            userDetail.putExtra("bbs_param_user_nickname", nickname);
            userDetail.putExtra("bbs_param_user_portrait", portrait);
            startActivity(userDetail);
        }
    }

    private void openMemberList(String groupId) {
        // The id goes under "bbs_param_group_id", the key that BBSGroupMemberListActivity reads in
        // its onCreate.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        Intent memberList = new Intent(this,
                BBSGroupMemberListActivity.class);
        memberList.putExtra("bbs_param_group_id", groupId);
        startActivity(memberList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with requestTag that is still pending, so Volley does not
        // deliver their responses after this activity is destroyed.
        RequestQueue mRequestQueue = RequestQueueHolder.getRequestQueue();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(requestTag);
        }
    }
}
