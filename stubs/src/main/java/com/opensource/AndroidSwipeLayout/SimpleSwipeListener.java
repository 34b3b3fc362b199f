// Stand-in for the AndroidSwipeLayout library's SimpleSwipeListener (empty SwipeListener to override in part).
package com.opensource.AndroidSwipeLayout;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override public void onStartOpen(SwipeLayout layout) { }
    @Override public void onOpen(SwipeLayout layout) { }
    @Override public void onStartClose(SwipeLayout layout) { }
    @Override public void onClose(SwipeLayout layout) { }
}
