package com.kk.poem.data.db;

/**
 * Poem rows as the oldest screens read them.
 */
public class PoemTable {

    public static class Poem {
        public int id;
        public String title;
        public String author;
        public String dynasty;
        public String summary;
        /** How a search matched: 1 title, 2 author, 3 text; 0 outside search. */
        public int type;
        /** 1 when the poem has a recitation. */
        public int hasAudio;
    }
}
