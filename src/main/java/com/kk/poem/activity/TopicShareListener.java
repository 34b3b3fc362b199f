/*
 * Builds a share of the current topic for the platform picked in the share dialog and passes it to
 * the activity's activityResultHandler. The share page link carries the topic id and the id of the
 * topic's creator.
 */
package com.kk.poem.activity;

import com.kk.poem.R;
import com.kk.poem.utils.ShareHelper.SharePlatform;
import com.kk.poem.view.dialog.ShareDialog;

class TopicShareListener implements ShareDialog.OnShareListener {

    final BBSTopicDetailActivity activity;
    
    TopicShareListener(final BBSTopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onShare(SharePlatform platform) {
        // The link is built before the platform is checked and reads activity.topic, so a topic
        // must already be loaded when sharing starts.
        String url = "http://share.example/hd/150901/index.html?topicId=" + activity.topic.getTopicId() + "&userId=" + activity.topic.getCreatedUserId();
        // WEIXIN_CIRCLE, WEIXIN and QZONE send the same title, text, image and link. Any platform
        // not tested here shares nothing.
        if (platform == SharePlatform.WEIXIN_CIRCLE) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            activity.activityResultHandler.share(platform, title, content, R.drawable.share_image, url);
        } else if (platform == SharePlatform.WEIXIN) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            activity.activityResultHandler.share(platform, title, content, R.drawable.share_image, url);
        } else if (platform == SharePlatform.SINA) {
            // SINA puts the link inside the content text and passes an empty title and an empty
            // link.
            String content = activity.getString(R.string.share_content) + url;
            activity.activityResultHandler.share(platform, "", content, R.drawable.share_image, "");
        } else if (platform == SharePlatform.QZONE) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            activity.activityResultHandler.share(platform, title, content, R.drawable.share_image, url);
        } else if (platform == SharePlatform.QQ) {
            String title = activity.topic.getTitle();
            String content = activity.getString(R.string.share_content);
            // QQ differs from the other platforms only by using the share_image_qq image.
            activity.activityResultHandler.share(platform, title, content, R.drawable.share_image_qq, url);
        }
    }

}
