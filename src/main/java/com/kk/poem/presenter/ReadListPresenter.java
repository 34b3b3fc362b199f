package com.kk.poem.presenter;

/**
 * Marks a poem as on the read list (isRead 1) or takes it off (-1); true when something changed.
 */
public interface ReadListPresenter {
    boolean updateReadState(int id, int isRead);
}
