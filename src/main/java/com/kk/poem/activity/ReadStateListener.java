/*
 * Receives a poem lookup for the hot fragment; only type 1 is handled. A poem matching the
 * requested id is cached in poemDetails, a different positive id releases the request, and the
 * adapter refreshes.
 */
package com.kk.poem.activity;

import com.kk.poem.database.DataListenerHub;
import com.kk.poem.dictionary.PoemQuery;

class ReadStateListener implements DataListenerHub.ResultListener {

	final PoemHotFragment fragment;
	final int poemId;

	ReadStateListener(PoemHotFragment fragment, int poemId){
		this.fragment = fragment;
		this.poemId = poemId;
	}

	@Override
	public void onResult(int type, Object data) {
		if(type == 1){
			PoemQuery.Poem poem = (PoemQuery.Poem) data;
			if(poem != null && poem.id > 0){
				if(poemId == poem.id){
					fragment.poemDetails.put(poemId, poem);
				}else{
					fragment.requestedIds.delete(poemId);
				}
			}
			if(fragment.adapter != null)
				fragment.adapter.notifyDataSetChanged();
		}

	}

}
