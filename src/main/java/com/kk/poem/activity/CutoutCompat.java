package com.kk.poem.activity;

import android.os.Build;
import android.view.WindowManager;

/**
 * Display-cutout settings that exist only on Android P and newer; older systems ignore them.
 */
public class CutoutCompat {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
