/*
 * Holds one recommended audio entry, made of an article id, a banner string and a title, inside a
 * response wrapper.
 */
package com.kk.poem.net.netbean;

public class RecomAudioResp {

    /**
     * Null until set; getAudioRecom returns it as it is, so callers must handle null.
     */
    private RecomAudioBean audioRecom;

    public RecomAudioBean getAudioRecom() {
        return audioRecom;
    }

    public void setAudioRecom(RecomAudioBean audioRecom) {
        this.audioRecom = audioRecom;
    }

    public static class RecomAudioBean {

        /**
         * All three values are kept as raw strings, with no parsing or validation.
         */
        private String articleId;
        private String banner;
        private String title;

        public String getArticleId() {
            return articleId;
        }

        public String getBanner() {
            return banner;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
