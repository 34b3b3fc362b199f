/*
 * Read-list click listener whose onClick body is empty, so clicks on its view change nothing.
 */
package com.kk.poem.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final PoemReadListActivity.ReadListAdapter adapter;

	EmptyClickListener(PoemReadListActivity.ReadListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
	}

}
