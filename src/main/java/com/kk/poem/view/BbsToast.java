package com.kk.poem.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toast of the forum screens; an empty text shows nothing.
 */
public class BbsToast {

    public static void show(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
