package com.kk.poem.database;

/**
 * Runs a submitted request; called on DataListenerHub's worker thread.
 */
public interface MessageListener {
    void onMessage(Message msg);
}
