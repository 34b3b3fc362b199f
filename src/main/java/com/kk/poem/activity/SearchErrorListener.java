/*
 * Treats a failed search request like an empty result by calling searchResults(false) on the
 * activity.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {

	final PoemSearchActivity activity;

	SearchErrorListener(PoemSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		activity.searchResults(false);
	}

}
