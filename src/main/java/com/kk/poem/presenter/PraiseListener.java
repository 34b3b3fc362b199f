package com.kk.poem.presenter;

/**
 * Result of {@link PraisePresenterImpl#praise}: state 1 praised, -1 unpraised, for the article at
 * position; a failure hands back the state that was asked for.
 */
public interface PraiseListener {
    void onPraiseResult(int state, int position);

    void onPraiseFailed(int state);
}
