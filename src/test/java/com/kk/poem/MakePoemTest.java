/*
 * Robolectric tests drive poster making end to end against a local stub server, building each
 * screen from the intent the previous screen started, since Robolectric records started activities
 * instead of launching them. openTemplate walks from the main tab through the template chooser to
 * an editor. confirmAndShare hands the editor's result back to the chooser and builds the share
 * screen it starts. checkPoster then reads the JPEG named by the share screen's first broadcast.
 * The chooser field links openTemplate to confirmAndShare, so a test must call them in that order;
 * each test gets a fresh server in setUp.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.MakeCoupletContentActivity;
import com.kk.poem.activity.MakePoemContentActivity;
import com.kk.poem.activity.MakePoemShareActivity;
import com.kk.poem.activity.MakePoemTemplateActivity;
import com.kk.poem.activity.PickBackgroundActivity;
import com.kk.poem.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Poster making from the poem tab's 提诗 entry: a template, its text picked from the poem list or the
 * preset couplets, the poster drawn, saved as a JPEG and (QZone) uploaded to the image server; and
 * a background picked in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakePoemTest {
    /**
     * A fresh stub for every test, stopped in tearDown, so uploads and lists from one test never
     * reach another.
     */
    private StubServer server;
    /**
     * Set by openTemplate and read by confirmAndShare, which delivers the editor's result to this
     * chooser; it is null before openTemplate runs.
     */
    private MakePoemTemplateActivity chooser;

    @Before
    public void setUp() throws Exception {
        DevBuild.mark();
        server = StubServer.start(0);
        // Set before any activity is built, so anything reading the property afterwards sees this
        // test's server.
        System.setProperty("kkpoem.server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round advances the main looper by 100 ms of virtual time so posted and delayed work
     * runs, then calls check and returns its first value that is neither null nor Boolean.FALSE. A
     * Boolean check therefore yields TRUE, and an object check yields the object, e.g. a Drawable.
     * Example: false, false, true returns TRUE on round three. After 15 s of real time it throws
     * AssertionError.
     */
    private static <T> T await(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // A short real sleep lets work on other threads, such as stub-server requests,
            // progress between rounds.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Opens the template chooser from the poem tab's 提诗 button and taps the template at position. */
    private <T extends Activity> T openTemplate(int position, Class<T> editor) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.poem_main_tishi_menu).performClick();
        // getNextStartedActivity removes the recorded intent, so each started screen can be read
        // only once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MakePoemTemplateActivity.class.getName(), intent.getComponent().getClassName());
        chooser = Robolectric.buildActivity(MakePoemTemplateActivity.class, intent).setup().get();
        AdapterView<?> grid = chooser.findViewById(R.id.template_lsw);
        // The chooser shows exactly ten templates; the tests use position 0 for the poem editor
        // and 5 for the couplet editor.
        assertEquals(10, grid.getAdapter().getCount());
        // No item view exists here, so null is passed, and the position doubles as the item id.
        grid.performItemClick(null, position, position);
        Intent edit = shadowOf(chooser).getNextStartedActivity();
        assertEquals(editor.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(editor, edit).setup().get();
    }

    /** Confirms the editor and renders its result in the share screen; returns the saved file. */
    private MakePoemShareActivity confirmAndShare(Activity editor) throws Exception {
        editor.findViewById(R.id.confirm_button_id).performClick();
        // The editor must finish with RESULT_OK; the chooser only sees that result once it is
        // handed over below.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The chooser must have started the editor for a result; receiveResult needs that same
        // request intent to route the reply.
        Intent request = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // Replays the editor's result intent into the chooser as if the editor had returned, which
        // is what makes the chooser start the share screen.
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Intent share = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MakePoemShareActivity.class.getName(), share.getComponent().getClassName());
        MakePoemShareActivity activity = Robolectric.buildActivity(MakePoemShareActivity.class, share).setup().get();
        TextView saved = activity.findViewById(R.id.share_bitmap_save_text);
        // Saving may complete after setup, so the label is polled until it reads the saved string.
        await(() -> activity.getString(R.string.make_poem_saved).contentEquals(saved.getText()));
        return activity;
    }

    /** The saved poster: a JPEG of the template's size with more than a plain background on it. */
    private static File checkPoster(MakePoemShareActivity activity) throws Exception {
        // The first broadcast is taken as the media scan, and its data URI path is the saved file.
        Intent scan = shadowOf(activity).getBroadcastIntents().get(0);
        File file = new File(scan.getData().getPath());
        assertTrue(file.getPath().contains("/picture/") && file.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        Bitmap poster = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(540, poster.getWidth());
        assertEquals(960, poster.getHeight());
        Set<Integer> colours = new HashSet<>();
        // Samples every third pixel in rows 60 to 498 across the full width: 147 rows by 180
        // columns, 26460 samples.
        for (int y = 60; y < 500; y += 3) {
            for (int x = 0; x < 540; x += 3) {
                // Masking with 0xF0F0F0 drops alpha and the low four bits of each channel, so
                // small JPEG noise mostly falls into one bucket. A plain background gives a
                // handful of buckets, so more than 20 requires drawn text or pictures.
                colours.add(poster.getPixel(x, y) & 0xF0F0F0);
            }
        }
        assertTrue("drawn text and pictures: " + colours.size(), colours.size() > 20);
        return file;
    }

    @Test
    public void poemPosterFromThePoemList() throws Exception {
        MakePoemContentActivity editor = openTemplate(0, MakePoemContentActivity.class);
        AdapterView<?> list = editor.findViewById(R.id.poems_lsw);
        // The poem list fills in after the screen opens, so the test waits for at least one row.
        await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        String title = ((EditText) editor.findViewById(R.id.edit_title)).getText().toString();
        assertTrue(title.length() > 0);
        // The content from a picked poem spans more than one line.
        assertTrue(((EditText) editor.findViewById(R.id.edit_content)).getText().toString().contains("\n"));
        MakePoemShareActivity share = confirmAndShare(editor);
        checkPoster(share);
    }

    @Test
    public void coupletPosterSharedToQzone() throws Exception {
        MakeCoupletContentActivity editor = openTemplate(5, MakeCoupletContentActivity.class);
        AdapterView<?> list = editor.findViewById(R.id.poems_lsw);
        // The couplet editor offers three preset couplets; the second, at index 1, fills the title
        // with 春满人间.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("春满人间", ((EditText) editor.findViewById(R.id.edit_title)).getText().toString());
        MakePoemShareActivity share = confirmAndShare(editor);
        File poster = checkPoster(share);

        share.findViewById(R.id.share_preview_text_qqzone).performClick();
        // The upload is expected at this path on the stub; until it exists, opening the URL fails.
        String url = server.url() + "/image.game.example/pic/1.jpg";
        byte[] uploaded = await(() -> {
            // Each round opens a new connection. An IOException, including FileNotFoundException
            // for a missing resource, returns null so await keeps polling.
            try (InputStream in = new URL(url).openStream()) {
                return in.readAllBytes();
            } catch (java.io.IOException e) {
                return null;
            }
        });
        assertNotNull(uploaded);
        // Only the length is compared: the uploaded body must be as long as the saved poster file.
        assertEquals(Files.size(poster.toPath()), uploaded.length);
    }

    @Test
    public void backgroundPickedInSettings() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_mine_button).performClick();
        // Lets the switch to the mine tab finish before its settings button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_info_setting_btn).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        settings.findViewById(R.id.setting_pick_background_button_id).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(PickBackgroundActivity.class.getName(), pick.getComponent().getClassName());
        PickBackgroundActivity picker = Robolectric.buildActivity(PickBackgroundActivity.class, pick).setup().get();
        AdapterView<?> list = picker.findViewById(R.id.background_lsw);
        View preview = picker.findViewById(R.id.small_background_bg);
        // The first non-null background is kept as the starting drawable, so a later change can be
        // detected.
        Drawable first = await(preview::getBackground);
        await(() -> list.getChildCount() > 0);
        // Position 2 is the background whose result name is pick_background_lougetingli and whose
        // alias is BACKGROUND_LABEL_8.
        list.performItemClick(null, 2, 2);
        // A reference comparison: it passes once the preview is given a different Drawable object.
        await(() -> preview.getBackground() != first);
        picker.findViewById(R.id.pick_confirm_btn).performClick();
        assertTrue(picker.isFinishing());
        // The picker reports 500, not RESULT_OK, and settings is given the same code below.
        assertEquals(500, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("pick_background_lougetingli", result.getStringExtra("pick_background_param_result_name"));
        assertEquals(PickBackgroundActivity.BACKGROUND_LABEL_8, result.getStringExtra("pick_background_param_result_alias"));
        // the settings row shows the choice, and the picker opens on it next time
        shadowOf(settings).receiveResult(pick, 500, result);
        TextView chosen = settings.findViewById(R.id.pick_background_setting_selected_text);
        assertEquals(PickBackgroundActivity.BACKGROUND_LABEL_8, chosen.getText().toString());
        // Reopening the picker passes the stored choice under the same extra key the picker used
        // for its result.
        settings.findViewById(R.id.setting_pick_background_button_id).performClick();
        assertEquals("pick_background_lougetingli",
                shadowOf(settings).getNextStartedActivity().getStringExtra("pick_background_param_result_name"));
    }
}
