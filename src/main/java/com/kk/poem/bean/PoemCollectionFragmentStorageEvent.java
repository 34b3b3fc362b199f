/*
 * Event carrying one int type, fixed at construction and exposed read-only.
 */
package com.kk.poem.bean;

public class PoemCollectionFragmentStorageEvent {

    private int type;

    public PoemCollectionFragmentStorageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
