package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * setUmengToken.do failed after a login; the token stays unbound until the next login.
 */
class BindTokenErrorListener implements Response.ErrorListener {
    BindTokenErrorListener(LoginActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
