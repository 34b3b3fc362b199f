/*
 * Opens the detail screen for a tapped recommended poem and hands it the list's poem ids as
 * browsing history. The header row carries no data, so a tap on it gives null and is ignored, as
 * are ids of zero or below.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.PoemHotRet;

import java.util.LinkedHashSet;
import java.util.Set;

class PoemHotItemClickListener implements AdapterView.OnItemClickListener {

    final PoemHotFragment host;

    PoemHotItemClickListener(PoemHotFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoemHotRet.PoemHot poemHot = (PoemHotRet.PoemHot) parent.getItemAtPosition(position);
        if (poemHot != null && poemHot.getPoemId() > 0) {
            Set<Integer> poemIdHistory = new LinkedHashSet<Integer>();
            Intent intent = new Intent(host.getActivity(), DetailActivity.class);
            intent.putExtra("_id", poemHot.getPoemId());
            host.startActivity(intent);
            poemIdHistory.add(-1);
            for (PoemHotRet.PoemHot poemHot2 : host.poemList) {
                poemIdHistory.add(poemHot2.getPoemId());
            }
            // The set already holds -1, so this add leaves it unchanged; the set keeps insertion
            // order and drops repeated ids.
            poemIdHistory.add(-1);
            DetailActivity.poemIdHistory = poemIdHistory;
        }
    }
}
