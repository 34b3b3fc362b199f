/*
 * Stores exam answers per plan as one JSON string per plan id in SharedPreferences. Every change
 * reads the whole list with queryByPlan, edits it in memory and writes it back with write, which
 * removes the key when the list is empty. The synchronized methods keep these read-modify-write
 * steps from interleaving within the process.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The exam answers of each memory plan on this device: the last answer per poem, kept as a JSON
 * list in the "plan_answers" preferences under the plan id.
 */
public class AnswerStore {
    private static final String PREFS = "plan_answers";
    private static final Gson GSON = new Gson();

    /**
     * One answer: correct is 1 when every hidden character was filled right, 0 otherwise; state
     * carries the same value for the plan's poem list.
     */
    public static class ExamAnswerRecord {
        public int planId;
        public int poemId;
        public int correct;
        public int state;

        public ExamAnswerRecord(int planId, int poemId, int correct) {
            this.planId = planId;
            this.poemId = poemId;
            this.correct = correct;
            this.state = correct;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ExamAnswerRecord)) {
                return false;
            }
            ExamAnswerRecord r = (ExamAnswerRecord) o;
            // Equality includes correct, but save replaces entries by poemId alone, so a stored
            // list holds one entry per poem.
            return planId == r.planId && poemId == r.poemId && correct == r.correct;
        }

        @Override
        public int hashCode() {
            // Plan 1, poem 2 and correct 1 give (1 * 31 + 2) * 31 + 1 = 1024.
            return (planId * 31 + poemId) * 31 + correct;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void write(Context context, int planId, List<ExamAnswerRecord> records) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (records.isEmpty()) {
            editor.remove(String.valueOf(planId));
        } else {
            editor.putString(String.valueOf(planId), GSON.toJson(records));
        }
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static synchronized List<ExamAnswerRecord> queryByPlan(Context context, int planId) {
        String json = prefs(context).getString(String.valueOf(planId), null);
        if (json == null) {
            return new ArrayList<>();
        }
        // Each call parses a fresh list, so callers can change it without touching the store until
        // save or write runs.
        return GSON.fromJson(json, new TypeToken<List<ExamAnswerRecord>>() {
        }.getType());
    }

    public static List<ExamAnswerRecord> getPlanRecords(Context context, int planId) {
        return queryByPlan(context, planId);
    }

    /**
     * Stores the answer in place of the poem's earlier one. Returns true.
     */
    public static synchronized boolean save(Context context, ExamAnswerRecord record) {
        List<ExamAnswerRecord> records = queryByPlan(context, record.planId);
        for (Iterator<ExamAnswerRecord> it = records.iterator(); it.hasNext(); ) {
            // With stored poems 3 and 5, saving poem 5 removes the old 5 and appends the new one,
            // giving 3 then 5.
            if (it.next().poemId == record.poemId) {
                it.remove();
            }
        }
        records.add(record);
        write(context, record.planId, records);
        return true;
    }

    public static synchronized void deleteRecord(Context context, int planId, int poemId) {
        List<ExamAnswerRecord> records = queryByPlan(context, planId);
        for (Iterator<ExamAnswerRecord> it = records.iterator(); it.hasNext(); ) {
            if (it.next().poemId == poemId) {
                it.remove();
            }
        }
        // When the removed answer was the last one, write deletes the plan's key.
        write(context, planId, records);
    }

    public static synchronized void deletePlanRecords(Context context, int planId) {
        // Removes the plan's whole list at once, without reading it first.
        prefs(context).edit().remove(String.valueOf(planId)).commit();
    }
}
