package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply envelope whose data is a list of PoemArticle; data is null when the server sent none.
 */
public class PoemArticleRet {

    private int status;
    private String message;
    private List<PoemArticle> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PoemArticle> getData() {
        return data;
    }
}
