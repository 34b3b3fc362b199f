package com.kk.poem.activity;

import android.text.TextUtils;

import com.kk.poem.R;
import com.kk.poem.net.upload.UploadRequest;

/**
 * The server's answer to a new sentence: success closes the editor with RESULT_OK, -597 asks for
 * sign-in, anything else shows why it failed.
 */
class EditArticleUploadListener implements UploadRequest.UploadListener {
	final BBSCreatePoetryEditArticleActivity activity;

	EditArticleUploadListener(BBSCreatePoetryEditArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(int status, String message) {
		if (status == 200) {
			activity.finishWithResult();
		} else if (status == -597) {
			activity.openLogin();
		} else if (!TextUtils.isEmpty(message)) {
			activity.showToast(message);
		} else {
			activity.showToast(R.string.bbs_topic_publish_fail);
		}
	}

	@Override
	public void onUploadFailed(int httpStatus) {
		activity.showToast(R.string.network_disabled);
	}
}
