/*
 * Keeps one reading-progress bookmark (a filter kind, the filter value, a poem id and a poem
 * count) in memory and in the "read_history_save" preferences file. The single instance loads the
 * saved values once, when it is created. The setters change only memory, and the no-argument
 * updateReadIndicator writes all four fields back. updateReadIndicator(Condition, int) and
 * isReadIndicatorFound both reduce a Condition to one kind/value pair by the same priority order:
 * chaodai, zuozhe, fenlei, congshu, keben, all. A saved bookmark therefore matches a later query
 * only when that reduction gives the same pair and the saved count is above zero.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kk.poem.bean.Condition;

/**
 * 阅读指示记录
 */

public class UserReadIndicator {

    /**
     * Created lazily in getInstance without locking; once it exists, later calls ignore their
     * Context argument.
     */
    private static UserReadIndicator indicator;

    private static final String READ_INDICATE_SAVE = "read_history_save";

    private static final String READ_CATEGORY = "read_category";
    private static final String READ_CONDITION = "read_condition";
    private static final String READ_POEMID = "read_poemid";
    private static final String READ_POEM_COUNT = "read_poem_count";

    public static final String READ_INDICATE_CHAODAI = "chaodai";
    public static final String READ_INDICATE_FENLEI = "fenlei";
    public static final String READ_INDICATE_ZUOZHE = "zuozhe";
    public static final String READ_INDICATE_KEBEN = "keben";
    public static final String READ_INDICATE_CONGSHU = "congshu";
    public static final String READ_INDICATE_ALL = "all";

    public static final int MAX_SIZE_READ_SAVE = 2000;

    private Context mContext;

    private String category;
    private String condition;
    private int poemId;
    private int poemCount;

    private UserReadIndicator(Context context) {
        // The application context is kept, so the long-lived singleton holds no Activity.
        mContext = context.getApplicationContext();
        init();
    }

    public static UserReadIndicator getInstance(Context context) {
        if (indicator == null) {
            indicator = new UserReadIndicator(context);
        }
        return indicator;
    }

    private void init() {
        SharedPreferences shared = mContext.getSharedPreferences(READ_INDICATE_SAVE, Context.MODE_PRIVATE);

        // Before anything is saved, category and condition are null and both numbers are 0, so
        // isReadIndicatorFound returns false until a count above 0 is stored.
        category = shared.getString(READ_CATEGORY, null);
        condition = shared.getString(READ_CONDITION, null);
        poemId = shared.getInt(READ_POEMID, 0);
        poemCount = shared.getInt(READ_POEM_COUNT, 0);
    }

    public String getCategory() {
        return category;
    }

    public String getCondition() {
        return condition;
    }

    public int getPoemCount() {
        return poemCount;
    }

    public int getPoemId() {
        return poemId;
    }

    /**
     * 判断是否要显示 阅读到
     *
     * @param condition 当前需要阅读的诗与 当前数据库中保存的是否一致
     */
    public boolean isReadIndicatorFound(Condition condition) {
        if (condition == null) {
            return false;
        }
        //当前用户想要的数据
        String c = "";
        String category = "";
        // Only the first non-empty field in the order below counts; a condition with both mChaodai
        // and mZuozhe set is judged as a chaodai query.
        if (!TextUtils.isEmpty(condition.mChaodai)) {
            category = READ_INDICATE_CHAODAI;
            c = condition.mChaodai;
        } else if (!TextUtils.isEmpty(condition.mZuozhe)) {
            category = READ_INDICATE_ZUOZHE;
            c = condition.mZuozhe;
        } else if (!TextUtils.isEmpty(condition.mFenlei)) {
            category = READ_INDICATE_FENLEI;
            c = condition.mFenlei;
        } else if (!TextUtils.isEmpty(condition.mCongshu)) {
            category = READ_INDICATE_CONGSHU;
            c = condition.mCongshu;
        } else if (!TextUtils.isEmpty(condition.mKeben)) {
            category = READ_INDICATE_KEBEN;
            c = condition.mKeben;
        } else if (!TextUtils.isEmpty(condition.mAll)) {
            category = READ_INDICATE_ALL;
            // For "all" there is no value to compare, so the saved category and a positive count
            // decide alone; when this check fails, the shared check below fails too, since it
            // needs the same category and count.
            if (READ_INDICATE_ALL.equals(getCategory()) && getPoemCount() > 0) {
                return true;
            }
        } else {
            return false;
        }

        //当前搜索条件之前阅读进度记录
        if (category.equals(getCategory()) && c.equals(getCondition()) && getPoemCount() > 0) {
            return true;
        }

        return false;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setPoemCount(int poemCount) {
        this.poemCount = poemCount;
    }

    public void setPoemId(int poemId) {
        this.poemId = poemId;
    }

    public void updateReadIndicator() {
        // All four fields go out in one apply(), which updates memory at once and disk in the
        // background; a null category or condition removes its key, which reads back as null.
        SharedPreferences.Editor shard = mContext.getSharedPreferences(READ_INDICATE_SAVE, Context.MODE_PRIVATE)
                .edit();
        shard.putString(READ_CATEGORY, this.category);
        shard.putString(READ_CONDITION, this.condition);
        shard.putInt(READ_POEMID, this.poemId);
        shard.putInt(READ_POEM_COUNT, this.poemCount);
        shard.apply();
    }

    public void updateReadIndicator(Condition condition, int count) {
        if (condition == null) {
            return;
        }

        // Counts outside 0..2000 are dropped without saving; for example, 2001 leaves the old
        // bookmark unchanged.
        if (count < 0 || count > MAX_SIZE_READ_SAVE) {
            return;
        }

        String category = "";
        String c = "";
        if (!TextUtils.isEmpty(condition.mChaodai)) {
            category = READ_INDICATE_CHAODAI;
            c = condition.mChaodai;
        } else if (!TextUtils.isEmpty(condition.mZuozhe)) {
            category = READ_INDICATE_ZUOZHE;
            c = condition.mZuozhe;
        } else if (!TextUtils.isEmpty(condition.mFenlei)) {
            category = READ_INDICATE_FENLEI;
            c = condition.mFenlei;
        } else if (!TextUtils.isEmpty(condition.mCongshu)) {
            category = READ_INDICATE_CONGSHU;
            c = condition.mCongshu;
        } else if (!TextUtils.isEmpty(condition.mKeben)) {
            category = READ_INDICATE_KEBEN;
            c = condition.mKeben;
        } else if (!TextUtils.isEmpty(condition.mAll)) {
            // For "all", c stays "", so the saved condition becomes the empty string.
            category = READ_INDICATE_ALL;
        } else {
            // A condition with every field empty changes nothing, neither in memory nor on disk.
            return;
        }

        setCategory(category);
        setCondition(c);

        // poemId is not changed here; it keeps whatever setPoemId last set, and the save below
        // writes it along with the new values.
        setPoemCount(count);
        updateReadIndicator();
    }
}
