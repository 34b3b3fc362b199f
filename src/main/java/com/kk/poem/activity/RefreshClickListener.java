/*
 * Reloads both the banner and the poem list when the refresh button is tapped.
 */
package com.kk.poem.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final PoemHotFragment host;

    RefreshClickListener(PoemHotFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.refreshAll();
    }
}
