/*
 * Keeps sync bookkeeping in the private SharedPreferences file named by CONFIG, and turns sync
 * values into short report strings. The mark methods store System.currentTimeMillis under a key.
 * The matching get methods read that back as elapsed milliseconds, returning -1 until the mark has
 * run once for that key. The add-favorite flag is stored as an int: 1 when set, 0 when cleared.
 * The other helpers are pure conversions: interval to capped minutes, sync type to report key,
 * save status to a one-letter code, and names to URL-encoded ids and back.
 */
package com.kk.poem.user.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SyncUtils {

    public static final String  CONFIG = "kkpoem_kksync";

    public static final String  CONFIG_LAST_POST_SYNC_BY_INIT = "last_post_sync_by_init";

    public static final String  CONFIG_ADD_FAV_FLAG = "add_fav_flag";

    /**
     * One-letter codes returned by saveStatusToString: status 1 gives L, 2 gives C, and any other
     * status gives U.
     */
    public static final String SAVE_IN_LOCAL = "L";
    public static final String SAVE_IN_CLOUD = "C";
    public static final String SAVE_NOT      = "U";

    public static final String EMPTY = "";
    /**
     * Shared mutable list that the static block below fills with the single entry favorite.
     */
    public static final ArrayList<String> ALL_SYNC_TYPE =  new ArrayList<String>();

    static {
        ALL_SYNC_TYPE.add("favorite");
    }

    public static final FavoriteFolder QUERY_FAVORITE_FOLDER = new FavoriteFolder("favorite");

    /**
     * Returns the milliseconds since the timestamp stored under key, or -1 when nothing is stored;
     * for example, a stored 1000 read at time 61000 gives 60000.
     */
    public static long getLastPostSyncInterval(Context context, String key) {
        long interval = -1;
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        if (null != sp) {
            interval = sp.getLong(key, -1);
            if (-1 != interval) {
                interval = System.currentTimeMillis() - interval;
            }
        }
        return interval;
    }

    public static void markLastPostSyncInterval(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        if (null != sp) {
            // commit writes synchronously, so a get made right after this call sees the new
            // timestamp.
            sp.edit().putLong(key, System.currentTimeMillis()).commit();
        }
    }

    public static boolean isAddedFav(Context context) {
        boolean retValue = false;
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        if (null != sp) {
            // Any stored value other than 1, including a missing key, counts as not added.
            retValue = (1 == sp.getInt(CONFIG_ADD_FAV_FLAG, 0));
        }
        return retValue;
    }

    public static void markAddFavFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        if (null != sp) {
            sp.edit().putInt(CONFIG_ADD_FAV_FLAG, 1).commit();
        }
    }

    public static void cleanAddFavFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        if (null != sp) {
            sp.edit().putInt(CONFIG_ADD_FAV_FLAG, 0).commit();
        }
    }

    /**
     * Same calculation as getLastPostSyncInterval, but with the fixed key
     * CONFIG_LAST_POST_SYNC_BY_INIT.
     */
    public static long getLastPostSyncByInitInterval(Context context) {
        long interval = -1;
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        if (null != sp) {
            interval = sp.getLong(CONFIG_LAST_POST_SYNC_BY_INIT, -1);
            if (-1 != interval) {
                interval = System.currentTimeMillis() - interval;
            }
        }
        return interval;
    }

    public static void markLastPostSyncByInitInterval(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        if (null != sp) {
            sp.edit().putLong(CONFIG_LAST_POST_SYNC_BY_INIT, System.currentTimeMillis()).commit();
        }
    }

    /**
     * Divides milliseconds into whole minutes, truncating toward zero, then clamps to the range
     * -120 to 120. For example, 90000 gives 1, 9000000 gives 150 which is reported as 120, and -1
     * gives 0.
     */
    public static String convertIntervalToReportString(long interval) {
        int iInterval = (int)(interval/(1000*60));
        if (iInterval >= 120) {
            iInterval = 120;
        } else if (iInterval <= -120) {
            iInterval = -120;
        }
        return "" + iInterval;
    }

    /**
     * Maps click, auto and login to their report keys; any other value, including null, falls
     * through to init_interval.
     */
    public static String postSyncTypeToReportType(String postSyncType) {
        String reportType = "";
        if (TextUtils.equals("click", postSyncType)) {
            reportType = "click_interval";
        } else if (TextUtils.equals("auto", postSyncType)) {
            reportType = "auto_interval";
        } else if (TextUtils.equals("login", postSyncType)) {
            reportType = "login_interval";
        } else {
            reportType = "init_interval";
        }
        return reportType;
    }

    public static String saveStatusToString(int status) {
        String retValue = SAVE_NOT;
        if (1 == status) {
            retValue = SAVE_IN_LOCAL;
        } else if (2 == status) {
            retValue = SAVE_IN_CLOUD;
        }
        return retValue;
    }

    /**
     * Encodes the name as UTF-8 form data, so a space becomes a plus sign; returns null if
     * encoding throws. decodeIdToName reverses this and also returns null on a malformed percent
     * sequence.
     */
    public static String encodeNameToId(String pinName) {
        try {
            return URLEncoder.encode(pinName, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decodeIdToName(String pinId) {
        try {
            return URLDecoder.decode(pinId, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks membership in a fixed set of three error codes; every other code, including 0, gives
     * false.
     */
    public static boolean isDataFormatNotSupportError(int errorCode) {
        return (-558 == errorCode || -555 == errorCode || -556 == errorCode);
    }

}
