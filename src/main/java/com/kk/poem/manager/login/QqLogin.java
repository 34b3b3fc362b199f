/*
 * Adapts the QQLogin client to the ThirdPartyLogin base: login hands the base's listener to the
 * client before starting, and cancel clears it.
 */
package com.kk.poem.manager.login;

import android.app.Activity;
import android.content.Context;

import com.kk.poem.user.thirdparty.QQLogin;

public class QqLogin extends ThirdPartyLogin {
    private final QQLogin qqLogin;

    public QqLogin(Context context) {
        qqLogin = new QQLogin(context);
    }

    public void login(Activity activity) {
        // Read at login time, so setListener has to be called first.
        qqLogin.setOnLoginStateListener(listener);
        qqLogin.doLogin(activity);
    }

    /** Drops the listener so a late result reaches nobody. */
    public void cancel() {
        qqLogin.setOnLoginStateListener(null);
    }
}
