/*
 * Int codes for the states of a team match and for each member's readiness.
 */
package com.kk.poem.bean;

public class PoemPKConst {

    public static final int GROUP_STATUS_INIT = 0;              //初始化状态
    public static final int GROUP_STATUS_WAITING = 1;           //组队等待状态
    public static final int GROUP_STATUS_CONFIRM = 3;           //比赛确认状态
    public static final int GROUP_STATUS_RACING = 4;             //比赛

    /**
     * Numbered 2, between WAITING (1) and CONFIRM (3), even though it is listed after RACING; any
     * code comparing states by size goes by these numbers.
     */
    public static final int GROUP_STATUS_WAITING_CONFIRM = 2;  //等待别人确认状态

    public static final int GROUP_STATUS_WAITING_FINISH = 5;   //等待结束状态
    public static final int GROUP_STATUS_FINISH = 6;           //比赛结束

    //统一其他对象中的status为下面的意思
    public static final int MEMBER_STATUS_NOT_READY = 0;               //未准备
    /**
     * Member codes 0 to 2 reuse numbers that also name group states, so a bare status int means
     * nothing until you know which set it belongs to.
     */
    public static final int MEMBER_STATUS_READY = 1;                   //已准备
    public static final int MEMBER_STATUS_QUIT = 2;                    //退出准备
}
