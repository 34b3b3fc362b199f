/*
 * Turns third-party login callbacks into LoginActivity actions. A success hands the login type,
 * open id and access token to loginByThird. A cancel or an error becomes a handler message picked
 * by provider.
 */
package com.kk.poem.activity;

import com.kk.poem.manager.login.ThirdPartyLogin;
import com.kk.poem.user.thirdparty.AbstractThirdPartyLogin;

/**
 * Provider results of the login screen: a success is exchanged for a forum session, a cancel or a
 * failure shows the provider's toast (LoginActivity's MSG_* values).
 */
class LoginResultListener implements ThirdPartyLogin.ThirdPartyLoginListener {
    /**
     * These codes go to LoginActivity's handler, which decides the toast for each one. Each
     * provider has one failure code and one cancel code.
     */
    private static final int MSG_LOGIN_QQ_FAIL = 102;
    private static final int MSG_LOGIN_WEIBO_FAIL = 103;
    private static final int MSG_LOGIN_WEIXIN_FAIL = 104;
    private static final int MSG_LOGIN_QQ_CANCEL = 105;
    private static final int MSG_LOGIN_WEIBO_CANCEL = 106;
    private static final int MSG_LOGIN_WEIXIN_CANCEL = 107;

    private final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginSuccess(String loginType, String openId, String accessToken) {
        activity.loginByThird(loginType, openId, accessToken);
    }

    @Override
    public void loginCancel(String loginType) {
        // The arguments are passed in the order QQ, Weixin, Weibo, which matches send's qq,
        // weixin, weibo parameters rather than the order of the constants above.
        send(loginType, MSG_LOGIN_QQ_CANCEL, MSG_LOGIN_WEIXIN_CANCEL, MSG_LOGIN_WEIBO_CANCEL);
    }

    @Override
    public void loginError(String loginType) {
        send(loginType, MSG_LOGIN_QQ_FAIL, MSG_LOGIN_WEIXIN_FAIL, MSG_LOGIN_WEIBO_FAIL);
    }

    /**
     * A login type other than the three known ones sends no message, so no toast shows. Calling
     * equals on the constant means a null type simply matches nothing.
     */
    private void send(String loginType, int qq, int weixin, int weibo) {
        if (AbstractThirdPartyLogin.LOGIN_TYPE_QQ.equals(loginType)) {
            activity.handler.sendEmptyMessage(qq);
        } else if (AbstractThirdPartyLogin.LOGIN_TYPE_WEIXIN.equals(loginType)) {
            activity.handler.sendEmptyMessage(weixin);
        } else if (AbstractThirdPartyLogin.LOGIN_TYPE_SINA.equals(loginType)) {
            activity.handler.sendEmptyMessage(weibo);
        }
    }
}
