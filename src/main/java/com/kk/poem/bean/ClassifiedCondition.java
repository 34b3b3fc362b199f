package com.kk.poem.bean;

/**
 * The entry last picked on the category screen, at most one field set: a dynasty, collection,
 * textbook, type or author. The category lists highlight it.
 */
public class ClassifiedCondition {
    public String mChaodai;
    public String mCongshu;
    public String mKeben;
    public String mFenlei;
    public String mZuozhe;
}
