package com.kk.poem.db.zhujie.bean;

/**
 * The 注释 text of one poem.
 */
public class ZhujieEntry {
    public int id;
    public String content;
}
