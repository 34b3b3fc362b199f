package com.kk.poem.util;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin (without tones) for sorting and indexing names.
 */
public class PinyinUtils {
    private static PinyinUtils instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    /** "李白" gives "LIBAI"; letters and digits are kept. */
    public String toPinyin(String text) {
        return transliterator.transliterate(text).replace(" ", "").toUpperCase();
    }
}
