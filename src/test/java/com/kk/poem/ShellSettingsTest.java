/*
 * Each test builds an activity with Robolectric, drives it by clicks or touch taps, and follows
 * any activity it starts through start, which takes the next started intent off the source's
 * shadow, checks its target class and builds that activity from it. Results that arrive from
 * background work, such as notice fetches, font downloads and server replies, are awaited with
 * waitFor. waitFor alternates idling the main looper with short sleeps until its condition holds
 * or it gives up. setUp gives every test a fresh StubServer, started with port 0, and points
 * ApiConfig's server property at it; tearDown stops the server and clears the property.
 */
package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.member.view.AppNoticeDialog;
import com.kk.poem.activity.AboutActivity;
import com.kk.poem.activity.CountryCodeSelectActivity;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.EventActivity;
import com.kk.poem.activity.FeedbackCopyrightActivity;
import com.kk.poem.activity.FontSettingActivity;
import com.kk.poem.activity.MainActivity;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.activity.SettingActivity;
import com.kk.poem.activity.SplashActivity;
import com.kk.poem.activity.UserProtocolActivity;
import com.kk.poem.bean.Condition;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.util.StoragePaths;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Notices;
import stubserver.StubServer;

/**
 * The main screen and its tabs, the mine tab, the settings screens, feedback, the country code
 * picker and the in-app web page, each driven the way a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellSettingsTest {
    /**
     * Created fresh in each setUp. Tests hand it to helpers such as Notices.publish to seed what
     * the app will fetch.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Called before any activity is built, so that the MainTabActivity instances these tests
        // create do not close themselves on the signing check that StartTest shows refusing an
        // unmarked run.
        DevBuild.mark();
        server = StubServer.start(0);
        // Set before any activity exists, so the requests the app makes during the test go to this
        // stub; tearDown clears it again.
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        // isBaseMode is static, so a test that switches it on, as the notice test and the consent
        // refusal do, would leak into the next test without this reset.
        AppConstants.isBaseMode = false;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
    }

    @Test
    public void mainScreenNoticeTabsBaseModeOfflineAndBackTwice() throws Exception {
        // Published before the main screen is built, so the notice list the screen fetches already
        // holds it at the front.
        Notices.publish(server, "新版", "hello");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The notice dialog appears only after the fetch from the stub returns, so a single idle
        // is not enough and the test polls.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppNoticeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        main.findViewById(R.id.main_mine_button).performClick();
        idle();
        assertTrue(main.findViewById(R.id.text_mine).isSelected());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_content_mine"));

        // Base mode is switched on after the screen exists. The forum tab then opens no fragment
        // and shows the exit_base_main dialog instead, as the next checks expect.
        AppConstants.isBaseMode = true;
        main.findViewById(R.id.main_bbs_button).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_content_bbs"));
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("exit_base_main");
        // Agreeing in that dialog must clear base mode, which the following assert checks.
        exit.getDialog().findViewById(R.id.btn_agree).performClick();
        idle();
        assertFalse(AppConstants.isBaseMode);

        // The broadcast is delivered through the main looper, so the idle is what lets the screen
        // react and raise the offline alert.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("broadcast_forced_offline"));
        idle();
        assertEquals(main.getString(R.string.offline_notice_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Two presses in a row: the first only toasts and keeps the activity alive, and the second
        // finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exitApp), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mineTabOpensSettingsWhichChangeFontSizeAndOpenAboutAndPrivacy() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_mine_button).performClick();
        idle();
        main.findViewById(R.id.mine_info_setting_btn).performClick();
        // start checks that the click queued SettingActivity and builds it from that same intent.
        SettingActivity settings = start(main, SettingActivity.class);

        settings.findViewById(R.id.fontsize_large_btn).performClick();
        // 3 is the value the large-size button leaves in FontSizePrefs.
        assertEquals(3, FontSizePrefs.getFontSize(settings));
        settings.findViewById(R.id.setting_privacy_button_id).performClick();
        // Privacy and About are both started from settings. Each start pops one intent from the
        // settings shadow, so every click must be followed by its own start, in this order.
        UserProtocolActivity privacy = start(settings, UserProtocolActivity.class);
        assertEquals(privacy.getString(R.string.protocol_privacy_title),
                ((TextView) privacy.findViewById(R.id.setting_about_title)).getText().toString());

        settings.findViewById(R.id.setting_about_button_id).performClick();
        AboutActivity about = start(settings, AboutActivity.class);
        assertEquals("v" + StoragePaths.versionName, ((TextView) about.findViewById(R.id.version_tv_id)).getText().toString());
        about.findViewById(R.id.button_check_update).performClick();
        assertEquals(about.getString(R.string.about_nowupdate_toast_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontRowTapsDownloadAndSelectKaishuWhoseSaveRestartsTheMainTabs() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_mine_button).performClick();
        idle();
        main.findViewById(R.id.mine_info_setting_btn).performClick();
        SettingActivity settings = start(main, SettingActivity.class);
        settings.findViewById(R.id.setting_font_select_button_id).performClick();
        FontSettingActivity fonts = start(settings, FontSettingActivity.class);
        ListView list = fonts.findViewById(R.id.font_content_lsw);
        // row 3 is 全新硬笔楷书, not downloaded yet: its download control fetches it (on mobile data after asking)
        tap(list.getChildAt(3).findViewById(R.id.font_set_download_font));
        // button_ok on the latest dialog answers the question the download control asks. The
        // download then runs in the background, so the next line polls the row's status text.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> "已下载".contentEquals(list.getChildAt(3).<TextView>findViewById(R.id.font_set_downloaded_text).getText()));
        // Tapping the name after the download selects the font. The assert reads the row's tick to
        // check that.
        tap(list.getChildAt(3).findViewById(R.id.font_set_name_txt));
        assertTrue(list.getChildAt(3).findViewById(R.id.font_set_select_img).isShown());
        fonts.findViewById(R.id.font_select_save_btn).performClick();
        // Saving starts MainTabActivity again. FLAG_ACTIVITY_CLEAR_TOP means an existing main
        // screen and the activities above it are closed rather than stacked under a new one.
        Intent restart = start(fonts, MainTabActivity.class).getIntent();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void poemFontDialogMovesItsTickToTheTappedRow() throws Exception {
        DetailActivity detail = openFirstPoem();
        detail.findViewById(R.id.bar_more_btn).performClick();
        // The more button opens a reading-settings dialog, and its font button opens a second
        // dialog. After the idle, getLatestDialog returns that font list.
        ShadowDialog.getLatestDialog().findViewById(R.id.read_setting_font_select_btn).performClick();
        idle();
        ListView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.font_select_lsw);
        // the saved font is 华文中宋 (row 1); the system font (row 0) is always downloaded
        assertTrue(fonts.getChildAt(1).findViewById(R.id.font_set_select_img).isShown());
        // Row 0 is tapped as a whole row. The single tick must move there from row 1.
        tap(fonts.getChildAt(0));
        assertTrue(fonts.getChildAt(0).findViewById(R.id.font_set_select_img).isShown());
        assertFalse(fonts.getChildAt(1).findViewById(R.id.font_set_select_img).isShown());
    }

    @Test
    public void poemFontDialogKeepsTraditionalWhenAFontNotYetDownloadedIsTapped() throws Exception {
        DetailActivity detail = openFirstPoem();
        for (int row : new int[]{2, 3}) { // 华文中宋 in traditional, then 全新硬笔楷书, not downloaded
            detail.findViewById(R.id.bar_more_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.read_setting_font_select_btn).performClick();
            idle();
            Dialog fonts = ShadowDialog.getLatestDialog();
            tap(fonts.<ListView>findViewById(R.id.font_select_lsw).getChildAt(row));
            // Row 2 switches to traditional. The second round then shows that confirming a font
            // that is not yet downloaded leaves traditional in place.
            fonts.findViewById(R.id.font_select_confirm_btn).performClick();
            idle();
            assertTrue(LanguageUtil.isTraditional(detail));
        }
    }

    /** The poem collection's first poem, opened from the main screen. */
    private DetailActivity openFirstPoem() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.poem_main_shici_btn).performClick();
        ListView poems = main.findViewById(R.id.poem_collect_list);
        // Waits until the list has loaded and position 1 holds a Poem, since that position is what
        // the next line clicks.
        waitFor(() -> poems.getCount() > 1 && poems.getItemAtPosition(1) instanceof Poem);
        // performItemClick with a null view still fires the list's item listener for position 1,
        // and that queues DetailActivity for start.
        poems.performItemClick(null, 1, 0);
        DetailActivity detail = start(main, DetailActivity.class);
        return detail;
    }

    @Test
    public void agreeingToConsentAfterRefusingLeavesBaseMode() {
        // Refusing in the privacy_guide dialog is what puts the app into base mode.
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((DialogFragment) refused.getSupportFragmentManager().findFragmentByTag("privacy_guide"))
                .getDialog().findViewById(R.id.btn_refuse).performClick();
        assertTrue(AppConstants.isBaseMode);
        // A second splash, built as a later launch would build it, finds the consent dialog again.
        // Agreeing there must let the forum tab open its fragment.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((DialogFragment) later.getSupportFragmentManager().findFragmentByTag("privacy_guide"))
                .getDialog().findViewById(R.id.btn_agree).performClick();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_bbs_button).performClick();
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_content_bbs"));
    }

    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_mine_button).performClick();
        idle();
        main.findViewById(R.id.mine_info_setting_btn).performClick();
        start(main, SettingActivity.class).findViewById(R.id.setting_feedback_button_id).performClick();
        // The cast is to the framework AlertDialog, whose getButton reaches the positive button
        // directly.
        android.app.AlertDialog feedback = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting with an empty field only toasts. The dialog stays open for the retry below.
        feedback.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(android.R.id.edit)).setText("朗读的音量太小");
        feedback.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog closes only after the stub server has taken the feedback, so its closing is
        // what the test waits for.
        waitFor(() -> !feedback.isShowing());
        assertEquals("反馈已提交，感谢您的支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyrightFeedbackIsStoredByServer() throws Exception {
        FeedbackCopyrightActivity feedback = Robolectric.buildActivity(FeedbackCopyrightActivity.class).setup().get();
        // A submit before any type tag is picked is refused with the type-empty toast.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(feedback.getString(R.string.user_copyright_feedback_type_empty), ShadowToast.getTextOfLatestToast());
        // text_tag_2 picks a feedback type, and the two fields fill the rest of the form.
        feedback.findViewById(R.id.text_tag_2).performClick();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("第三页的译文转载自他处");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("libai@example.com");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The activity finishes once the server has stored the feedback, and that is the signal
        // waitFor watches.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countryCodePickerReturnsTheTappedCode() {
        Activity picker = Robolectric.buildActivity(CountryCodeSelectActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.country_recyclerview);
        // The list is measured and laid out by hand at 480 by 2000 pixels so that its rows are
        // bound. Without any bound rows, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // The row's label is compared with "+" plus the int extra, so a label "+86" needs
        // param_country_code 86.
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.country_code);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking a row sets the activity result. The shadow exposes both the result code and the
        // intent.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(first.getText().toString(), "+" + result.getIntExtra("param_country_code", -1));
    }

    @Test
    public void eventPageLoadsItsUrl() {
        String url = "http://static.example/user/#/index?app=kkpoem";
        Activity event = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // The shadow WebView records the last URL given to loadUrl, which shows that the url extra
        // reached the page unchanged.
        assertEquals(url, shadowOf((WebView) event.findViewById(R.id.web_content)).getLastLoadedUrl());
    }

    @Test
    public void olderMainScreenSideBarSwitchesToForumAndOpensSettings() {
        MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The poem content is visible at the start. The side bar's forum button then shows
        // bbs_content and hides the poem content.
        assertTrue(old.getSupportFragmentManager().findFragmentByTag("poem_content").isVisible());
        old.findViewById(R.id.side_bar_chashe_btn).performClick();
        idle();
        assertTrue(old.getSupportFragmentManager().findFragmentByTag("bbs_content").isVisible());
        assertFalse(old.getSupportFragmentManager().findFragmentByTag("poem_content").isVisible());
        old.findViewById(R.id.side_bar_setting_btn).performClick();
        start(old, SettingActivity.class);
    }

    @Test
    public void olderMainScreenListsThePoemsOfTheConditionANewIntentBrings() throws Exception {
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = old.get().findViewById(R.id.poem_collect_list);
        // Waits for the unfiltered list to hold more than four rows, so the later count of exactly
        // four can only come from the new condition.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4);
        Condition libai = new Condition();
        libai.mZuozhe = "李白";
        // ActivityController.newIntent hands this intent to the running activity's onNewIntent
        // instead of creating a new activity.
        old.newIntent(new Intent(old.get(), MainActivity.class).putExtra("condition", libai));
        // The adapter's count includes header and footer views, so they are subtracted before
        // comparing with four poems.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
    }

    /**
     * Consumes one started intent per call, so calls must follow their clicks in order. If nothing
     * was started, next is null and the call fails. Building with the intent lets its extras reach
     * onCreate, and setup runs the whole lifecycle up to resume.
     */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** A finger's tap at the middle of the view, through the window as a touch arrives. */
    static void tap(View view) {
        // The location is in window coordinates because the events go to the root view, which
        // hit-tests from the window's origin. For a view at (100, 300) sized 200 by 60, the touch
        // lands at (200, 330).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share time 0 and one position, so the pair reads as a tap rather than a
            // drag or a long press.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Advancing the clock one second runs the click or selection the view posts after the up
        // event, along with any short delayed work that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 rounds, with a 25 ms sleep each, which is about five seconds. Each round
     * idles the main looper so that results posted from other threads are delivered. After the
     * loop it idles once more and asserts, so a condition still false at that point fails the
     * test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }
}
