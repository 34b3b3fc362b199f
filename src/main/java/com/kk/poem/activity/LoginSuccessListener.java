/*
 * Handles the forum's reply to LoginActivity.loginByThird and reports each step to the activity's
 * handler by message code. A failed reply ends with a toast. A good reply stores the cookie and
 * the user, registers the push token, sends local broadcasts and moves to the own profile.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.kk.poem.net.netbean.ThirdPartyLoginRet;
import com.kk.poem.user.CookieManager;
import com.kk.poem.user.UserManager;

/**
 * Forum reply to loginByThird: on 200 the session and the profile are stored, the push token is
 * bound, the login broadcast goes out and the own profile opens.
 */
class LoginSuccessListener implements Response.Listener<ThirdPartyLoginRet> {
    private static final int MSG_LOGIN_SUCCESS = 100;
    private static final int MSG_LOGIN_BBS_FAIL = 108;
    private static final int MSG_HIDE_LOADING = 110;

    private final LoginActivity activity;

    LoginSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ThirdPartyLoginRet ret) {
        // The loading bar is hidden first, whatever the outcome.
        activity.handler.sendEmptyMessage(MSG_HIDE_LOADING);
        // A null reply, a status other than 200 or a missing user all count as failure. The
        // server's own message is preferred; the generic forum-login failure message is sent only
        // when there is none.
        if (ret == null || ret.getStatus() != 200 || ret.getData() == null) {
            if (ret != null && !TextUtils.isEmpty(ret.getMessage())) {
                Toast.makeText(activity, ret.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                activity.handler.sendEmptyMessage(MSG_LOGIN_BBS_FAIL);
            }
            return;
        }
        ThirdPartyLoginRet.LoginUserInfo u = ret.getData();
        CookieManager.saveCookie(activity.getApplicationContext(), ret.getCookie());
        UserManager.getInstance(activity).saveUserInfo(u.getUserId(), u.getNickname(), u.getPortrait(),
                u.getTags(), u.getMajor(), u.getMinor(), u.getType(), u.getApproveAuth(), u.getGroupAuth(),
                u.getGroupCount(), u.getGender(), u.getBirthday(), u.getDoctor(), u.getGoodsAuth(),
                u.getThirdType(), u.getBindPhone(), u.getKknum());
        activity.registerUmengToken();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        // A user type of 2 gets an extra broadcast, sent before the general one.
        // LocalBroadcastManager delivers both only to receivers inside this app.
        if (u.getType() == 2) {
            broadcastManager.sendBroadcast(new Intent("com.kk.poem.action.broadcast_bbs_login_success_with_authority"));
        }
        broadcastManager.sendBroadcast(new Intent("com.kk.poem.action.broadcast_bbs_login_success"));
        // The success message is queued on the handler, not handled inline, while openMineInfo and
        // finish run at once.
        activity.handler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
        activity.openMineInfo();
        // Finishing here takes the login screen off the back stack, so back from the profile does
        // not return to it.
        activity.finish();
    }
}
