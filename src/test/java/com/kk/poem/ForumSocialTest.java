/*
 * Tests the forum and social screens under Robolectric; each test gets its own StubServer holding
 * two users with sessions. Other users' actions go straight to the server over HTTP through call,
 * using that user's cookie. The app's own user is either stored directly by signIn or created
 * through the real phone-code screens by signUp. Screens are opened as a user would open them: tap
 * builds a fresh main screen and clicks views, start builds the activity whose intent the last tap
 * started, and row finds the list row showing a text and can click it. waitFor polls by advancing
 * the main looper's simulated clock and sleeping, since server answers come from other threads.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kk.poem.activity.BBSCreateGroupActivity;
import com.kk.poem.activity.BBSFriendRelateActivity;
import com.kk.poem.activity.BBSGroupDetailActivity;
import com.kk.poem.activity.BBSGroupMemberListActivity;
import com.kk.poem.activity.BBSMineGroupActivity;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.ImSystemMessageActivity;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.MineMessageActivity;
import com.kk.poem.activity.NetUserDisplayActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.activity.PhoneAuthCodeLoginActivity;
import com.kk.poem.activity.PhoneLoginActivity;
import com.kk.poem.activity.PlazaNewsActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.rongim.ui.ConversationActivity;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;
import com.kk.poem.view.MultiListView;

import io.rong.imkit.RongIM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

/** Groups, follows, messages and chat, each from the app's start where the app has a way there:
 * a group created by a new user, joined (and opened from 我的圈子) and quit; a user followed, listed among their fans and counted on the mine
 * tab; a comment shown as a message and marked in the message centre; a reply to one's topic shown in the plaza
 * news; a chat from a push, and back from it. */
@RunWith(RobolectricTestRunner.class)
public class ForumSocialTest {
    private StubServer server;
    /**
     * Session cookies of the two users made in setUp, used for server calls made as those users.
     */
    private String liBai, duFu;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        // Ids 20001 and 20002; signIn later stores either one as the app's user.
        liBai = user("20001", "李白");
        duFu = user("20002", "杜甫");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupIsCreatedJoinedAndQuit() throws Exception {
        // The group's owner is a new user created through the app's own screens; the returned
        // cookie lets call list that user's groups.
        String owner = signUp("13800005555");
        // Forum tab, then its group page, where a signed-in user sees the create button.
        MainTabActivity main = tap(R.id.main_bbs_button, R.id.bbs_main_title_mizhiyin);
        assertEquals(View.VISIBLE, main.findViewById(R.id.create_group_btn).getVisibility());
        main.findViewById(R.id.create_group_btn).performClick();
        BBSCreateGroupActivity create = start(main, BBSCreateGroupActivity.class);
        ((EditText) create.findViewById(R.id.bbs_create_group_title_edit)).setText("饮中八仙");
        ((EditText) create.findViewById(R.id.bbs_create_group_content_edit)).setText("以诗会友，以酒论诗");
        create.findViewById(R.id.bbs_create_group_select_cover_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.from_album).performClick();
        // An 8x8 red JPEG registered under a content URI with the shadow resolver, so the screen
        // reads it like a gallery pick; being red, showsRed can later tell it from a placeholder.
        Uri picked = Uri.parse("content://test.gallery/cover.jpg");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(create.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // Answers the album request with that URI.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        create.findViewById(R.id.create_group_submit_text).performClick();
        // Asked as the owner, the server lists the group once creation has gone through.
        waitFor(() -> call(owner, "group/ownGroupList.do").contains("饮中八仙"));
        // The greedy (?s).* before the key keeps the last groupId in the response; with one group
        // that is its id.
        String groupId = call(owner, "group/ownGroupList.do").replaceAll("(?s).*\"groupId\":\"(\\d+)\".*", "$1");
        // Gives the create screen 3 simulated seconds to finish itself after the success.
        idleFor(3000);
        assertTrue(create.isFinishing());

        // The second user now replaces the new user as the app's user.
        signIn("20002", duFu);
        MainTabActivity groups = tap(R.id.main_bbs_button, R.id.bbs_main_title_mizhiyin);
        // With click set, row both finds the group in the list and taps it, which starts the group
        // view.
        waitFor(() -> row(groups.findViewById(R.id.bbs_group_list), "饮中八仙", true) != null);
        BBSViewGroupActivity view = start(groups, BBSViewGroupActivity.class);
        waitFor(() -> "饮中八仙".equals(((TextView) view.findViewById(R.id.view_group_title)).getText().toString()));
        // The cover must come back from the server and be drawn, red, in the header.
        waitFor(() -> showsRed(view.findViewById(R.id.group_head_img)));
        for (int i = 0; i < 20; i++) { // every load the screen started comes back before the join
            idleFor(50);
            Thread.sleep(25);
        }
        // moreMenu taps the more button and returns the newest popup's content, so each call works
        // on a freshly shown menu.
        moreMenu(view).findViewById(R.id.join_group_btn).performClick();
        // Joined once the server reports joinStatus 1 for this user; the join entry must then be
        // hidden in the menu.
        waitFor(() -> call(duFu, "group/get.do?groupId=" + groupId).contains("\"joinStatus\":1"));
        waitFor(() -> moreMenu(view).findViewById(R.id.join_group_btn).getVisibility() == View.GONE);
        // Fresh main screen, mine tab, my-groups button: the joined group must be listed, and
        // tapping it must open the view with the same group id.
        BBSMineGroupActivity mineGroups = start(tap(R.id.main_mine_button, R.id.mine_group_btn), BBSMineGroupActivity.class);
        waitFor(() -> row(mineGroups.getWindow().getDecorView(), "饮中八仙", true) != null);
        assertEquals(groupId, ((Group) start(mineGroups, BBSViewGroupActivity.class).getIntent().getParcelableExtra("bbs_param_group")).getGroupId());

        // Back on the first group view: details, then members, whose title bar must read 圈子成员.
        moreMenu(view).findViewById(R.id.group_detail_btn).performClick();
        BBSGroupDetailActivity detail = start(view, BBSGroupDetailActivity.class);
        detail.findViewById(R.id.group_member_list_btn).performClick();
        BBSGroupMemberListActivity members = start(detail, BBSGroupMemberListActivity.class);
        assertEquals("圈子成员", ((TextView) members.findViewById(R.id.title_only_bar_name)).getText().toString());
        // For a member, the bottom button shows the quit text; quitting asks for confirmation and
        // then closes the screen.
        TextView quit = detail.findViewById(R.id.group_delete_btn);
        assertEquals(detail.getString(R.string.bbs_group_out), quit.getText().toString());
        quit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(detail::isFinishing);
        // The server must show the user as out of the group again.
        assertTrue(call(duFu, "group/get.do?groupId=" + groupId).contains("\"joinStatus\":0"));
    }

    @Test
    public void followedUserListsTheFollowerAmongFans() throws Exception {
        // The other user posts a topic directly to the server, so it is there when the list loads.
        call(duFu, "topic/add.do?title=%E6%9C%88%E5%A4%9C&description=d&type=0");
        signIn("20001", liBai);
        // Forum tab, topic page: the topic posted above must appear there.
        MainTabActivity main = tap(R.id.main_bbs_button, R.id.bbs_main_title_qingcha);
        waitFor(() -> row(main.getWindow().getDecorView(), "月夜", false) != null);
        // Tapping the author's portrait on that row opens their profile.
        row(main.getWindow().getDecorView(), "月夜", false).findViewById(R.id.bbs_topic_item_portrait).performClick();
        NetUserInfoActivity profile = start(main, NetUserInfoActivity.class);
        waitFor(() -> "杜甫".equals(((TextView) profile.findViewById(R.id.netuser_nickname)).getText().toString()));
        // The server's followStatus 2 for this pair confirms the follow before the fans list is
        // opened.
        profile.findViewById(R.id.netuser_bar_focus_btn).performClick();
        waitFor(() -> call(liBai, "profile/userInfo.do?fuid=20002").contains("\"followStatus\":2"));
        profile.findViewById(R.id.netuser_info_fans_btn).performClick();
        BBSFriendRelateActivity fans = start(profile, BBSFriendRelateActivity.class);
        waitFor(() -> row(fans.getWindow().getDecorView(), "李白", false) != null);
        // A fresh main screen's mine tab must count one followed user, formatted with the same
        // string resource.
        MainTabActivity mine = tap(R.id.main_mine_button);
        waitFor(() -> mine.getString(R.string.bbs_mine_info_focus, 1).equals(((TextView) mine.findViewById(R.id.mine_info_focus_btn)).getText().toString()));
    }

    @Test
    public void profileOpenedAsTheNetworkDropsShowsTheNicknameOnItsDetails() throws Exception {
        call(duFu, "topic/add.do?title=%E6%9C%88%E5%A4%9C&description=d&type=0");
        signIn("20001", liBai);
        MainTabActivity main = tap(R.id.main_bbs_button, R.id.bbs_main_title_qingcha);
        waitFor(() -> row(main.getWindow().getDecorView(), "月夜", false) != null);
        row(main.getWindow().getDecorView(), "月夜", false).findViewById(R.id.bbs_topic_item_portrait).performClick();
        // The active network is removed before the profile opens; the details screen must still
        // show the nickname in its title and field.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        NetUserInfoActivity profile = start(main, NetUserInfoActivity.class);
        profile.findViewById(R.id.netuser_info_display_btn).performClick();
        NetUserDisplayActivity details = start(profile, NetUserDisplayActivity.class);
        assertEquals("杜甫", ((TextView) details.findViewById(R.id.title_only_bar_name)).getText().toString());
        assertEquals("杜甫", ((TextView) details.findViewById(R.id.edit_nickname)).getText().toString());
    }

    @Test
    public void fanFollowedBackFromTheFansListShowsAsMutual() throws Exception {
        // The other user follows the first one on the server, so the first has one fan at sign-in.
        call(duFu, "profile/follow.do?uid=20001");
        signIn("20001", liBai);
        BBSFriendRelateActivity fans = start(tap(R.id.main_mine_button, R.id.mine_info_fans_btn), BBSFriendRelateActivity.class);
        waitFor(() -> row(fans.getWindow().getDecorView(), "杜甫", false) != null);
        // Taps the follow button on the fan's row; row builds that row through the adapter, so the
        // tap reaches the listener the adapter set.
        row(fans.getWindow().getDecorView(), "杜甫", false).findViewById(R.id.related_user_item_focus_btn).performClick();
        // Following back shows on the server as followStatus 4 and on the row as the each-other
        // drawable; the row is rebuilt on each check.
        waitFor(() -> call(liBai, "profile/userInfo.do?fuid=20002").contains("\"followStatus\":4"));
        waitFor(() -> shadowOf(((ImageView) row(fans.getWindow().getDecorView(), "杜甫", false)
                .findViewById(R.id.related_user_item_focus_btn)).getDrawable()).getCreatedFromResId() == R.drawable.bbs_item_focus_user_eachother_slt);
    }

    @Test
    public void fansListLoadsAPageEachTimeItIsScrolledToItsEnd() throws Exception {
        // 45 fans with ids 31000 to 31044, each following the first user; for example i = 0 gives
        // id 31000 and bindPhone 13800001000.
        for (int i = 0; i < 45; i++) {
            call(user("3" + (1000 + i), "诗友" + i), "profile/follow.do?uid=20001");
        }
        signIn("20001", liBai);
        BBSFriendRelateActivity fans = start(tap(R.id.main_mine_button, R.id.mine_info_fans_btn), BBSFriendRelateActivity.class);
        MultiListView list = fans.findViewById(R.id.bbs_relate_user_list);
        // Counts rows without the header and footer; the first load shows 20.
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 20);
        // Each scroll to the end must add a page: 20, then 40, then the last 5 for 45.
        for (int shown : new int[] {40, 45}) {
            waitFor(() -> {
                list.onScroll(list, 0, list.getCount(), list.getCount()); // the last row comes on screen
                // The list is also told that scrolling stopped; both calls repeat on every poll
                // until the count matches.
                list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == shown;
            });
        }
    }

    @Test
    public void commentByAnotherUserShowsAsMessage() throws Exception {
        call(liBai, "topic/add.do?title=%E6%9C%88%E5%A4%9C&description=d&type=0");
        // The lazy .*? keeps the first topicId in the public list.
        String topicId = call(liBai, "topic/pubList.do").replaceAll("(?s).*?\"topicId\":\"(\\d+)\".*", "$1");
        // The greedy .* keeps the last articleId in the answer.
        String articleId = call(liBai, "article/add.do?content=%E5%BA%8A%E5%89%8D%E6%98%8E%E6%9C%88%E5%85%89&topicId=" + topicId)
                .replaceAll("(?s).*\"articleId\":\"(\\d+)\".*", "$1");
        // The second user comments on that article, so the first has an unread comment at sign-in.
        call(duFu, "comment/add.do?content=%E5%86%99%E5%BE%97%E7%9C%9F%E5%A5%BD&articleId=" + articleId);

        signIn("20001", liBai);
        MainTabActivity mine = tap(R.id.main_mine_button);
        View messageButton = mine.findViewById(R.id.mine_message_btn);
        // The message button's tip must appear before the button is opened, and the comment tab's
        // tip must show inside.
        waitFor(() -> messageButton.findViewById(R.id.mine_item_once_tips).getVisibility() == View.VISIBLE);
        messageButton.performClick();
        MineMessageActivity messages = start(mine, MineMessageActivity.class);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.message_comment_tips).getVisibility());
        View page = messages.getWindow().getDecorView();
        // Both the comment text and the commenter's name must appear in some row.
        waitFor(() -> row(page, "写得真好", false) != null && row(page, "杜甫", false) != null);
    }

    @Test
    public void replyToOwnTopicShowsInPlazaNews() throws Exception {
        call(liBai, "topic/add.do?title=%E6%98%A5%E6%99%93&description=d&type=0");
        // The other user adds a reply to the first user's topic.
        String topicId = call(liBai, "topic/pubList.do").replaceAll("(?s).*?\"topicId\":\"(\\d+)\".*", "$1");
        call(duFu, "article/add.do?content=%E5%A4%84%E5%A4%84%E9%97%BB%E5%95%BC%E9%B8%9F&topicId=" + topicId);
        signIn("20001", liBai);
        // Forum tab, message button, plaza news screen: the topic must be listed there.
        PlazaNewsActivity plaza = start(tap(R.id.main_bbs_button, R.id.bbs_message_btn), PlazaNewsActivity.class);
        waitFor(() -> row(plaza.getWindow().getDecorView(), "春晓", false) != null);
    }

    @Test
    public void chatFromPushGoesBackToTheRunningMainScreen() throws Exception {
        // opened by a push's intent while the main screen runs: no screen of the app starts a chat
        signIn("20001", liBai);
        // A running main screen with no taps.
        tap();
        // An intent shaped as a push would deliver it, aimed at the chat with user 20002.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.kk.poem/conversation/private?targetId=20002&title=杜甫&isFromPush=true"))
                .setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        waitFor(() -> RongIM.getInstance() != null); // connected, so no answer of the chat's is left for the next test
        chat.findViewById(R.id.image_back).performClick();
        // Back finishes the chat without starting any other screen.
        assertTrue(chat.isFinishing());
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void systemNoticesRefusedForNoSessionStopLoading() throws Exception {
        // opened by its intent: no screen of the app opens it; signed out, the server refuses the list
        ImSystemMessageActivity notices = Robolectric.buildActivity(ImSystemMessageActivity.class).setup().get();
        TextView tips = notices.findViewById(R.id.new_message_list).findViewById(R.id.head_tipsTextView);
        waitFor(() -> "刷新完成".equals(tips.getText().toString()));
    }

    /** A user the server knows, with a session; returns the session cookie. */
    private String user(String id, String nickname) {
        // Map.of's contents are copied into a HashMap, so the stored record can be changed;
        // bindPhone is 1380000 plus the id without its first digit, so 20001 gives 13800000001.
        server.users.put(id, new HashMap<>(Map.of("userId", id, "nickname", nickname, "portrait", "",
                "bindPhone", "1380000" + id.substring(1), "type", 2)));
        // Returns the session cookie the server issued for this id.
        return server.signIn(id);
    }

    /** The app keeps the session and profile the way a sign-in leaves them. */
    private void signIn(String id, String cookie) {
        // Reads the nickname and phone from the server's record, so the id must be one created by
        // user.
        Map<String, Object> p = server.users.get(id);
        // Stores the cookie and a profile as a finished sign-in would; no sign-in request is sent.
        CookieManager.saveCookie(RuntimeEnvironment.getApplication(), cookie);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(id, (String) p.get("nickname"), "", "", "",
                "", 2, 0, 0, 0, 0, 0L, 0, 0, "kk", (String) p.get("bindPhone"), id);
    }

    /** A new user signed up in the app with a phone code, from the mine tab; returns the session cookie. */
    private String signUp(String phone) throws Exception {
        // Starts signed out, so the mine tab's name view opens the login screen.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        LoginActivity login = start(tap(R.id.main_mine_button, R.id.mine_info_nickname), LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.privacy_checkbox_id)).setChecked(true);
        login.findViewById(R.id.phone_login_btn).performClick();
        PhoneLoginActivity byPhone = start(login, PhoneLoginActivity.class);
        byPhone.findViewById(R.id.btn_login_by_code).performClick();
        PhoneAuthCodeLoginActivity auth = start(byPhone, PhoneAuthCodeLoginActivity.class);
        ((EditText) auth.findViewById(R.id.et_phone_number)).setText(phone);
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream(); // the server's log stands in for the SMS
        // System.out is redirected only until the code for this phone has been printed, then the
        // console is put back.
        System.setOut(new PrintStream(log, true));
        auth.findViewById(R.id.btn_send).performClick();
        waitFor(() -> log.toString().contains(phone + ": "));
        System.setOut(console);
        ((EditText) auth.findViewById(R.id.et_code)).setText(log.toString().replaceAll("(?s).*" + phone + ": (\\d{5}).*", "$1"));
        auth.findViewById(R.id.btn_start).performClick();
        // A new user gets the grade dialog; tapping its school button completes the sign-up.
        waitFor(() -> auth.getSupportFragmentManager().findFragmentByTag("user_grade_dialog") != null);
        ((DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("user_grade_dialog")).getDialog()
                .findViewById(R.id.school_big_button).performClick();
        idleFor(50);
        // The cookie the sign-up left as the current one.
        return CookieManager.getCurrentCookie();
    }

    /** Another user's call to the forum server, as their own phone would make it. */
    private String call(String cookie, String path) {
        try {
            // GET to the stub's forum API with the given user's cookie; the whole body is read as
            // UTF-8.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/forum.example/api/" + path).openConnection();
            c.setRequestProperty("Cookie", cookie);
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (Exception e) {
            // Any failure, including an error status that makes getInputStream throw, fails the
            // test, also inside waitFor checks.
            throw new AssertionError(e);
        }
    }

    private View moreMenu(BBSViewGroupActivity view) {
        view.findViewById(R.id.view_group_more_btn).performClick();
        // Content of the popup window the app showed last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A fresh start of the app, with the views of these ids tapped one after another. */
    private static MainTabActivity tap(int... ids) {
        // A new main screen on each call; each tap is followed by 50 ms of simulated idle, so its
        // work runs before the next tap.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        for (int id : ids) {
            main.findViewById(id).performClick();
            idleFor(50);
        }
        return main;
    }

    /** The screen the tap on `from` started, opened. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Idles first, so a start posted by the last tap has happened before the next started
        // intent is read.
        idleFor(50);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The row of a list on the screen that shows the text, as its adapter draws it; tapped if click is set. */
    private static View row(View screen, String text, boolean click) {
        View[] row = new View[1];
        find(screen, v -> {
            // Only ListViews with an adapter are searched; for any other view the predicate is
            // false and the walk goes on.
            ListAdapter adapter = v instanceof ListView ? ((ListView) v).getAdapter() : null;
            for (int i = 0; adapter != null && i < adapter.getCount() && row[0] == null; i++) {
                // Builds each row afresh with getView and no recycled view, so rows off screen are
                // searched too.
                View candidate = adapter.getView(i, null, (ListView) v);
                if (shows(candidate, text)) {
                    row[0] = candidate;
                    // Clicks through the ListView with the adapter's item id, starting whatever
                    // the item listener starts.
                    if (click) {
                        ((ListView) v).performItemClick(candidate, i, adapter.getItemId(i));
                    }
                }
            }
            // True once a row is found, which stops find's walk.
            return row[0] != null;
        });
        return row[0];
    }

    /** The image view holds the loaded red picture, not the placeholder. */
    private static boolean showsRed(ImageView view) {
        Drawable d = view.getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        // The red channel must be above 200 rather than 255 to allow for JPEG loss; no drawable,
        // or one that is not a bitmap, counts as not loaded.
        return b != null && Color.red(b.getPixel(0, 0)) > 200;
    }

    private static boolean shows(View view, String text) {
        // Matches any TextView in the subtree whose text contains the string, not only one equal
        // to it.
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** The first view of the tree that passes the test. */
    private static View find(View view, Predicate<View> test) {
        // Depth-first with the parent before its children: the view itself, then each child
        // subtree in order.
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // Up to 200 rounds of 50 ms simulated idle and 25 ms real sleep; ok keeps the latest
        // result, so the loop stops as soon as the check passes.
        for (int i = 0; i < 200 && !(ok = done.getAsBoolean()); i++) {
            idleFor(50);
            Thread.sleep(25);
        }
        idleFor(50);
        // Asserts the last evaluated result; the latest toast goes into the failure message.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), ok);
    }
}
