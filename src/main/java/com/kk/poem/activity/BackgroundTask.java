package com.kk.poem.activity;

import java.io.File;

/**
 * Runs when the topic page closes: removes the copies of picked photos it kept for replies.
 */
class BackgroundTask extends Thread {
	final File cacheDir;

	BackgroundTask(BBSTopicDetailActivity activity) {
		cacheDir = activity.getCacheDir();
	}

	@Override
	public void run() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.getName().startsWith("picked_") && file.getName().endsWith(".jpg")) {
				file.delete();
			}
		}
	}
}
