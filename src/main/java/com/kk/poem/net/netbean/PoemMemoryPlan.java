/*
 * Bean for the memory-plan list: plans holds one PlanBean per plan, each with an id, a name, a
 * status and a creation time, all read-only.
 */
package com.kk.poem.net.netbean;

import java.util.List;

/**
 * The user's memory plans (api/memory/planList).
 */
public class PoemMemoryPlan {

    /**
     * Stays null when nothing fills it, so check it before iterating.
     */
    private List<PlanBean> plans;

    public List<PlanBean> getPlans() {
        return plans;
    }

    /**
     * One plan. status 1 means finished; createdTime is in ms.
     */
    public static class PlanBean {

        private int id;

        private String name;

        private int status;

        private long createdTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public long getCreatedTime() {
            return createdTime;
        }
    }
}
