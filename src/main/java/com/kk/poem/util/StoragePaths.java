package com.kk.poem.util;

/**
 * App info filled in by PoemApplication at start: the storage root (ends with "/"), the version
 * and the HTTP user agent.
 */
public class StoragePaths {
    public static String rootDir;
    public static String versionName;
    public static int versionCode;
    public static String userAgent;
}
