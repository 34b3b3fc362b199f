package com.kk.poem.presenter;

/**
 * Praises (any state but -1) or unpraises (-1) an article; position is handed back with the result.
 */
public interface PraiseAction {
    void praise(String articleId, int currentState, int position);
}
