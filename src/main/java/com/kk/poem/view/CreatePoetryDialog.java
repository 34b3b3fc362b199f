/*
 * Builds the publish URL for a new sentence from a topic id set beforehand and the typed text,
 * then passes the parsed Article to an optional listener.
 */
package com.kk.poem.view;

import android.content.Context;

import com.kk.poem.R;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.util.UrlBuilder;

/**
 * Writes one sentence into a poetry collection (article/add.do with the collection's topic id).
 */
public class CreatePoetryDialog extends PublishTextDialog<Article> {

    public interface OnPublishListener {
        void onPublished(Article article);
    }

    private String topicId;
    private OnPublishListener listener;

    public CreatePoetryDialog(Context context) {
        super(context, Article.class, R.string.bbs_create_poetry_content_edit);
    }

    /**
     * Should be called before publishing; otherwise publishUrl passes a null topic id to
     * UrlBuilder.addParam.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setOnPublishListener(OnPublishListener listener) {
        this.listener = listener;
    }

    @Override
    String publishUrl(String text) {
        // The topic id goes in before the content, each appended by UrlBuilder.addParam.
        String url = UrlBuilder.addParam("http://forum.example/api/article/add.do", "topicId", topicId);
        return UrlBuilder.addParam(url, "content", text);
    }

    @Override
    void onPublished(Article article) {
        if (listener != null) {
            listener.onPublished(article);
        }
    }
}
