/*
 * Applies the font a user picks in the font list. The system font and the bundled asset font are
 * always selected. Any other font is selected only when the activity reports state 4 for it, and
 * it is then loaded from the font directory. A traditional variant records its font path as the
 * current name instead of its file name. Every tap refreshes the preview text, the list and the
 * preview typeface, in that order; when nothing was loaded, the typeface passed is null.
 */
package com.kk.poem.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import com.kk.poem.util.TypefaceCache;

class FontSettingItemClickListener implements AdapterView.OnItemClickListener {
	
	private final FontSettingActivity activity;
	
	FontSettingItemClickListener(FontSettingActivity activity) {
		super();
		this.activity = activity;
	}

	/** 设置字体 **/
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FontSettingActivity.FontItem fontItem = (FontSettingActivity.FontItem) activity.fontItems.get(position);
		boolean traditionalVariant = false;
		if (fontItem.variant == FontSettingActivity.TRADITIONAL_VARIANT) {
			traditionalVariant = true;
		}
		String type = fontItem.fileName;
		Typeface font = null;

		if (type.equals("system") || type.equals("fonts/font_hwzs.ttf")) {
			activity.selectedItem = fontItem;
			activity.currentFontName = type;
			if (traditionalVariant && type.equals("fonts/font_hwzs.ttf")) {
				activity.currentFontName = fontItem.fontPath;
			}
			if (type.equals("system")) {
				font = TypefaceCache.getSystemTypeface();
			} else if (type.equals("fonts/font_hwzs.ttf")) {
				font = TypefaceCache.getAssetTypeface(activity.getAssets(), type);
			}
		} else {
			int state = activity.resolveState(type, position);
			if (state == 4) {
				activity.selectedItem = fontItem;
				if (traditionalVariant) {
					activity.currentFontName = fontItem.fontPath;
				} else {
					activity.currentFontName = type;
				}
				try {
					font = TypefaceCache.getFileTypeface(activity.getFontDirectory() + type);
				} catch (Exception e) {
					// A failure to load the font file is reported with this code location, and the
					// typeface stays null.
					StackTraceElement ste = new Throwable().getStackTrace()[0];
					Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString());
				}
			}
		}

		
		activity.applyPreviewText(traditionalVariant);
		
		activity.fontAdapter.notifyDataSetChanged();

		activity.applyPreviewTypeface(font);
	}
}
