/*
 * Event carrying an int id, which the constructor does not check against the POEM_PLAN_* values 1
 * to 4, plus an optional Bundle of extra values.
 */
package com.kk.poem.bean;

import android.os.Bundle;

/**
 * 诗词学习计划事件
 */

public class PoemPlanEvent {

    /**
     * 给诗词学习计划添加items
     */
    public static final int POEM_PLAN_ADD_ITEMS = 1;
    /**
     * 更新诗词学习计划
     */
    public static final int POEM_PLAN_UPDATE = 2;
    /**
     * 学习计划完成
     */
    public static final int POEM_PLAN_FINISH = 3;
    /**
     * 删除某一个诗词
     */
    public static final int POEM_PLAN_DELETE = 4;

    private int eventId;
    /**
     * Null until setParams is called, since the constructor sets only the id, so readers must
     * check before reading keys.
     */
    private Bundle params;

    public PoemPlanEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public Bundle getParams() {
        return params;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }
}
