package com.kk.poem.net.netbean;

/**
 * WebSocket acts 2004 and 2011: how many subjects the other side has finished.
 */
public class RespPKProgress {
    private int seq;

    public int getSeq() {
        return seq;
    }
}
