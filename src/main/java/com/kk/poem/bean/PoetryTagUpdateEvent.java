/*
 * Empty marker type; its class alone identifies the event, and it carries no fields.
 */
package com.kk.poem.bean;

//更新了诗词意象或词语意象
public class PoetryTagUpdateEvent {

    public PoetryTagUpdateEvent() {
    }
}
