/*
 * Tests recitation on the poem 静夜思 against a stub server with a signed-in user. Setup registers
 * the user on the stub, stores its cookie and local profile, grants the microphone permission,
 * gives MediaPlayer a fixed duration and feeds AudioRecord a sine tone paced at real speed. Both
 * tests reach the record screen by clicking through from the poem's detail screen. The main test
 * then records, saves, plays, uploads and finds the recitation on the server, checking state there
 * with raw HTTP GETs under the user's cookie. The helpers look up list rows by exact text and poll
 * the looper in 100 ms steps.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.MinePoemRecordListActivity;
import com.kk.poem.activity.PoemRecordActivity;
import com.kk.poem.activity.PoemRecordArticleListActivity;
import com.kk.poem.activity.PoemRecordMusicListActivity;
import com.kk.poem.bean.LocalRecordInfo;
import com.kk.poem.media.MediaController;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import data.LocalRecordDao;
import stubserver.StubServer;

/**
 * Recitations against the stub server: a recording from the microphone (Robolectric's AudioRecord,
 * fed a 440 Hz tone in real time) saved as MP3, listed among the user's recitations, uploaded from
 * there, found in the poem's recitations and played (MediaPlayer shadow); and background music
 * picked for a recording.
 */
@RunWith(RobolectricTestRunner.class)
public class RecitationTest {
    /**
     * The user id is registered on the stub and saved locally, so the server and the app agree on
     * who is signed in.
     */
    private static final String USER = "70010";
    /**
     * Poem 1 is 静夜思 by 李白, as recordScreen checks.
     */
    private static final int POEM_ID = 1;
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("userId", USER);
        profile.put("nickname", "王维");
        server.users.put(USER, profile);
        // The stub's sign-in issues the cookie that app requests and the raw GETs send.
        CookieManager.saveCookie(app, server.signIn(USER));
        UserManager.getInstance(app).saveUserInfo(USER, "王维", "", "", "", "", 2, 2, 0, 0, 0, 0L, 0, 0, "kk",
                "13800003333", "170010");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 60 000 ms duration, so playback can start without real
        // files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        // The sample counter persists across reads, so successive buffers join into one continuous
        // tone.
        final long[] phase = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // A 440 Hz sine at a 44 100 Hz sample rate with an amplitude of 8000, well
                    // inside the 16-bit range.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * phase[0]++ / 44100));
                }
                try {
                    // Sleeps for the time the samples would take to record, for example 100 ms for
                    // 4410 samples, so the recorder gets sound at real speed.
                    Thread.sleep(size * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Releases the shared player so playback does not carry over into the next test.
        MediaController.getInstance(app).release();
        ShadowAudioRecord.clearSource();
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void recordedSavedUploadedListedAndPlayed() throws Exception {
        PoemRecordActivity record = recordScreen();
        // Counts the recordings already stored, so the test can detect the new one and, after
        // upload, its removal.
        int before = LocalRecordDao.queryAll(app).size();
        record.findViewById(R.id.poem_record_state_btn).performClick();
        for (int i = 0; i < 16; i++) { // 0.8 s of sound; the screen's clock moves 1.6 s, far below its one-hour stop
            idle();
            Thread.sleep(50);
        }
        record.findViewById(R.id.poem_record_finish_btn).performClick();
        idle();
        List<LocalRecordInfo> saved = LocalRecordDao.queryAll(app);
        assertEquals(before + 1, saved.size());
        // The newest recording is first in the list. Its file must start with an MP3 frame sync:
        // eleven set bits, that is 0xFF followed by a byte whose top three bits are set.
        try (InputStream in = new FileInputStream(saved.get(0).localFile)) {
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            assertTrue("MP3 frame", (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0);
        }
        // Finishing opens a dialog for the recording's description, and saving it names the
        // recording for the later text lookups.
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.upload_record_desc_text_1)).setText("春眠不觉晓");
        info.findViewById(R.id.audio_save_btn).performClick();

        MinePoemRecordListActivity mine = Robolectric.buildActivity(MinePoemRecordListActivity.class).setup().get();
        // await returns the row once a child of the list shows the text exactly.
        View row = await(() -> rowWithText(mine.findViewById(R.id.poem_record_list), "春眠不觉晓"));
        row.findViewById(R.id.record_play_btn).performClick();
        await(() -> MediaController.getInstance(app).isPlaying());
        row.findViewById(R.id.record_article_upload_btn).performClick();
        // the upload carries the name and length the recording was saved with
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_start_btn).performClick();
        // A finished upload removes the local record, so the count drops back to its value before
        // recording.
        await(() -> LocalRecordDao.queryAll(app).size() == before);
        String published = get("/forum.example/api/audio/pubList.do");
        // The published entry must carry the saved duration, and that duration must be positive.
        assertTrue(published, published.contains("春眠不觉晓") && published.contains("\"duration\":" + saved.get(0).recordDuration));
        assertTrue(saved.get(0).recordDuration > 0);

        Intent open = fromDetail(R.id.detail_function_record_list_btn);
        PoemRecordArticleListActivity list = Robolectric.buildActivity(PoemRecordArticleListActivity.class, open).setup().get();
        View uploaded = await(() -> rowWithText(list.findViewById(R.id.poem_record_article_list), "春眠不觉晓"));
        uploaded.findViewById(R.id.record_play_btn).performClick();
        await(() -> MediaController.getInstance(app).isPlaying());
        // Playing the uploaded recitation should make the server count one view for this poem.
        await(() -> get("/forum.example/api/audio/list.do?poemId=" + POEM_ID).contains("\"view\":1"));
    }

    @Test
    public void backgroundMusicPicked() throws Exception {
        PoemRecordActivity record = recordScreen();
        record.findViewById(R.id.poem_record_music_btn).performClick();
        // The music button starts the music list screen, whose intent is then used to build it.
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(PoemRecordMusicListActivity.class.getName(), next.getComponent().getClassName());
        PoemRecordMusicListActivity music = Robolectric.buildActivity(PoemRecordMusicListActivity.class, next).setup().get();
        // The recycler view is looked up inside the check and returned only once it has children,
        // since it may not exist or be filled earlier.
        RecyclerView page = await(() -> {
            View v = music.findViewById(R.id.content_recyclerview);
            return v != null && ((RecyclerView) v).getChildCount() > 0 ? (RecyclerView) v : null;
        });
        page.getChildAt(0).performClick();
        idle();
        // Picking the first track shows its title on the record screen and makes the music row
        // visible.
        assertEquals("高山流水", ((TextView) record.findViewById(R.id.record_music_title_text)).getText().toString());
        assertEquals(View.VISIBLE, record.findViewById(R.id.record_music_layout).getVisibility());
    }

    /**
     * From the app's start (poem tab, its 诗词 page, a tap on the poem) the poem's detail screen opens
     * the record screen (button "record") or its recitations ("list").
     */
    private Intent fromDetail(int button) throws Exception {
        DetailActivity screen = AudioPlayTest.openFromStart(POEM_ID);
        // The play bar's name shows that the detail screen has loaded the poem before a button is
        // clicked.
        await(() -> "静夜思".contentEquals(((TextView) screen.findViewById(R.id.bar_poem_play_name)).getText()));
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private PoemRecordActivity recordScreen() throws Exception {
        Intent intent = fromDetail(R.id.detail_function_record_btn);
        // The record screen receives the poem's title and author as extras.
        assertEquals("静夜思", intent.getStringExtra("pick_background_param_poem_mingcheng"));
        assertEquals("李白", intent.getStringExtra("pick_background_param_poem_author"));
        return Robolectric.buildActivity(PoemRecordActivity.class, intent).setup().get();
    }

    /**
     * Only direct children are searched, that is the rows currently laid out. The result is null
     * when none match, so await keeps polling.
     */
    private static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A depth-first search that needs an exact match of a TextView's whole text; partial text does
     * not count.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String get(String path) throws Exception {
        // Sends the signed-in user's cookie and reads the whole body as UTF-8.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestProperty("Cookie", CookieManager.getCurrentCookie());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private static void idle() {
        // Advances simulated time by 100 ms and runs everything that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Same contract as the other await helpers, returning the first value that is neither null nor
     * false, but with a 15 s limit and 50 ms real sleeps.
     */
    private static <T> T await(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
