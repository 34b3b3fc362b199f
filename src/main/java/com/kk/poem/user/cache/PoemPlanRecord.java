/*
 * Saves and reads the last-opened plan id, plan name and poem id as one record in the
 * "plan_config" preferences file, through static methods.
 */
package com.kk.poem.user.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.javatuples.Triplet;

public class PoemPlanRecord {
    private static final String PLAN_CONFIG = "plan_config";
    private static final String PLAN_ID = "plan_id";//用户上次点阅的计划id
    private static final String PLAN_NAME = "plan_name";//用户上次点阅的计划名称
    private static final String POEM_ID = "poem_id";//用户上次点阅的诗词id

    /**
     * Clearing writes 0, "" and 0 rather than removing the keys, and these are the same values
     * getPoemPlanRecord returns when nothing was saved, so a cleared record and a missing one look
     * alike.
     */
    public static void clearPoemPlanRecord(Context context) {
        SharedPreferences.Editor shard = context.getSharedPreferences(PLAN_CONFIG, Context.MODE_PRIVATE).edit();
        shard.putInt(PLAN_ID, 0);
        shard.putString(PLAN_NAME, "");
        shard.putInt(POEM_ID, 0);
        shard.apply();
    }

    public static Triplet<Integer, String, Integer> getPoemPlanRecord(Context context) {
        SharedPreferences shared = context.getSharedPreferences(PLAN_CONFIG, Context.MODE_PRIVATE);
        int planId = shared.getInt(PLAN_ID, 0);
        String planName = shared.getString(PLAN_NAME, "");
        int poemId = shared.getInt(POEM_ID, 0);
        // Triplet order is plan id, plan name, poem id, the same as the parameter order of
        // setPoemPlanRecord.
        return new Triplet<>(planId, planName, poemId);
    }

    public static void setPoemPlanRecord(Context context, int planId, String planName, int poemId) {
        SharedPreferences.Editor shard = context.getSharedPreferences(PLAN_CONFIG, Context.MODE_PRIVATE).edit();
        shard.putInt(PLAN_ID, planId);
        shard.putString(PLAN_NAME, planName);
        shard.putInt(POEM_ID, poemId);
        // All three values go through one editor and one apply(), so they are updated together.
        shard.apply();
    }
}
