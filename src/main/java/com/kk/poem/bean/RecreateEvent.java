/*
 * Empty marker type; its class alone identifies the event, and it carries no fields.
 */
package com.kk.poem.bean;

//重新创建事件
public class RecreateEvent {

    public RecreateEvent() {
    }
}
