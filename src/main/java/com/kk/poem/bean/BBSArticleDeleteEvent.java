/*
 * Event holding one articleId, fixed when it is constructed.
 */
package com.kk.poem.bean;

//删除了诗集中的一句
public class BBSArticleDeleteEvent {
    private final String articleId;

    public BBSArticleDeleteEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
