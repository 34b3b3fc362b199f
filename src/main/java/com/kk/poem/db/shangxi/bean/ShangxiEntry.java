package com.kk.poem.db.shangxi.bean;

/**
 * The 赏析 text of one poem.
 */
public class ShangxiEntry {
    public int id;
    public String content;
}
