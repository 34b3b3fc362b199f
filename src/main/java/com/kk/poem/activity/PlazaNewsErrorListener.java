/*
 * Error callback for a plaza news request. It takes no action, so a failed request leaves the
 * activity's views as they were.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PlazaNewsErrorListener implements Response.ErrorListener {

	private final PlazaNewsActivity activity;
	
	PlazaNewsErrorListener(PlazaNewsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
