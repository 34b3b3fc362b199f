/*
 * Robolectric tests drive the real rhyme-tab and memorisation-plan activities against a stub
 * server that is started fresh for each test and handed to the app through a system property. Each
 * test builds an activity and polls the view tree until the stub's data appears. It then clicks
 * rows and builds the next activity itself from the intent that Robolectric recorded as started.
 * Membership is granted by creating a privilege order through the API, marking it paid on the stub
 * and opening the membership screen. The helpers all work on the main looper: `idle` advances it
 * 50 ms, and `waitFor` repeats that between short real sleeps.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.activity.CategoryDetailActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.MemberVipActivity;
import com.kk.poem.activity.PoemClassifiedActivity;
import com.kk.poem.activity.PoemFlatRhymeActivity;
import com.kk.poem.activity.PoemMemoryPlanDetailActivity;
import com.kk.poem.activity.PoemMemoryPlanExamActivity;
import com.kk.poem.activity.PoemMemoryPlanListActivity;
import com.kk.poem.activity.PoemMemorySetDetailActivity;
import com.kk.poem.activity.PoemMemorySetListActivity;
import com.kk.poem.activity.PoemRhymeDetailActivity;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.PoemMemoryExamBean;
import com.kk.poem.net.netbean.PoemSetDetailBean.PoemSetDetail;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.MemberInfo;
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

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import store.AnswerStore;
import stubserver.Payments;
import stubserver.StubServer;

/**
 * The rhyme tab (catalogue, one rhyme's characters, one character's rhymes, the daily limit of a
 * non-member, the cilin catalogue) and the memorisation plans (a system set made a plan by a member, an empty plan, the
 * exam of every poem passed) against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryRhymeTest {
    /**
     * Set anew in each `setUp`. Assertions also read its URL, for example to check where the rhyme
     * page was loaded from.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        // Set before any activity is built in a test. The WebView assertion below checks that
        // loaded URLs start with this address.
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        // Logs out before the server stops, so a user saved by `signIn` does not carry into the
        // next test.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void rhymeCatalogueCharactersAndLookupLimit() throws Exception {
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        host.findViewById(R.id.main_pk_button).performClick();
        // The catalogue loads asynchronously, so the test polls until the "一东" row exists rather
        // than asserting at once.
        waitFor(() -> find(host.getWindow().getDecorView(), "一东") != null);

        clickRow(find(host.getWindow().getDecorView(), "一东"));
        // Robolectric records started activities instead of launching them.
        // `getNextStartedActivity` hands over that intent so the test can build the next screen
        // from it.
        Intent flatIntent = shadowOf(host).getNextStartedActivity();
        assertEquals("上平声", flatIntent.getStringExtra("param_rhyme_classify"));
        PoemFlatRhymeActivity flat = Robolectric.buildActivity(PoemFlatRhymeActivity.class, flatIntent).setup().get();
        waitFor(() -> find(flat.getWindow().getDecorView(), "同") != null);

        clickRow(find(flat.getWindow().getDecorView(), "同"));
        Intent lookup = shadowOf(flat).getNextStartedActivity();
        assertEquals("同", lookup.getStringExtra("param_word"));
        PoemRhymeDetailActivity detail = Robolectric.buildActivity(PoemRhymeDetailActivity.class, lookup).setup().get();
        idle();
        WebView web = detail.findViewById(R.id.web_content);
        // The WebView renders nothing under Robolectric, so the test takes the last URL it was
        // asked to load and fetches that page itself.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()));
        String page = read(url);
        assertTrue(page, page.contains("上平声 一东") && page.contains("词林正韵 第一部平声"));

        // A non-member's second look-up of the day still opens; the third sends to membership.
        assertTrue(!Robolectric.buildActivity(PoemRhymeDetailActivity.class, lookup).setup().get().isFinishing());
        // This is the third detail screen built from the same look-up in this test, and no user is
        // signed in here. So this is the case that must finish at once, open the membership screen
        // and show the privilege toast.
        PoemRhymeDetailActivity third = Robolectric.buildActivity(PoemRhymeDetailActivity.class, lookup).setup().get();
        assertTrue(third.isFinishing());
        assertEquals(MemberVipActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertEquals(third.getString(R.string.member_poem_rhyme_privilege_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rhymeDoubleTappedOpensItsCharacters() throws Exception {
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        host.findViewById(R.id.main_pk_button).performClick();
        waitFor(() -> find(host.getWindow().getDecorView(), "一东") != null);
        View row = find(host.getWindow().getDecorView(), "一东");
        // Climbs from the label to the direct child of the RecyclerView, which is the row view
        // that holds the click listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // a double tap: the second tap comes before the grid is laid out again after the first
        row.performClick();
        // There is no `idle` between the two clicks, so the second lands before the first one's
        // work has run. The assertion checks that the first started intent still carries the rhyme
        // class.
        row.performClick();
        idle();
        assertEquals("上平声", shadowOf(host).getNextStartedActivity().getStringExtra("param_rhyme_classify"));
    }

    @Test
    public void cilinCatalogueShown() throws Exception {
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        host.findViewById(R.id.main_pk_button).performClick();
        idle();
        ((View) find(host.getWindow().getDecorView(), "词林正韵").getParent()).performClick();
        // Both conditions are needed: the pager must switch to the second page, and that page must
        // have loaded its first entry.
        waitFor(() -> ((ViewPager) host.findViewById(R.id.rhyme_viewpager)).getCurrentItem() == 1
                && find(host.getWindow().getDecorView(), "第一部") != null);
        View list = find(host.getWindow().getDecorView(), "第一部");
        // Unlike `clickRow`, this climbs to the RecyclerView itself, because the loading view is
        // its sibling under the same parent.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void memberMakesPlansAndPassesTheExam() throws Exception {
        // Each test signs in a different user id, so the stub's plans and orders for one test
        // cannot show up in another.
        signIn("30001", "王之涣");
        PoemMemorySetListActivity sets = Robolectric.buildActivity(PoemMemorySetListActivity.class).setup().get();
        waitFor(() -> find(sets.getWindow().getDecorView(), "一年级上册必背古诗") != null);
        clickRow(find(sets.getWindow().getDecorView(), "一年级上册必背古诗"));
        PoemMemorySetDetailActivity set = Robolectric.buildActivity(PoemMemorySetDetailActivity.class,
                shadowOf(sets).getNextStartedActivity()).setup().get();
        waitFor(() -> find(set.getWindow().getDecorView(), "咏鹅") != null);

        // Not a member yet: adding the set as a plan opens the membership screen, where the paid order shows.
        set.findViewById(R.id.btn_add_system_plan).performClick();
        Intent vip = shadowOf(set).getNextStartedActivity();
        assertEquals(MemberVipActivity.class.getName(), vip.getComponent().getClassName());
        // The product id and channel values are passed as they stand. Only the returned order
        // number is used, to mark the order paid on the stub.
        String orderNo = api().createPrivilegeOrder(2002, "weixin", "", "kkpoem").blockingFirst().getData().getOrderNo();
        Payments.markPaid(server, orderNo);
        // Built from the intent recorded at the first click. The test then polls until membership
        // is seen as active.
        Robolectric.buildActivity(MemberVipActivity.class, vip).setup();
        waitFor(MemberInfo::isMember);

        set.findViewById(R.id.btn_add_system_plan).performClick();
        // Passing null keeps the default name. The waits below show the plan then appears under
        // the set's own name.
        confirmInput(null);
        waitFor(() -> set.isFinishing());
        PoemMemoryPlanListActivity plans = Robolectric.buildActivity(PoemMemoryPlanListActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        waitFor(() -> find(plans.getWindow().getDecorView(), "一年级上册必背古诗") != null);
        plans.findViewById(R.id.btn_plan_new).performClick();
        confirmInput("暑假背诵");
        waitFor(() -> find(plans.getWindow().getDecorView(), "暑假背诵") != null);

        clickRow(find(plans.getWindow().getDecorView(), "一年级上册必背古诗"));
        PoemMemoryPlanDetailActivity planDetail = Robolectric.buildActivity(PoemMemoryPlanDetailActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        ListView poems = planDetail.findViewById(R.id.poem_lsw);
        // The adapter can hold items that are not poems, so `planPoems` counts only
        // `PoemSetDetail` entries. The set yields three of them.
        waitFor(() -> find(poems, "咏鹅") != null && planPoems(poems) == 3);
        ShellSettingsTest.tap(poems.getChildAt(0));
        Intent examIntent = shadowOf(planDetail).getNextStartedActivity();
        PoemMemoryPlanExamActivity exam = Robolectric.buildActivity(PoemMemoryPlanExamActivity.class, examIntent).setup().get();
        ViewPager pager = exam.findViewById(R.id.poem_exam_viewpager);
        // The plan id carried by the exam intent is later matched against the local answer store
        // and the server's plan list. It is 0 if the extra is missing.
        int planId = examIntent.getIntExtra("param_poem_plan_id", 0);
        // One exam page per poem. After each submit the pager must move on, so each round first
        // waits until the current item equals the page index.
        for (int page = 0; page < 3; page++) {
            final int current = page;
            waitFor(() -> pager.getCurrentItem() == current);
            // `FragmentPagerAdapter` tags its fragments "android:switcher:<pager id>:<position>".
            // That tag is how the page's fragment view is found.
            View view = exam.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
            int poemId = examIntent.<PoemSetDetail>getParcelableArrayListExtra("param_poem_detail_list").get(page).getId();
            // The test fetches the same exam from the API to learn which words are hidden (`hide
            // == 1`). It then clicks the matching option for each one, in line order.
            for (PoemMemoryExamBean.WordLineBean line : api().getPoemMemoryExam(poemId).blockingFirst().getData().getWordLineList()) {
                for (PoemMemoryExamBean.WordBean word : line.getWords()) {
                    if (word.getHide() == 1) {
                        waitFor(() -> find(view.findViewById(R.id.poem_recyclerview), word.getWord()) != null);
                        clickRow(find(view.findViewById(R.id.poem_recyclerview), word.getWord()));
                    }
                }
            }
            // each row is one half-line, and its blanks lie within the screen's width
            ViewGroup rows = view.findViewById(R.id.poem_content_layout);
            for (int r = 0; r < rows.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) rows.getChildAt(r);
                StringBuilder line = new StringBuilder();
                for (int c = 0; c < row.getChildCount(); c++) {
                    line.append(((TextView) row.getChildAt(c)).getText());
                    // Only clickable children, the blanks, must end within the width of the row
                    // container.
                    assertTrue(!row.getChildAt(c).hasOnClickListeners() || row.getChildAt(c).getRight() <= rows.getWidth());
                }
                // Each row must be one run of non-punctuation ending in exactly one mark. "曲项向天歌，"
                // passes, while "鹅鹅鹅，曲项向天歌。" fails because of the comma in the middle.
                assertTrue(line.toString(), line.toString().matches("[^，。！？；]+[，。！？；]"));
            }
            view.findViewById(R.id.btn_submit).performClick();
            // The ok toast after each submit means every blank on that page was answered
            // correctly.
            assertEquals(exam.getString(R.string.poem_memory_exam_ok), ShadowToast.getTextOfLatestToast());
        }
        // Three locally stored answers, one per poem, and then status 1 for this plan on the
        // server, are what mark the whole exam as passed.
        waitFor(() -> AnswerStore.queryByPlan(exam, planId).size() == 3);
        waitFor(() -> api().getMemoryPlans().blockingFirst().getData().getPlans().stream()
                .anyMatch(plan -> plan.getId() == planId && plan.getStatus() == 1));
    }

    @Test
    public void memberAddsTwoPoemsOfACategoryToANewPlan() throws Exception {
        signIn("30002", "孟浩然");
        String orderNo = api().createPrivilegeOrder(2002, "weixin", "", "kkpoem").blockingFirst().getData().getOrderNo();
        Payments.markPaid(server, orderNo);
        // Here membership is bought without going through the set screen, so the membership
        // activity is built with no intent.
        Robolectric.buildActivity(MemberVipActivity.class).setup();
        waitFor(MemberInfo::isMember);

        PoemMemoryPlanListActivity plans = Robolectric.buildActivity(PoemMemoryPlanListActivity.class).setup().get();
        // A freshly made member has no plans, so the list shows its empty view before the first
        // plan is created.
        waitFor(() -> plans.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        plans.findViewById(R.id.btn_plan_new).performClick();
        confirmInput("寒假背诵");
        waitFor(() -> find(plans.getWindow().getDecorView(), "寒假背诵") != null);
        clickRow(find(plans.getWindow().getDecorView(), "寒假背诵"));
        PoemMemoryPlanDetailActivity planDetail = Robolectric.buildActivity(PoemMemoryPlanDetailActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        waitFor(() -> planDetail.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        // 添加诗词 → 从分类 → the first dynasty → its poems, two of them checked
        ShellSettingsTest.tap(planDetail.findViewById(R.id.btn_add_poem_text));
        // The first entry of the dialog's list, which the comment above calls 从分类.
        ShellSettingsTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(0));
        PoemClassifiedActivity classified = Robolectric.buildActivity(PoemClassifiedActivity.class,
                shadowOf(planDetail).getNextStartedActivity()).setup().get();
        ListView dynasties = classified.findViewById(R.id.list_content);
        waitFor(() -> dynasties.getChildCount() > 0);
        ShellSettingsTest.tap(dynasties.getChildAt(0));
        CategoryDetailActivity category = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(classified).getNextStartedActivity()).setup().get();
        ListView list = category.findViewById(R.id.poems_lsw);
        // Waits for more than two rows, so both rows that are checked below surely exist.
        waitFor(() -> list.getChildCount() > 2);
        // The ids of the first two poems are taken before checking them. This gives the expected
        // content and order for both comparisons at the end.
        int[] chosen = {((Poem) list.getItemAtPosition(0)).id, ((Poem) list.getItemAtPosition(1)).id};
        ShellSettingsTest.tap(list.getChildAt(0).findViewById(R.id.item_poem_memory_plan_check));
        ShellSettingsTest.tap(list.getChildAt(1).findViewById(R.id.item_poem_memory_plan_check));
        ShellSettingsTest.tap(category.findViewById(R.id.btn_add_poem_memory_plan));
        waitFor(category::isFinishing);

        ListView poems = planDetail.findViewById(R.id.poem_lsw);
        // Polled on the plan detail screen that was built earlier, once the category screen has
        // finished.
        waitFor(() -> planPoems(poems) == 2);
        // The plan id is read from the intent that opened the classified screen, because that
        // intent carried it along the chain.
        int planId = classified.getIntent().getIntExtra("param_poem_plan_id", 0);
        // Both the screen and the server must list the chosen poems in the same order they were
        // checked. `Arrays.toString` gives readable failure messages.
        assertEquals(Arrays.toString(chosen), Arrays.toString(new int[]{((PoemSetDetail) poems.getItemAtPosition(0)).getId(),
                ((PoemSetDetail) poems.getItemAtPosition(1)).getId()}));
        assertEquals(Arrays.toString(chosen), Arrays.toString(api().getPlanPoems(planId, 1, 20).blockingFirst().getData()
                .getPoems().stream().mapToInt(PoemSetDetail::getId).toArray()));
    }

    /**
     * Registers the user in the stub's user map and stores the session cookie that the stub
     * issues. It then saves the same id and nickname as the app's local user.
     */
    private void signIn(String id, String nickname) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", id);
        p.put("nickname", nickname);
        server.users.put(id, p);
        CookieManager.saveCookie(RuntimeEnvironment.getApplication(), server.signIn(id));
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(id, nickname, "", "", "",
                "", 2, 0, 0, 0, 0, 0L, 0, 0, "kk", "13800000001", id);
    }

    /**
     * Counts only `PoemSetDetail` items, so any other row types in the adapter do not count as
     * poems.
     */
    private static int planPoems(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            n += list.getAdapter().getItem(i) instanceof PoemSetDetail ? 1 : 0;
        }
        return n;
    }

    /**
     * Built from the app's own `ApiClient`, so these direct calls reach the same server as the
     * activities do.
     */
    private static ApiService api() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class);
    }

    /** Confirms the input dialog shown last, with the text typed in (null keeps the default). */
    private static void confirmInput(String text) {
        // Takes the most recent dialog, so it must be called right after the click that opens the
        // input dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.plan_name_edit)).setText(text);
        }
        dialog.findViewById(R.id.button_ok).performClick();
        idle();
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body and decodes it as UTF-8 so the Chinese text compares correctly.
            // The stream is closed by try-with-resources.
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Clicks the list row that holds the view. */
    private static void clickRow(View view) {
        // Fails here with a clear assertion when `find` returned null, instead of failing later
        // with a NullPointerException.
        assertNotNull(view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals the given
     * string exactly. Unlike `PkGameTest.findVisible`, it also matches views that are not visible.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every main-looper task that falls due within 50 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Runs up to 200 rounds of a 50 ms looper advance plus a 25 ms real sleep, which lets
     * background work such as network replies arrive. A final idle runs before the assertion,
     * whose message carries the last toast to help explain a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
