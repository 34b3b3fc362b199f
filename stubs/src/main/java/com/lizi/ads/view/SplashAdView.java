// Stand-in for the com.lizi.ads SDK's SplashAdView (full-screen position ad): there is never an ad, so it reports an error.
package com.lizi.ads.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lizi.ads.AdPosConfig;

public class SplashAdView {

    public SplashAdView(Activity activity, Class<?> nextActivity, FrameLayout container, TextView skipView,
                        AdPosConfig config, final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(-1, "no ad");
            }
        });
    }
}
