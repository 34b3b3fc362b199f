/*
 * On click, flips a search result's read state in the activity's favorite store, keyed by the
 * item's id. It sets 1 when isRead reports false and -1 otherwise.
 */
package com.kk.poem.activity;

import android.view.View;

class FavoriteToggleListener implements View.OnClickListener{
	
	final PoemSearchActivity.PoemItem poem;
	final PoemSearchActivity.ResultAdapter owner;

	FavoriteToggleListener(PoemSearchActivity.ResultAdapter owner, PoemSearchActivity.PoemItem poem) {
		this.owner = owner;
		this.poem = poem;
	}

	@Override
	public void onClick(View paramView) {
		if(!owner.activity.favoriteStore.isRead(poem.id)){
			owner.activity.favoriteStore.updateReadState(poem.id, 1);
		}else{
			owner.activity.favoriteStore.updateReadState(poem.id, -1);
		}
	}
	
}
