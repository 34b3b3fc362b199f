package com.kk.poem.view;

import com.android.volley.Response;
import com.kk.poem.net.netbean.AddFocusUserRet;
import com.kk.poem.net.netbean.RelatedUser;

class FollowUserCallback implements Response.Listener<AddFocusUserRet> {
    final RelateUserListFragment owner;
    final RelatedUser user;

    FollowUserCallback(RelateUserListFragment owner, RelatedUser user) {
        this.owner = owner;
        this.user = user;
    }

    /**
     * Marks the user as followed (4 when they follow back, else 2) whatever the response holds.
     * The object is shared with relatedUsers, so the redraw shows the new icon.
     */
    @Override
    public void onResponse(AddFocusUserRet ret) {
        user.setFollowStatus(user.getFollowStatus() == 3 ? 4 : 2);
        if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
