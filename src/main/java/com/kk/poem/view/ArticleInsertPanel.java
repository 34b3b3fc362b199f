/*
 * Gives PublishTextDialog the request URL for a new article on one poem. Once publishing succeeds,
 * it passes the parsed PoemArticle to an optional listener.
 */
package com.kk.poem.view;

import android.content.Context;

import com.kk.poem.R;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.util.UrlBuilder;

/**
 * Writes an article on a poem (article/add.do with the poem's id).
 */
public class ArticleInsertPanel extends PublishTextDialog<PoemArticle> {

    public interface ArticleAddedListener {
        void onArticleAdded(PoemArticle article);
    }

    private final int poemId;
    private ArticleAddedListener listener;

    public ArticleInsertPanel(Context context, int poemId) {
        super(context, PoemArticle.class, R.string.add_my_poem_article);
        this.poemId = poemId;
    }

    public void setInsertListener(ArticleAddedListener listener) {
        this.listener = listener;
    }

    @Override
    String publishUrl(String text) {
        // The poem id is appended first and the typed text second, each by UrlBuilder.addParam.
        String url = UrlBuilder.addParam("http://bbs.example/api/article/add.do", "poemId", String.valueOf(poemId));
        return UrlBuilder.addParam(url, "content", text);
    }

    @Override
    void onPublished(PoemArticle article) {
        // Without a listener, a published article is not reported anywhere.
        if (listener != null) {
            listener.onArticleAdded(article);
        }
    }
}
