/*
 * Confirm-button handler for the unfollow dialog. It sends an unfollow request with the user's id
 * as the uid parameter, and its success and error callbacks are built around this listener so they
 * can reach its owner and user.
 */
package com.kk.poem.view;

import android.view.View;

import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.net.request.ObjectRequest;
import com.kk.poem.util.UrlBuilder;

class UnfollowClickListener implements View.OnClickListener {
    final RelateUserListFragment owner;
    final RelatedUser user;

    UnfollowClickListener(RelateUserListFragment owner, RelatedUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        String backUrl = "http://forum.example/api/profile/unfollow.do";
        String cancelUrl = UrlBuilder.addParam(backUrl, "uid", user.getUserId());
        ObjectRequest req = new ObjectRequest(cancelUrl, new UnfollowSuccessCallback(this),
                new UnfollowErrorCallback(this));
        req.send();
    }
}
