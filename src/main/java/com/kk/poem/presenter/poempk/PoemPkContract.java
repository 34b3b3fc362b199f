package com.kk.poem.presenter.poempk;

import com.kk.poem.net.netbean.BasicResp;

/**
 * Group matching (PoemPkGroupMatchingActivity) and its presenter.
 */
public class PoemPkContract {

    public interface PoemPkMatchingView {
        /** Leaving could not be told to the server; the screen leaves anyway. */
        void onQuit();

        /** The server has taken the group out of matching. */
        void onQuitComplete();

        void onConfirmResult(BasicResp resp);
    }
}
