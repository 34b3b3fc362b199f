package com.kk.poem.bean;

/**
 * Posted on RxBus after a tea-coin charge; event tells what happened (1 = charged).
 */
public class TeaCoinChargeEvent {
    private final int event;

    public TeaCoinChargeEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
