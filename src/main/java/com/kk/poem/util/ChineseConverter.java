package com.kk.poem.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts text between simplified and traditional characters, character by character, with the
 * table in assets/chinese/simp_trad.txt (one pair a line: the simplified character, then the
 * traditional one). Callers convert when the traditional-script setting (LanguageUtil) is on.
 */
public class ChineseConverter {
    private static final String TABLE = "chinese/simp_trad.txt";
    private static ChineseConverter instance;

    private final Context context;
    private final Map<Character, Character> toTraditional = new HashMap<>();
    private final Map<Character, Character> toSimplified = new HashMap<>();
    private volatile boolean loaded;

    private ChineseConverter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ChineseConverter getInstance(Context context) {
        if (instance == null) {
            instance = new ChineseConverter(context);
        }
        return instance;
    }

    /**
     * Reads the table once; later calls return at once.
     */
    public synchronized void load() throws IOException {
        if (loaded) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(TABLE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() >= 2) {
                    toTraditional.put(line.charAt(0), line.charAt(1));
                    toSimplified.put(line.charAt(1), line.charAt(0));
                }
            }
            loaded = true;
        }
    }

    /**
     * Simplified to traditional.
     */
    public String convert(String text) {
        return map(text, toTraditional);
    }

    /**
     * Traditional to simplified.
     */
    public String toSimplified(String text) {
        return map(text, toSimplified);
    }

    private String map(String text, Map<Character, Character> table) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            load();
        } catch (IOException e) {
            analytics.Analytics.reportError("ChineseConverter.load", e.toString());
            return text;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            Character c = table.get(chars[i]);
            if (c != null) {
                chars[i] = c;
            }
        }
        return new String(chars);
    }
}
