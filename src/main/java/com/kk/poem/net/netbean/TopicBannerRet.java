package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of recommend/list.do: the forum's banner pages.
 */
public class TopicBannerRet {

    private int status;
    private String message;
    private List<TopicBannerInfo> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TopicBannerInfo> getData() {
        return data;
    }

    /**
     * One banner: its title and image, and what a tap opens: targetType 1 a topic, 2 a special, 3 a
     * group (target is the id) or 4 a web page (target is the URL).
     */
    public static class TopicBannerInfo {
        private String title;
        private String img;
        private int targetType;
        private String target;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getTargetType() {
            return targetType;
        }

        public String getTarget() {
            return target;
        }
    }
}
