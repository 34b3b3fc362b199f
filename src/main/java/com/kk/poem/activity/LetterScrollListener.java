/*
 * Reacts to the index bar of ClassifiedChaodaiFragment2: for a dynasty key present in the map
 * built in onResult, it shows the key in the tip view for about 500 ms and scrolls the list to
 * that dynasty's first row; keys not in the map are ignored.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.view.LetterListView;

import java.util.Map;

class LetterScrollListener implements LetterListView.OnTouchingLetterChangedListener {

    final ClassifiedChaodaiFragment2 fragment;

    LetterScrollListener(ClassifiedChaodaiFragment2 classifiedChaodaiFragment,
            Map letterMap) {
        fragment = classifiedChaodaiFragment;
        this.letterMap = letterMap;
    }

    final Map letterMap;

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (letterMap.get(letter) != null) {
            fragment.tipsView.setVisibility(View.VISIBLE);
            fragment.tipsView.setText(letter);
            fragment.tipsView.postDelayed(new HideTipsRunnable(this), 500);
            Integer position = (Integer) letterMap.get(letter);
            fragment.listView.setSelection(position);
        }
    }
}
