/*
 * Handles taps on the read list. If a row is swiped open, the tap only closes it. Otherwise a poem
 * with a positive id opens in the detail screen. The whole read list then becomes the detail
 * screen's id history and, when it yields ids, the player's playlist.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.dictionary.PoemQuery;
import com.kk.poem.player.PoemIdCollector;
import com.kk.poem.player.PoemPlayController;
import com.opensource.AndroidSwipeLayout.SwipeLayout;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class ReadListItemClickListener implements AdapterView.OnItemClickListener {

	final PoemReadListActivity activity;

	ReadListItemClickListener(PoemReadListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.openSwipeLayout != null && activity.openSwipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
			//如果之前有滑开了，就复原，不显示详情
			activity.openSwipeLayout.close();
		} else {
			PoemQuery.Poem poem = (PoemQuery.Poem) parent.getItemAtPosition(position);
			if (poem != null && poem.id > 0) {
				// An ordered set: ids keep read-list order, and repeated ids, including the -1
				// markers, are stored once.
				Set<Integer> poems = new LinkedHashSet<>();
				Intent intent = new Intent(activity, DetailActivity.class);
				intent.putExtra("_id", poem.id);
				activity.startActivity(intent);

				poems.add(-1);
				for(PoemQuery.Poem p : activity.readList){
					poems.add(p.id);
				}
				poems.add(-1);
				DetailActivity.poemIdHistory = poems;
				List poemIds = PoemIdCollector.collect(activity, activity.readList);
				if(!poemIds.isEmpty()){
					PoemPlayController.getInstance(activity.getApplicationContext()).setPlaylist(poemIds);
				}
			}
		}
	}
}
