/*
 * Builds the share content when a platform is picked in the settings share dialog, then passes it
 * to the activity's share handler. Most platforms get the app name as title, the share text as
 * body, a share image and a fixed share-page link. QQ differs only in its own image. Any platform
 * other than these five is ignored.
 */
package com.kk.poem.activity;

import com.kk.poem.R;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.view.dialog.ShareDialog;

class SettingShareListener implements ShareDialog.OnShareListener {
	final SettingActivity activity;

	SettingShareListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(ShareHelper.SharePlatform platform) {
		if(platform==ShareHelper.SharePlatform.WEIXIN_CIRCLE){
			String tit=activity.getString(R.string.app_name);
			String content=activity.getString(R.string.share_content);
			activity.shareHandler.share(platform,tit,content,R.drawable.share_image,"http://files.example/share/default.html");
		}else if(platform==ShareHelper.SharePlatform.WEIXIN){
			String tit=activity.getString(R.string.app_name);
			String content=activity.getString(R.string.share_content);
			activity.shareHandler.share(platform,tit,content,R.drawable.share_image,"http://files.example/share/default.html");
		}else if(platform==ShareHelper.SharePlatform.SINA){
			// Sina gets an empty title, and its link is appended to the body text. An empty link
			// argument is passed instead.
			String tit="";
			String content=activity.getString(R.string.share_content)+"http://files.example/share/default.html";
			activity.shareHandler.share(platform,tit,content,R.drawable.share_image,"");
		}else if(platform==ShareHelper.SharePlatform.QZONE){
			String tit=activity.getString(R.string.app_name);
			String content=activity.getString(R.string.share_content);
			activity.shareHandler.share(platform,tit,content,R.drawable.share_image,"http://files.example/share/default.html");
		}else if(platform==ShareHelper.SharePlatform.QQ){
			String tit=activity.getString(R.string.app_name);
			String content=activity.getString(R.string.share_content);
			activity.shareHandler.share(platform,tit,content,R.drawable.share_image_qq,"http://files.example/share/default.html");
		}
	}
}
