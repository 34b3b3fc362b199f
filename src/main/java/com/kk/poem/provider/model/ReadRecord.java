package com.kk.poem.provider.model;

/**
 * One poem of the read list: the poem's id and when it was added.
 */
public class ReadRecord {
    public int articleId;
    public long readTime;
}
