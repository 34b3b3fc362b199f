// Stand-in for the Umeng push SDK's PushAgent: registers locally (a stored device token) and delivers no messages itself.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static UmengMessageHandler messageHandler;
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    /** The push state lives in the app's preferences, so every instance sees the same registration. */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /** Turns push on; the first time it also registers this device and stores its token. */
    public void enable() {
        SharedPreferences.Editor editor = prefs.edit().putBoolean("enabled", true);
        if (!prefs.contains("token")) {
            editor.putString("token", UUID.randomUUID().toString().replace("-", ""));
        }
        editor.apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }

    /** The device token, or "" while this device has not registered. */
    public String getRegistrationId() {
        return prefs.getString("token", "");
    }

    /** 1 plays a sound with each notification, 2 is silent; the stand-in posts no notifications. */
    public void setNotificationPlaySound(int mode) {
    }

    /** 1 vibrates with each notification, 2 does not; the stand-in posts no notifications. */
    public void setNotificationPlayVibrate(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** The handler that would receive pushed messages (the stand-in itself delivers none). */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
