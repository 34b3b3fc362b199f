package com.kk.poem.db.poem;

/**
 * Index of poems by the first character of their title.
 */
public class CharTable {

    /** One indexed character: its row id (0 when no poem starts with it) and the character. */
    public static class CharEntry {
        public int id;
        public String key;
    }
}
