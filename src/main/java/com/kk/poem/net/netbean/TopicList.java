package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of topic/pubList.do and topic/userPubList.do as the poetry manager reads it: retcode 1 is
 * success, count the number of topics in all pages, items this page's topics.
 */
public class TopicList {

    private int retcode;
    private int count;
    private List<Topic> items;

    public int getRetcode() {
        return retcode;
    }

    public int getCount() {
        return count;
    }

    public List<Topic> getItems() {
        return items;
    }
}
