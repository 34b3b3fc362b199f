package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;

/**
 * The follow (or unfollow) went through: the button and the fans count show the new relation.
 * Without a session the login screen opens.
 */
class FollowResponseListener implements Response.Listener<BasicResp> {
    final NetUserInfoActivity activity;

    FollowResponseListener(NetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BasicResp response) {
        if (response == null) {
            return;
        }
        if (response.getStatus() == -597) {
            activity.openLoginScreen();
            return;
        }
        boolean wasFollowing = activity.followState == 2 || activity.followState == 4;
        if (response.getStatus() != 200) {
            activity.showToast(wasFollowing ? R.string.user_no_focus_fail : R.string.user_focus_fail);
            return;
        }
        // 4 (each other) becomes 3 (they follow me) and back; 2 becomes 1 and back.
        activity.followState = wasFollowing ? (activity.followState == 4 ? 3 : 1) : (activity.followState == 3 ? 4 : 2);
        if (activity.netUser != null) {
            activity.netUser.setFollowStatus(activity.followState);
            activity.netUser.setFans(activity.netUser.getFans() + (wasFollowing ? -1 : 1));
            NetUserInfoResponseListener.showCounts(activity, activity.netUser);
        }
        NetUserInfoResponseListener.showFollowButton(activity);
        activity.showToast(wasFollowing ? R.string.user_no_focus_success : R.string.user_focus_success);
    }
}
