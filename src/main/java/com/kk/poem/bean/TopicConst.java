/*
 * Int codes for topic kinds 0 to 5 and for whether a topic is pinned.
 */
package com.kk.poem.bean;

public class TopicConst {

    public static final int TOPIC_TYPE_NORMAL = 0;                  //普通类型
    public static final int TOPIC_TYPE_POETRY = 1;                  //诗词成语
    public static final int TOPIC_TYPE_GROUP = 2;                   //小组
    public static final int TOPIC_TYPE_POEM = 3;                    //诗词
    public static final int TOPIC_TYPE_POEM_AUDIO = 4;              //诗词音频
    public static final int TOPIC_TYPE_GOODS = 5;                   //商品

    /**
     * The pinned flag reuses 0 and 1, which also name topic kinds, so the two sets must not be
     * mixed when reading a bare int.
     */
    public static final int TOPIC_UNTOP = 0;                        //主贴取消置顶
    public static final int TOPIC_TOP = 1;                          //主贴置顶
}
