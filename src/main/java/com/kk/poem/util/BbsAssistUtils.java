package com.kk.poem.util;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.kk.poem.R;

/**
 * Helpers shared by the forum screens.
 */
public class BbsAssistUtils {

    /** What to tell the user about a failed request: no network, or loading failed. */
    public static String getErrorMessage(Context context, VolleyError error) {
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return context.getString(R.string.network_disabled);
        }
        return context.getString(R.string.loading_failed);
    }
}
