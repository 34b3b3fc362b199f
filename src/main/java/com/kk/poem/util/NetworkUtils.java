/*
 * Reports on the device's current connection by asking the system ConnectivityManager for the
 * active network. Every public method goes through activeNetwork, so a null context or a missing
 * service reads as offline: false for the checks, -1 for the type queries.
 */
package com.kk.poem.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobile(Context context) {
        // Offline gives -1, which matches neither TYPE_MOBILE nor TYPE_WIFI, so isMobile and
        // isWifi both report false then.
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The ConnectivityManager.TYPE_* of the connected network, -1 if offline.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected counts as offline too.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /**
     * The TelephonyManager.NETWORK_TYPE_* of the connected network, -1 if offline.
     */
    public static int getNetworkSubtype(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getSubtype() : -1;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
