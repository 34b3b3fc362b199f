package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.kk.poem.util.PoemPictureSource;

public class PoemSeparatePainter extends PoemPictureRenderer {
	private static final String TAG = "MakePoemSeparate";
	
	public PoemSeparatePainter(Resources res, PoemPictureSource artData) {
		super(res, artData);
	}
	
	/**
	 * No effects are applied to the finished picture.
	 */
	@Override
	public void applyEffects(Bitmap bgBitmap) {
	}
}
