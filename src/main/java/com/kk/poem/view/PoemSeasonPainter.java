/*
 * Keeps all of PoemPictureRenderer's behaviour; its applyEffects override only delegates to the
 * base implementation.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.kk.poem.utils.DrawableResolver;

public class PoemSeasonPainter extends PoemPictureRenderer {
	private static final String TAG = "MakePoemSeason";
	
	public PoemSeasonPainter(Resources res, DrawableResolver artData) {
		super(res, artData);
	}
	
	@Override
	public void applyEffects(Bitmap bgBitmap) {
		super.applyEffects(bgBitmap);
	}
}
