/*
 * Reads and writes one boolean preference that defaults to false when never set. The setter uses
 * apply, so the value reaches disk asynchronously while reads in the process see it at once.
 */
package preferences;

import android.content.Context;

/**
 * Whether playback continues in a floating window after its screen is left (SharedPreferences).
 */
public class FloatWindowConfig {
    private static final String PREFS = "float_window_config";
    private static final String KEY_ENABLED = "float_window_enabled";

    public static boolean isFloatWindowEnabled(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
    }

    public static void setFloatWindowEnabled(Context context, boolean enabled) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
