package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.poem.activity.ArticlePraiseListActivity;
import com.kk.poem.activity.BBSArticleDetailActivity;
import com.kk.poem.activity.BBSCreatePoetryEditTopicActivity;
import com.kk.poem.activity.BBSCreateTopicActivity;
import com.kk.poem.activity.BBSPoetryManagerActivity;
import com.kk.poem.activity.BBSTopicDetailActivity;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.BbsSpecialTopicActivity;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.activity.PoemArticleActivity;
import com.kk.poem.activity.PoemArticleDetailActivity;
import com.kk.poem.activity.PoemSearchActivity;
import com.kk.poem.activity.SpecialTopicActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;
import com.kk.poem.view.FunnyTopicFragment;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.fragment.FunnyTopicFragment2;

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

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

import stubserver.StubServer;

/** The forum, signed in: topics, replies, comments, praise, a poetry collection, a poem's article, a special. */
@RunWith(RobolectricTestRunner.class)
public class ForumTopicsTest {
    private static final String USER = "70001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        server.users.put(USER, new HashMap<>(Map.of("userId", USER, "nickname", "杜甫", "portrait", "",
                "bindPhone", "13800002222", "type", 2, "approveAuth", 2)));
        CookieManager.saveCookie(RuntimeEnvironment.getApplication(), server.signIn(USER));
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(USER, "杜甫", "", "", "", "", 2, 2, 0, 0, 0, 0L, 0, 0, "kk",
                "13800002222", "170001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void topicCreatedListedAndOpened() throws Exception {
        MainTabActivity main = createMenu(R.id.create_topic_btn);
        BBSCreateTopicActivity create = start(main, BBSCreateTopicActivity.class);
        setText(create, R.id.bbs_create_topic_title_edit, "春夜喜雨");
        setText(create, R.id.bbs_create_topic_content_edit, "好雨知时节，当春乃发生。");
        create.findViewById(R.id.create_topic_submit_text).performClick();
        waitFor(() -> get("/forum.example/api/topic/list.do?top=0").contains("春夜喜雨"));
        BBSTopicDetailActivity detail = openTopic(main, "春夜喜雨");
        assertEquals("春夜喜雨", ((TextView) detail.findViewById(R.id.bbs_topic_detail_bar_title)).getText().toString());
    }

    @Test
    public void emptyTitleAlertClosesOnOk() throws Exception {
        BBSCreateTopicActivity create = start(createMenu(R.id.create_topic_btn), BBSCreateTopicActivity.class);
        create.findViewById(R.id.create_topic_submit_text).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.button_ok).performClick();
        waitFor(() -> !alert.isShowing());
    }

    @Test
    public void poetryEntryOpensTheManagerForAnApproverWithoutTopicPower() throws Exception {
        server.users.get(USER).put("type", 1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(USER, "杜甫", "", "", "", "", 1, 2, 0, 0, 0, 0L, 0, 0, "kk",
                "13800002222", "170001");
        start(createMenu(R.id.create_poetry_btn), BBSPoetryManagerActivity.class);
    }

    @Test
    public void groupTopicTappedInTheTopicListOpensItsGroup() throws Exception {
        java.net.HttpURLConnection add = (java.net.HttpURLConnection) new URL(server.url() + "/forum.example/api/group/add.do").openConnection();
        add.setDoOutput(true);
        add.setRequestProperty("Cookie", CookieManager.getCurrentCookie());
        add.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        add.getOutputStream().write(("--b\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n饮中八仙\r\n--b\r\nContent-Disposition: form-data; name=\"description\"\r\n\r\n以诗会友\r\n"
                + "--b\r\nContent-Disposition: form-data; name=\"img\"; filename=\"cover.jpg\"\r\nContent-Type: image/jpeg\r\n\r\njpeg\r\n--b--\r\n").getBytes(StandardCharsets.UTF_8));
        String groupId = new String(add.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s).*\"groupId\":\"(\\d+)\".*", "$1");
        get("/bbs.example/api/topic/add.do?type=2&description=d&groupId=" + groupId + "&title=" + java.net.URLEncoder.encode("酒中仙", "UTF-8"));
        // hosted by a bare screen: no screen of the app shows this list
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FunnyTopicFragment2()).commitNow();
        MultiListView list = host.findViewById(R.id.bbs_funny_topic_list);
        waitFor(() -> textShown(list, "酒中仙"));
        int row = rowWithText(list, "酒中仙");
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        BBSViewGroupActivity group = start(host, BBSViewGroupActivity.class);
        waitFor(() -> "饮中八仙".equals(((TextView) group.findViewById(R.id.view_group_title)).getText().toString()));
    }

    @Test
    public void replyAndCommentAddedAndShown() throws Exception {
        BBSTopicDetailActivity detail = openNewTopic("送杜少府之任蜀州");
        reply(detail, "海内存知己，天涯若比邻。");
        MultiListView replies = detail.findViewById(R.id.bbs_topic_detail_list);
        findView(replies, R.id.bbs_article_item_comment_count).performClick();
        BBSArticleDetailActivity article = start(detail, BBSArticleDetailActivity.class);
        MultiListView comments = article.findViewById(R.id.bbs_article_detail_list);
        waitFor(() -> textShown(comments, article.getString(R.string.bbs_article_comment_empty)));
        setText(article, R.id.bbs_article_reply_edit, "千古名句");
        article.findViewById(R.id.bbs_article_reply_btn).performClick();
        waitFor(() -> textShown(comments, "千古名句"));
    }

    @Test
    public void replyAuthorFollowedFromTheTopic() throws Exception {
        server.users.put("70002", new HashMap<>(Map.of("userId", "70002", "nickname", "李白", "portrait", "")));
        get("/forum.example/api/topic/add.do?type=0&description=d&title=" + java.net.URLEncoder.encode("月下独酌", "UTF-8"));
        String topicId = get("/forum.example/api/topic/pubList.do").replaceAll("(?s).*?\"topicId\":\"(\\d+)\".*", "$1");
        get("/forum.example/api/article/add.do?content=" + java.net.URLEncoder.encode("举杯邀明月", "UTF-8") + "&topicId=" + topicId,
                server.signIn("70002"));
        BBSTopicDetailActivity detail = openTopic(Robolectric.buildActivity(MainTabActivity.class).setup().get(), "月下独酌");
        MultiListView replies = detail.findViewById(R.id.bbs_topic_detail_list);
        waitFor(() -> textShown(replies, "举杯邀明月"));
        View follow = findView(replies, R.id.bbs_article_item_focus_btn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> get("/forum.example/api/profile/userInfo.do?fuid=70002").contains("\"followStatus\":2"));
    }

    @Test
    public void praiseCounted() throws Exception {
        BBSTopicDetailActivity detail = openNewTopic("登高");
        reply(detail, "无边落木萧萧下");
        MultiListView replies = detail.findViewById(R.id.bbs_topic_detail_list);
        findView(replies, R.id.bbs_article_item_praise_count).performClick();
        waitFor(() -> "1".equals(((TextView) findView(replies, R.id.bbs_article_item_praise_count)).getText().toString()));
        findView(replies, R.id.bbs_article_item_comment_count).performClick();
        BBSArticleDetailActivity article = start(detail, BBSArticleDetailActivity.class);
        waitFor(() -> article.findViewById(R.id.bbs_article_comment_focus_bg).getVisibility() == View.VISIBLE);
        article.findViewById(R.id.bbs_article_comment_focus_bg).performClick();
        ArticlePraiseListActivity praisers = start(article, ArticlePraiseListActivity.class);
        waitFor(() -> praisers.getString(R.string.bbs_article_praise_count, 1).equals(
                ((TextView) praisers.findViewById(R.id.bbs_article_praise_count_text)).getText().toString()));
    }

    @Test
    public void unpraiseLostToTheNetworkIsNotToldAsAFailedPraise() throws Exception {
        BBSTopicDetailActivity detail = openNewTopic("望岳");
        reply(detail, "会当凌绝顶");
        MultiListView replies = detail.findViewById(R.id.bbs_topic_detail_list);
        findView(replies, R.id.bbs_article_item_praise_count).performClick();
        waitFor(() -> "1".equals(((TextView) findView(replies, R.id.bbs_article_item_praise_count)).getText().toString()));
        System.setProperty(ApiConfig.SERVER_PROPERTY, "http://127.0.0.1:1"); // the network is gone
        findView(replies, R.id.bbs_article_item_praise_count).performClick();
        for (int i = 0; i < 50; i++) { // the request's error comes back
            idle();
            Thread.sleep(20);
        }
        assertNotEquals(detail.getString(R.string.bbs_praise_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void poetryCollectionMadeAndWritten() throws Exception {
        MainTabActivity main = createMenu(R.id.create_poetry_btn);
        BBSPoetryManagerActivity manager = start(main, BBSPoetryManagerActivity.class);
        manager.findViewById(R.id.poetry_manager_add_new_btn).performClick();
        BBSCreatePoetryEditTopicActivity edit = start(manager, BBSCreatePoetryEditTopicActivity.class);
        setText(edit, R.id.edit_poetry_content, "孟集·田园");
        edit.findViewById(R.id.edit_poetry_name_save_btn).performClick();
        waitFor(() -> get("/bbs.example/api/topic/userPubList.do?type=1&fuid=" + USER).contains("孟集·田园"));
        BBSPoetryManagerActivity mine = start(createMenu(R.id.create_poetry_btn), BBSPoetryManagerActivity.class);
        View shelf = mine.findViewById(R.id.poetry_manager_recyclerView);
        waitFor(() -> textShown(shelf, "孟集·田园"));
        findView(shelf, R.id.poetry_item_bg).performClick();
        BBSViewPoetryActivity viewer = start(mine, BBSViewPoetryActivity.class);
        RecyclerView pages = viewer.findViewById(R.id.view_poetry_recyclerView);
        waitFor(() -> textShown(pages, "孟集·田园"));
        // the cover's vertical title draws its last character in the foot of its column
        View name = findView(pages, R.id.view_poetry_item_name);
        Bitmap ink = Bitmap.createBitmap(name.getWidth(), name.getHeight(), Bitmap.Config.ARGB_8888);
        name.draw(new Canvas(ink));
        assertTrue(IntStream.range(0, name.getWidth()).anyMatch(x -> ink.getPixel(x, name.getHeight() - name.getPaddingBottom() - 6) != 0));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.view_poetry_add_new_btn).getVisibility());
        viewer.findViewById(R.id.view_poetry_add_new_btn).performClick();
        waitFor(() -> findView(pages, R.id.create_poetry_article_btn) != null);
        findView(pages, R.id.create_poetry_article_btn).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.dialog_article_edit_text)).setText("玉露凋伤枫树林");
        write.findViewById(R.id.dialog_article_add_btn).performClick();
        waitFor(() -> !write.isShowing());
        pages.scrollToPosition(pages.getAdapter().getItemCount() - 2); // back from the write page
        waitFor(() -> textShown(pages, "玉露凋伤枫树林"));
    }

    @Test
    public void poemArticleWrittenAndListed() throws Exception {
        PoemArticleActivity page = openPoemArticles();
        MultiListView list = page.findViewById(R.id.poem_article_list);
        // the page's first load, of a poem without articles, ends before the user writes
        waitFor(() -> list.getEmptyView() != null);
        page.findViewById(R.id.poem_article_add_btn).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.dialog_article_edit_text)).setText("床前明月光，写尽游子思乡。");
        write.findViewById(R.id.dialog_article_add_btn).performClick();
        waitFor(() -> !write.isShowing());
        list.startRefresh();
        waitFor(() -> textShown(list, "床前明月光，写尽游子思乡。"));
    }

    @Test
    public void poemArticleCommentTapOpensItsAuthor() throws Exception {
        server.users.put("70002", new HashMap<>(Map.of("userId", "70002", "nickname", "李白", "portrait", "")));
        String li = server.signIn("70002");
        String article = get("/forum.example/api/article/add.do?content=" + java.net.URLEncoder.encode("举头望明月", "UTF-8")
                + "&poemId=" + openPoemArticles().getIntent().getIntExtra("_id", 0), li).replaceAll("(?s).*\"articleId\":\"([^\"]+)\".*", "$1");
        get("/forum.example/api/comment/add.do?content=" + java.net.URLEncoder.encode("低头思故乡", "UTF-8") + "&articleId=" + article, li);
        PoemArticleActivity page = openPoemArticles();
        tapText(page.findViewById(R.id.poem_article_list), "举头望明月");
        PoemArticleDetailActivity detail = start(page, PoemArticleDetailActivity.class);
        tapText(detail.findViewById(R.id.poem_article_detail_list), "低头思故乡");
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(NetUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("70002", profile.getStringExtra("bbs_param_user_id"));
    }

    @Test
    public void poemArticleCountStaysAfterTheReadingFontIsChosen() throws Exception {
        get("/forum.example/api/article/add.do?poemId=2&content=" + java.net.URLEncoder.encode("春眠不觉晓", "UTF-8"));
        DetailActivity poem = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("_id", 2)).setup().get();
        TextView count = poem.findViewById(R.id.detail_bar_comment_count_text);
        String one = poem.getString(R.string.poem_article_count, 1);
        waitFor(() -> one.equals(count.getText().toString()));
        poem.findViewById(R.id.bar_more_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.read_setting_font_select_btn).performClick();
        idle();
        Dialog fonts = ShadowDialog.getLatestDialog();
        ShellSettingsTest.tap(((ListView) fonts.findViewById(R.id.font_select_lsw)).getChildAt(1));
        fonts.findViewById(R.id.font_select_confirm_btn).performClick();
        waitFor(() -> one.equals(count.getText().toString()));
    }

    @Test
    public void specialListsItsTopics() throws Exception {
        // opened by its intent: no screen of the app opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class).putExtra("bbs_param_special_id", "1");
        SpecialTopicActivity special = Robolectric.buildActivity(SpecialTopicActivity.class, open).setup().get();
        MultiListView list = special.findViewById(R.id.bbs_special_topic_list);
        waitFor(() -> textShown(list, "欢迎来到茶社"));
    }

    @Test
    public void specialOpenedFromBanner() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_bbs_button).performClick();
        idle();
        View banner = main.findViewById(R.id.bbs_banner_view);
        waitFor(() -> textShown(banner, "专题1"));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        banner.findViewsWithText(found, "专题1", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        BbsSpecialTopicActivity special = start(main, BbsSpecialTopicActivity.class);
        waitFor(() -> textShown(special.findViewById(R.id.bbs_special_topic_list), "欢迎来到茶社"));
    }

    /** The start screen's search, 静夜思 picked, and its articles page opened from the poem's comment bar. */
    private static PoemArticleActivity openPoemArticles() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.poem_main_search_menu).performClick();
        PoemSearchActivity search = start(main, PoemSearchActivity.class);
        setText(search, R.id.edit_search_input, "静夜思");
        ListView matches = search.findViewById(R.id.poem_search_fast_match_list);
        waitFor(() -> matches.getAdapter().getCount() > 0);
        matches.performItemClick(null, 0, 0);
        DetailActivity poem = start(search, DetailActivity.class);
        poem.findViewById(R.id.detail_bar_comment_layout).performClick();
        return start(poem, PoemArticleActivity.class);
    }

    /** The forum tab's create menu, and the entry with this id tapped. */
    private static MainTabActivity createMenu(int entry) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_bbs_button).performClick();
        idle();
        main.findViewById(R.id.create_topic_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return main;
    }

    /** A topic made on the server by the signed-in user, as the create screen makes it, opened from the start. */
    private BBSTopicDetailActivity openNewTopic(String title) throws Exception {
        get("/bbs.example/api/topic/add.do?type=0&description=d&title=" + java.net.URLEncoder.encode(title, "UTF-8"));
        return openTopic(Robolectric.buildActivity(MainTabActivity.class).setup().get(), title);
    }

    /** The forum tab's 清茶 list refreshed, and the row of the topic with this title tapped. */
    private static BBSTopicDetailActivity openTopic(MainTabActivity main, String title) throws Exception {
        main.findViewById(R.id.main_bbs_button).performClick();
        idle();
        main.findViewById(R.id.bbs_main_title_qingcha).performClick();
        FunnyTopicFragment list = (FunnyTopicFragment) main.getSupportFragmentManager().findFragmentByTag("tag_content_bbs")
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof FunnyTopicFragment
                        && ((FunnyTopicFragment) f).listType == FunnyTopicFragment.TYPE_QINGCHA).findFirst().get();
        MultiListView listView = list.getView().findViewById(R.id.bbs_funny_topic_list);
        listView.startRefresh();
        waitFor(() -> textShown(listView, title));
        int row = rowWithText(listView, title);
        listView.performItemClick(listView.getChildAt(row - listView.getFirstVisiblePosition()), row, row);
        return start(main, BBSTopicDetailActivity.class);
    }

    private void reply(BBSTopicDetailActivity detail, String text) throws Exception {
        MultiListView replies = detail.findViewById(R.id.bbs_topic_detail_list);
        // The new topic's empty list has loaded, as a user sees it before replying.
        waitFor(() -> textShown(replies, detail.getString(R.string.bbs_article_empty)));
        setText(detail, R.id.bbs_topic_reply_edit, text);
        detail.findViewById(R.id.bbs_topic_reply_btn).performClick();
        waitFor(() -> textShown(replies, text));
    }

    private String get(String path) throws java.io.IOException {
        return get(path, CookieManager.getCurrentCookie());
    }

    private String get(String path, String cookie) throws java.io.IOException {
        java.net.URLConnection c = new URL(server.url() + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static boolean textShown(View root, String text) {
        if (!(root instanceof ViewGroup)) {
            return root instanceof TextView && text.equals(((TextView) root).getText().toString());
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1));
        ViewGroup group = (ViewGroup) root;
        return IntStream.range(0, group.getChildCount()).anyMatch(i -> textShown(group.getChildAt(i), text));
    }

    private static int rowWithText(MultiListView list, String text) {
        return list.getFirstVisiblePosition() + IntStream.range(0, list.getChildCount())
                .filter(i -> textShown(list.getChildAt(i), text)).findFirst().getAsInt();
    }

    /** Once the list shows the text (its loads done), a finger's tap on it where the screen lays it out. */
    private static void tapText(View list, String text) throws Exception {
        waitFor(() -> textShown(list, text));
        list.requestLayout();
        idle();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ShellSettingsTest.tap(found.get(0));
    }

    private static View findView(View root, int id) {
        textShown(root, "\u0000");
        return root.findViewById(id);
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(done.call());
    }
}
