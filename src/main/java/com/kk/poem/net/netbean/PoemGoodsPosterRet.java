/*
 * Holds a list of posters. Each poster has an int id and articleId, two banner strings, a title,
 * and a target given as an int type plus a string value.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class PoemGoodsPosterRet {

    /**
     * Null until it is set, and returned by reference rather than copied.
     */
    private List<PoemGoodsPoster> posters;

    public List<PoemGoodsPoster> getPosters() {
        return posters;
    }

    public void setPosters(List<PoemGoodsPoster> posters) {
        this.posters = posters;
    }

    public static class PoemGoodsPoster {

        /**
         * articleId has the same int type as PoemGoodsArticle.articleId, so the two can be
         * compared directly.
         */
        private int articleId;

        private String bigBanner;

        private int id;

        private String smallBanner;

        /**
         * targetType and targetValue are stored separately, and nothing here checks that they
         * agree. The code that reads targetType decides how targetValue is used.
         */
        private int targetType;

        private String targetValue;

        private String title;

        public int getArticleId() {
            return articleId;
        }

        public String getBigBanner() {
            return bigBanner;
        }

        public int getId() {
            return id;
        }

        public String getSmallBanner() {
            return smallBanner;
        }

        public int getTargetType() {
            return targetType;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setBigBanner(String bigBanner) {
            this.bigBanner = bigBanner;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSmallBanner(String smallBanner) {
            this.smallBanner = smallBanner;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
