package com.kk.poem.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Releases what a destroyed screen part still holds: the click listeners and children of its
 * views, so callbacks of requests still under way no longer reach them.
 */
public class FragmentCleaner {

    public static void clean(Context context, Object target) {
        if (target instanceof Fragment) {
            release(((Fragment) target).getView());
        } else if (target instanceof View) {
            release((View) target);
        }
    }

    public static void cleanUp(Context context, Object target) {
        clean(context, target);
    }

    private static void release(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
        } else if (view.hasOnClickListeners()) {
            view.setOnClickListener(null);
        }
    }
}
