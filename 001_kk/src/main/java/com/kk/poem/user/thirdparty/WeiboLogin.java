package com.kk.poem.user.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import x0.b_2;
import x0.c;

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
        x0.a_2 authInfo = new x0.a_2(context, "YOUR_WEIBO_APP_KEY", REDIRECT_URL, WB_SCOPE);

        mSsoHandler = new com.sina.weibo.sdk.auth.sso.a_2((Activity)context, authInfo);
        mSsoHandler.g(new AuthListener());
    }

    public static com.sina.weibo.sdk.auth.sso.a_2 mSsoHandler;

    /**
     * 微博认证授权回调类。
     */
    class AuthListener implements c {

        @Override
        public void onComplete(Bundle values) {
            Log.v(TAG, "onComplete");
            // 从 Bundle 中解析 Token
            b_2 mAccessToken = b_2.h(values);
            if (mAccessToken.g()) {
                String uid = mAccessToken.f();
                String token = mAccessToken.e();
                mAccessToken.c();
                if (null != onLoginStateListener) {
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
        }

        @Override
        public void onWeiboException(z0.c e) {
            if (null != onLoginStateListener) {
                onLoginStateListener.loginError(LOGIN_TYPE_SINA);
            }
        }

    }
}
