// Stand-in for the com.lizi.ads SDK's AdLoader (asks the ad server for the app's ads): there is never an ad.
package com.lizi.ads.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lizi.ads.AdItem;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {

    public interface AdLoadCallback {
        void onResult(int retCode, AdResponse adResponse);
    }

    public static class AdResponse {
        public List<AdItem> ads = new ArrayList<>();
        /** 1: show a position ad in place of the missing ads; 0: show nothing. */
        public int fallbackType;
    }

    /** Answers on the main thread with an empty ad list and no fallback. */
    public static void load(Activity activity, String app, String appKey, String channel, String version,
                            String time, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(200, new AdResponse());
            }
        });
    }
}
