/*
 * Draws a nine-patch backing image behind the poem text onto an existing bitmap. This only happens
 * when the content background is type 1, the merge orientation is 0 and a top picture name is
 * given. The image height grows with the longest line of the poem, and a second copy is drawn one
 * column width to the left.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.utils.DrawableResolver;

public class PoemChunyiangranPainter extends PoemTextRenderer {
	private static final String TAG = "MakePoemChunyiangran";
	
	public PoemChunyiangranPainter(Resources res, DrawableResolver artData) {
		super(res, artData);
	}

	/**
	 * Returns without drawing if any piece of configuration is missing or does not match.
	 */
	@Override
	public void drawBackground(Bitmap bgBitmap) {
		PoemPictureInfo.Content artContentInfo = pictureInfo.getContent();
		if (artContentInfo == null) {
			return;
		}

		PoemPictureInfo.ContentBackground artBackground = artContentInfo.getContentBackground();
		if (bgBitmap == null ||bgBitmap.isRecycled() || artBackground == null) {
			return;
		}

		if(artBackground.getType() != 1) {
			return;
		}

		PoemPictureInfo.BackgroundMerge mergeInfo = artBackground.getBgMerge();
		if (mergeInfo == null || mergeInfo.getPicMergeOrientation() != 0) {
			return;
		}

		String picMergeString = mergeInfo.getPicTop();
		if (TextUtils.isEmpty(picMergeString)) {
			return;
		}

		String content = artContentInfo.getContent();

		Canvas canvas = new Canvas(bgBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(typeface);
		paint.setTextSize(artContentInfo.getFontInfo().getFontSize());
		if (artContentInfo.getFontInfo().getBold() == 1) {
			paint.setFakeBoldText(true);
		}

		// Longest line in characters, but never less than 4: lines of 7 and 5 characters give 7,
		// and a single 2-character line gives 4.
		String[] lines = content.split("\n");
		int maxLineLength = 0;
		for (String a : lines) {
			maxLineLength = Math.max(maxLineLength, a.length());
		}
		maxLineLength = maxLineLength < 4 ? 4 : maxLineLength;
		// One wide character is measured to get a fixed cell size for every glyph.
		int fontWidth = getTextWidth("雷", paint);
		int fontHeight = getTextHeight("雷", paint);
		int betweenYContent = artContentInfo.getWordSpacing();
		int betweenXContent = artContentInfo.getLineSpacing();

		int drawX = fontWidth + betweenXContent;
		// Each character takes one cell plus word spacing: 7 characters with spacing 10 and a
		// glyph height of 40 give 350.
		int height = maxLineLength * (betweenYContent + fontHeight);
		PoemPictureInfo.Place place = artBackground.getPlace();
		int drawx = place.getX();
		int drawy = place.getY();

		NinePatch mask;
		BitmapFactory.Options options;
		Rect boundsRect;
		int resId;
		Bitmap bgBmp;

		resId = pictureSource.getDrawableId(picMergeString);
		options = new BitmapFactory.Options();
		// Decode and target densities are equal and scaling is off, so the resource keeps its
		// stored pixel size on every device.
		options.inJustDecodeBounds = false;
		options.inScaled = false;
		options.inDensity = 240;
		options.inTargetDensity = 240;
		try {
			bgBmp = BitmapFactory.decodeResource(resources, resId, options);
		} catch (OutOfMemoryError err) {
			return;
		}
		if (bgBmp == null) {
			return;
		}

		int leftX = drawX;
		// The resource's nine-patch chunk lets the image stretch to the computed height without
		// distorting its borders.
		mask = new NinePatch(bgBmp, bgBmp.getNinePatchChunk(), null);
		// The height is the text height plus two thirds of the image's own height.
		boundsRect = new Rect(drawx, drawy, drawx + bgBmp.getWidth(), drawy + height + bgBmp.getHeight() * 2 / 3);
		mask.draw(canvas, boundsRect);
		// The same image again, shifted left by one column (glyph width plus line spacing).
		boundsRect = new Rect(drawx - leftX, drawy, drawx - leftX + bgBmp.getWidth(), drawy + height + bgBmp.getHeight() * 2 / 3);
		mask.draw(canvas, boundsRect);
	}

}
