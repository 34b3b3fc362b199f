// Stand-in for the Umeng analytics SDK's MobclickAgent: page events go to the log; no online config is served.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    /** Online config parameter; there is no online config here, so always "". */
    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
