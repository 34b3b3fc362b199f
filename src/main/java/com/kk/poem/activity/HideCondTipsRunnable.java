/*
 * Hides CollectionFragment's filter tip when run; showCondition posts it 5000 ms after showing the
 * tip.
 */
package com.kk.poem.activity;

import android.view.View;

class HideCondTipsRunnable implements Runnable {

    private final CollectionFragment fragment;

    HideCondTipsRunnable(CollectionFragment collectionFragment) {
        fragment = collectionFragment;
    }

    @Override
    public void run() {
        fragment.tipsView.setVisibility(View.GONE);
    }
}
