/*
 * Holds a process-wide map from strings to integer status codes, together with the four
 * group-membership code constants.
 */
package com.kk.poem.user.cache;

import java.util.HashMap;

public class TransValue {

    /**
     * Public, static and unsynchronized: any class may read or change it, and entries stay until
     * removed or the process ends.
     */
    public static HashMap<String, Integer> groupStatusMap = new HashMap<String, Integer>();


    //当前用户不在群主中
    public static final int GROUP_CHAT_NOT_IN = -1;
    //当前用户在群主中，但是身份获取不到
    public static final int GROUP_CHAT_NOT_KNOWN = -2;
    //当前用户在群主中，而且身份是 创建者
    public static final int GROUP_CHAT_CREATOR = 1;
    //当前用户在群主中，而且身份是 成员
    public static final int GROUP_CHAT_MEMBER = 0;
}
