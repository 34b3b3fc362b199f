package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Data of the poetry tag list: the tags a poetry collection may carry.
 */
public class PoetryTagRet {

    private List<PoetryTag> tags;

    public List<PoetryTag> getTags() {
        return tags;
    }

    public static class PoetryTag {
        private String name;

        public String getName() {
            return name;
        }
    }
}
