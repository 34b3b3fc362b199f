/*
 * Shows a full-screen splash ad and closes itself when the ad flow ends, fails or runs out of
 * time. onCreate arms an 8-second finish timer on TimeoutHandler and then calls requestAds. A 200
 * reply with no ads and fallbackType 1 leads to showPosAd. showPosAd builds a multi-provider
 * AdPosConfig and hands it to a SplashAdView. Every other reply finishes the activity. adListener
 * finishes the activity on dismissal or error. onStop clears the timer and finishes, so the screen
 * never survives losing visibility.
 */
package com.kk.poem.activity;

import com.kk.poem.util.StoragePaths;
import com.kk.common.utils.UIUtil;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.utils.TimeUtil;
import com.lizi.ads.AdItem;
import com.lizi.ads.AdPosConfig;
import com.lizi.ads.util.AdLoader;
import com.lizi.ads.view.AdViewListener;
import com.lizi.ads.view.SplashAdView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainPosAdActivity extends BaseActivity {

    private static final int REQUEST_FLAG = 0x1;
    /**
     * Sent delayed from onCreate; TimeoutHandler finishes the activity when it arrives.
     */
    private static final int MSG_FINISH_TIMEOUT = 0x2;
    private TimeoutHandler timeoutHandler;
    private TextView skipView;
    private FrameLayout adContainer;
    /**
     * Static, holding only a weak reference, so the queued delayed message does not keep a closed
     * activity alive; if the activity has been collected, the message is ignored.
     */
    private static class TimeoutHandler extends Handler {
        private WeakReference<MainPosAdActivity> activityRef;

        public TimeoutHandler(MainPosAdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainPosAdActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_FINISH_TIMEOUT:
                        activity.finish();
                        break;
                }
            }
        }
    }

    private void requestAds() {
        AdLoader.load(this, "poem", "YOUR_KKC_APP_KEY",
                analytics.Analytics.getChannel(MainPosAdActivity.this),
                StoragePaths.versionName,
                TimeUtil.getTime(this), new AdLoader.AdLoadCallback() {
                    @Override
                    public void onResult(int retCode, AdLoader.AdResponse adResponse) {
                        // Only a 200 code with a non-null response is examined further; a null
                        // response or any other code falls straight through to finish.
                        if (retCode == 200 && adResponse != null) {
                            List<AdItem> adItems = adResponse.ads;
                            // no ads returned: fall back to the position ad
                            if ((adItems == null || adItems.size() == 0) && adResponse.fallbackType == 1) {
                                showPosAd();
                                return;
                            }
                        }

                        MainPosAdActivity.this.finish();
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.P)
    private void applyCutoutFullscreen() {
        // If insets are not available yet, hasDisplayCutout reports no cutout and the window keeps
        // its normal layout.
        if (hasDisplayCutout()) {
            setFullscreenWindow(getWindow());
        }
    }

    private void showPosAd() {
        // One config carries the shared channel, a 5000 ms timeout and mode 1, plus a separate
        // settings object for each of three providers.
        AdPosConfig posAd = new AdPosConfig();
        posAd.channel = analytics.Analytics.getChannel(MainPosAdActivity.this);
        posAd.timeout = 5000;
        posAd.mode = 1;
        AdPosConfig.KkcPosAd kkcPosAd = new AdPosConfig.KkcPosAd();
        posAd.kkcPosAd = kkcPosAd;
        kkcPosAd.appName = "poem";
        kkcPosAd.appKey = "YOUR_KKC_APP_KEY";
        kkcPosAd.clientVersion = StoragePaths.versionName;
        kkcPosAd.time = TimeUtil.getTime(this);

        AdPosConfig.TxPosAd txPosAd = new AdPosConfig.TxPosAd();
        posAd.txPosAd = txPosAd;
        txPosAd.posId = "YOUR_TX_POS_ID";

        AdPosConfig.TTPosAd ttPosAd = new AdPosConfig.TTPosAd();
        posAd.ttPosAd = ttPosAd;
        ttPosAd.codeId = "YOUR_TT_CODE_ID";

        // The new view is not stored; the activity learns the outcome only through adListener's
        // callbacks.
        new SplashAdView(MainPosAdActivity.this, MainTabActivity.class,
                adContainer, skipView, posAd, adListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed because the cutout code calls Android 9 APIs; @TargetApi only silences lint and
        // does not guard older devices at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyCutoutFullscreen();
        }
    }

    /**
     * Both dismissal and error close the screen; onMessage only shows a toast, and the remaining
     * callbacks do nothing.
     */
    private AdViewListener adListener = new AdViewListener() {
        @Override
        public void onAdDismissed() {
            MainPosAdActivity.this.finish();
        }

        @Override
        public void onAdError(int retCode, String message) {
            MainPosAdActivity.this.finish();
        }

        @Override
        public void onMessage(String message) {
            UIUtil.showShortToast(MainPosAdActivity.this, message);
        }

        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onCountdown(long millisUntilFinished) {

        }

        @Override
        public void onAdEvent(int code, String message) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features and flags are set before setContentView, because requesting a feature
        // after content exists throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_pos_ad);
        adContainer = (FrameLayout) findViewById(R.id.ads_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        timeoutHandler = new TimeoutHandler(MainPosAdActivity.this);
        // 8 * 1000 = 8000 ms after creation the activity finishes unless onStop has removed the
        // message first.
        timeoutHandler.sendEmptyMessageDelayed(MSG_FINISH_TIMEOUT, 8 * 1000);
        requestAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back cannot close the splash before the ad flow
        // ends.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing pending messages stops the timer from firing on an activity that is already
        // finishing.
        timeoutHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @TargetApi(Build.VERSION_CODES.P)
    private boolean hasDisplayCutout() {
        WindowInsets windowInsets;
        boolean hasCutout = false;
        try {
            // getRootWindowInsets returns null until the decor view is attached, which is why this
            // runs from onAttachedToWindow; any exception is treated as no cutout.
            windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
                hasCutout = true;
            }

        } catch (Exception e) {
        }
        return hasCutout;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void setFullscreenWindow(Window window) {
        View decorView = window.getDecorView();
        // Stable fullscreen layout lets content draw beneath the status bar, which is then made
        // transparent.
        int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(systemUiVisibility);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Short-edges mode lets the window extend into the cutout area in both orientations.
        attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }

}
