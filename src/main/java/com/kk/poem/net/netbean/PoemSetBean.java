package com.kk.poem.net.netbean;

import java.util.List;

/**
 * One page of the system poem sets (api/memory/setList).
 */
public class PoemSetBean {

    private List<PoemSet> poemSets;

    public List<PoemSet> getPoemSets() {
        return poemSets;
    }

    /**
     * One set. added is 1 when the user already has it as a plan; nickname is who recommends it.
     */
    public static class PoemSet {

        private int id;

        private String name;

        private int added;

        private String cover;

        private String nickname;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAdded() {
            return added;
        }

        public String getCover() {
            return cover;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
