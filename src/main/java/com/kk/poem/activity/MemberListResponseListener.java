/*
 * Fills BBSGroupDetailActivity's member row with one round portrait for each user in the server's
 * list. The views are built in code rather than from a layout.
 */
package com.kk.poem.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.net.netbean.FocusUserListRet;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.CircleImageView;

/**
 * The first members: one small portrait each in the member row, which is replaced as a whole.
 */
class MemberListResponseListener implements Response.Listener<FocusUserListRet> {
    final BBSGroupDetailActivity activity;

    MemberListResponseListener(BBSGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FocusUserListRet response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Old portraits are removed first, so a second response replaces the row instead of adding
        // to it. A null reply or list returns above and leaves the row untouched.
        activity.memberListLayout.removeAllViews();
        // 34 dp in pixels, for example 102 px at density 3.0. The right margin is a third of that:
        // 102 / 3 = 34 px.
        int size = (int) AppUtils.dipToPixels(activity, 34.0F);
        for (RelatedUser user : response.getData()) {
            CircleImageView portrait = new CircleImageView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 3;
            portrait.setLayoutParams(lp);
            // The small portrait URL is used when it is not empty; otherwise the full portrait is
            // used.
            String url = !TextUtils.isEmpty(user.getSportrait()) ? user.getSportrait() : user.getPortrait();
            ImageLoader2.loadImage(activity.getApplicationContext(), url, portrait, R.drawable.ic_launcher);
            activity.memberListLayout.addView(portrait);
        }
    }
}
