package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of an article list as the older screens read it: errNo 0 is success (a reply that carries
 * only a status counts as errNo 0 when the status is 200), data is one page of articles.
 */
public class ArticleList {

    private int status;
    private int errNo;
    private String message;
    private List<Article> data;

    public int getErrNo() {
        return errNo != 0 || status == 200 ? errNo : status;
    }

    public String getMessage() {
        return message;
    }

    public List<Article> getData() {
        return data;
    }
}
