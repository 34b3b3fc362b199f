/*
 * Signs in with Weibo through the SDK's SsoHandler and reports the uid and token, or an error, to
 * onLoginStateListener with LOGIN_TYPE_SINA. doLogin builds the auth info and starts
 * authorization. The handler is kept in a public static field until a callback ends the attempt.
 */
package com.kk.poem.user.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLogin extends AbstractThirdPartyLogin {

    private static final String TAG = "WeiboLogin";

    /** 应用的回调页 */
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * 支持的所有授权类型.
     */
    private static final String WB_SCOPE =
            "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read";

    public void doLogin(Context context) {
        // 创建授权认证信息
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", REDIRECT_URL, WB_SCOPE);

        // The context must be an Activity, or this cast throws.
        mSsoHandler = new SsoHandler((Activity)context, authInfo);
        mSsoHandler.authorize(new AuthListener());
    }

    /**
     * Non-null only while an authorization is under way; each callback clears it on arrival.
     */
    public static SsoHandler mSsoHandler;

    /**
     * 微博认证授权回调类。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            Log.v(TAG, "onComplete");
            mSsoHandler = null;
            // 从 Bundle 中解析 Token
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A parsed token that fails isSessionValid counts as a failed login.
            if (mAccessToken.isSessionValid()) {
                String uid = mAccessToken.getUid();
                String token = mAccessToken.getToken();
                mAccessToken.getPhoneNum();
                if (null != onLoginStateListener) {
                    // The Weibo uid is passed as the user id.
                    onLoginStateListener.loginSuccess(LOGIN_TYPE_SINA, uid, token);
                }
            } else {
                String code = values.getString("code");
                if (null != onLoginStateListener) {
                    onLoginStateListener.loginError(LOGIN_TYPE_SINA);
                }
            }
        }

        @Override
        public void onCancel() {
            // A cancel is not reported to the listener, unlike in the QQ login.
            mSsoHandler = null;
        }

        @Override
        public void onWeiboException(WeiboException e) {
            mSsoHandler = null;
            // SDK exceptions are reported as a login error.
            if (null != onLoginStateListener) {
                onLoginStateListener.loginError(LOGIN_TYPE_SINA);
            }
        }

    }
}
