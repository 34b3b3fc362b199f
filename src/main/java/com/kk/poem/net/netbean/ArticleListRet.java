package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply envelope whose data is a list of Article; data is null when the server sent none.
 */
public class ArticleListRet {

    private int status;
    private String message;
    private List<Article> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Article> getData() {
        return data;
    }
}
