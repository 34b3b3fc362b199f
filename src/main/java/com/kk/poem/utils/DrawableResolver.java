package com.kk.poem.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds a drawable resource of the app by its name.
 */
public class DrawableResolver {
    private final Resources resources;
    private final String packageName;

    public DrawableResolver(Resources resources, Context context) {
        this.resources = resources;
        this.packageName = context.getPackageName();
    }

    /**
     * The id of the drawable called name, 0 if there is none.
     */
    public int getDrawableId(String name) {
        return name == null ? 0 : resources.getIdentifier(name, "drawable", packageName);
    }
}
