package com.kk.poem.db.yiwen.bean;

/**
 * The 译文 text of one poem.
 */
public class YiwenEntry {
    public int id;
    public String content;
}
