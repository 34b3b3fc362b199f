/*
 * Shows an ad when the user comes back to a screen after being away long enough. Each stop is
 * passed to the `userAfkInfo` tracker, unless ads are switched off app-wide. On the next start a
 * chain of checks decides whether `showAd` runs, and the tracker is then reset. A tracker stopped
 * at a positive time survives activity recreation as JSON in the saved Bundle. Subclasses must
 * call super in the lifecycle methods named in the class comment, or tracking and ad cleanup stop
 * working.
 */
package com.kk.poem.activity;

import com.kk.poem.util.StoragePaths;
import com.kk.common.utils.UUIDUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.kk.common.utils.AppUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.user.AdsInfo;
import com.kk.poem.user.UserAFKInfo;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.TimeUtil;
import com.lizi.ads.AdPosConfig;
import com.lizi.ads.view.AdView;
import com.lizi.ads.view.AdViewListener;

/**
 * 用于检测用户活动态的基类Activity<br>
 * 用户需要在{@code onCreate()}, {@code onStart()}, {@code onStop()},
 * {@code onRestart()}, {@code onDestroy()}, {@code onSaveInstanceState()}
 * 方法中调用super调用。
 */

public abstract class UserAfkActivity extends BaseActivity {

    /**
     * Bundle key for the JSON form of `userAfkInfo`; `onSaveInstanceState` writes it and
     * `onCreate` reads it.
     */
    private final static String afkStateKey = "user_afk_key";
    /**
     * `onCreate` may replace this with an instance restored from the saved state, so subclasses
     * should read the field rather than keep their own reference.
     */
    protected UserAFKInfo userAfkInfo = new UserAFKInfo();

    private AdView adView;

    /**
     * Subclasses return false to keep ads off their screen; it is one of the conditions `onStart`
     * checks.
     */
    protected boolean isAdEnabled() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With ads disabled globally the stop is not reported to the tracker.
        if (!AppConstants.adsDisabled) userAfkInfo.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        userAfkInfo.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // All six checks must pass: ads shown globally, not the excluded device service, ads
        // enabled on this screen, the user counted as away, the tracker allowing an ad, and a
        // network connection.
        if (AdsInfo.isShowAds() && !AppUtils.isHuaweiIdeaHubService() && isAdEnabled()
                && userAfkInfo.isAFK() && userAfkInfo.shouldShowAd()
                && NetworkUtils.isNetworkAvailable(this)) {
            showAd();
        }
        // Runs whether or not an ad was shown, so each away period gets one check.
        userAfkInfo.reset();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `adView` stays null until `showAd` has run at least once.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String afkInfoJson = savedInstanceState.getString(afkStateKey);
            if (!TextUtils.isEmpty(afkInfoJson)) {
                try {
                    UserAFKInfo info = new com.google.gson.Gson().fromJson(afkInfoJson, UserAFKInfo.class);
                    // A restored tracker is used only if it was saved while stopped and has a
                    // positive stop time. Any other result, including malformed JSON caught below,
                    // keeps the fresh default tracker.
                    if (info != null && info.isOnStop() && info.getOnStopTime() > 0) {
                        userAfkInfo = info;
                        info.onRestoreInstanceState();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written only while stopped, which matches the condition `onCreate` requires
        // before restoring.
        if (userAfkInfo.isOnStop()) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            outState.putString(afkStateKey, gson.toJson(userAfkInfo));
        }
    }

    /**
     * Builds the config for both ad positions, including the channel, app version and device id.
     * It then creates a new `AdView`, keeping only one in the field so `onDestroy` can release it.
     */
    private void showAd() {
        AdPosConfig config = new AdPosConfig();
        config.channel = analytics.Analytics.getChannel(this);
        config.kkcPosAd = new AdPosConfig.KkcPosAd();
        config.kkcPosAd.appName = "poem";
        config.kkcPosAd.appKey = "YOUR_KKC_APP_KEY";
        config.kkcPosAd.version = StoragePaths.versionName;
        config.kkcPosAd.deviceId = new UUIDUtil().getUUID(this);
        config.txPosAd = new AdPosConfig.TxPosAd();
        config.txPosAd.posId = "YOUR_TX_POS_ID";
        // Any previous `AdView` is destroyed before the field is overwritten, so it is not left
        // behind.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this, config, new AdViewListener() {
            @Override
            public void onAdAction(String action) {
                // The ad's action string is opened as a web URL; the other callbacks do nothing.
                TimeUtil.openWebUrl(UserAfkActivity.this, action);
            }

            @Override
            public void onCountdown(long millisUntilFinished) {

            }

            @Override
            public void onAdError(int errorCode, String errorMessage) {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
