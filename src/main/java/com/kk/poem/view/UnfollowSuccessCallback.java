package com.kk.poem.view;

import com.android.volley.Response;
import com.kk.poem.net.netbean.BasicResp;

/**
 * Unfollowed: the row shows the user as not followed (3 when they still follow back, else 1).
 */
class UnfollowSuccessCallback implements Response.Listener<BasicResp> {
    final UnfollowClickListener listener;

    UnfollowSuccessCallback(UnfollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(BasicResp response) {
        if (response != null && response.getStatus() == 200) {
            listener.user.setFollowStatus(listener.user.getFollowStatus() == 4 ? 3 : 1);
            if (listener.owner.adapter != null) {
                listener.owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
