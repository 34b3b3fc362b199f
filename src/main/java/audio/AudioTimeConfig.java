package audio;

import android.content.Context;

/**
 * The sleep timer of the play settings: playback stops this many seconds after it is set; 0 means
 * no limit (SharedPreferences).
 */
public class AudioTimeConfig {
    private static final String PREFS = "audio_time_config";
    private static final String KEY_AUDIO_TIME = "audio_time";

    public static int getAudioTime(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_AUDIO_TIME, 0);
    }

    public static void setAudioTime(Context context, int seconds) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_AUDIO_TIME, seconds).apply();
    }
}
