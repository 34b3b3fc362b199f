/*
 * Handles a long press on a row of FontSettingActivity's font list: it picks the delete prompt
 * that matches the font's resource name and asks the activity to confirm.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.R;

/**
 * Long press on a downloaded font asks whether to delete it; built-in fonts cannot be deleted.
 */
class FontItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final FontSettingActivity activity;

	FontItemLongClickListener(FontSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		FontSettingActivity.FontItem item = activity.fontItems.get(position);
		// A row with an empty resource name, or whose resolveState is anything but 4, returns
		// false. The press is then not handled and no dialog opens.
		if (item.resName.isEmpty() || activity.resolveState(item.fileName, position) != 4) {
			return false;
		}
		int prompt;
		// Each known resource name has its own prompt. Any other name gets the ruiyt prompt.
		switch (item.resName) {
			case "font_ksj": prompt = R.string.delete_font_ybks_prompt; break;
			case "font_SentyZHAO": prompt = R.string.delete_font_sentyzhao_prompt; break;
			case "font_ruifs": prompt = R.string.delete_font_ruifs_prompt; break;
			case "font_ruikt": prompt = R.string.delete_font_ruikt_prompt; break;
			case "font_ruinb": prompt = R.string.delete_font_ruinb_prompt; break;
			default: prompt = R.string.delete_font_ruiyt_prompt; break;
		}
		activity.showDeleteConfirm(prompt, item.resName);
		// Returning true marks the long press as handled.
		return true;
	}
}
