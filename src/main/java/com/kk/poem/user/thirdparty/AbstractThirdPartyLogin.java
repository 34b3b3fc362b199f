/*
 * Base for third-party login helpers: holds the login-type strings and a single listener that
 * subclasses call back with the outcome of a login attempt.
 */
package com.kk.poem.user.thirdparty;

/**
 * 提供第三方登录功能，或者跳转到第三方登录.
 * 包括，QQ/微信/新浪微博/手机登录
 */
public class AbstractThirdPartyLogin {

    public static final String LOGIN_TYPE_WEIXIN = "weixin";
    public static final String LOGIN_TYPE_PHONE  = "kk";
    public static final String LOGIN_TYPE_QQ     = "qq";
    public static final String LOGIN_TYPE_SINA   = "sina";

    protected onThirdPartyLoginStateListener        onLoginStateListener;

    /**
     * 设置登录状态的监听.
     */
    public void setOnLoginStateListener(onThirdPartyLoginStateListener onLoginStateListener) {
        this.onLoginStateListener = onLoginStateListener;
    }

    /**
     * loginSuccess carries the login type with the open id and access token, while cancel and
     * error carry only the type.
     */
    public interface onThirdPartyLoginStateListener {
        void loginSuccess(String loginType, String openId, String accessToken);

        void loginCancel(String loginType);

        void loginError(String loginType);
    }

}
