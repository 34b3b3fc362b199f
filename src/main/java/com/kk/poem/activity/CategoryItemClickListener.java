/*
 * Handles a tap on a poem in the category list. It opens that poem's detail screen and publishes
 * an ordered id history of the whole list through a static field. Outside classified mode it
 * updates the category's read count, and it then replaces the player's playlist with the list's
 * poems. Nothing happens while the activity's poem list is null.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.view.View;

import com.kk.poem.dictionary.PoemQuery;
import com.kk.poem.player.PoemIdCollector;
import com.kk.poem.player.PoemPlayController;
import com.kk.poem.user.UserReadIndicator;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CategoryDetailActivity activity;
	CategoryItemClickListener(CategoryDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(android.widget.AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.poems != null) {
			PoemQuery.Poem item = (PoemQuery.Poem) parent
					.getItemAtPosition(position);
			// The set keeps insertion order with -1 stored first as a marker, and repeated ids are
			// stored once. The second add of -1 at the end finds it already present and changes
			// nothing.
			Set<Integer> readPoemIds = new LinkedHashSet<Integer>();
			Intent intent = new Intent(activity.context,
					DetailActivity.class);
			intent.putExtra("_id", item.id);
			if (activity.updateRead) {
				intent.putExtra("poem_param_update_read", true);
			}
			activity.startActivity(intent);
			readPoemIds.add(-1);
			for (PoemQuery.Poem poem : activity.poems) {
				readPoemIds.add(poem.id);
			}
			readPoemIds.add(-1);
			DetailActivity.poemIdHistory = readPoemIds;
			if (!activity.classifiedMode) {
				UserReadIndicator manager = UserReadIndicator
						.getInstance(activity.getApplicationContext());
				// With three distinct poems the set holds 4 entries, so 3 is recorded.
				manager.updateReadIndicator(activity.condition, readPoemIds.size() - 1);
			}
			
			// 创建播放列表
			List playlist = PoemIdCollector.collect(activity.getApplicationContext(), activity.poems);
			// An empty playlist leaves the controller's current playlist in place.
			if (!playlist.isEmpty()) {
				PoemPlayController playController = PoemPlayController
						.getInstance(activity.getApplicationContext());
				playController.setPlaylist(playlist);
			}
		}
	}
}
