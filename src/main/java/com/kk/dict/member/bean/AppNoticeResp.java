package com.kk.dict.member.bean;

import java.util.List;

/**
 * data of the app-notice reply.
 */
public class AppNoticeResp {
    private List<AppNoticeBean> notices;

    public List<AppNoticeBean> getNotices() {
        return notices;
    }
}
