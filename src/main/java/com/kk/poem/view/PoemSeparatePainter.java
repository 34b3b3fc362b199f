/*
 * Reuses the base picture renderer for all drawing, and changes only the effects step, which it
 * overrides to do nothing.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.kk.poem.utils.DrawableResolver;

public class PoemSeparatePainter extends PoemPictureRenderer {
	private static final String TAG = "MakePoemSeparate";
	
	/**
	 * Both arguments go to the base renderer unchanged.
	 */
	public PoemSeparatePainter(Resources res, DrawableResolver artData) {
		super(res, artData);
	}
	
	/**
	 * No effects are applied to the finished picture.
	 */
	@Override
	public void applyEffects(Bitmap bgBitmap) {
	}
}
