/*
 * Shows one chat conversation whose type, target id and title come from the launch Uri. onCreate
 * wires the views and registers a local receiver that closes the screen when the user quits this
 * group. It then parses the Uri, handles push or normal launch by connecting the chat client or
 * attaching the input-board listener, and registers a typing listener for private chats or a
 * mention listener for group chats. onDestroy clears the same listener. Private chats exchange
 * custom typing statuses that swap the title between a typing notice and the peer's name. Group
 * chats send @-mentions through a member picker whose result feeds the mention manager.
 */
package com.kk.poem.rongim.ui;

import android.content.BroadcastReceiver;
import com.kk.poem.utils.LanguageUtil;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BaseFragmentActivity;
import com.kk.poem.activity.ImGroupChatDetailActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.activity.SplashActivity;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.poem.rongim.RongInfoProvider;
import com.kk.poem.rongim.RongTokenHelper;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.ProcessUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.widget.InputView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Collection;
import java.util.Locale;

public class ConversationActivity extends BaseFragmentActivity implements View.OnClickListener, IMentionedInputListener,
        InputView.IInputBoardListener, RongIMClient.TypingStatusListener {
    TextView titleTextView;
    Conversation.ConversationType conversationType;
    String targetId;
    private String targetIds;
    String conversationTitle;
    private ImageButton backButton;
    private TextView moreButton;
    private ImageButton toBbsGroupButton;
    private QuitGroupReceiver quitReceiver;
    /**
     * These custom content types are sent when the input board opens or closes. On receipt, any
     * type other than the open type counts as not typing.
     */
    private final String typingOpenType = "RC:poembbsystemMsg:input_open";
    private final String typingCloseType = "RC:poembbsystemMsg:input_close";
    /**
     * Matches the member-picker result in onActivityResult to the request made in
     * onMentionedInput.
     */
    private final int mentionRequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_conversation);
        initViews();
        registerQuitReceiver();

        Intent intent = getIntent();
        // Must run after initViews because it writes the title and the group button's visibility.
        // It must also run before the branch below and before handleLaunchIntent, which both read
        // conversationType and targetId.
        parseIntentData(intent);
        handleLaunchIntent(intent);

        // Only the listener matching the conversation type is set; onDestroy clears that same one.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.setTypingStatusListener(this);
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            RongMentionManager.getInstance().setMentionedInputListener(this);
        }

        ActivityTracker.track(this);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.title_only_bar_name);
        moreButton = (TextView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
        toBbsGroupButton = (ImageButton) findViewById(R.id.to_bbs_group_btn);
        toBbsGroupButton.setOnClickListener(this);

        FontUtil.applyFont(this, titleTextView, moreButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(getApplicationContext(), "group_chat_conversation_show");
    }

    private void parseIntentData(Intent intent) {
        // Requires getData() to be non-null: every value comes from the Uri query and its last
        // path segment.
        targetId = intent.getData().getQueryParameter("targetId");
        targetIds = intent.getData().getQueryParameter("targetIds");
        conversationTitle = intent.getData().getQueryParameter("title");

        // The last path segment names the enum constant. For example, a Uri ending in "/group"
        // becomes "GROUP", which gives GROUP. A segment matching no constant makes valueOf throw
        // IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            if (!TextUtils.isEmpty(conversationTitle)) {
                titleTextView.setText(conversationTitle);
            } else {
                // With no title in the Uri, the cached user name fills in both the title and
                // conversationTitle, so the typing title and the profile screen can reuse it. If
                // no name is cached, both stay unset.
                UserInfo userInfo = RongInfoProvider.getUserInfo(getApplicationContext(), targetId);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                    conversationTitle = userInfo.getName();
                    titleTextView.setText(userInfo.getName());
                }
            }
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            toBbsGroupButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(conversationTitle)) {
                titleTextView.setText(conversationTitle);
            } else {
                // Unlike the private branch, conversationTitle is not filled from the group
                // lookup, so the group detail and BBS screens get whatever the Uri held. The
                // generic group-chat string is the last fallback.
                Group group = RongInfoProvider.getGroupInfo(getApplicationContext(), targetId);
                if (group != null && !TextUtils.isEmpty(group.getName())) {
                    titleTextView.setText(group.getName());
                } else {
                    titleTextView.setText(R.string.im_group_chat);
                }
            }
        } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            titleTextView.setText("讨论组");
        } else if (conversationType.equals(Conversation.ConversationType.CHATROOM)) {

        } else if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
            titleTextView.setText(R.string.bbs_system_notification);
        } else if (conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                || conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)) {

        } else if (conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {

        }
    }

    /**
     * Only private chats get the input-board listener, because expanding or collapsing the board
     * is what sends their typing status.
     */
    final void setupConversationFragment(Conversation.ConversationType targetConversationType, String targetId) {
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        if (targetConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            fragment.setInputBoardListener(this);
        }
    }

    /**
     * 判断消息是否是 push 消息
     */
    private void handleLaunchIntent(Intent intent) {
        String token = RongTokenHelper.getToken(getApplicationContext());

        // Only Uris with the rong scheme are acted on; any other Uri skips both connecting and
        // fragment setup.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            if (intent.getData().getQueryParameter("isFromPush") != null && intent.getData().getQueryParameter
                    ("isFromPush").equals("true")) {
                // A push launch may start this screen without the main task. Locale and theme are
                // therefore applied first. If the main tab is not alive, control is handed to the
                // splash screen with a conversation-list flag and this activity finishes. On this
                // path the input-board listener is not attached.
                applyLocaleAndTheme();
                if (!MainTabActivity.isAlive) {
                    Intent newIntent = new Intent(this, SplashActivity.class);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    newIntent.putExtra("param_im_push_conversation_list", true);
                    startActivity(newIntent);
                    finish();
                } else {
                    connectRongIM(token);
                }
            } else {
                // On a normal launch the client connects only when RongIM has no instance;
                // otherwise the fragment is set up directly.
                if (RongIM.getInstance() == null) {
                    connectRongIM(token);
                } else {
                    setupConversationFragment(conversationType, targetId);
                }
            }
        }
    }

    private void connectRongIM(String token) {
        // Connects only when the current process name equals the package name, that is, in the
        // app's main process.
        if (getApplicationInfo().packageName.equals(ProcessUtils.getCurrentProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongConnectCallback(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // When the main tab is not alive, it is started before finishing, so leaving the
                // chat lands on the main screen instead of ending the task.
                if (!MainTabActivity.isAlive) {
                    Intent intent = new Intent(this, MainTabActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ConversationActivity.this.finish();
                } else {
                    finish();
                }
                break;
            case R.id.more_btn:
                // Private chats open the peer's profile with no portrait. Group chats open the
                // group detail built from the id and current title.
                if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    openUserProfile(targetId, conversationTitle, null);
                } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
                    com.kk.poem.net.netbean.Group group = new com.kk.poem.net.netbean.Group();
                    group.setGroupId(targetId);
                    group.setName(conversationTitle);
                    openGroupDetail(group);
                }
                break;
            case R.id.to_bbs_group_btn:
                // This button is made visible only for group conversations in parseIntentData.
                com.kk.poem.net.netbean.Group group = new com.kk.poem.net.netbean.Group();
                group.setGroupId(targetId);
                group.setName(conversationTitle);
                group.setShouldLoadFromNetwork(1);
                openBbsGroup(group);
                break;
        }
    }

    private void registerQuitReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_user_quit_group_chat");
        quitReceiver = new QuitGroupReceiver();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(quitReceiver, intentFilter);
    }

    private void unregisterQuitReceiver() {
        if (quitReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(quitReceiver);
        }
    }

    @Override
    public void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                                      Collection<TypingStatus> typingStatusSet) {
        // Statuses for other conversations are ignored. Only the first status in the collection is
        // inspected, and an empty collection means the peer stopped typing.
        if (type.equals(conversationType) && targetId.equals(this.targetId)) {
            if (typingStatusSet.size() > 0) {
                String typingContentType = typingStatusSet.iterator().next().getTypingContentType();
                if (typingOpenType.equals(typingContentType)) {
                    updateTypingTitle(true);
                } else {
                    updateTypingTitle(false);
                }
            } else {
                updateTypingTitle(false);
            }
        }
    }

    @Override
    public void onBoardExpanded(int i) {
        // Sent only for private chats, since the board listener is attached only for them.
        RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, this.targetId, typingOpenType);
    }

    @Override
    public void onBoardCollapsed() {
        RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, this.targetId, typingCloseType);
    }

    @Override
    public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
        com.kk.poem.net.netbean.Group group = new com.kk.poem.net.netbean.Group();
        group.setGroupId(targetId);
        group.setShouldLoadFromNetwork(1);

        // The group is passed with network loading on (1); the member the user picks returns
        // through onActivityResult under mentionRequestCode.
        Intent memberIntent = new Intent(this, GroupChatMemberActivity.class);
        memberIntent.putExtra("bbs_param_from_group_chat_flag", 2);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_group", group);
        memberIntent.putExtras(bundle);

        startActivityForResult(memberIntent, mentionRequestCode);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any non-null data returned for this request code is turned
        // into a mention built from the returned id, nickname and portrait.
        if (requestCode == mentionRequestCode && data != null) {
            String userId = data.getStringExtra("bbs_param_user_id");
            String nickname = data.getStringExtra("bbs_param_user_nickname");
            String portrait = data.getStringExtra("bbs_param_user_portrait");
            UserInfo userInfo = new UserInfo(userId, nickname, Uri.parse(portrait));
            RongMentionManager.getInstance().mentionMember(userInfo);
        }
    }

    /**
     * Finishes the screen only when the broadcast's group id equals this group conversation's
     * target id.
     */
    private class QuitGroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_user_quit_group_chat")) {
                String groupId = intent.getStringExtra("bbs_param_group_id");
                if (conversationType.equals(Conversation.ConversationType.GROUP) && groupId.equals(targetId)) {
                    finish();
                }
            }
        }
    }

    private void updateTypingTitle(boolean isTyping) {
        // Skips updates once the activity is finishing. Posting to the view runs each change on
        // the UI thread whatever thread calls in.
        if (isFinishing() || titleTextView == null)
            return;

        if (isTyping) {
            titleTextView.post(new Runnable() {
                @Override
                public void run() {
                    titleTextView.setText(getString(R.string.bbs_typing_string, conversationTitle));
                }
            });
        } else {
            // When typing stops, the title is restored to conversationTitle, else to the cached
            // user name. With neither available, the typing text stays.
            if (!TextUtils.isEmpty(conversationTitle)) {
                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleTextView.setText(conversationTitle);
                    }
                });

            } else {
                final UserInfo userInfo = RongInfoProvider.getUserInfo(getApplicationContext(), targetId);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                    titleTextView.post(new Runnable() {
                        @Override
                        public void run() {
                            titleTextView.setText(userInfo.getName());
                        }
                    });
                }
            }
        }
    }

    private void applyLocaleAndTheme() {
        Configuration newConfig = getResources().getConfiguration();
        // A font path containing that font name selects the French locale, the traditional setting
        // selects traditional Chinese, and everything else gets simplified Chinese.
        if (LanguageUtil.getFontPath(getApplicationContext()).contains("font_ksj.ttf")) {
            newConfig.locale = Locale.FRENCH;
        } else if (LanguageUtil.isTraditional(getApplicationContext())) {
            newConfig.locale = Locale.TRADITIONAL_CHINESE;
        } else {
            newConfig.locale = Locale.SIMPLIFIED_CHINESE;
        }
        if (DarkModeUtil.isNightTheme(getApplicationContext())) {
            // Clears only the night bits, then sets YES or NO, keeping the rest of uiMode. For
            // example, 0x21 with night off gives (0x21 & ~0x30) | 0x10 = 0x11.
            newConfig.uiMode = (newConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration
                    .UI_MODE_NIGHT_YES;
        } else {
            newConfig.uiMode = (newConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration
                    .UI_MODE_NIGHT_NO;
        }
        getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
    }


    private void openUserProfile(String userId, String nickname, String portrait) {
        // An empty id does nothing. The user's own id opens the local profile without a network
        // check. Any other id needs a network connection, otherwise a toast is shown.
        if (!TextUtils.isEmpty(userId)) {
            com.kk.poem.user.UserInfo account = UserManager.getInstance(getApplicationContext()).getUserInfo();
            if (account == null || !userId.equals(account.getUserId())) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_disabled);
                    return;
                }
                Intent intent = new Intent(this, NetUserInfoActivity.class);
                intent.putExtra("bbs_param_user_id", userId);
                intent.putExtra("bbs_param_user_nickname", nickname);
                intent.putExtra("bbs_param_user_portrait", portrait);
                intent.putExtra("bbs_param_from_conversation", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, MineInfoActivity.class));
            }
        }
    }

    private void openBbsGroup(com.kk.poem.net.netbean.Group group) {
        Intent groupIntent = new Intent(this, BBSViewGroupActivity.class);
        groupIntent.putExtra("bbs_param_from_group_chat_flag", true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_group", group);
        groupIntent.putExtras(bundle);
        startActivity(groupIntent);
    }

    private void openGroupDetail(com.kk.poem.net.netbean.Group group) {
        Intent groupIntent = new Intent(this, ImGroupChatDetailActivity.class);
        groupIntent.putExtra("bbs_param_from_conversation", true);
        Bundle bundle = new Bundle();
        // Network loading is forced on before bundling, so the detail screen refreshes even for
        // groups built from the Uri alone.
        group.setShouldLoadFromNetwork(1);
        bundle.putParcelable("bbs_param_group", group);
        groupIntent.putExtras(bundle);
        startActivity(groupIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: the receiver is unregistered and the listener chosen by conversation
        // type is cleared, so the callbacks no longer point at this destroyed activity.
        unregisterQuitReceiver();
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.setTypingStatusListener(null);
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            RongMentionManager.getInstance().setMentionedInputListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the back button's click path, so the main-tab restore in
        // onClick applies here too.
        if (backButton != null) {
            backButton.performClick();
        } else {
            super.onBackPressed();
        }
    }
}
