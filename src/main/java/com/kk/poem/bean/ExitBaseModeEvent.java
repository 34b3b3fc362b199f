/*
 * Empty marker type; its class alone identifies the event, and it carries no fields.
 */
package com.kk.poem.bean;

/**
 * 退出基础模式的事件
 */

public class ExitBaseModeEvent {

    public ExitBaseModeEvent() {
    }
}
