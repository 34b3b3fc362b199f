/*
 * Keeps one lazily made WeixinLogin and forwards login to the shared WXInstance, giving it this
 * object's listener; cancel replaces that listener with null.
 */
package com.kk.poem.manager.login;

import android.content.Context;

import com.kk.poem.user.thirdparty.WXInstance;

public class WeixinLogin extends ThirdPartyLogin {
    private static WeixinLogin instance;

    public static WeixinLogin getInstance() {
        if (instance == null) {
            instance = new WeixinLogin();
        }
        return instance;
    }

    /** The result comes back through WXEntryActivity, which hands it to WXInstance's listener. */
    public void login(Context context) {
        WXInstance.getInstance().setOnLoginStateListener(listener);
        WXInstance.getInstance().doLogin(context);
    }

    public void cancel() {
        WXInstance.getInstance().setOnLoginStateListener(null);
    }
}
