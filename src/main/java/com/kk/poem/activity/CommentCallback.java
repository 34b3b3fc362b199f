/*
 * Turns the result of posting a reply in BBSTopicDetailActivity into toasts and list changes. On
 * status 200, a returned Article with an id is put at the top of the list, but only when sortType
 * is 2 or the list was empty, and the reply input is cleared. Other statuses map to a login prompt
 * or to a specific or generic failure toast.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.kk.poem.R;
import com.kk.poem.net.callback.ResultCallback;
import com.kk.poem.net.netbean.Article;

class CommentCallback implements ResultCallback {

    final BBSTopicDetailActivity activity;
    
    CommentCallback(BBSTopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int status, Object data) {
        // On success the input is cleared whatever data came back; a String payload is shown as a
        // second toast after the success toast.
        if (status == 200) {
            activity.showToast(R.string.comment_success);
            if (null != data) {
                if (data instanceof Article) {
                    Article article = (Article) data;
                    if (!TextUtils.isEmpty(article.getArticleId())) {
                        // With sortType 2 the new reply goes first. With any other sort type it is
                        // inserted only into an empty list, and otherwise the list is left as it
                        // is.
                        if (activity.sortType == 2) {
                            activity.articles.addFirst(article);
                            // If the list view does not hold an ArticleAdapter yet, the adapter is
                            // attached; otherwise it is only notified of the change.
                            if (!(activity.listView.getAdapter() instanceof BBSTopicDetailActivity.ArticleAdapter)) {
                                activity.listView.setAdapter(activity.adapter);
                            } else {
                                activity.adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (activity.articles.isEmpty()) {
                                activity.articles.addFirst(article);
                                if (!(activity.listView.getAdapter() instanceof BBSTopicDetailActivity.ArticleAdapter)) {
                                    activity.listView.setAdapter(activity.adapter);
                                } else {
                                    activity.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else if (data instanceof String) {
                    String errorInfo = (String) data;
                    activity.showToast(errorInfo);
                }
            }
            activity.clearReplyInput();
        } else if (status == -597) {
            activity.openLogin();
        } else if (status == -549) {
            activity.showToast(R.string.comment_fail_duplicate);
        } else if (status == -530) {
            activity.showToast(R.string.comment_content_length_limit);
        } else if (null != data && data instanceof String) {
            String errorInfo = (String) data;
            activity.showToast(errorInfo);
        } else {
            activity.showToast(R.string.comment_fail_2);
        }
    }

    @Override
    public void onError(int status) {
        // The status is appended to the failure text, e.g. status 500 gives the comment_fail_2
        // text followed by " code:500".
        String text = activity.getString(R.string.comment_fail_2) + " code:" + status;
        activity.showToast(text);
    }

    @Override
    public void onNetworkDisabled() {
        activity.showToast(R.string.network_disabled);
    }

}
