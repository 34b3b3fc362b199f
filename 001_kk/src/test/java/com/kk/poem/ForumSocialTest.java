package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.poem.activity.BBSCreateGroupActivity;
import com.kk.poem.activity.BBSFriendRelateActivity;
import com.kk.poem.activity.BBSGroupDetailActivity;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.MineMessageActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.rongim.ui.ConversationActivity;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import stubserver.StubServer;

/**
 * Groups, follows, messages and chat: a group created, joined and quit; a user followed and listed
 * among their fans; a comment by one user shown as a message to another; a chat message sent and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumSocialTest {
    private StubServer server;
    private String liBai;
    private String duFu;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        liBai = user("20001", "李白");
        duFu = user("20002", "杜甫");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void groupIsCreatedJoinedAndQuit() throws Exception {
        signIn("20001", liBai);
        BBSCreateGroupActivity create = Robolectric.buildActivity(BBSCreateGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.bbs_create_group_title_edit)).setText("饮中八仙");
        ((EditText) create.findViewById(R.id.bbs_create_group_content_edit)).setText("以诗会友，以酒论诗");
        create.findViewById(R.id.bbs_create_group_select_cover_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.from_album).performClick();
        Uri picked = Uri.parse("content://test.gallery/cover.jpg");
        shadowOf(create.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        create.findViewById(R.id.create_group_submit_text).performClick();
        waitFor(() -> call(liBai, "group/ownGroupList.do").contains("饮中八仙"));
        String groupId = call(liBai, "group/ownGroupList.do").replaceAll("(?s).*\"groupId\":\"(\\d+)\".*", "$1");
        idleFor(3000);
        assertTrue(create.isFinishing());

        signIn("20002", duFu);
        Group group = new Group();
        group.setGroupId(groupId);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BBSViewGroupActivity.class).putExtra("bbs_param_group", group);
        BBSViewGroupActivity view = Robolectric.buildActivity(BBSViewGroupActivity.class, open).setup().get();
        waitFor(() -> "饮中八仙".equals(((TextView) view.findViewById(R.id.view_group_title)).getText().toString()));
        for (int i = 0; i < 20; i++) { // every load the screen started comes back before the join
            idleFor(50);
            Thread.sleep(25);
        }
        moreMenu(view).findViewById(R.id.join_group_btn).performClick();
        waitFor(() -> call(duFu, "group/get.do?groupId=" + groupId).contains("\"joinStatus\":1"));
        waitFor(() -> moreMenu(view).findViewById(R.id.join_group_btn).getVisibility() == View.GONE);

        moreMenu(view).findViewById(R.id.group_detail_btn).performClick();
        BBSGroupDetailActivity detail = Robolectric.buildActivity(BBSGroupDetailActivity.class,
                shadowOf(view).getNextStartedActivity()).setup().get();
        TextView quit = detail.findViewById(R.id.group_delete_btn);
        assertEquals(detail.getString(R.string.bbs_group_out), quit.getText().toString());
        quit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(detail::isFinishing);
        assertTrue(call(duFu, "group/get.do?groupId=" + groupId).contains("\"joinStatus\":0"));
    }

    @Test
    public void followedUserListsTheFollowerAmongFans() throws Exception {
        signIn("20001", liBai);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NetUserInfoActivity.class).putExtra("bbs_param_user_id", "20002");
        NetUserInfoActivity profile = Robolectric.buildActivity(NetUserInfoActivity.class, open).setup().get();
        waitFor(() -> "杜甫".equals(((TextView) profile.findViewById(R.id.netuser_nickname)).getText().toString()));
        profile.findViewById(R.id.netuser_bar_focus_btn).performClick();
        waitFor(() -> call(liBai, "profile/userInfo.do?fuid=20002").contains("\"followStatus\":2"));

        profile.findViewById(R.id.netuser_info_fans_btn).performClick();
        BBSFriendRelateActivity fans = Robolectric.buildActivity(BBSFriendRelateActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor(() -> listShows(fans.getWindow().getDecorView(), "李白"));
    }

    @Test
    public void commentByAnotherUserShowsAsMessage() throws Exception {
        call(liBai, "topic/add.do?title=%E6%9C%88%E5%A4%9C&description=d&type=0");
        String topicId = call(liBai, "topic/pubList.do").replaceAll("(?s).*?\"topicId\":\"(\\d+)\".*", "$1");
        String articleId = call(liBai, "article/add.do?content=%E5%BA%8A%E5%89%8D%E6%98%8E%E6%9C%88%E5%85%89&topicId=" + topicId)
                .replaceAll("(?s).*\"articleId\":\"(\\d+)\".*", "$1");
        call(duFu, "comment/add.do?content=%E5%86%99%E5%BE%97%E7%9C%9F%E5%A5%BD&articleId=" + articleId);

        signIn("20001", liBai);
        MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
        View page = messages.getWindow().getDecorView();
        waitFor(() -> listShows(page, "写得真好") && listShows(page, "杜甫"));
    }

    @Test
    public void chatMessageIsSentAndShown() throws Exception {
        signIn("20001", liBai);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.kk.poem/conversation/private?targetId=20002&title=杜甫"));
        open.setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        waitFor(() -> RongIM.getInstance() != null);
        ViewGroup conversation = (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        ((EditText) find(conversation, EditText.class)).setText("明月几时有");
        find(conversation, Button.class).performClick();
        waitFor(() -> listShows(chat.getWindow().getDecorView(), "明月几时有"));
    }

    /** A user the server knows, with a session; returns the session cookie. */
    private String user(String id, String nickname) {
        server.users.put(id, new HashMap<>(Map.of("userId", id, "nickname", nickname, "portrait", "",
                "bindPhone", "1380000" + id.substring(1), "type", 2)));
        return server.signIn(id);
    }

    /** The app keeps the session and profile the way a sign-in leaves them. */
    private void signIn(String id, String cookie) {
        Map<String, Object> p = server.users.get(id);
        CookieManager.saveCookie(RuntimeEnvironment.getApplication(), cookie);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(id, (String) p.get("nickname"), "", "", "",
                "", 2, 0, 0, 0, 0, 0L, 0, 0, "kk", (String) p.get("bindPhone"), id);
    }

    /** Another user's call to the forum server, as their own phone would make it. */
    private String call(String cookie, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/forum.example/api/" + path).openConnection();
            c.setRequestProperty("Cookie", cookie);
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private View moreMenu(BBSViewGroupActivity view) {
        view.findViewById(R.id.view_group_more_btn).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Whether a row of a list on the screen shows the text. */
    private static boolean listShows(View view, String text) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListAdapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (shows(adapter.getView(i, null, (ListView) view), text)) {
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listShows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idleFor(50);
            Thread.sleep(25);
        }
        idleFor(50);
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
