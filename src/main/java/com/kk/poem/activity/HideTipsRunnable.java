/*
 * Hides ClassifiedChaodaiFragment2's index tip when run; LetterScrollListener posts it 500 ms
 * after showing a letter.
 */
package com.kk.poem.activity;

import android.view.View;

class HideTipsRunnable implements Runnable {

    final LetterScrollListener listener;

    HideTipsRunnable(LetterScrollListener letterScrollListener) {
        listener = letterScrollListener;
    }

    @Override
    public void run() {
        listener.fragment.tipsView.setVisibility(View.GONE);
    }
}
