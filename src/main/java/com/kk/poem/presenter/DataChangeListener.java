package com.kk.poem.presenter;

/**
 * Told when the read list has been loaded, when a poem was added to it and when one was taken out.
 */
public interface DataChangeListener {
    void onDataLoaded();

    void onDataChanged();

    void onDataCleared();
}
