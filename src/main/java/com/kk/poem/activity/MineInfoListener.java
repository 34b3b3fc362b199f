/*
 * Handles the profile reply for the side bar. A status of -597 logs out any stored session and
 * resets the header. Otherwise the server's profile fields are merged into the stored user, which
 * is saved, and then shown in the nickname, fans and follow views. A null reply or null data is
 * ignored.
 */
package com.kk.poem.activity;

import com.kk.poem.R;
import com.kk.poem.user.UserInfo;
import com.kk.poem.net.netbean.MineInfoRet;
import com.kk.poem.net.netbean.NetUser;

class MineInfoListener implements com.android.volley.Response.Listener<MineInfoRet> {
	final SideBarFragment fragment;

	MineInfoListener(SideBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(MineInfoRet response) {
		if (response != null) {
			// the user no longer exists on the server
			if (response.getStatus() == -597) {
				if (fragment.accountManager.isLogined()) {
					fragment.accountManager.logout();
				}
				fragment.onLogout();
			} else {
				NetUser data = response.getData();
				if (data != null) {
					UserInfo user = fragment.accountManager.getUserInfo();
					user.setGender(data.getGender());
					user.setBirthday(data.getBirthday());
					user.setPortraitUrl(data.getPortrait());
					// Only type 2 is synced. A server 2 sets the local type to 2, and a non-2
					// server type demotes a local 2 to 1. Any other local type is left unchanged.
					if (data.getType() == 2) {
						if (user.getType() != 2) {
							user.setType(2);
						}
					} else {
						if (user.getType() == 2) {
							user.setType(1);
						}
					}
					user.setApproveAuth(data.getApproveAuth());
					user.setGroupAuth(data.getGroupAuth());
					user.saveUserInfo();
					fragment.nicknameView.setText(data.getNickname());
					String fans = String.format(
							fragment.getString(R.string.bbs_mine_info_fans),
							data.getFans());
					fragment.fansView.setText(fans);
					String foucs = String.format(
							fragment.getString(R.string.bbs_mine_info_focus),
							data.getFollow());
					fragment.focusView.setText(foucs);
				}
			}
		}
	}
}
