/*
 * Checks poem browsing under Robolectric, both the queries behind the lists and the screens that
 * show them. Each test builds a screen from an intent, often one recorded from a click on the
 * previous screen, so it follows the real navigation path. The helpers poll the main looper until
 * a list holds the expected number of data rows, then read the TextViews of single rows. The
 * hot-list test points the app at a stub server through a system property and clears the property
 * afterwards; the other tests use only the shipped poem data.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.kk.poem.activity.CategoryDetailActivity;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.CollectionFragment;
import com.kk.poem.activity.DailyPoemActivity;
import com.kk.poem.activity.PoemClassifiedActivity;
import com.kk.poem.activity.PoemClassifiedChaodaiFrament;
import com.kk.poem.activity.PoemHotListActivity;
import com.kk.poem.activity.PoemMainFragment;
import com.kk.poem.bean.Condition;
import com.kk.poem.db.poem.PoemDao2.PoemInfo;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.PoemHotRet;
import com.kk.poem.user.UserReadIndicator;
import com.kk.poem.utils.ConditionPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * Poem browsing on the shipped poem data: the queries behind the lists (filters, paging, empty
 * results) and each browse screen showing its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemBrowseTest {

    @Before
    public void setUp() {
        DevBuild.mark();
    }

    /**
     * Polls for up to ten seconds of wall-clock time. Each round advances the main looper by 50 ms
     * of simulated time, then runs the check. The first value that is neither null nor false is
     * returned, so a Boolean check yields true and an object check yields the object itself, such
     * as a view that has been inflated. The 20 ms sleep gives background loader threads real time
     * to finish.
     */
    private static <T> T await(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Counts data rows only, so a list with an adapter count of 12, one header and one footer
     * reports 10. A list with no adapter yet counts as 0, which lets await keep polling instead of
     * failing.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row view the list's adapter makes for a position (headers counted). */
    private static android.view.View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh, unattached row, so this works for
        // positions that are not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * setup() takes the bare activity through create, start and resume. commitNow() makes the
     * fragment's view exist when this returns, so callers can look up its widgets at once.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void categoryPickSavesConditionAndOpensItsPoems() throws Exception {
        // the poem tab's category button opens the category screen
        FragmentActivity tab = host(new PoemMainFragment());
        // The click only records the intent. getNextStartedActivity removes it from the shadow's
        // queue, and the intent is then used to build the real target screen.
        tab.findViewById(R.id.poem_main_category_menu).performClick();
        Intent picked = shadowOf(tab).getNextStartedActivity();
        PoemClassifiedActivity classified = Robolectric.buildActivity(PoemClassifiedActivity.class, picked).setup().get();
        // Fragment index 0 is the dynasty page; the later lookups by index depend on the order in
        // which the activity adds its pages.
        final PoemClassifiedChaodaiFrament page = (PoemClassifiedChaodaiFrament) classified
                .getSupportFragmentManager().getFragments().get(0);
        final ListView dynasties = page.getView().findViewById(R.id.list_content);
        // Ten dynasties are shipped, 先秦 first and 唐 fifth, so position 4 is 唐.
        await(() -> rows(dynasties) == 10);
        assertEquals("先秦", text(row(dynasties, 0), R.id.item_text));
        assertEquals("唐", text(row(dynasties, 4), R.id.item_text));
        // This list has no header, so position 4 is the 唐 row. The click both saves the condition
        // to ConditionPrefs and starts the category detail screen, which is what the next
        // assertions check.
        dynasties.performItemClick(null, 4, 4);

        Intent opened = shadowOf(classified).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("唐", ConditionPrefs.loadCondition(classified).mChaodai);
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, opened).setup().get();
        final ListView poems = detail.findViewById(R.id.poems_lsw);
        await(() -> rows(poems) == 10);
        // Row positions count headers, so the first poem sits at getHeaderViewsCount().
        android.view.View first = row(poems, poems.getHeaderViewsCount());
        assertEquals("静夜思", text(first, R.id.item_mingcheng));
        assertTrue(text(first, R.id.item_zuozhe).contains("唐"));
        // a finger's tap on the row opens its poem
        ShellSettingsTest.tap(poems.getChildAt(0));
        assertEquals(DetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the author page lists the shipped authors by letter
        classified.findViewById(R.id.poem_main_zuozhe_btn).performClick();
        // Index 4 is the author page once the author button has been clicked.
        final Fragment authorPage = classified.getSupportFragmentManager().getFragments().get(4);
        final ListView authors = authorPage.getView().findViewById(R.id.list_content);
        await(() -> rows(authors) > 30);
        assertEquals("白居易", text(row(authors, 0), R.id.item_text));
    }

    @Test
    public void textbookIndexBarJumpsToTheVolumeTouched() throws Exception {
        PoemClassifiedActivity classified = Robolectric.buildActivity(PoemClassifiedActivity.class).setup().get();
        classified.findViewById(R.id.poem_main_keben_btn).performClick();
        final android.view.View page = classified.getSupportFragmentManager().getFragments().get(3).getView();
        final ListView volumes = page.findViewById(R.id.list_content);
        // One row per textbook volume, 17 in all.
        await(() -> rows(volumes) == 17);
        // the bar lists the 17 volumes top to bottom: a finger on the fifth key, 三上
        android.view.View bar = page.findViewById(R.id.letterView);
        // The y coordinate is the centre of the fifth of 17 equal bands, so it lands on the fifth
        // key. With a bar 340 px high it is 90, inside the band from 80 to 100.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
                bar.getWidth() / 2f, bar.getHeight() * 4.5f / 17, 0));
        // The touched volume becomes the first laid-out child once the list has scrolled to it.
        await(() -> "三年级上册".equals(text(volumes.getChildAt(0), R.id.item_text)));
    }

    @Test
    public void collectionListPagesAndResumesAtTheLastReadPoem() throws Exception {
        // The "all_poems" condition, with the read indicator set to poem 45, is saved as the
        // current condition so the collection fragment starts from it.
        Condition all = new Condition();
        all.mAll = "all_poems";
        UserReadIndicator indicator = UserReadIndicator.getInstance(RuntimeEnvironment.getApplication());
        indicator.setPoemId(45);
        indicator.updateReadIndicator(all, 45);
        ConditionPrefs.save(RuntimeEnvironment.getApplication(), all);
        FragmentActivity activity = host(new CollectionFragment());
        final ListView list = activity.findViewById(R.id.poem_collect_list);
        // one query reaches past the first page of 40 to the poem read last
        await(() -> rows(list) == 51);
        // The first data row is still the first poem, so the list grew to reach poem 45 rather
        // than starting at it.
        assertEquals("静夜思", text(row(list, list.getHeaderViewsCount()), R.id.item_mingcheng));

        Condition libai = new Condition();
        libai.mZuozhe = "李白";
        // The collection fragment takes a new filter from this local broadcast; with the author
        // set to 李白 the shipped data yields four poems.
        Intent intent = new Intent("com.kk.poem.action.broadcast_condition_param");
        intent.putExtra("condition", libai);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        await(() -> rows(list) == 4);
        assertTrue(text(row(list, list.getHeaderViewsCount()), R.id.item_zuozhe).contains("李白"));
    }

    @Test
    public void tappedPoemSavesHowManyPoemsItsListHolds() throws Exception {
        Condition tang = new Condition();
        tang.mChaodai = "唐";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class);
        intent.putExtra("condition", tang);
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        final ListView poems = detail.findViewById(R.id.poems_lsw);
        await(() -> rows(poems) == 10);
        ShellSettingsTest.tap(poems.getChildAt(0));
        // the read progress counts every poem the list holds, for the collection to fetch them all again
        UserReadIndicator indicator = UserReadIndicator.getInstance(RuntimeEnvironment.getApplication());
        // The count comes from the list the poem was tapped in, here ten 唐 poems.
        assertEquals(10, indicator.getPoemCount());

        FragmentActivity activity = host(new CollectionFragment());
        final ListView list = activity.findViewById(R.id.poem_collect_list);
        await(() -> rows(list) > 10);
        // The click on the first data row again records the read progress, now with the collection
        // list's own length.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(rows(list), indicator.getPoemCount());
    }

    @Test
    public void hotPoemsComeFromTheServerAndShowLocalTexts() throws Exception {
        // Port 0 lets the stub bind any free port. The property points ApiConfig at the stub, and
        // the finally block clears it so later tests do not reach a stopped server.
        StubServer server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            RequestQueueHolder.init(RuntimeEnvironment.getApplication());
            // the hot list is the first page of the poem tab
            FragmentActivity activity = host(new PoemMainFragment());
            // findViewById returns null until the hot page is inflated, so await returns the list
            // once it exists.
            final ListView list = await(() -> activity.findViewById(R.id.poem_hot_list));
            await(() -> rows(list) == 10);
            // The server supplies the hot entries, but titles and authors are filled in from local
            // texts afterwards, so the test waits for non-empty text.
            await(() -> text(row(list, list.getHeaderViewsCount()), R.id.item_mingcheng).length() > 0);
            assertTrue(text(row(list, list.getHeaderViewsCount()), R.id.item_zuozhe).length() > 0);
        } finally {
            server.stop();
            System.clearProperty(ApiConfig.SERVER_PROPERTY);
        }

        ArrayList<PoemHotRet.PoemHot> hot = new ArrayList<>();
        // Gson builds an entry that holds only a poem id; the screen must look up everything else
        // locally, and id 2 resolves to 春晓.
        hot.add(new Gson().fromJson("{\"poemId\": 2}", PoemHotRet.PoemHot.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoemHotListActivity.class);
        intent.putParcelableArrayListExtra("param_poem_list_serial", hot);
        PoemHotListActivity hotList = Robolectric.buildActivity(PoemHotListActivity.class, intent).setup().get();
        final ListView rows = hotList.findViewById(R.id.poem_hot_list);
        await(() -> "春晓".equals(text(row(rows, 0), R.id.item_mingcheng)));
    }

    @Test
    public void dailyPoemsShowTheirType() throws Exception {
        // A type filter of 送别 yields the summary header plus three rows.
        Condition condition = new Condition();
        condition.mFenlei = "送别";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyPoemActivity.class);
        intent.putExtra("condition", condition);
        DailyPoemActivity daily = Robolectric.buildActivity(DailyPoemActivity.class, intent).setup().get();
        final ListView list = daily.findViewById(R.id.daily_poems_lsw);
        // the first poem of the type heads the screen, the others are the rows
        await(() -> rows(list) == 3);
        // Position 0 is the header, holding the first poem's summary. The first data row, after
        // the headers, is the next poem of the type.
        assertEquals("李白乘舟将欲行，忽闻岸上踏歌声。", text(row(list, 0), R.id.daily_poem_summary_text));
        assertEquals("黄鹤楼送孟浩然之广陵", text(row(list, list.getHeaderViewsCount()), R.id.item_mingcheng));
    }
}
