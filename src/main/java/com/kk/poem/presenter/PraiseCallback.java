package com.kk.poem.presenter;

/**
 * Result of {@link PraisePresenter}: status 1 praised, -1 unpraised, for the article articleId; a
 * failure hands back the status that was asked for.
 */
public interface PraiseCallback {
    void onPraiseChanged(int status, String articleId);

    void onPraiseFailed(int status);
}
