/*
 * Copies type, authorities, gender, birthday and portrait from the fetched profile onto the
 * logged-in user of the host's account manager, then saves that user.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.MineInfoRet;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.user.UserInfo;

/**
 * Merges the fetched profile (authorities, portrait, personal data) into the stored user.
 */
class BBSMainInfoListener implements Response.Listener<MineInfoRet> {
	final BBSMainActivity host;

	BBSMainInfoListener(BBSMainActivity host) {
		this.host = host;
	}

	@Override
	public void onResponse(MineInfoRet response) {
		NetUser data = response == null ? null : response.getData();
		// Nothing changes on a null response or null data, or when the user logged out before the
		// reply arrived.
		if (data == null || !host.accountManager.isLogined()) {
			return;
		}
		UserInfo user = host.accountManager.getUserInfo();
		user.setType(data.getType());
		user.setApproveAuth(data.getApproveAuth());
		user.setGroupAuth(data.getGroupAuth());
		user.setGender(data.getGender());
		user.setBirthday(data.getBirthday());
		user.setPortraitUrl(data.getPortrait());
		user.saveUserInfo();
	}
}
