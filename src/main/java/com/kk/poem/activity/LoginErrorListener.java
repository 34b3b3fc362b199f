package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * loginByThird could not reach the forum: the loading bar goes and the failure toast shows.
 */
class LoginErrorListener implements Response.ErrorListener {
    private static final int MSG_LOGIN_FAIL = 101;
    private static final int MSG_HIDE_LOADING = 110;

    private final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handler.sendEmptyMessage(MSG_HIDE_LOADING);
        activity.handler.sendEmptyMessage(MSG_LOGIN_FAIL);
    }
}
