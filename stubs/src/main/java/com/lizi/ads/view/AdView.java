// Stand-in for the com.lizi.ads SDK's AdView (interstitial ad): there is never an ad, so it reports a failed load.
package com.lizi.ads.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lizi.ads.AdPosConfig;

public class AdView {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Activity activity, AdPosConfig config, final AdViewListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(-1, "no ad");
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
