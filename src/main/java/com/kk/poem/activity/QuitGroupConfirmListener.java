/*
 * Sends the request to leave groupId when the member confirms. On status 200 a local broadcast
 * carries the group id to receivers in the app, and this detail screen finishes. Any other answer
 * shows the server's message if it has one. A network error shows a generic toast.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.util.UrlBuilder;

/**
 * The member confirmed leaving the group: the request goes out, and when the server agrees the group screen shows the user as not joined and this screen closes.
 */
class QuitGroupConfirmListener implements View.OnClickListener {
    final BBSGroupDetailActivity activity;
    final String groupId;

    QuitGroupConfirmListener(BBSGroupDetailActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        // The group id goes into the request address as a query parameter.
        String url = UrlBuilder.addParam("http://forum.example/api/group/quit.do", "groupId", groupId);
        BasicRequest request = new BasicRequest(url, new Response.Listener<BasicResp>() {
            @Override
            public void onResponse(BasicResp response) {
                if (response != null && response.getStatus() == 200) {
                    Intent intent = new Intent("com.kk.poem.action.broadcast_quit_group");
                    intent.putExtra("bbs_param_group_id", groupId);
                    // The broadcast is sent before finish, with the group id under the
                    // bbs_param_group_id key.
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
                    activity.finish();
                } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    activity.showToast(response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.showToast(R.string.network_disabled);
            }
        });
        // The request carries the activity's request tag, the same tag the activity's other
        // requests use.
        request.setTag(activity.requestTag);
        request.send();
    }
}
