package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress of each memory plan on this device, one record per plan, kept as JSON in the
 * "plan_progress" preferences under the plan id.
 */
public class PlanPoemStore {
    private static final String PREFS = "plan_progress";
    private static final Gson GSON = new Gson();

    /**
     * The plan list writes progress and status (1 = finished on the server); the exam writes the
     * poem to resume at and finished (1 = every poem passed).
     */
    public static class PlanProgressRecord {
        public int planId;
        public int poemId;
        public int progress;
        public int status;
        public int finished;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized List<PlanProgressRecord> getAll(Context context) {
        List<PlanProgressRecord> records = new ArrayList<>();
        for (Object json : prefs(context).getAll().values()) {
            records.add(GSON.fromJson((String) json, PlanProgressRecord.class));
        }
        return records;
    }

    /**
     * Replaces the plan's record. Returns whether it was written.
     */
    public static synchronized boolean save(Context context, PlanProgressRecord record) {
        return prefs(context).edit().putString(String.valueOf(record.planId), GSON.toJson(record)).commit();
    }

    /**
     * The plan's record, or null when it has none.
     */
    public static synchronized PlanProgressRecord query(Context context, int planId) {
        String json = prefs(context).getString(String.valueOf(planId), null);
        return json == null ? null : GSON.fromJson(json, PlanProgressRecord.class);
    }

    public static synchronized void deletePlan(Context context, int planId) {
        prefs(context).edit().remove(String.valueOf(planId)).commit();
    }
}
