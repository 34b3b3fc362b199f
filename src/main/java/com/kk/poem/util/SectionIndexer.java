package com.kk.poem.util;

import com.kk.poem.net.netbean.RelatedUser;

import java.util.List;

/**
 * Sections of a list of users sorted by pinyin: section 0 is '#' (names not starting with a
 * letter), 1 to 26 are 'A' to 'Z'.
 */
public class SectionIndexer {
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private int[] sections = new int[0];

    /** Reads the section of every user of the list, in order. */
    public void buildIndex(List<RelatedUser> users) {
        int[] result = new int[users.size()];
        for (int i = 0; i < result.length; i++) {
            String pinyin = users.get(i).getPinyin();
            int section = pinyin == null || pinyin.isEmpty() ? 0 : LETTERS.indexOf(Character.toUpperCase(pinyin.charAt(0)));
            result[i] = Math.max(section, 0);
        }
        sections = result;
    }

    /** The section of the user at position, or -1 outside the list. */
    public int getSectionForPosition(int position) {
        return position >= 0 && position < sections.length ? sections[position] : -1;
    }

    /** The first position in the section, or -1 when no user is in it. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] == section) {
                return i;
            }
        }
        return -1;
    }

    public char getSectionLetter(int section) {
        return section >= 0 && section < LETTERS.length() ? LETTERS.charAt(section) : '#';
    }
}
