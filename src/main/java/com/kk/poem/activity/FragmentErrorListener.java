/*
 * Handles a failed network request for the hot fragment. It shows a network-disabled toast only
 * while the fragment is attached, then falls back to the cached poems whether or not the toast
 * appeared.
 */
package com.kk.poem.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;

class FragmentErrorListener implements Response.ErrorListener{
	
	final PoemHotFragment fragment;
	
	FragmentErrorListener(PoemHotFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		if(fragment.isActivityAttached()){
			Toast.makeText(fragment.getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
		}
		fragment.readPoemCache();
	}

}
