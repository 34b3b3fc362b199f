/*
 * Exercises recitation playback, download and the play settings under Robolectric, against a
 * StubServer started for each test. setUp marks the build as debuggable, points the app at the
 * stub and makes every media source report 20 minutes. It also clears the static instance fields
 * of the play controller and the media player manager, so this test builds fresh ones. Tests start
 * playback either directly through playPoem or by walking from the main tab with openFromStart.
 * They then poll with await, which advances the main looper's simulated clock 200 ms per round for
 * up to ten real seconds.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.poem.activity.AudioDownloadActivity;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.PlaySettingActivity;
import com.kk.poem.audio.AudioCache;
import com.kk.poem.db.poem.PoemDao;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.media.MediaPlayerManager;
import com.kk.poem.media.PlaylistBuilder;
import com.kk.poem.player.PoemPlayController;
import com.kk.poem.service.PlayService;
import com.kk.poem.view.fragment.AudioRecords;
import com.opensource.AndroidSwipeLayout.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Poem recitations against the stub server: playing one (state, progress and its notification), the
 * play service, downloading a poem's audio, the downloaded-audio screen (reached from the mine tab),
 * and the sleep timer of the play settings.
 * MediaPlayer is Robolectric's shadow, given 20-minute media.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayTest {
    /**
     * The Robolectric application, passed to every singleton these tests fetch.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        System.setProperty("kkpoem.server", server.url());
        // Every data source reports 1,200,000 ms (20 minutes) and a 100 ms preparation delay, so
        // the bar's total reads 20:00 and no media ends within the sleep test's 16 minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20 * 60 * 1000, 100));
        // Players left by an earlier test class hold that test's application and receivers.
        for (Class<?> type : new Class<?>[]{PoemPlayController.class, MediaPlayerManager.class}) {
            Field left = type.getDeclaredField("instance");
            left.setAccessible(true);
            // Nulls the private static instance field, so the next getInstance builds a new object
            // with this test's context.
            left.set(null, null);
        }
    }

    @After
    public void tearDown() {
        PoemPlayController.getInstance(context).release();
        server.stop();
    }

    private static <T> T await(Callable<T> check) throws Exception {
        // Ten seconds of wall time; each round also advances 200 ms of simulated main-looper time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            T value = check.call();
            // Only null and Boolean.FALSE mean not yet, so a check may return a value such as a
            // list position; position 0 is a non-null Integer and ends the wait.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private MediaPlayerManager playPoem(int poemId) throws Exception {
        MediaPlayerManager player = MediaPlayerManager.getInstance(context);
        // Builds a one-poem playlist from the local poem database and plays it directly, with no
        // screen involved.
        player.play(PlaylistBuilder.build(context, Collections.singletonList(PoemDao.getInstance().queryPoem(poemId, 20519L))));
        // Returns only once the controller reports state 102, the same state the screen tests wait
        // for after the play tap.
        await(() -> PoemPlayController.getInstance(context).getPlayState() == 102);
        return player;
    }

    private List<Intent> localBroadcasts(String... actions) {
        // Filled by the receiver as broadcasts arrive; the caller keeps this live list and checks
        // its size later. The receiver is not unregistered, so it listens for the rest of the
        // test.
        final List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, filter);
        return received;
    }

    /** From the app's start: the poem tab's 诗词 page lists the poems; a tap on one opens its detail screen. */
    static DetailActivity openFromStart(int poemId) throws Exception {
        // Builds a new main screen on every call.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.poem_main_shici_btn).performClick();
        ListView poems = main.findViewById(R.id.poem_collect_list);
        // Polls until the list's adapter holds the poem with this id, and returns its position.
        int at = await(() -> {
            for (int i = 0; i < poems.getCount(); i++) {
                Object item = poems.getItemAtPosition(i);
                if (item instanceof Poem && ((Poem) item).id == poemId) {
                    return i;
                }
            }
            return null;
        });
        // Drains the intents started while the main screen was set up, so the one read after the
        // item click is the detail screen's.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // A null view is enough here: the item listener is given the position.
        poems.performItemClick(null, at, 0);
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void playingFromTheDetailScreenShowsStateProgressAndNotification() throws Exception {
        // Registered before playing, so the start broadcast is caught; exactly one must arrive.
        List<Intent> started = localBroadcasts("com.kk.poem.action.broadcast_main_audio_start");
        DetailActivity detail = openFromStart(2);
        // the poem's audio bar is named once the poem has loaded
        TextView playName = detail.findViewById(R.id.bar_poem_play_name);
        await(() -> "春晓".contentEquals(playName.getText()) && detail.findViewById(R.id.bar_audio_btn).isShown());
        // The audio button brings up the play bar, and its start button then begins playback.
        detail.findViewById(R.id.bar_audio_btn).performClick();
        detail.findViewById(R.id.bar_poem_play_start_btn).performClick();
        await(() -> PoemPlayController.getInstance(context).getPlayState() == 102);
        MediaPlayerManager player = MediaPlayerManager.getInstance(context);
        assertTrue(player.isPlaying());
        assertEquals(1, started.size());
        // the detail screen's bar shows the play time against the length
        TextView current = detail.findViewById(R.id.bar_poem_play_curr_time_text);
        TextView total = detail.findViewById(R.id.bar_poem_play_total_time_text);
        List<String> shown = new ArrayList<>();
        // Steps 66 simulated seconds one at a time and records current/total after each step; the
        // list must contain 01:05/20:00, 65 s into the 20-minute media, however the display ticks
        // line up.
        for (int second = 0; second < 66; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(current.getText() + "/" + total.getText());
        }
        assertTrue(shown.toString(), shown.contains("01:05/20:00"));

        // Takes the first posted notification and inflates its RemoteViews into a throwaway
        // FrameLayout to read the title it shows.
        Notification notice = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        TextView name = notice.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.play_notify_name);
        assertEquals("春晓", name.getText().toString());

        // A second tap on the same button pauses, giving state 103 and a paused player.
        detail.findViewById(R.id.bar_poem_play_start_btn).performClick();
        assertEquals(103, PoemPlayController.getInstance(context).getPlayState());
        assertTrue(player.isPaused());
    }

    @Test
    public void aPausedRecitationPlaysOnWhenTappedAgain() throws Exception {
        DetailActivity detail = openFromStart(2);
        await(() -> "春晓".contentEquals(detail.<TextView>findViewById(R.id.bar_poem_play_name).getText())
                && detail.findViewById(R.id.bar_audio_btn).isShown());
        detail.findViewById(R.id.bar_audio_btn).performClick();
        View play = detail.findViewById(R.id.bar_poem_play_start_btn);
        play.performClick();
        await(() -> PoemPlayController.getInstance(context).getPlayState() == 102);
        // The second tap pauses; the third must resume and bring the state back to 102.
        play.performClick();
        assertTrue(MediaPlayerManager.getInstance(context).isPaused());
        // the third tap plays on from where it paused
        play.performClick();
        await(() -> PoemPlayController.getInstance(context).getPlayState() == 102);
    }

    @Test
    public void closingTheNotificationStopsPlaybackAndTheService() throws Exception {
        // The service is created first, so its stop can be checked afterwards through its shadow.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        MediaPlayerManager player = playPoem(1);
        // A global broadcast limited to the app's own package; idle then delivers it on the main
        // looper.
        context.sendBroadcast(new Intent("com.kk.poem.action.broadcast_close_play_notify").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        // The service must have stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        Robolectric.buildService(PlayService.class).create();
        MediaPlayerManager player = playPoem(1);
        PlaySettingActivity settings = Robolectric.buildActivity(PlaySettingActivity.class).setup().get();
        // Picks the 15-minute limit: after 14 simulated minutes playback still runs, after 16 it
        // has stopped and the controller reports 104.
        settings.findViewById(R.id.text_limit_15).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(player.isPlaying());
        assertEquals(104, PoemPlayController.getInstance(context).getPlayState());
    }

    @Test
    public void downloadingFromTheDetailScreenSavesAndRecordsAudio() throws Exception {
        DetailActivity detail = openFromStart(2);
        // Fetched before the wait, so the same view object is checked for hiding later.
        View download = detail.findViewById(R.id.bar_poem_download_btn);
        await(() -> "春晓".contentEquals(detail.<TextView>findViewById(R.id.bar_poem_play_name).getText()));
        detail.findViewById(R.id.bar_audio_btn).performClick();
        download.performClick();
        // on mobile data the screen asks first
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // The download button hides once the file is saved; after that the toast, the stored
        // record for poem 2 and a file larger than 1000 bytes must all be present.
        await(() -> !download.isShown());
        assertEquals(context.getString(R.string.audio_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(2, AudioRecords.queryAll(context).get(0).poemId);
        assertTrue(new File(AudioCache.getLocalPath(2)).length() > 1000);
    }

    @Test
    public void downloadedAudioScreenListsPlaysDeletesAndShowsAllAudio() throws Exception {
        List<Intent> finished = localBroadcasts("com.kk.poem.action.broadcast_download_voice_finished");
        // Downloads poem 3 straight through AudioCache, with no screen, and waits for its finished
        // broadcast.
        new AudioCache().downloadAudio(context, 3);
        await(() -> !finished.isEmpty());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_mine_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_download_btn).performClick();
        // Built from the intent that the mine tab's download button started, as in a real launch.
        Activity screen = Robolectric.buildActivity(AudioDownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.download_lsw);
        await(() -> list.getAdapter().getCount() == 1);
        // The single row's item is the downloaded poem's info, id 3.
        assertEquals(3, ((PoemDao2.PoemInfo) list.getItemAtPosition(0)).id);

        ShellSettingsTest.tap(list.getChildAt(0));
        // Tapping the row must open the poem with the extra _id set to 3.
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("_id", 0));
        // Gets a fresh row from the adapter, so its swipe layout can be opened and its delete
        // button tapped without any layout pass.
        View row = list.getAdapter().getView(0, null, list);
        ((SwipeLayout) row.findViewById(R.id.swipe_layout)).open();
        row.findViewById(R.id.item_swipe_delete_btn).performClick();
        // Deleting removes the row, the stored record and the audio file.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(AudioRecords.queryAll(context).isEmpty());
        assertFalse(new File(AudioCache.getLocalPath(3)).exists());
        // The all-audio button switches to a second list, which must fill with more than one
        // entry.
        screen.findViewById(R.id.all_audio_btn).performClick();
        ListView all = screen.findViewById(R.id.poem_audio_lsw);
        await(() -> all.getAdapter().getCount() > 1);
    }

    @Test
    public void downloadedAudioScreenSaysItIsEmptyInTraditionalChinese() throws Exception {
        // Switches the app to traditional characters before any screen is built.
        com.kk.poem.utils.LanguageUtil.setTraditional(context, true);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_mine_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_download_btn).performClick();
        Activity screen = Robolectric.buildActivity(AudioDownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // the screen's load runs on AsyncTask's serial executor: a step queued after it ends after it
        boolean[] loaded = {false};
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded[0] = true);
        await(() -> loaded[0]);
        // Runs on the main looper whatever the finished load posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.<ListView>findViewById(R.id.download_lsw).getAdapter().getCount());
        // The expected text is the simplified empty-list string converted by the same converter,
        // which is loaded first.
        com.kk.poem.util.ChineseConverter converter = com.kk.poem.util.ChineseConverter.getInstance(context);
        converter.load();
        assertEquals(converter.convert(context.getString(R.string.audio_download_empty)),
                screen.<TextView>findViewById(R.id.emptyView).getText().toString());
    }
}
