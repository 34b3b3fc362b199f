/*
 * Drives poem detail, search, reading history, favourites and their cloud sync, the daily-poem
 * widgets and the image viewer under Robolectric. Each test starts a stub server and points the
 * app at it through the "kkpoem.server" property before anything else runs. Screens are built from
 * intents taken from the clicks that started them, and results are read either as concatenated
 * on-screen text or from single adapter rows. The shared await advances the main looper in 50 ms
 * steps while background work runs on real threads.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.PoemReadListActivity;
import com.kk.poem.activity.PoemSearchActivity;
import com.kk.poem.activity.PoemsHistory;
import com.kk.poem.activity.ScaleImageListActivity;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.service.PoemDailyWidgetUpdateService;
import com.kk.poem.service.PoemDailyWidgetUpdateService2;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.sync.SyncHelper;
import com.kk.poem.view.DailyPoemWidget;
import com.kk.poem.view.DailyPoemWidgetSmall;
import com.lizi.sync.SyncManager;
import com.opensource.AndroidSwipeLayout.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Poem detail, search, reading history and favourites (with their cloud sync), the daily-poem
 * widget and the image viewer, on the shipped poem data and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemDetailTest {
    /**
     * The Robolectric application, which serves as the context for building intents, widgets and
     * the sync objects.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh stub is started before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        System.setProperty("kkpoem.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Up to 200 rounds, each advancing the looper by 50 ms and sleeping 20 ms, which is at most 10
     * s of simulated time. Unlike the other await helpers, this one takes only Boolean checks and
     * returns nothing.
     */
    private static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (check.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(context, type)).setup().get();
    }

    /**
     * Joins the text of every TextView below the view, one per line. A ViewGroup contributes only
     * while it is VISIBLE, so a hidden container drops its children's text. A TextView's own
     * visibility is not checked.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** From the app's start: the poem tab's 诗词 page lists the poems; a tap on one opens its detail screen. */
    private DetailActivity openFromStart(int poemId) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.poem_main_shici_btn).performClick();
        ListView poems = main.findViewById(R.id.poem_collect_list);
        int[] at = {-1};
        await(() -> {
            // Scans the adapter until a Poem with the id is found. at[0] is reset to -1 on every
            // mismatch, and the loop condition stops the scan at the first match.
            for (int i = 0; i < poems.getCount() && at[0] < 0; i++) {
                at[0] = poems.getItemAtPosition(i) instanceof Poem && ((Poem) poems.getItemAtPosition(i)).id == poemId ? i : -1;
            }
            return at[0] >= 0;
        });
        // Drains intents recorded earlier, such as those from the tab's own startup, so the next
        // read returns the one this click starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        poems.performItemClick(null, at[0], 0);
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void imageListPagesThroughItsImages() {
        // Two image URLs with index 1 should open the pager on the second image.
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://bbs.example/a.png", "http://bbs.example/b.png"));
        ScaleImageListActivity viewer = Robolectric.buildActivity(ScaleImageListActivity.class,
                new Intent(context, ScaleImageListActivity.class).putExtra("title", "图集")
                        .putStringArrayListExtra("image_list", images).putExtra("index", 1)).setup().get();
        ViewPager pager = viewer.findViewById(R.id.image_viewpager);
        assertNotNull(pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screen(viewer).contains("图集"));
    }

    @Test
    public void detailShowsThePoemAndReadingHistoryListsAndClearsIt() throws Exception {
        DetailActivity detail = openFromStart(2);
        await(() -> screen(detail).contains("春眠不觉晓"));
        // The history screen reads the visit recorded when the detail screen opened poem 2.
        PoemsHistory history = open(PoemsHistory.class, new Intent());
        ListView list = history.findViewById(R.id.poems_lsw);
        // newest first
        await(() -> list.getAdapter().getCount() > 0 && texts(row(list, 0)).contains("春晓"));
        list.performItemClick(row(list, 0), 0, 0);
        // The history row opens its poem by id, which is 2 for 春晓.
        assertEquals(2, shadowOf(history).getNextStartedActivity().getIntExtra("_id", 0));
        ((CheckBox) history.findViewById(R.id.delete_check)).setChecked(true);
        history.findViewById(R.id.delete_all).performClick();
        // Clearing empties the adapter and shows the empty view.
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void searchFindsAPoemOnlineAndKeepsTheSearchHistory() throws Exception {
        // only the server searches the poems' text: the local search knows titles and authors
        PoemSearchActivity search = open(PoemSearchActivity.class, new Intent().putExtra("input_search", "举头望明月"));
        ListView results = search.findViewById(R.id.poem_search_result_list);
        // isShown waits until the result list, not another panel, is on screen.
        await(() -> results.getAdapter().getCount() > 0 && results.isShown());
        assertTrue(texts(row(results, 0)).contains("静夜思"));
        results.performItemClick(row(results, 0), 0, 0);
        // The first result carries poem id 1, 静夜思.
        assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("_id", 0));

        // an emptied search box shows the history of opened results, which can be cleared
        ((EditText) search.findViewById(R.id.edit_search_input)).setText("");
        ListView history = search.findViewById(R.id.poem_search_history_list);
        // Opening the result recorded one history entry, which appears once the input is empty.
        await(() -> history.isShown() && history.getAdapter().getCount() == 1);
        assertTrue(texts(row(history, 0)).contains("静夜思"));
        search.findViewById(R.id.poem_search_clear_history_text).performClick();
        // Clearing asks for confirmation, and the OK button of the latest dialog carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        await(() -> history.getAdapter().getCount() == 0);
    }

    @Test
    public void offlineSearchByTheHotAuthorTagFindsThePoetsPoems() throws Exception {
        // No active network forces the local search path.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PoemSearchActivity search = open(PoemSearchActivity.class, new Intent());
        ((ViewGroup) search.findViewById(R.id.search_hot_flowlayout)).getChildAt(0).performClick();
        ListView results = search.findViewById(R.id.poem_search_result_list);
        // The local data has exactly four poems by 李白, the same count the collection filter gives.
        await(() -> results.isShown() && results.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(texts(row(results, i)).contains("李白"));
        }
    }

    @Test
    public void favouriteAddedOnTheDetailScreenIsListedOpenedAndRemoved() throws Exception {
        DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("_id", 1));
        TextView tip = detail.findViewById(R.id.bar_readlist_add_tips_text);
        String added = context.getString(R.string.fav_add_success);
        // the favourites load in the background; until then a tap only says it failed
        await(() -> {
            // The button is clicked again only while the tip does not show success, so a click
            // that already worked is not repeated and does not toggle the favourite back off.
            if (!added.contentEquals(tip.getText())) {
                detail.findViewById(R.id.bar_readlist_btn).performClick();
            }
            return added.contentEquals(tip.getText());
        });

        PoemReadListActivity favourites = open(PoemReadListActivity.class, new Intent());
        ListView list = favourites.findViewById(R.id.poem_readlist_lsw);
        await(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(row(list, 0)).contains("静夜思"));
        // Reaches the row through the attached child view rather than performItemClick.
        ShellSettingsTest.tap(list.getChildAt(0));
        DetailActivity opened = Robolectric.buildActivity(DetailActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
        // Exactly one detail screen was started by the tap.
        assertNull(shadowOf(favourites).getNextStartedActivity());
        assertEquals(1, opened.getIntent().getIntExtra("_id", 0));
        // a swipe to the next poem past the list's only one says it is the last
        View content = opened.findViewById(R.id.content_layout);
        // A DOWN at x 400 and a MOVE to x 50 within 50 ms is a leftward drag of 350 px, which the
        // content area takes as a request for the next poem. With a single favourite there is
        // none, so a toast says so.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        assertEquals(context.getString(R.string.last_poem), ShadowToast.getTextOfLatestToast());
        // Favourite rows are SwipeLayouts; opening one reveals its delete button.
        SwipeLayout swiped = (SwipeLayout) row(list, 0);
        swiped.open();
        swiped.findViewById(R.id.item_swipe_delete_btn).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.emptyView).getVisibility());
        // removed there, the poem is no favourite on its detail screen either
        DetailActivity again = open(DetailActivity.class, new Intent().putExtra("_id", 1));
        // The click adds the poem again and shows the success tip, which shows it had been removed
        // from the favourites.
        again.findViewById(R.id.bar_readlist_btn).performClick();
        assertEquals(added, again.<TextView>findViewById(R.id.bar_readlist_add_tips_text).getText().toString());
    }

    @Test
    public void dailyPoemWidgetShowsAPoemThatOpensOnTap() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // The shadow inflates the widget layout, whose title text before any update is kept as the
        // placeholder.
        int widgetId = widgets.createWidget(DailyPoemWidget.class, R.layout.widget_daily_poem);
        TextView title = widgets.getViewFor(widgetId).findViewById(R.id.item_mingcheng);
        String placeholder = title.getText().toString();
        // the widget's refresh service picks a poem from the shipped data and broadcasts it
        Robolectric.buildService(PoemDailyWidgetUpdateService.class).create().startCommand(0, 1);
        await(() -> !placeholder.contentEquals(widgets.getViewFor(widgetId).<TextView>findViewById(R.id.item_mingcheng).getText()));
        // tapping the poem opens the detail screen on it
        Intent opened = shadowOf(PendingIntent.getActivity(context, 0, new Intent(context, DetailActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE)).getSavedIntent();
        assertTrue(opened.getIntExtra("_id", 0) > 0);
        // Opening a poem records its id in DetailActivity.poemIdHistory, so the widget's id must
        // be among them.
        assertTrue(DetailActivity.poemIdHistory.contains(opened.getIntExtra("_id", 0)));
    }

    @Test
    public void eachDailyPoemWidgetOpensItsOwnPoemOnTap() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int large = widgets.createWidget(DailyPoemWidget.class, R.layout.widget_daily_poem);
        int small = widgets.createWidget(DailyPoemWidgetSmall.class, R.layout.widget_daily_poem2);
        String placeholder = widgets.getViewFor(large).<TextView>findViewById(R.id.item_mingcheng).getText().toString();
        Robolectric.buildService(PoemDailyWidgetUpdateService.class).create().startCommand(0, 1);
        await(() -> !placeholder.contentEquals(widgets.getViewFor(large).<TextView>findViewById(R.id.item_mingcheng).getText()));
        String largeTitle = widgets.getViewFor(large).<TextView>findViewById(R.id.item_mingcheng).getText().toString();
        // the small widget is refreshed until it shows another poem than the large one
        String[] smallTitle = {largeTitle};
        // Up to 20 refreshes of the small widget by the second service. Each waits for the service
        // to stop itself, then idles the looper so the widget update is applied, until the small
        // title differs from the large one.
        for (int i = 0; i < 20 && largeTitle.equals(smallTitle[0]); i++) {
            PoemDailyWidgetUpdateService2 refresh = Robolectric.buildService(PoemDailyWidgetUpdateService2.class).create().startCommand(0, 1).get();
            await(() -> shadowOf(refresh).isStoppedBySelf());
            shadowOf(Looper.getMainLooper()).idle();
            smallTitle[0] = widgets.getViewFor(small).<TextView>findViewById(R.id.item_mingcheng).getText().toString();
        }
        assertFalse(largeTitle.equals(smallTitle[0]));
        // a tap on the large widget still opens the poem it shows
        Intent opened = shadowOf(PendingIntent.getActivity(context, 0, new Intent(context, DetailActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE)).getSavedIntent();
        // The large widget's tap target still shows its own poem, not the one the small widget
        // refreshed to.
        assertTrue(screen(open(DetailActivity.class, opened)).contains(largeTitle));
    }

    /** The user's favourites as the sync server keeps them. */
    private String cloudCopy(String user) throws Exception {
        // Posts a merge to the stub's sync endpoint and returns the response body, which holds the
        // user's stored records.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/sync.example/sync/merge").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("user=" + user + "&records=%5B%5D").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() read the whole response in one token.
        return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void favouritesGoToTheCloudAndComeBackAfterSigningOutAndIn() throws Exception {
        UserManager users = UserManager.getInstance(context);
        SyncHelper sync = SyncHelper.get(context);
        // Saving user info is what counts as signed in for the sync code.
        users.saveUserInfo("1001", "诗友", "", "", "", "", 0, 0, 0, 0, 0, 0L, 0, 0, "", "", "");
        sync.connect(false, false); // as the main screen does after a sign-in
        // Waits until the first sync has stored a favourites record on the server and the sync
        // manager is idle, so the later change syncs on its own.
        await(() -> cloudCopy("1001").contains("\"favorite\"") && !SyncManager.get(context).isSyncing());
        PoemReadListActivity.updateFavorite(context, 3, true);
        // Runs the work the favourite change posted to the looper before the clock is moved ahead.
        shadowOf(Looper.getMainLooper()).idle();
        // the automatic sync runs two hours after a favourite is added
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        await(() -> cloudCopy("1001").contains("\"id\":\"3\""));

        // After sign-out and reconnect, the favourites screen must not show the synced poem 3, 咏鹅.
        users.logout();
        sync.connect(false, false);
        PoemReadListActivity signedOut = open(PoemReadListActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen(signedOut).contains("咏鹅"));

        // Signing the same user in again brings the favourite back from the server.
        users.saveUserInfo("1001", "诗友", "", "", "", "", 0, 0, 0, 0, 0, 0L, 0, 0, "", "", "");
        sync.connect(false, false);
        PoemReadListActivity favourites = open(PoemReadListActivity.class, new Intent());
        await(() -> screen(favourites).contains("咏鹅"));
        // the detail screen counts the favourite that came from the server
        ImageButton button = open(DetailActivity.class, new Intent().putExtra("_id", 3)).findViewById(R.id.bar_readlist_btn);
        // The button's drawable resource shows whether the detail screen treats poem 3 as a
        // favourite.
        await(() -> button.getDrawable() != null
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.detail_bar_readlist_added_slt);
        // Leaves the app signed out and the sync reconnected accordingly.
        users.logout();
        sync.connect(false, false);
    }
}
