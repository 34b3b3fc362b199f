/*
 * Reply envelope whose nested payload holds one count, read as getData().getCount(); check that
 * getData() is not null first, because a reply without data leaves it null.
 */
package com.kk.poem.net.netbean;

/**
 * Reply of article/getPoemArticleCount.do: how many articles a poem has.
 */
public class PoemArticleCountRet {

    private int status;
    private String message;
    private PoemArticleCount data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PoemArticleCount getData() {
        return data;
    }

    public static class PoemArticleCount {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
