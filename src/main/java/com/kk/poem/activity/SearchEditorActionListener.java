/*
 * Runs a search when the keyboard's search action fires on the input; every editor action is
 * logged first.
 */
package com.kk.poem.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final PoemSearchActivity activity;

	SearchEditorActionListener(PoemSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView arg0, int id, KeyEvent arg2) {
		boolean doit = false;
		Analytics.onEvent(activity.getApplicationContext(), "search_button_click");
		if(id == EditorInfo.IME_ACTION_SEARCH){
			//执行搜索
			if(TextUtils.isEmpty(activity.query.trim())){
				activity.showToast(R.string.search_hint_text);
				doit = true;
			}else{
				activity.toggleKeyboard(false);
				doit = activity.searchKeyword(activity.query.trim());
			}
		}
		return doit;
	}

}
