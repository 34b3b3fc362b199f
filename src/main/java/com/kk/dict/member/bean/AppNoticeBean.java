package com.kk.dict.member.bean;

/**
 * One app notice from the server. targetType: 1 none, 2 local page url, 3 web url, 4 in-app web
 * page, 5 membership page.
 */
public class AppNoticeBean {
    private int id;
    private String title;
    private String content;
    private String image;
    private int targetType;
    private String targetUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
