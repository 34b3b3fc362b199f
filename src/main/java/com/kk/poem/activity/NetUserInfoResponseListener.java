/*
 * Fills the profile page from a user-info reply. onResponse copies the user's name and portrait
 * URL into the activity's fields and widgets, loads the portrait, then stores the follow state. It
 * then calls the two static helpers: one writes the fans and follow counts, the other sets the
 * follow button from the stored state. The activity can call both helpers again later to refresh
 * the page.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.netbean.NetUserInfoRet;
import com.kk.poem.utils.ImageLoader2;

/**
 * The user's profile: name, portrait, tags, fans and follow counts, and the follow button for how
 * the signed-in user relates to them.
 */
class NetUserInfoResponseListener implements Response.Listener<NetUserInfoRet> {
    /**
     * The page whose fields and views every reply writes into.
     */
    final NetUserInfoActivity activity;

    NetUserInfoResponseListener(NetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetUserInfoRet response) {
        // A null reply or a reply without data returns at once and leaves the page unchanged.
        NetUser user = response == null ? null : response.getData();
        if (user == null) {
            return;
        }
        // These fields are kept on the activity so its other code works with the loaded user
        // rather than the values the page opened with.
        activity.netUser = user;
        activity.nickname = user.getNickname();
        activity.portraitUrl = user.getPortrait();
        activity.nicknameBarView.setText(user.getNickname());
        activity.nicknameView.setText(user.getNickname());
        // Empty tags leave the description view unchanged; in night mode the text goes through
        // themeManager.convert first.
        if (!TextUtils.isEmpty(user.getTags())) {
            activity.descView.setText(activity.isNightMode ? activity.themeManager.convert(user.getTags()) : user.getTags());
        }
        // The reply's sportrait URL is used as it is when present; otherwise the portrait path is
        // made absolute with getFullUrl. The launcher icon is the placeholder.
        String portrait = !TextUtils.isEmpty(user.getSportrait()) ? user.getSportrait() : ImageLoader2.getFullUrl(user.getPortrait());
        ImageLoader2.loadImage(activity.getApplicationContext(), portrait, activity.portraitView, R.drawable.ic_launcher);
        // followState must be set before showFollowButton runs, because that helper reads it from
        // the activity rather than from the user.
        activity.followState = user.getFollowStatus();
        showCounts(activity, user);
        showFollowButton(activity);
    }

    /**
     * Fills both count labels from string resources formatted with the user's counts, converted
     * through themeManager in night mode.
     */
    static void showCounts(NetUserInfoActivity activity, NetUser user) {
        String fans = String.format(activity.getString(R.string.bbs_mine_info_fans), user.getFans());
        String follow = String.format(activity.getString(R.string.bbs_mine_info_focus), user.getFollow());
        activity.fansButton.setText(activity.isNightMode ? activity.themeManager.convert(fans) : fans);
        activity.focusButton.setText(activity.isNightMode ? activity.themeManager.convert(follow) : follow);
    }

    /** 0: oneself (no button); 2 following, 4 following each other; 1 and 3 not following. */
    static void showFollowButton(NetUserInfoActivity activity) {
        int state = activity.followState;
        // For example, state 4 shows the button with the each-other image, state 1 or 3 shows the
        // plain follow image, and state 0 hides the button.
        activity.focusBarButton.setVisibility(state == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        activity.focusBarButton.setImageResource(state == 2 ? R.drawable.bbs_item_focus_user_already_slt
                : state == 4 ? R.drawable.bbs_item_focus_user_eachother_slt : R.drawable.bbs_item_focus_user_slt);
    }
}
