/*
 * Wraps a single article in one outer field. The nested class holds an int articleId and six
 * strings: content, minapp id and url, share url, small banner and title.
 */
package com.kk.poem.net.netbean;

public class PoemGoodsArticleRet {

    /**
     * Null until it is set, so a caller of getArticle must handle a missing article.
     */
    private PoemGoodsArticle article;

    public PoemGoodsArticle getArticle() {
        return article;
    }

    public void setArticle(PoemGoodsArticle article) {
        this.article = article;
    }

    public static class PoemGoodsArticle {

        /**
         * articleId is an int here, while PoemArticle keeps its articleId as a String, so ids from
         * the two classes cannot be compared directly without converting one of them.
         */
        private int articleId;

        private String content;

        private String minappId;

        private String minappUrl;

        private String shareUrl;

        private String smallBanner;

        private String title;

        public int getArticleId() {
            return articleId;
        }

        public String getContent() {
            return content;
        }

        public String getMinappId() {
            return minappId;
        }

        public String getMinappUrl() {
            return minappUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSmallBanner() {
            return smallBanner;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMinappId(String minappId) {
            this.minappId = minappId;
        }

        public void setMinappUrl(String minappUrl) {
            this.minappUrl = minappUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSmallBanner(String smallBanner) {
            this.smallBanner = smallBanner;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
