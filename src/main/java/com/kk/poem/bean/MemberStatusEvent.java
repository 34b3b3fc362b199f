/*
 * Empty marker type; its class alone identifies the event, and it carries no fields.
 */
package com.kk.poem.bean;

/**
 * 会员状态改变的事件
 */

public class MemberStatusEvent {

    public MemberStatusEvent() {
    }
}
