/*
 * Robolectric tests run the PK quiz flows, one-to-one and group, against the stub server and its
 * socket, from the first screen to the result and its review. Each test signs in one user in
 * `setUp` and sets the stub's rounds so every race has two subjects. Each flow follows started
 * intents with `waitForStart` and builds each next activity itself. Answers are typed by clicking,
 * in order, the option characters of a subject's hidden line. Tests that leave activities running
 * destroy them through their controllers, and `tearDown` disconnects the socket before stopping
 * the server.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kk.poem.activity.PoemPKEnterActivity;
import com.kk.poem.activity.PoemPKGroupDetailActivity;
import com.kk.poem.activity.PoemPKGroupListActivity;
import com.kk.poem.activity.PoemPKGroupRacingActivity;
import com.kk.poem.activity.PoemPKGroupResultActivity;
import com.kk.poem.activity.PoemPkGroupMatchingActivity;
import com.kk.poem.activity.PoemPKMatchingActivity;
import com.kk.poem.activity.PoemPKRacingActivity;
import com.kk.poem.activity.PoemPKResultActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.PKSubject;
import com.kk.poem.net.netbean.RespPKGroupStartMessage;
import com.kk.poem.net.netbean.RespPKStartMessage;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;
import com.kk.poem.websocket.WebSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.PkRounds;
import stubserver.StubServer;

/** The PK quiz against the game server's stand-in: one-to-one from the entry to the result, a group from its creation to the result. */
@RunWith(RobolectricTestRunner.class)
public class PkGameTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        // The races below rely on this: they assert two subjects and progress that reads "n/2".
        PkRounds.set(server, 2, 2);
        app = RuntimeEnvironment.getApplication();
        // Wrapped in a HashMap because the map from `Map.of` is immutable.
        server.users.put("40001", new HashMap<>(Map.of("userId", "40001", "nickname", "对诗人")));
        CookieManager.saveCookie(app, server.signIn("40001"));
        UserManager.getInstance(app).saveUserInfo("40001", "对诗人", "", "", "", "", 1, 0, 0, 0, 0, 0L, 0, 0,
                "kk", "", "140001");
    }

    @After
    public void tearDown() {
        // The socket is closed before the server stops, so it does not outlive the test.
        WebSocketManager.disconnect();
        UserManager.getInstance(app).logout();
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void oneToOneMatchFromEntryToResult() throws Exception {
        PoemPKEnterActivity enter = Robolectric.buildActivity(PoemPKEnterActivity.class).setup().get();
        enter.findViewById(R.id.btn_person).performClick();
        // the input chooser: the option grid
        ShadowDialog.getLatestDialog().findViewById(R.id.input_type_manual).performClick();
        PoemPKMatchingActivity matching = start(enter, PoemPKMatchingActivity.class);

        // matched with a stand-in player, confirmed, counted down: the race opens with the subjects
        Intent raceIntent = waitForStart(matching, PoemPKRacingActivity.class);
        RespPKStartMessage start = raceIntent.getParcelableExtra("param_pk_start");
        List<PKSubject> subjects = start.getSubjects();
        // Two subjects, as set up in `setUp`.
        assertEquals(2, subjects.size());
        PoemPKRacingActivity race = Robolectric.buildActivity(PoemPKRacingActivity.class, raceIntent).setup().get();
        TextView myProgress = race.findViewById(R.id.my_subject_progress_text);

        // first subject right, second wrong (the options in the wrong order)
        for (int i = 0; i < subjects.size(); i++) {
            // The hidden line minus its full stop is exactly the characters to click. The second
            // subject is answered with them reversed, so "千里目" becomes "目里千".
            String hidden = subjects.get(i).getHideLine().replace("。", "");
            String typed = i == 0 ? hidden : new StringBuilder(hidden).reverse().toString();
            int seq = i + 1;
            String options = subjects.get(i).getOptionWord();
            // Waits until the grid shows exactly this subject's options, so the clicks cannot land
            // on the previous subject's grid.
            waitFor(() -> options.equals(shownOptions(race.findViewById(R.id.input_select_recyclerview))));
            for (char c : typed.toCharArray()) {
                findVisible(race.findViewById(R.id.input_select_recyclerview), String.valueOf(c), false).performClick();
                idle();
            }
            race.findViewById(R.id.btn_submit).performClick();
            // Progress moving to "1/2" and then "2/2" confirms that each submit was taken before
            // the next subject starts.
            waitFor(() -> myProgress.getText().toString().equals(seq + "/2"));
        }

        // both sides done: the server's end message opens the result
        Intent resultIntent = waitForStart(race, PoemPKResultActivity.class);
        PoemPKResultActivity result = Robolectric.buildActivity(PoemPKResultActivity.class, resultIntent).setup().get();
        // One right answer out of two reads 10分 here. The group test's two right answers read 20分.
        assertEquals("10分", ((TextView) result.findViewById(R.id.my_score_text)).getText().toString());
        assertEquals(result.getString(R.string.poem_pk_answer_count, 1),
                ((TextView) result.findViewById(R.id.pk_result_answer)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.pk_result_text)).getText().length() > 0);

        // the review lists the wrong answer
        View review = result.findViewById(R.id.btn_review);
        assertEquals(View.VISIBLE, review.getVisibility());
        review.performClick();
        idle();
        DialogFragment dialog = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("pk_review_dialog");
        // The same reversed string that was typed for the second subject. The review must show it
        // exactly, along with its shown line.
        String wrong = new StringBuilder(subjects.get(1).getHideLine().replace("。", "")).reverse().toString();
        assertNotNull(findVisible(dialog.getView(), wrong, false));
        assertNotNull(findVisible(dialog.getView(), subjects.get(1).getShowLine(), true));
    }

    @Test
    public void voiceMatchOpensTheRace() throws Exception {
        PoemPKEnterActivity enter = Robolectric.buildActivity(PoemPKEnterActivity.class).setup().get();
        enter.findViewById(R.id.btn_person).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.input_type_speech).performClick();
        // The controller is kept rather than the activity, so the screen can be destroyed at the
        // end of the test.
        ActivityController<PoemPKMatchingActivity> matching =
                Robolectric.buildActivity(PoemPKMatchingActivity.class, shadowOf(enter).getNextStartedActivity()).setup();
        Intent raceIntent = waitForStart(matching.get(), PoemPKRacingActivity.class);

        // the race opens with the speech button in place of the option grid
        ActivityController<PoemPKRacingActivity> race = Robolectric.buildActivity(PoemPKRacingActivity.class, raceIntent).setup();
        assertEquals(View.VISIBLE, race.get().findViewById(R.id.btn_speech).getVisibility());
        assertEquals(View.GONE, race.get().findViewById(R.id.input_select_layout).getVisibility());
        // both closed, so their timers and socket subscriptions end with this test
        matching.pause().stop().destroy();
        race.pause().stop().destroy();
    }

    @Test
    public void groupCreatedStartedRacedToResult() throws Exception {
        Intent raceIntent = groupRaceIntent();
        // The start message is taken from the intent to learn the subjects. Every one of them is
        // answered correctly below.
        List<PKSubject> subjects = ((RespPKGroupStartMessage) raceIntent.getParcelableExtra("param_pk_start")).getSubjects();
        PoemPKGroupRacingActivity race = Robolectric.buildActivity(PoemPKGroupRacingActivity.class, raceIntent).setup().get();
        TextView myProgress = race.findViewById(R.id.my_subject_progress_text);
        for (int i = 0; i < subjects.size(); i++) {
            String options = subjects.get(i).getOptionWord();
            ViewGroup grid = race.findViewById(R.id.input_select_recyclerview);
            waitFor(() -> options.equals(shownOptions(grid)));
            for (char c : subjects.get(i).getHideLine().replace("。", "").toCharArray()) {
                findVisible(grid, String.valueOf(c), false).performClick();
                idle();
            }
            race.findViewById(R.id.btn_submit).performClick();
            int seq = i + 1;
            waitFor(() -> myProgress.getText().toString().equals(seq + "/2"));
        }

        // After both subjects are submitted, the test waits for the group result screen to be
        // started.
        Intent resultIntent = waitForStart(race, PoemPKGroupResultActivity.class);
        PoemPKGroupResultActivity result = Robolectric.buildActivity(PoemPKGroupResultActivity.class, resultIntent).setup().get();
        assertEquals("20分", ((TextView) result.findViewById(R.id.my_score_text)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.pk_result_text)).getText().length() > 0);
    }

    @Test
    public void groupRaceShowsEveryShownLine() throws Exception {
        Intent raceIntent = groupRaceIntent();

        // the first subject shows two lines before its hidden one
        RespPKGroupStartMessage start = raceIntent.getParcelableExtra("param_pk_start");
        PKSubject first = start.getSubjects().get(0);
        // The change is put back into the intent before the activity is built, because the
        // activity reads the subjects from the intent when it is created.
        first.setShowLine("白日依山尽，" + first.getShowLine());
        raceIntent.putExtra("param_pk_start", start);
        ActivityController<PoemPKGroupRacingActivity> race = Robolectric.buildActivity(PoemPKGroupRacingActivity.class, raceIntent).setup();

        // both shown lines, then the blanks of the hidden line
        ViewGroup board = race.get().findViewById(R.id.poem_content_layout);
        // Three rows: the two shown lines, then one row of blanks for the hidden line.
        assertEquals(3, board.getChildCount());
        assertEquals("白", ((TextView) ((ViewGroup) board.getChildAt(0)).getChildAt(0)).getText().toString());
        // closed, so its countdown and socket subscription end with this test
        race.pause().stop().destroy();
    }

    /**
     * Unlike `waitForStart`, this does not poll. It is used only where the intent is already
     * recorded, and it asserts the intent's target type.
     */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A new group created from the group list and started by its leader; the intent of the race that opens. */
    private static Intent groupRaceIntent() throws InterruptedException {
        PoemPKGroupListActivity list = Robolectric.buildActivity(PoemPKGroupListActivity.class).setup().get();
        // one free creation
        String oneFree = list.getString(R.string.poem_pk_group_count_text, 1);
        waitFor(() -> oneFree.equals(((TextView) list.findViewById(R.id.create_group_count_text)).getText().toString()));
        list.findViewById(R.id.btn_create_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        Intent detailIntent = waitForStart(list, PoemPKGroupDetailActivity.class);
        PoemPKGroupDetailActivity detail = Robolectric.buildActivity(PoemPKGroupDetailActivity.class, detailIntent).setup().get();
        // Start is clicked only once the leader's start button is visible and the socket is
        // connected.
        waitFor(() -> detail.findViewById(R.id.btn_start_group).getVisibility() == View.VISIBLE && WebSocketManager.isConnected());

        // the leader starts; a stand-in group is found, the leader confirms, the race opens
        detail.findViewById(R.id.btn_start_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        Intent matchIntent = waitForStart(detail, PoemPkGroupMatchingActivity.class);
        PoemPkGroupMatchingActivity matching = Robolectric.buildActivity(PoemPkGroupMatchingActivity.class, matchIntent).setup().get();
        Intent raceIntent = waitForStart(matching, PoemPKGroupRacingActivity.class);
        return raceIntent;
    }

    /**
     * Each poll takes one recorded intent. Intents for other activities are dropped, and the first
     * match is kept. The one-element array lets the lambda store the result.
     */
    private static Intent waitForStart(Activity from, Class<?> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The option characters the grid shows, in order. */
    private static String shownOptions(ViewGroup grid) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid item's option text. Options that are not visible are left out of the
            // string.
            TextView option = grid.getChildAt(i).findViewById(R.id.input_textView);
            if (option.getVisibility() == View.VISIBLE) {
                shown.append(option.getText());
            }
        }
        return shown.toString();
    }

    /** A shown TextView with that text (or containing it). */
    private static View findVisible(View view, String text, boolean contains) {
        // A view that is not visible cuts off its whole subtree, so nothing under a hidden parent
        // can match.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (contains ? shown.contains(text) : shown.equals(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findVisible(((ViewGroup) view).getChildAt(i), text, contains);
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows up to 600 rounds, three times the other file's limit, for the socket exchanges.
        // Unlike that version, there is no final idle before the assertion.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
