package com.kk.poem.net.netbean;

/**
 * Reply of service.example api/recommend/cover.do: today's banner. json is the reply as
 * received, kept for the offline cache.
 */
public class PoemHotBannerRet {

    private int status;
    private PoemHotBanner data;
    private transient String json;

    public int getStatus() {
        return status;
    }

    public PoemHotBanner getData() {
        return data;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * tp is the poem type (分类) the banner leads to, url its picture.
     */
    public static class PoemHotBanner {

        private String tp;
        private String url;

        public String getTp() {
            return tp;
        }

        public String getUrl() {
            return url;
        }
    }
}
