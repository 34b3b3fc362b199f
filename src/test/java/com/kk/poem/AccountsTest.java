/*
 * Drives the account screens end to end under Robolectric, against a StubServer started for each
 * test. setUp marks the app as a development build, tees System.out into serverLog, points
 * ApiConfig's server property at the stub, signs out and opens the mine tab of a fresh
 * MainTabActivity. Tests then walk from screen to screen with start, which reads the intent the
 * previous screen started and builds that activity from it. requestCode reads the phone code from
 * the server's printed output. waitFor alternates main-looper idling with real sleeps, because
 * server answers arrive on other threads.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.MineInfoEditActivity;
import com.kk.poem.activity.PhoneAuthCodeLoginActivity;
import com.kk.poem.activity.PhoneLoginActivity;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.user.UserManager;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Accounts from the mine tab: sign in with a phone code (an empty phone and a wrong code are
 * refused) and see the profile there; edit the nickname and see it; pick a portrait and see it; log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Phone number typed for every code request; requestCode also builds its search pattern from
     * it.
     */
    private static final String PHONE = "13800001234";
    /**
     * Everything printed to System.out during a test, kept so requestCode can search it; JUnit
     * makes a new instance for each test, so each test starts with an empty log.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * Console stream saved in setUp and put back in tearDown.
     */
    private PrintStream stdout;
    private StubServer server;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, so the main screen's signing check accepts the
        // test package.
        DevBuild.mark();
        stdout = System.out;
        // From here on every print, the stub server's included, goes to both the console and
        // serverLog; autoflush pushes each println through at once.
        System.setOut(new PrintStream(new TeeStream(stdout, serverLog), true));
        server = StubServer.start(0);
        // The app reads this property to find its server, so all its requests go to this test's
        // stub.
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        // Each test starts signed out, whatever an earlier test left stored.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Every test's navigation begins on the mine tab; idle runs the work the click posted.
        main.findViewById(R.id.main_mine_button).performClick();
        idle();
    }

    @After
    public void tearDown() {
        // loads still running are not answered into the next test
        RequestQueueHolder.cancelAll();
        System.setOut(stdout);
        // The console is restored before the server stops.
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void signInWithPhoneCodeShowsProfileOnMineTab() throws Exception {
        PhoneAuthCodeLoginActivity auth = openCodeLogin();
        // Sending with the phone field still empty must be refused with the input-your-phone
        // toast, before any code is requested.
        auth.findViewById(R.id.btn_send).performClick();
        assertEquals(auth.getString(R.string.input_your_phone_number), ShadowToast.getTextOfLatestToast());

        String code = requestCode(auth);
        // Types a code that surely differs from the real one: if the server sent 11111 the test
        // types 22222, otherwise 11111.
        setText(auth, R.id.et_code, code.equals("11111") ? "22222" : "11111");
        auth.findViewById(R.id.btn_start).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must leave the user signed out; the same screen is then reused for the
        // right code.
        assertFalse(UserManager.getInstance(main).isLogined());

        signIn(auth, code);
        assertEquals("诗友1234", mineNickname());
    }

    @Test
    public void aWrongCodeLeavesTheCountDownToANewCodeRunning() throws Exception {
        PhoneAuthCodeLoginActivity auth = openCodeLogin();
        String code = requestCode(auth);
        setText(auth, R.id.et_code, code.equals("11111") ? "22222" : "11111");
        auth.findViewById(R.id.btn_start).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        TextView countDown = auth.findViewById(R.id.tv_count_down);
        // Captures the countdown text right after the refusal; the wait below passes only once
        // that text changes, so a countdown that stopped on the wrong code times out.
        String shown = countDown.getText().toString();
        waitFor(() -> !shown.contentEquals(countDown.getText()));
    }

    @Test
    public void editNicknameThenLogOut() throws Exception {
        PhoneAuthCodeLoginActivity auth = openCodeLogin();
        signIn(auth, requestCode(auth));

        MineInfoEditActivity edit = openEdit();
        setText(edit, R.id.edit_nickname, "李白");
        edit.findViewById(R.id.edit_mine_info_save).performClick();
        // The edit screen finishing marks the save as done; mineNickname then idles and reads the
        // tab's name view.
        waitFor(edit::isFinishing);
        assertEquals("李白", mineNickname());

        edit = openEdit();
        edit.findViewById(R.id.logout_btn).performClick();
        idle();
        assertFalse(UserManager.getInstance(main).isLogined());
        // Once signed out, the tab's name view shows the click-to-login text.
        assertEquals(main.getString(R.string.click_login), mineNickname());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPortraitIsStoredBeforeTheMineTabRedraws() throws Exception {
        PhoneAuthCodeLoginActivity auth = openCodeLogin();
        Set<Request<?>> profileLoads = ConcurrentHashMap.newKeySet(); // started by the sign-in, not yet answered
        // A one-element array, so the listener lambda can set the flag.
        boolean[] profileLoaded = {false};
        // Tracks only profile loads: each myInfo.do request is recorded when queued and removed
        // when it finishes, and a finish for any other request is ignored because remove returns
        // false.
        RequestQueue.RequestEventListener onProfile = (request, event) -> {
            if (request.getUrl().contains("myInfo.do") && event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                profileLoads.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && profileLoads.remove(request)) {
                profileLoaded[0] = true;
            }
        };
        RequestQueueHolder.getQueue().addRequestEventListener(onProfile);
        signIn(auth, requestCode(auth));
        // Every profile load that the sign-in started is answered first, as at a user's pace.
        waitFor(() -> profileLoaded[0] && profileLoads.isEmpty());
        // Removed before the portrait is picked, so later profile loads are not tracked.
        RequestQueueHolder.getQueue().removeRequestEventListener(onProfile);
        String[] redrawnWith = {null};
        // Records the portrait URL held by the stored profile at the moment the refresh broadcast
        // arrives, so the assertion below checks that the store was updated before listeners were
        // told.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                redrawnWith[0] = UserManager.getInstance(context).getUserInfo().getPortraitUrl();
            }
        }, new IntentFilter("com.kk.poem.action.broadcast_refresh_user_info"));
        MineInfoEditActivity edit = openEdit();
        edit.findViewById(R.id.edit_mine_info_portrait_layout).performClick();
        // Chooses the album source in the portrait dialog; that starts an activity for result,
        // which the test answers below.
        ShadowDialog.getLatestDialog().findViewById(R.id.from_album).performClick();
        // An 8x8 red JPEG in the edit screen's cache dir is the photo the album returns; native
        // graphics mode makes the bitmap really encoded and decoded.
        File picture = new File(edit.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the album request with RESULT_OK and the file's URI, as a gallery app would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> redrawnWith[0] != null);
        // If the check fails, the message shows the URL that was actually stored.
        assertTrue(redrawnWith[0], redrawnWith[0].contains("/api/profile/portrait.do"));
        // Both the mine tab and a freshly opened edit screen must end up drawing the red picture
        // rather than a placeholder.
        waitFor(() -> showsRed(main.findViewById(R.id.mine_info_portrait)));
        MineInfoEditActivity reopened = openEdit();
        waitFor(() -> showsRed(reopened.findViewById(R.id.edit_mine_info_portrait)));
    }

    /** The image view holds the loaded red picture, not the placeholder. */
    private static boolean showsRed(ImageView view) {
        Drawable d = view.getDrawable();
        // The red channel must be above 200, not exactly 255, because JPEG compression can shift
        // the pixel; any drawable that is not a BitmapDrawable counts as not loaded.
        return d instanceof BitmapDrawable && Color.red(((BitmapDrawable) d).getBitmap().getPixel(0, 0)) > 200;
    }

    /** Mine tab -> login screen (needs the privacy box) -> phone login -> login by code. */
    private PhoneAuthCodeLoginActivity openCodeLogin() {
        // The name view opens login while signed out and the edit screen when signed in; start
        // checks which of the two was launched.
        main.findViewById(R.id.mine_info_nickname).performClick();
        LoginActivity login = start(main, LoginActivity.class);
        login.findViewById(R.id.phone_login_btn).performClick();
        // The first tap, with the privacy box unchecked, must only show the warning toast.
        assertEquals(login.getString(R.string.login_privacy_unchecked), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.privacy_checkbox_id)).setChecked(true);
        login.findViewById(R.id.phone_login_btn).performClick();
        PhoneLoginActivity phone = start(login, PhoneLoginActivity.class);
        phone.findViewById(R.id.btn_login_by_code).performClick();
        return start(phone, PhoneAuthCodeLoginActivity.class);
    }

    /** Sends the code request and reads the code from the server's log (the stand-in for the SMS). */
    private String requestCode(PhoneAuthCodeLoginActivity auth) throws Exception {
        setText(auth, R.id.et_phone_number, PHONE);
        auth.findViewById(R.id.btn_send).performClick();
        // Five digits after the phone and a colon; find returns the first match, which is the
        // earliest code logged in this test.
        Pattern pattern = Pattern.compile(PHONE + ": (\\d{5})");
        // Waits until the server has printed the code, then matches again on a fresh snapshot to
        // read the group.
        waitFor(() -> pattern.matcher(serverLog.toString()).find());
        Matcher m = pattern.matcher(serverLog.toString());
        m.find();
        return m.group(1);
    }

    /** Enters the right code; a new user picks a school in the grade dialog to finish. */
    private void signIn(PhoneAuthCodeLoginActivity auth, String code) throws Exception {
        setText(auth, R.id.et_code, code);
        auth.findViewById(R.id.btn_start).performClick();
        // A new user gets the grade dialog after a correct code, so its fragment tag appearing
        // shows the code was accepted.
        waitFor(() -> auth.getSupportFragmentManager().findFragmentByTag("user_grade_dialog") != null);
        // Lets the dialog show before its button is looked up.
        idle();
        DialogFragment grade = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("user_grade_dialog");
        grade.getDialog().findViewById(R.id.school_big_button).performClick();
        idle();
        assertTrue(UserManager.getInstance(main).isLogined());
        // The login screen has finished itself once signed in.
        assertTrue(auth.isFinishing());
    }

    private MineInfoEditActivity openEdit() {
        main.findViewById(R.id.mine_info_nickname).performClick();
        return start(main, MineInfoEditActivity.class);
    }

    private String mineNickname() {
        // Idles first, so any pending refresh of the tab has run before the name is read.
        idle();
        return ((TextView) main.findViewById(R.id.mine_info_nickname)).getText().toString();
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Reads, and so consumes, the next intent the screen started; fails if it names another
        // class.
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of main-looper idling plus a 25 ms real sleep, about five seconds in
        // all, since stub answers come from other threads.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        // One last idle, then the condition is checked again; the failure message carries the
        // latest toast, which usually says why a step was refused.
        idle();
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** Copies the server's log to the console and keeps it for reading the phone code. */
    private static class TeeStream extends java.io.OutputStream {
        private final PrintStream console;
        private final ByteArrayOutputStream kept;

        TeeStream(PrintStream console, ByteArrayOutputStream kept) {
            this.console = console;
            this.kept = kept;
        }

        @Override
        public synchronized void write(int b) {
            // Console first, then the kept log.
            console.write(b);
            kept.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            console.write(b, off, len);
            kept.write(b, off, len);
        }
    }
}
