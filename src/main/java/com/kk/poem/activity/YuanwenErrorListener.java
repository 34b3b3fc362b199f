/*
 * When a text request for one poem fails, shows a network toast and removes that poem's id from
 * the activity's requestedIds.
 */
package com.kk.poem.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class YuanwenErrorListener implements Response.ErrorListener{

	final PoemReadListActivity activity;
	final int poemId;

	YuanwenErrorListener(PoemReadListActivity activity, int poemId){
		this.activity = activity;
		this.poemId = poemId;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
		activity.requestedIds.delete(poemId);
	}

}
