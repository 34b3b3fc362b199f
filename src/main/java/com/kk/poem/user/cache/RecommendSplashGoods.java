/*
 * Stores one goods name string in the "recommend_goods_config" preferences file through three
 * static methods that open the file on each call.
 */
package com.kk.poem.user.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class RecommendSplashGoods {
    private static final String RECOMMEND_GOODS_CONFIG = "recommend_goods_config";
    private static final String GOODS_NAME = "goods_name";

    /**
     * Clearing writes "" rather than removing the key, and "" is also the default read back, so a
     * cleared value and one never set look alike.
     */
    public static void clearPoemRecommendGoods(Context context) {
        SharedPreferences.Editor shard = context.getSharedPreferences(RECOMMEND_GOODS_CONFIG, Context.MODE_PRIVATE).edit();
        shard.putString(GOODS_NAME, "");
        shard.apply();
    }

    public static String getPoemRecommendGoods(Context context) {
        SharedPreferences shared = context.getSharedPreferences(RECOMMEND_GOODS_CONFIG, Context.MODE_PRIVATE);
        return shared.getString(GOODS_NAME, "");
    }

    public static void setPoemRecommendGoods(Context context, String goods_name) {
        SharedPreferences.Editor shard = context.getSharedPreferences(RECOMMEND_GOODS_CONFIG, Context.MODE_PRIVATE).edit();
        // Passing null removes the key, so the value then also reads back as "".
        shard.putString(GOODS_NAME, goods_name);
        shard.apply();
    }
}
