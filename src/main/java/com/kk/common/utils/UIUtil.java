/*
 * Shows toasts through the application context. The resource-id overloads first turn the id into a
 * string through the given context, then take the same path as the text overloads. In that path a
 * null context or empty text shows nothing.
 */
package com.kk.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts.
 */
public class UIUtil {

    public static void showShortToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        showShortToast(context, context.getString(resId));
    }

    public static void showLongToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        showLongToast(context, context.getString(resId));
    }

    /**
     * Short toast in the middle of the screen, moved down by yOffset pixels.
     */
    public static void showShortToastCenter(Context context, int resId, int yOffset) {
        // Only a null context is checked here, because the string is looked up from resId by
        // makeText.
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.show();
    }

    private static void show(Context context, CharSequence text, int duration) {
        // A toast with no text is skipped instead of shown blank.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
