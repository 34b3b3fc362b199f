package com.kk.poem.bean;

/**
 * Posted on RxBus when a good K number was picked on the good-number screen.
 */
public class MemberGoodNumberEvent {
    private final String number;

    public MemberGoodNumberEvent(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
