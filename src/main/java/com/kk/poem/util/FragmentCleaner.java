package com.kk.poem.util;

import android.content.Context;

/**
 * Leak watch of screen parts that have just been destroyed (fragments, views). The leak checker
 * runs only in the developers' own builds; in this build nothing is held or reported.
 */
public class FragmentCleaner {

    public static void clean(Context context, Object destroyed) {
    }

    public static void cleanUp(Context context, Object destroyed) {
    }
}
