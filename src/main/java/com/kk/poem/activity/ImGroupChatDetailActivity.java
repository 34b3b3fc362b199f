/*
 * Shows the details of one forum group's group chat and lets the user join or quit it. onCreate
 * reads the Group and the user's role from the launching Intent and fills the views from that
 * Group at once. It then starts network requests whose callbacks refresh the same views: group
 * details (only when the group asks for a network load, which then also fetches the creator's
 * profile), the member count with the user's role, and the first page of member avatars. joinFlag
 * and memberCount are shared between these callbacks and updateJoinState, which must run after
 * initViews because it writes to the views. Every request carries requestTag so onDestroy can
 * cancel the ones still pending.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.rongim.GroupJoinCache;
import com.kk.poem.util.ActivityTracker;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.ChineseConverter;
import com.kk.common.utils.AppUtils;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.request.BasicPostRequest;
import com.kk.poem.net.request.FocusUserListRequest;
import com.kk.poem.net.request.GroupChatInfoRequest;
import com.kk.poem.net.request.GroupDetailRequest;
import com.kk.poem.net.request.UserInfoRequest;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.FocusUserListRet;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.GroupChat;
import com.kk.poem.net.netbean.GroupChatInfoRet;
import com.kk.poem.net.netbean.GroupInfoRet;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.netbean.NetUserInfoRet;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.CircleImageView;

import java.io.IOException;

/**
 * The activity is its own click listener, so one onClick switch on the view id handles the back
 * arrow, the creator profile button, the join, cancel and quit buttons, and the link to the forum
 * group.
 */
public class ImGroupChatDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;

    private CircleImageView portraitView;
    private TextView nicknameText;
    private TextView descText;
    private ImageButton userInfoButton;

    private TextView nameText;
    private TextView topicCountText;
    private TextView createTimeText;
    private TextView descContentText;

    private TextView memberCountText;
    private LinearLayout memberListLayout;

    private View joinLayout;
    private Button confirmJoinButton;
    private Button cancelJoinButton;
    private Button quitButton;

    private View toBbsGroupLayout;
    private TextView toBbsGroupText;

    private View forbiddenLayout;
    private TextView forbiddenText;

    private ToggleButton notifyToggle;

    /**
     * Starts as the parcel from the Intent and is replaced by the server's copy when loadGroupInfo
     * succeeds; click handlers, updateJoinState and bindGroupInfo all read whichever object is
     * current.
     */
    private Group group;
    // role in the group chat; -2 until known, -1 shows the join buttons, 0 shows the quit button
    private int joinFlag = -2;
    private boolean pendingFlag;
    private boolean fromConversation;
    /**
     * Stays 0 until loadMemberCount gets a reply, so the member line first shows a count of 0.
     */
    private int memberCount;

    /**
     * Each path is appended to the same forum host, and the group id is added as the groupId query
     * parameter through UrlBuilder.addParam.
     */
    private static final String GROUP_GET_PATH = "api/group/get.do";
    private static final String USER_INFO_PATH = "api/profile/userInfo.do";
    private static final String GROUP_INFO_PATH = "api/im/getGroupInfo.do";
    private static final String JOIN_GROUP_PATH = "api/im/joinGroup.do";
    private static final String GROUP_MEMBERS_PATH = "api/im/getGroupMembers.do";
    private static final String QUIT_GROUP_PATH = "api/im/quitGroup.do";

    /**
     * Shared tag set on every request this screen enqueues, so onDestroy can cancel all of them in
     * one call and no callback runs against views of a destroyed activity.
     */
    private Object requestTag = new Object();

    private ChineseConverter converter;
    private boolean converterEnabled;

    /**
     * Request code passed to the login screen; onActivityResult matches it to reload the member
     * count and role.
     */
    private final int REQUEST_LOGIN = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_group_chat_detail);

        group = getIntent().getParcelableExtra("bbs_param_group");
        // A group without an id cannot be queried, so the screen closes at once, and the return
        // keeps onCreate from touching any views.
        if (group == null || TextUtils.isEmpty(group.getGroupId())) {
            DebugUtil.assertFalse();
            finish();
            return;
        }
        Intent intent = getIntent();
        // Defaults to -2 when the caller passes no role, which hides every join and quit control
        // until loadMemberCount supplies the real role.
        joinFlag = intent.getIntExtra("bbs_param_join_group_chat_flag", -2);
        fromConversation = intent.getBooleanExtra("bbs_param_from_conversation", false);

        converter = ChineseConverter.getInstance(getApplicationContext());
        try {
            // A failed load is only reported with the file name and line of the current frame; the
            // screen still opens.
            converter.load();
        } catch (IOException e) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
        }
        // Group name, topic count, creation time and description go through the converter only
        // when the app language is traditional.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            converterEnabled = true;
        } else {
            converterEnabled = false;
        }
        ActivityTracker.track(this);

        // Order matters: the views must be found before updateJoinState and bindGroupInfo write to
        // them, and the Intent data is shown before the network replies overwrite it.
        initViews();
        updateJoinState();
        bindGroupInfo();
        // Only a value of exactly 1 triggers the detail reload, while the member count and avatars
        // are requested every time.
        if (group.getShouldLoadFromNetwork() == 1) {
            loadGroupInfo(group.getGroupId());
        }
        loadMemberCount(group.getGroupId());
        loadMemberAvatars(group.getGroupId());
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_only_bar_name);
        titleText.setText(R.string.bbs_group_chat_detail);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);

        TextView ownerText = (TextView) findViewById(R.id.group_chat_user_info_owner_text);
        TextView groupInfoText = (TextView) findViewById(R.id.group_info_text);
        portraitView = (CircleImageView) findViewById(R.id.group_user_info_portrait);
        nicknameText = (TextView) findViewById(R.id.group_user_info_nickname);
        descText = (TextView) findViewById(R.id.group_user_info_user_desc);
        userInfoButton = (ImageButton) findViewById(R.id.group_user_info_btn);
        userInfoButton.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.group_name);
        topicCountText = (TextView) findViewById(R.id.group_topic_count);
        createTimeText = (TextView) findViewById(R.id.group_create_time);
        descContentText = (TextView) findViewById(R.id.group_desc_content);

        memberCountText = (TextView) findViewById(R.id.group_chat_member_count);
        memberListLayout = (LinearLayout) findViewById(R.id.group_chat_member_list);
        findViewById(R.id.group_chat_member_list_btn).setOnClickListener(this);

        joinLayout = findViewById(R.id.join_group_chat_layout);
        confirmJoinButton = (Button) findViewById(R.id.confirm_join_group_chat_btn);
        cancelJoinButton = (Button) findViewById(R.id.cancel_join_group_chat_btn);
        quitButton = (Button) findViewById(R.id.quit_group_chat_btn);
        confirmJoinButton.setOnClickListener(this);
        cancelJoinButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);

        forbiddenLayout = findViewById(R.id.group_chat_ntf_forbidden_layout);
        forbiddenText = (TextView) findViewById(R.id.group_chat_ntf_forbidden_text);
        notifyToggle = (ToggleButton) findViewById(R.id.group_chat_ntf_togglebutton);
        notifyToggle.setOnClickListener(this);

        toBbsGroupLayout = findViewById(R.id.chat_to_bbs_group_btn);
        toBbsGroupText = (TextView) findViewById(R.id.to_bbs_group_text);
        toBbsGroupLayout.setOnClickListener(this);

        FontUtil.applyFont(getApplicationContext(), titleText, ownerText, groupInfoText,
                nicknameText, descText, nameText, topicCountText, createTimeText,
                descContentText, memberCountText, confirmJoinButton, cancelJoinButton,
                quitButton, toBbsGroupText, forbiddenText);
    }

    /**
     * Maps joinFlag to the title and the visible controls. For example, a role of 0 from the
     * server sets the title to the group name, converted if needed, shows the quit button and the
     * notification layout, and hides both join buttons. A value outside -2 to 1 leaves all
     * visibilities as they were and only refreshes the member count line.
     */
    private void updateJoinState() {
        if (joinFlag == -2) {
            titleText.setText(R.string.bbs_group_chat_detail);
            confirmJoinButton.setVisibility(View.GONE);
            cancelJoinButton.setVisibility(View.GONE);
            quitButton.setVisibility(View.GONE);
            forbiddenLayout.setVisibility(View.GONE);
        } else if (joinFlag == -1) {
            titleText.setText(R.string.join_group_chat);
            confirmJoinButton.setVisibility(View.VISIBLE);
            cancelJoinButton.setVisibility(View.VISIBLE);
            quitButton.setVisibility(View.GONE);
            forbiddenLayout.setVisibility(View.GONE);
        } else if (joinFlag == 0) {
            String title = group.getName();
            if (converterEnabled) {
                title = converter.convert(title);
            }
            titleText.setText(title);
            confirmJoinButton.setVisibility(View.GONE);
            cancelJoinButton.setVisibility(View.GONE);
            quitButton.setVisibility(View.VISIBLE);
            forbiddenLayout.setVisibility(View.VISIBLE);
        } else if (joinFlag == 1) {
            titleText.setText(group.getName());
            confirmJoinButton.setVisibility(View.GONE);
            cancelJoinButton.setVisibility(View.GONE);
            quitButton.setVisibility(View.GONE);
            forbiddenLayout.setVisibility(View.VISIBLE);
        }

        // The count is passed to the format string as text, so a memberCount of 12 fills the
        // placeholder with "12".
        String memberCount = String.format(getString(R.string.bbs_group_chat_members), Integer.toString(this.memberCount));
        memberCountText.setText(memberCount);
    }

    /**
     * Fills the creator and group fields from the current group; runs once from onCreate and again
     * after loadGroupInfo replaces group.
     */
    private void bindGroupInfo() {
        String portrait = group.getCreatedPortrait();
        // The small portrait wins when it is non-empty; otherwise the full portrait is loaded,
        // with the launcher icon as placeholder.
        if (!TextUtils.isEmpty(group.getCreatedSportrait())) {
            portrait = group.getCreatedSportrait();
        }
        ImageLoader2.loadImage(getApplicationContext(), portrait, portraitView, R.drawable.ic_launcher);

        nicknameText.setText(group.getCreatedNickname());
        String groupName = group.getName();
        if (converterEnabled) {
            groupName = converter.convert(groupName);
        }
        nameText.setText(groupName);

        String topicCnt = String.format(getString(R.string.bbs_group_topic_count), group.getTopicCount() + "");
        if (converterEnabled) {
            topicCnt = converter.convert(topicCnt);
        }
        topicCountText.setText(topicCnt);
        // A creation time of 0 leaves the view untouched, so no date line is written for groups
        // without one.
        if (group.getCreatedTime() != 0) {
            String createTime = String.format(getString(R.string.bbs_group_create_time), TimeUtil.formatDate(group.getCreatedTime()));
            if (converterEnabled) {
                createTime = converter.convert(createTime);
            }
            createTimeText.setText(createTime);
        }
        String description = group.getDescription();
        if (converterEnabled) {
            description = converter.convert(description);
        }
        descContentText.setText(description);

        String memberCount = String.format(getString(R.string.bbs_group_chat_members), Integer.toString(this.memberCount));
        memberCountText.setText(memberCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from login, whatever the result code, reloads the count and role so the
        // buttons match the user now signed in.
        if (requestCode == REQUEST_LOGIN) {
            loadMemberCount(group.getGroupId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.group_user_info_btn:
                openUserInfo(group.getCreatedUserId(), group.getCreatedNickname(), group.getCreatedPortrait());
                break;
            case R.id.confirm_join_group_chat_btn: {
                // Joining needs a signed-in user; without one the login screen opens and no join
                // request or analytics event is sent.
                if (!UserManager.getInstance(getApplicationContext()).isLogined()) {
                    openLogin();
                    break;
                }
                joinGroup(group.getGroupId());
                Analytics.onEvent(getApplicationContext(), "group_chat_join_click");
                break;
            }
            case R.id.cancel_join_group_chat_btn:
                finish();
                break;
            case R.id.quit_group_chat_btn:
                confirmQuit();
                Analytics.onEvent(getApplicationContext(), "group_chat_quit_click");
                break;
            case R.id.chat_to_bbs_group_btn:
                // The flag is set on the shared group object before it is handed on, so the group
                // passed to the next screen carries the value 1.
                group.setShouldLoadFromNetwork(1);
                openBbsGroup(group);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the full group record. Status 200 replaces group, asks for the creator's profile and
     * rebinds the views; -596 shows the group-missing message and closes the screen; any other
     * status shows the server message if there is one. A transport error shows the network
     * message.
     */
    private void loadGroupInfo(String groupId) {
        String url = UrlBuilder.addParam("http://bbs.example/" + GROUP_GET_PATH, "groupId", groupId);
        GroupDetailRequest request = new GroupDetailRequest(url, new Response.Listener<GroupInfoRet>() {
            @Override
            public void onResponse(GroupInfoRet groupInfoRet) {
                if (groupInfoRet == null) {
                    return;
                }

                if (groupInfoRet.getStatus() == 200) {
                    group = groupInfoRet.getData();
                    // Runs after group is replaced so the creator id comes from the server's copy.
                    loadCreatorInfo();
                    bindGroupInfo();
                } else if (groupInfoRet.getStatus() == -596) {
                    showToast(R.string.bbs_group_not_exists);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(groupInfoRet.getMessage())) {
                        showToast(groupInfoRet.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(R.string.network_disabled);
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    /**
     * Only an approval level of 2 changes anything: the creator's description line then shows the
     * approved text. Errors and empty replies are ignored, and response caching is off for this
     * request so the profile is always fetched again.
     */
    private void loadCreatorInfo() {
        String url = UrlBuilder.addParam("http://bbs.example/" + USER_INFO_PATH, "fuid", group.getCreatedUserId());
        UserInfoRequest request = new UserInfoRequest(url, new Response.Listener<NetUserInfoRet>() {
            @Override
            public void onResponse(NetUserInfoRet ret) {
                if (ret == null) {
                    return;
                }
                NetUser user = ret.getData();
                if (user == null) {
                    return;
                }
                if (user.getApproveAuth() == 2) {
                    descText.setText(R.string.bbs_mine_approve_auth);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.setShouldCache(false);
        request.setTag(requestTag);
        request.enqueue();
    }

    /**
     * Reads the chat's member count and the user's role, then redraws through updateJoinState; a
     * non-200 status, missing data or an error leaves the current state showing.
     */
    private void loadMemberCount(String groupId) {
        String url = UrlBuilder.addParam("http://bbs.example/" + GROUP_INFO_PATH, "groupId", groupId);
        GroupChatInfoRequest request = new GroupChatInfoRequest(url, new Response.Listener<GroupChatInfoRet>() {
            @Override
            public void onResponse(GroupChatInfoRet ret) {
                if (ret == null) {
                    return;
                }
                if (ret.getStatus() != 200) {
                    return;
                }
                GroupChat groupChat = ret.getData();
                if (groupChat == null) {
                    return;
                }
                memberCount = groupChat.getMemberCount();
                joinFlag = groupChat.getRole();
                updateJoinState();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    /**
     * Asks for page 1 with a page size of 6, so at most six avatars are requested for the row.
     */
    private void loadMemberAvatars(String groupId) {
        String url = UrlBuilder.addParam("http://bbs.example/" + GROUP_MEMBERS_PATH, "groupId", groupId);
        url = UrlBuilder.addParam(url, "pageNo", "1");
        url = UrlBuilder.addParam(url, "pageSize", "6");
        FocusUserListRequest request = new FocusUserListRequest(url, new Response.Listener<FocusUserListRet>() {
            @Override
            public void onResponse(FocusUserListRet ret) {
                if (ret == null) {
                    return;
                }
                // An empty list keeps any avatars already in the row instead of clearing it.
                if (ret.getData() == null || ret.getData().size() <= 0) {
                    return;
                }
                // Clearing first keeps a repeated reply from adding a second set of avatars.
                memberListLayout.removeAllViews();
                for (RelatedUser user : ret.getData()) {
                    CircleImageView imageView = new CircleImageView(getApplicationContext());
                    // Each avatar is 34 dp square, while the right margin of 10 is in raw pixels,
                    // not dp.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            (int) AppUtils.dipToPixels(getApplicationContext(), 34.0F),
                            (int) AppUtils.dipToPixels(getApplicationContext(), 34.0F));
                    lp.rightMargin = 10;
                    imageView.setLayoutParams(lp);
                    String portraitPath = user.getSportrait();
                    // When the small portrait is missing, the URL is built from the full portrait
                    // through ImageLoader2.getFullUrl.
                    if (TextUtils.isEmpty(portraitPath)) {
                        portraitPath = ImageLoader2.getFullUrl(user.getPortrait());
                    }
                    ImageLoader2.loadImage(getApplicationContext(), portraitPath, imageView, R.drawable.ic_launcher);
                    memberListLayout.addView(imageView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    /**
     * Sends the join application. On status 200 the join layout is hidden, the notification layout
     * is shown, role 0 is stored in GroupJoinCache.groupRoles under this group id, and the screen
     * closes. On any other status the server message is shown, or else the failure text with the
     * status, so 403 gives " code:403"; a transport error shows the network message.
     */
    private void joinGroup(final String groupId) {
        String url = UrlBuilder.addParam("http://bbs.example/" + JOIN_GROUP_PATH, "groupId", groupId);
        BasicPostRequest request = new BasicPostRequest(url, new Response.Listener<BasicResp>() {
            @Override
            public void onResponse(BasicResp basicResp) {
                if (basicResp == null) {
                    return;
                }
                if (basicResp.getStatus() == 200) {
                    showToast(R.string.sent_apply_join_group_chat);
                    joinLayout.setVisibility(View.GONE);
                    forbiddenLayout.setVisibility(View.VISIBLE);
                    GroupJoinCache.groupRoles.put(groupId, 0);
                    if (GroupJoinCache.rolesLoaded) {
                    }
                    // When opened from a conversation the screen just closes; otherwise it first
                    // sends a local broadcast carrying the group id.
                    if (fromConversation) {
                        finish();
                    } else {
                        Intent intent = new Intent("broadcast_user_join_group_chat");
                        intent.putExtra("bbs_param_group_id", groupId);
                        LocalBroadcastManager.getInstance(
                                getApplicationContext()).sendBroadcast(intent);
                        onJoinSuccess();
                        finish();
                    }
                } else {
                    if (!TextUtils.isEmpty(basicResp.getMessage())) {
                        showToast(basicResp.getMessage());
                    } else {
                        showToast(getString(R.string.sent_apply_join_group_chat_fail)
                                + " code:" + basicResp.getStatus());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(R.string.network_disabled);
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    private void onJoinSuccess() {

    }

    /**
     * The quit request is sent only from the positive button's listener, after the user confirms.
     */
    private void confirmQuit() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.confirm_quit_group_chat);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitGroup(group.getGroupId());
            }
        });
        dialog.show();
    }

    /**
     * On status 200, stores role -1 for the group in GroupJoinCache.groupRoles, shows the join and
     * cancel buttons again, hides quit and the notification layout, and sends a local broadcast
     * with the group id; the screen stays open. Other statuses show the server message or a
     * fallback text with the status code.
     */
    private void quitGroup(final String groupId) {
        String url = UrlBuilder.addParam("http://bbs.example/" + QUIT_GROUP_PATH, "groupId", groupId);
        BasicPostRequest request = new BasicPostRequest(url, new Response.Listener<BasicResp>() {
            @Override
            public void onResponse(BasicResp basicResp) {
                if (basicResp == null) {
                    return;
                }
                if (basicResp.getStatus() == 200) {
                    showToast(R.string.sent_quit_group_chat);
                    GroupJoinCache.groupRoles.put(groupId, -1);
                    confirmJoinButton.setVisibility(View.VISIBLE);
                    cancelJoinButton.setVisibility(View.VISIBLE);
                    quitButton.setVisibility(View.GONE);
                    forbiddenLayout.setVisibility(View.GONE);
                    Intent intent = new Intent("broadcast_user_quit_group_chat");
                    intent.putExtra("bbs_param_group_id", groupId);
                    LocalBroadcastManager.getInstance(
                            getApplicationContext()).sendBroadcast(intent);
                } else {
                    if (!TextUtils.isEmpty(basicResp.getMessage())) {
                        showToast(basicResp.getMessage());
                    } else {
                        showToast(getString(R.string.approve_topic_fail_tips)
                                + " code:" + basicResp.getStatus());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(R.string.network_disabled);
            }
        });
        request.setTag(requestTag);
        request.enqueue();
    }

    /**
     * Marks the target as opened from the group chat and passes the group as a parcel under the
     * same key onCreate reads.
     */
    private void openBbsGroup(Group group) {
        Intent intent = new Intent(this, BBSViewGroupActivity.class);
        intent.putExtra("bbs_param_from_group_chat_flag", true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_group", group);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * An empty id does nothing. The signed-in user's own id opens their own profile screen even
     * when offline; any other id needs a network connection, otherwise only the network message is
     * shown.
     */
    private void openUserInfo(String userId, String nickName, String portraitPath) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserInfo currentUser = UserManager.getInstance(getApplicationContext()).getUserInfo();
        if (currentUser != null && userId.equals(currentUser.getUserId())) {
            Intent intent = new Intent(this, MineInfoActivity.class);
            startActivity(intent);
        } else {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(R.string.network_disabled);
            } else {
                Intent intent = new Intent(this, NetUserInfoActivity.class);
                intent.putExtra("bbs_param_user_id", userId);
                intent.putExtra("bbs_param_user_nickname", nickName);
                intent.putExtra("bbs_param_user_portrait", portraitPath);
                startActivity(intent);
            }
        }
    }

    private void openLogin() {
        // The login screen gets the close flag and is started for a result so onActivityResult can
        // reload the role afterwards.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("bbs_param_login_close_flag", true);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestQueue queue = RequestQueueHolder.getRequestQueue();
        // When there is no queue, nothing is cancelled.
        if (queue != null) {
            queue.cancelAll(requestTag);
        }
    }
}
