package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * Reply of setUmengToken.do after a login; the token is bound or not, the screen does nothing.
 */
class BindTokenSuccessListener implements Response.Listener<BasicResp> {
    BindTokenSuccessListener(LoginActivity activity) {
    }

    @Override
    public void onResponse(BasicResp response) {
    }
}
