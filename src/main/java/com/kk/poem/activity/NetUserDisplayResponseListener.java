/*
 * Fills NetUserDisplayActivity from a loaded profile: it keeps the NetUser and nickname on the
 * activity, then writes the title, nickname, gender and birthday views.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.R;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.netbean.NetUserInfoRet;
import com.kk.poem.utils.TimeUtil;

/**
 * The profile fills the page: title and nickname, gender and birthday ("not filled in" when
 * unknown).
 */
class NetUserDisplayResponseListener implements Response.Listener<NetUserInfoRet> {
    final NetUserDisplayActivity activity;

    NetUserDisplayResponseListener(NetUserDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetUserInfoRet response) {
        // A null response or null data returns before anything changes, so the page keeps its
        // earlier content.
        NetUser user = response == null ? null : response.getData();
        if (user == null) {
            return;
        }
        activity.netUser = user;
        activity.nickname = user.getNickname();
        activity.titleView.setText(user.getNickname());
        activity.nicknameEditView.setText(user.getNickname());
        // Gender 0 is unfilled and 1 is male; any other value, not just 2, shows female.
        if (user.getGender() == 0) {
            activity.genderEditView.setText(R.string.not_fill_in);
        } else if (user.getGender() == 1) {
            activity.genderEditView.setText(R.string.bbs_edit_gender_male);
        } else {
            activity.genderEditView.setText(R.string.bbs_edit_gender_female);
        }
        // A birthday of zero or below counts as unknown; positive values are epoch milliseconds
        // formatted by TimeUtil.
        if (user.getBirthday() <= 0) {
            activity.birthEditView.setText(R.string.not_fill_in);
        } else {
            activity.birthEditView.setText(TimeUtil.formatDate(user.getBirthday()));
        }
    }
}
