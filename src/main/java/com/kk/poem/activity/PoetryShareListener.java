/*
 * Turns one share-dialog choice into at most one call on the activity's resultHandler for the open
 * poem topic. onShare first builds a single link from the topic id and creator id, then picks the
 * title, text, image and link for the chosen platform. The listener keeps no state of its own and
 * reads the topic, strings and handler afresh on each share.
 */
package com.kk.poem.activity;

import com.kk.poem.R;
import com.kk.poem.utils.ShareHelper.SharePlatform;
import com.kk.poem.view.dialog.ShareDialog;

/**
 * Same channel handling as topic sharing but with its own page path; activity.topic must already
 * be loaded.
 */
class PoetryShareListener implements ShareDialog.OnShareListener {

    final BBSViewPoetryActivity activity;
    
    PoetryShareListener(BBSViewPoetryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onShare(SharePlatform platform) {
        // For example, topicId 42 and userId 7 give index.html?topicId=42&userId=7 after the fixed
        // path.
        String url = "http://share.example/hd/151209/index.html?topicId=" + activity.topic.getTopicId()
                + "&userId=" + activity.topic.getCreatedUserId();
        // WEIXIN_CIRCLE, WEIXIN and QZONE make identical calls apart from the platform argument,
        // each passing the topic title and the link separately.
        if (platform == SharePlatform.WEIXIN_CIRCLE) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            activity.resultHandler.share(platform, title, content, R.drawable.share_image, url);
        } else if (platform == SharePlatform.WEIXIN) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            activity.resultHandler.share(platform, title, content, R.drawable.share_image, url);
        } else if (platform == SharePlatform.SINA) {
            // Sina carries the link inside the text; the title and link arguments are empty.
            String content = activity.getString(R.string.share_content) + url;
            activity.resultHandler.share(platform, "", content, R.drawable.share_image, "");
        } else if (platform == SharePlatform.QZONE) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            activity.resultHandler.share(platform, title, content, R.drawable.share_image, url);
        } else if (platform == SharePlatform.QQ) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            // Only QQ uses share_image_qq. Unlisted platforms do nothing.
            activity.resultHandler.share(platform, title, content, R.drawable.share_image_qq, url);
        }
    }

}
