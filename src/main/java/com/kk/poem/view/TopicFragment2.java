package com.kk.poem.view;

import com.kk.poem.view.fragment.SpecialTopicListFragment;

import java.util.LinkedHashMap;

/**
 * The list of a special (curated topics) under its picture, as the special screens host it: the
 * list page's URL, its parameters and the header picture.
 */
public class TopicFragment2 extends SpecialTopicListFragment {

    public static TopicFragment2 newInstance() {
        return new TopicFragment2();
    }

    public void setUrl(String url) {
        setRequestUrl(url);
    }

    public void setParams(LinkedHashMap<String, String> params) {
        setRequestParams(params);
    }

    public void setPicUrl(String picUrl) {
        setHeaderUrl(picUrl);
    }
}
