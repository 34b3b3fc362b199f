package com.kk.poem.activity;

import com.kk.poem.util.ImageUploader;

/**
 * Passes the poster upload's result to the share screen: the picture's address shares it, a
 * failure shows a toast.
 */
class UploadResultListener implements ImageUploader.UploadCallback {

	private final MakePoemShareActivity activity;

	UploadResultListener(MakePoemShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadSuccess(String imageUrl) {
		activity.handler.obtainMessage(MakePoemShareActivity.MSG_SHARE_READY, imageUrl).sendToTarget();
	}

	@Override
	public void onUploadFailed(int status) {
		activity.handler.sendEmptyMessage(MakePoemShareActivity.MSG_UPLOAD_FAIL);
	}
}
