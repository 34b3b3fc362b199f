/*
 * Each login makes a new client and stores this wrapper in the static instance. The screen's
 * activity results go to the client's static mSsoHandler, which finishes the authorization.
 */
package com.kk.poem.manager.login;

import android.app.Activity;
import android.content.Intent;

public class WeiboLogin extends ThirdPartyLogin {
    /** The login in progress; the screen forwards its activity results to it. */
    public static WeiboLogin instance;

    public void login(Activity activity) {
        instance = this;
        com.kk.poem.user.thirdparty.WeiboLogin weiboLogin = new com.kk.poem.user.thirdparty.WeiboLogin();
        weiboLogin.setOnLoginStateListener(listener);
        weiboLogin.doLogin(activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // With a null handler the result is dropped.
        if (com.kk.poem.user.thirdparty.WeiboLogin.mSsoHandler != null) {
            com.kk.poem.user.thirdparty.WeiboLogin.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
