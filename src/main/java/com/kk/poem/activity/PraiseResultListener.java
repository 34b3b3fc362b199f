/*
 * Receives the poem lookup that requestPoemInfo sent for one poem id, caches a matching poem and
 * redraws the list so its rows can show the title.
 */
package com.kk.poem.activity;

import com.kk.poem.database.DataListenerHub;
import com.kk.poem.dictionary.PoemQuery;

class PraiseResultListener implements DataListenerHub.ResultListener {
    final PoemArticleListFragment fragment;
    final int poemId;

    PraiseResultListener(PoemArticleListFragment fragment, int poemId) {
        this.fragment = fragment;
        this.poemId = poemId;
    }

    @Override
    public void onResult(int requestCode, Object result) {
        // Only request code 1, the code requestPoemInfo uses, is handled.
        if (requestCode == 1) {
            PoemQuery.Poem poem = (PoemQuery.Poem)result;
            // A null poem or an id of zero or less caches nothing, but the list is still redrawn.
            if (poem != null && poem.id > 0) {
                if (poemId == poem.id) {
                    fragment.poemInfoCache.put(poemId, poem);
                } else {
                    // On an id mismatch the pending mark is removed, so a later draw can request
                    // the poem again.
                    fragment.pendingPoemIds.delete(poemId);
                }
            }

            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
