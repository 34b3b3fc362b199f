/*
 * Shares the saved poem image to the platform whose button was tapped. It needs both a network
 * connection and an existing file at the activity's saved path; if either is missing, it shows a
 * toast and stops. The chosen platform is stored on the activity, not kept locally.
 */
package com.kk.poem.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.kk.poem.R;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.utils.ShareHelper.SharePlatform;
import com.kk.poem.util.NetworkUtils;

import java.io.File;

class MakePoemShareClickListener implements View.OnClickListener {
	
	final MakePoemShareActivity activity;
	
	MakePoemShareClickListener(MakePoemShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			activity.showToast(R.string.network_disabled);
			return;
		}

		// This is the default for any view id the switch below does not match.
		activity.platform = SharePlatform.WEIXIN_CIRCLE;
		switch (id) {
			case R.id.share_preview_text_weixin:
				activity.platform = SharePlatform.WEIXIN;
				break;
			case R.id.share_preview_text_weixin_circle:
				activity.platform = SharePlatform.WEIXIN_CIRCLE;
				break;
			case R.id.share_preview_text_qq:
				activity.platform = SharePlatform.QQ;
				break;
			case R.id.share_preview_text_qqzone:
				activity.platform = SharePlatform.QZONE;
				break;
			case R.id.share_preview_text_sina:
				activity.platform = SharePlatform.SINA;
				break;
		}
		if (TextUtils.isEmpty(activity.savedPath)) {
			Toast.makeText(activity, R.string.make_poem_share_file_not_found,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			File file = new File(activity.savedPath);
			if (!file.exists()) {
				Toast.makeText(activity,
						R.string.make_poem_share_file_not_found,
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		ShareHelper handler = new ShareHelper(activity);
		// QQ and both WEIXIN values share by file path. SINA shares the activity's bitmap, and
		// only while that bitmap exists and is not recycled; otherwise the click ends without a
		// message.
		if (activity.platform.equals(SharePlatform.QQ)
				|| activity.platform.equals(SharePlatform.WEIXIN)
				|| activity.platform.equals(SharePlatform.WEIXIN_CIRCLE)) {
			handler.share(activity.platform, activity.savedPath);
		} else if (activity.platform.equals(SharePlatform.SINA)) {
			if (activity.shareBitmap != null && !activity.shareBitmap.isRecycled()) {
				handler.share(activity.platform, activity.shareBitmap);
			}
		} else if (activity.platform.equals(SharePlatform.QZONE)) {
			// QZONE sharing runs on a separate thread, which is given this listener and its
			// package-visible activity field.
			Thread thread = new QzoneShareThread(this);
			thread.start();
		}
	}
}
