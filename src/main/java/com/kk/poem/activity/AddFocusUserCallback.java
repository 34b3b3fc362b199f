/*
 * Handles the server reply to a follow or unfollow of the user at a given list position in
 * BBSTopicDetailActivity. It turns the reply status into a toast and an updated follow status. A
 * focusAction of 1 is a follow and -1 is an unfollow; any other value shows nothing, whether the
 * request succeeded or failed.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.AddFocusUserRet;

class AddFocusUserCallback implements Response.Listener<AddFocusUserRet> {

    final int focusAction;
    final int position;
    final BBSTopicDetailActivity activity;
    
    AddFocusUserCallback(BBSTopicDetailActivity activity, int focusAction, int position) {
        this.activity = activity;
        this.focusAction = focusAction;
        this.position = position;
    }
    
    @Override
    public void onResponse(AddFocusUserRet response) {
        // Status -597 opens the login screen instead of showing any toast, and the row is left
        // unchanged.
        if (response.getStatus() == -597) {
            activity.openLogin();
        } else if (response.getStatus() == 200) {
            // On success the row at position becomes follow status 2 after a follow and 1 after an
            // unfollow.
            if (focusAction == 1) {
                activity.showToast(R.string.user_focus_success);
                activity.updateFollowStatus(this.position, 2);
            } else if (focusAction == -1) {
                activity.showToast(R.string.user_no_focus_success);
                activity.updateFollowStatus(this.position, 1);
            }
        } else {
            if (focusAction == 1) {
                activity.showToast(R.string.user_focus_fail);
            } else if (focusAction == -1) {
                activity.showToast(R.string.user_no_focus_fail);
            }
        }
    }

}
