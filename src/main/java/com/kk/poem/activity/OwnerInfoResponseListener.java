/*
 * Sets the owner row's description from the owner's profile reply.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.netbean.NetUserInfoRet;

/**
 * The owner's profile: a reviewer is labelled as such, anyone else by their own tags.
 */
class OwnerInfoResponseListener implements Response.Listener<NetUserInfoRet> {
    final BBSGroupDetailActivity activity;

    OwnerInfoResponseListener(BBSGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetUserInfoRet response) {
        // Without a reply or its data, the description keeps the text it already has.
        NetUser user = response == null ? null : response.getData();
        if (user == null) {
            return;
        }
        // An approveAuth of 2 shows the approval label in place of the tags; otherwise empty tags
        // leave the text unchanged.
        if (user.getApproveAuth() == 2) {
            activity.userDesc.setText(R.string.bbs_mine_approve_auth);
        } else if (!TextUtils.isEmpty(user.getTags())) {
            activity.userDesc.setText(user.getTags());
        }
    }
}
