/*
 * launcherAsksConsentThenOpensMainTabs follows a single run. It resolves the launcher class from
 * the package manager's launch intent and agrees to consent in that splash. It then builds the
 * main screen twice from the intent the splash started: first to see it toast and finish, and
 * again after DevBuild.mark to walk its tabs. printTexts and saveScreenshot record the live view
 * tree, and NATIVE graphics mode is what gives draw real pixels to save. Each test gets its own
 * StubServer, and tearDown clears the server property.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.ConfigUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The app starts from the launcher the manifest declares: first run asks for privacy consent, then
 * the splash hands over to the main screen. As shipped, the main screen's signing check refuses this
 * machine's unsigned package; started again behind the check (a development build, as every test
 * runs), its four bottom tabs switch. It prints the main screen's texts and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Points the app at this test's stub before anything is built.
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void launcherAsksConsentThenOpensMainTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both checks hold only if Robolectric created PoemApplication from the manifest and it
        // had stored itself in AppConstants.appContext before any activity was built.
        assertTrue(app instanceof PoemApplication);
        assertEquals(app, AppConstants.appContext);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        FragmentActivity splash = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("privacy_guide");
        consent.getDialog().findViewById(R.id.btn_agree).performClick();
        // Advances the clock two seconds so that delayed work posted by the consent click,
        // including the hand-over, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ConfigUtil.isPrivacyAgreed(app));
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // Only create is run on this instance. Its toast and finishing are what the next lines
        // expect.
        MainTabActivity refused = Robolectric.buildActivity(MainTabActivity.class, next).create().get();
        idle();
        System.out.println("== as shipped: " + ShadowToast.getTextOfLatestToast() + " ==");
        assertEquals("古诗词典APP签名异常，自动退出！", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        DevBuild.mark();
        // The same intent the splash started is reused, now after mark.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        idle();
        assertEquals("诗词", text(main, R.id.text_poem));
        assertEquals("我的", text(main, R.id.text_mine));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_content_poem"));
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        printTexts(root);
        saveScreenshot(root, new File("target/start-screen.png"));

        // The three arrays are parallel. For example, index 1 clicks main_pk_button and expects
        // text_pk to be selected and tag_content_rhyme to be visible.
        int[] buttons = {R.id.main_bbs_button, R.id.main_pk_button, R.id.main_mine_button};
        int[] labels = {R.id.text_bbs, R.id.text_pk, R.id.text_mine};
        String[] tags = {"tag_content_bbs", "tag_content_rhyme", "tag_content_mine"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            idle();
            assertTrue(main.findViewById(labels[i]).isSelected());
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(tags[i]).isVisible());
        }
        // The poem tab is clicked last to show that returning to it makes its fragment visible
        // again.
        main.findViewById(R.id.main_poem_button).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_content_poem").isVisible());
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped with its whole subtree, so only texts a user could
        // see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        // Uses the root's laid-out size. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory first because FileOutputStream does not create directories.
        // Try-with-resources closes the stream even if compress fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
