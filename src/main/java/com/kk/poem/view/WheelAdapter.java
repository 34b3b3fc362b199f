package com.kk.poem.view;

/**
 * Rows shown by a WheelView.
 */
public interface WheelAdapter {
    int getCount();

    String getItem(int index);

    int getMaxItemLength();
}
