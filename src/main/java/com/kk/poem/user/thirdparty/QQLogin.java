/*
 * Signs in with QQ through the Tencent SDK and reports cancel, success or error to the base
 * class's onLoginStateListener with LOGIN_TYPE_QQ. One Tencent instance lives in a static field;
 * the constructor or doLogin makes it when it is absent, and doLogout drops it. doLogin opens the
 * SDK login with mLoginUiListener. The hosting activity must forward its onActivityResult here so
 * the SDK can deliver the result to that listener.
 */
package com.kk.poem.user.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.util.Log;
import com.kk.common.utils.DebugUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLogin extends AbstractThirdPartyLogin {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_SCOPE = "get_simple_userinfo";

    private Context mContext;

    private static Tencent mTencent;

    private LoginUiListener mLoginUiListener;

    public QQLogin(Context context) {
        mContext = context;
        // Shared by every QQLogin until doLogout clears it.
        if (null == mTencent) {
            Tencent.setIsPermissionGranted(true);
            mTencent = Tencent.createInstance(QQ_APP_ID, mContext.getApplicationContext(),
                    "com.kk.poem.fileprovider");
        }
        mLoginUiListener = new LoginUiListener();
    }


    /**
     * do login with qq.
     */
    public void doLogin(Activity context) {
        Log.d("QQLogin", "QQ doLogin!");
        // Recreated here after doLogout has cleared it.
        if (null == mTencent) {
            Tencent.setIsPermissionGranted(true);
            mTencent = Tencent.createInstance(QQ_APP_ID, mContext.getApplicationContext(),
                    "com.kk.poem.fileprovider");
        }
        // With a valid session, no login screen opens and no listener is called.
        if (!mTencent.isSessionValid()) {
            mTencent.login(context, QQ_SCOPE, mLoginUiListener);
        } else {
            DebugUtil.assertFalse("#### qq login session should NOT valid");
        }
    }

    /**
     * do logout with QQ.
     */
    public void doLogout() {
        if (null != mTencent) {
            mTencent.logout(mContext);
            // Cleared so the next login builds a new instance.
            mTencent = null;
        }
    }

    /**
     * should call this api in onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: QQ login request code
        if (requestCode == 11101) {
            // The SDK reads data and calls back into mLoginUiListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, mLoginUiListener);
        }
    }

    private class LoginUiListener implements IUiListener {

        @Override
        public void onCancel() {
            // Each callback reports only when a listener is set.
            if (null != onLoginStateListener) {
                onLoginStateListener.loginCancel(LOGIN_TYPE_QQ);
            }
        }

        @Override
        public void onComplete(Object arg0) {
            JSONObject json = (JSONObject)arg0;
            Log.d("QQLogin", "QQ onComplete");
            // If access_token, expires_in or openid is missing, getString throws and loginError is
            // reported instead.
            try {
                String accessToken = json.getString("access_token");
                String expireTime = json.getString("expires_in");
                String openId = json.getString("openid");

                if (null != onLoginStateListener) {
                    // The openid goes out as the user id, with the access token.
                    onLoginStateListener.loginSuccess(LOGIN_TYPE_QQ, openId, accessToken);
                }
            } catch (Exception e) {
                Log.d("QQLogin", "QQ onComplete parse error:" + e.getMessage());
                if (null != onLoginStateListener) {
                    onLoginStateListener.loginError(LOGIN_TYPE_QQ);
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.d("QQLogin", "QQ doLogin error:" + uiError.errorCode + ", msg" + uiError.errorMessage);
            if (null != onLoginStateListener) {
                onLoginStateListener.loginError(LOGIN_TYPE_QQ);
            }
        }

        /**
         * Warnings reach no listener.
         */
        @Override
        public void onWarning(int arg0) {
        }
    }

}
