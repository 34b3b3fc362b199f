package com.kk.poem.database;

/**
 * One request for DataListenerHub: its type, its payload and the listener its result goes to.
 */
public class Message {
    public int type;
    public Object data;
    public DataListenerHub.ResultListener listener;
}
