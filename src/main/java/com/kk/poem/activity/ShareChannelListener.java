/*
 * Shares the current poem from the detail screen to a chosen platform. The image is a screenshot
 * of the activity, or the launcher icon when capture fails or returns null. The link carries the
 * poem id and a token, which is the MD5 of the id followed by a fixed suffix.
 */
package com.kk.poem.activity;

import android.graphics.Bitmap;
import com.kk.common.utils.AppUtils;
import android.graphics.BitmapFactory;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.utils.ShareHelper.SharePlatform;
import com.kk.poem.util.ScreenshotUtil;
import com.kk.poem.view.dialog.ShareDialog;

class ShareChannelListener implements ShareDialog.OnShareListener {
	
	private final DetailActivity activity;
	
	ShareChannelListener(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onShare(SharePlatform platform) {
		// The title falls back to the share_title string when the poem has no name.
		String title = activity.getString(R.string.share_title);
		if (activity.poemName != null) {
			title = activity.poemName;
		}
		String text = activity.getString(R.string.share_content);
		Bitmap shareBitmap = null;
		try {
			shareBitmap = ScreenshotUtil.capture(activity);
		} catch (NullPointerException e) {
			StackTraceElement ste = new Throwable().getStackTrace()[0];
			Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
		}
		// 如果截屏不成功，则使用默认图标
		if (shareBitmap == null) {
			shareBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
		}
		
		String token = AppUtils.getMD5((activity.poemId + "TOKEN_SALT_PLACEHOLDER").getBytes());
		String url = "http://share.example/client/poemdownload?id=" + activity.poemId + "&token=" + token;
		// SINA gets a single text, the share text with the link appended, plus empty title and
		// link arguments. Other platforms get the title, text, image and link separately.
		if (platform == SharePlatform.SINA) {
			// 带链接的图片分享，即新浪微博分享
			StringBuffer sb = new StringBuffer();
			sb.append(text);
			sb.append(url);
			
			activity.shareHelper.share(platform, "", sb.toString(),
					shareBitmap, "");
		} else {
			// 其他平台，分享title
			activity.shareHelper.share(platform, title, text,
					shareBitmap, url);
		}
	}
}
