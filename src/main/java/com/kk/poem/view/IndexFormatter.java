package com.kk.poem.view;

/**
 * Turns a zero-based index into the text shown for it.
 */
public interface IndexFormatter {
    /** The text for index i, or null when i is outside 0..getCount()-1. */
    String format(int i);

    int getCount();

    /** Widest text in characters. */
    int getWidth();
}
