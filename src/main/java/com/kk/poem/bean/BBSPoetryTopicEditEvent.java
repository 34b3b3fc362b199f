/*
 * Event carrying a collection's new title and tag list. A null list is replaced with an empty one,
 * so getTagsList never returns null, while the title may still be null.
 */
package com.kk.poem.bean;

import java.util.ArrayList;

//编辑了新诗集的名称和标签
public class BBSPoetryTopicEditEvent {
    private final String title;
    private final ArrayList<String> tagsList;

    public BBSPoetryTopicEditEvent(String title, ArrayList<String> tagsList) {
        this.title = title;
        this.tagsList = tagsList == null ? new ArrayList<String>() : tagsList;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getTagsList() {
        return tagsList;
    }
}
