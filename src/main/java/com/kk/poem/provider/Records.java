package com.kk.poem.provider;

/**
 * Rows of the poem-id tables (read_history, favorite): the poem and when it was stored.
 */
public class Records {

    public static class PoemRecord {
        public int poemId;
        public long time;
    }
}
