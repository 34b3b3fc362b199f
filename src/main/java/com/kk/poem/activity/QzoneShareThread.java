package com.kk.poem.activity;

import com.kk.poem.util.ImageUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * QZone shares a picture by its address: shows the progress, then uploads the saved poster; the
 * upload's result goes to the share screen's uploadListener.
 */
class QzoneShareThread extends Thread {

	private final MakePoemShareClickListener listener;

	QzoneShareThread(MakePoemShareClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		MakePoemShareActivity activity = listener.activity;
		activity.handler.sendEmptyMessage(MakePoemShareActivity.MSG_PROGRESS_SHOW);
		Map<String, String> params = new HashMap<String, String>();
		params.put("app", MakePoemShareActivity.APP_CODE);
		params.put("size", MakePoemShareActivity.IMAGE_SIZE);
		new ImageUploader(activity.uploadListener).upload(MakePoemShareActivity.UPLOAD_URL, params, activity.savedPath);
	}
}
