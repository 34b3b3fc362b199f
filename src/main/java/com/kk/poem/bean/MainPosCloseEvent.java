/*
 * Empty marker type; its class alone identifies the event, and it carries no fields.
 */
package com.kk.poem.bean;

/**
 * 主贴收藏夹关闭事件
 */

public class MainPosCloseEvent {

    public MainPosCloseEvent() {
    }
}
