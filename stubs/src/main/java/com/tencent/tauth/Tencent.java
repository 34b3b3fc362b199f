// Stand-in for the QQ open SDK (com.tencent.tauth): no QQ client here, so a sign-in reports failure.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    /** Reports on the main thread, as the SDK does after its own screen closes. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ not available", appId));
            }
        });
        return 0;
    }

    public void logout(Context context) {
    }

    /** Sharing needs the QQ client, which is not here: the listener hears failure. */
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        login(activity, "share", listener);
    }

    public void shareToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        login(activity, "share", listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
