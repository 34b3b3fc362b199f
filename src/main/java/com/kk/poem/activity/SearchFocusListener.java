/*
 * Loads search history when the input gains focus while empty. Losing focus, or gaining it with
 * text present, does nothing.
 */
package com.kk.poem.activity;

import android.text.TextUtils;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

	final PoemSearchActivity activity;

	SearchFocusListener(PoemSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		if(focused){
			if(TextUtils.isEmpty(activity.searchInput.getText())){
				//空时加载历史
				activity.startLoadHistory();
			}
		}
	}

}
