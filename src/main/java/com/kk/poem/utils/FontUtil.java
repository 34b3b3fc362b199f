package com.kk.poem.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

/**
 * Applies the font chosen in the settings (LanguageUtil.getFontPath) to views.
 */
public class FontUtil {
    private static String loadedPath;
    private static Typeface typeface;

    /**
     * Sets the chosen typeface on each TextView, and on the TextViews inside each ViewGroup.
     */
    public static void applyFont(Context context, View... views) {
        Typeface tf = getTypeface(context, LanguageUtil.getFontPath(context));
        for (View view : views) {
            apply(view, tf);
        }
    }

    /**
     * Loads the font at path as the current typeface.
     */
    public static void selectFont(Context context, String path) {
        getTypeface(context, path);
    }

    /**
     * The name shown for the font at path: the short name, or with shortName false the name that
     * also tells whether the font has simplified and traditional glyphs.
     */
    public static String getFontDisplayName(String path, boolean shortName) {
        String file = path == null ? "" : new File(path).getName();
        String name;
        boolean bothScripts = true;
        if (file.equals("font_hwzs.ttf")) {
            name = "华文中宋";
            bothScripts = false;
        } else if (file.equals("font_ksj.ttf")) {
            name = "全新硬笔楷书";
            bothScripts = false;
        } else if (file.equals("font_SentyZHAO.ttf")) {
            name = "新蒂赵孟頫字体";
        } else if (file.equals("font_ruifs.ttf")) {
            name = "锐字云字库仿宋体";
        } else if (file.equals("font_ruikt.ttf")) {
            name = "锐字云字库楷体";
        } else if (file.equals("font_ruinb.ttf")) {
            name = "锐字云字库隶变体";
        } else if (file.equals("font_ruiyt.ttf")) {
            name = "锐字云字库姚体";
        } else {
            name = "系统默认字体";
            bothScripts = false;
        }
        return shortName || !bothScripts ? name : name + "(简/繁)";
    }

    private static synchronized Typeface getTypeface(Context context, String path) {
        if (path == null || !path.equals(loadedPath)) {
            typeface = load(context, path);
            loadedPath = path;
        }
        return typeface;
    }

    private static Typeface load(Context context, String path) {
        if (path == null || path.equals("system")) {
            return Typeface.DEFAULT;
        }
        try {
            if (path.startsWith("fonts/")) {
                return Typeface.createFromAsset(context.getAssets(), path);
            }
            if (new File(path).exists()) {
                return Typeface.createFromFile(path);
            }
        } catch (RuntimeException e) {
            analytics.Analytics.reportError("FontUtil.load", e.toString());
        }
        return Typeface.createFromAsset(context.getAssets(), LanguageUtil.DEFAULT_FONT);
    }

    private static void apply(View view, Typeface tf) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(tf);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), tf);
            }
        }
    }
}
