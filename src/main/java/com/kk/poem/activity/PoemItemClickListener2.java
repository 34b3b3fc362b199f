/*
 * Opens the tapped poem in DetailActivity and records the reading context. The ids of all loaded
 * poems become DetailActivity's history, the count of loaded poems is stored with the current
 * condition in UserReadIndicator, and the same poems become the player's playlist when
 * PoemIdCollector returns any ids. CollectionFragment.search later uses that count to fetch enough
 * pages at once; rows without a positive id are ignored.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.user.UserReadIndicator;
import com.kk.poem.player.PoemIdCollector;
import com.kk.poem.player.PoemPlayController;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class PoemItemClickListener2 implements AdapterView.OnItemClickListener {

    final CollectionFragment fragment;

    PoemItemClickListener2(CollectionFragment collectionFragment) {
        fragment = collectionFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Poem poem = (Poem) parent.getItemAtPosition(position);
        if (poem != null && poem.id > 0) {
            Set<Integer> poemIds = new LinkedHashSet<Integer>();
            Intent inte = new Intent(fragment.getActivity(),
                    DetailActivity.class);
            inte.putExtra("_id", poem.id);
            inte.putExtra("poem_param_update_read", true);
            fragment.startActivity(inte);
            // A -1 heads the ids. Because this is a set, the closing -1 is not added again.
            poemIds.add(-1);
            for (Poem p : fragment.poems) {
                poemIds.add(p.id);
            }
            poemIds.add(-1);
            DetailActivity.poemIdHistory = poemIds;
            // With loaded ids 5, 7 and 9 the set is {-1, 5, 7, 9}, so size minus one records 3
            // poems.
            UserReadIndicator.getInstance(fragment.getActivity())
                    .updateReadIndicator(fragment.condition, poemIds.size() - 1);

            List idList = PoemIdCollector.collect(fragment.getActivity(),
                    fragment.poems);
            if (!idList.isEmpty()) {
                PoemPlayController.getInstance(
                        fragment.getActivity().getApplicationContext())
                        .setPlaylist(idList);
            }
        }

    }

}
