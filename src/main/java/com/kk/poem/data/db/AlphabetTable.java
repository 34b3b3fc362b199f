package com.kk.poem.data.db;

/**
 * Index of poems by the first letter of their title: each letter owns a run of rows.
 */
public class AlphabetTable {

    /** The run of one letter: its start index and how many poems it holds. */
    public static class Range {
        public int index;
        public int count;
    }
}
