package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of comment/list.do: one page of an article's comments; data is null when the server sent
 * none.
 */
public class PoemArticleCommentRet {

    private int status;
    private String message;
    private List<Comment> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Comment> getData() {
        return data;
    }

    /** True when the page holds no comment. */
    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
