/*
 * Turns off the base renderer's drawing flag, background flag and extra height. It draws its own
 * nine-patch background behind the poem text when the content background is type 1, the merge
 * orientation is 0 and a top picture is named. The backing image is at least 816 px tall and grows
 * with the longest line. A second copy is placed to the left, offset by the background spacing.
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

public class PoemXuezilizhiPainter extends PoemPictureRenderer {
	private static final String TAG = "MakePoemXuezilizhi";
	
	public PoemXuezilizhiPainter(Resources res, DrawableResolver artData) {
		super(res, artData);
	}
	
	/**
	 * Always reports drawing as disabled to the base renderer.
	 */
	@Override
	public boolean isDrawEnabled() {
		return false;
	}

	/**
	 * The flag is ignored, so this style's background setting cannot be changed.
	 */
	@Override
	public void setBackgroundFlag(boolean enabled) {
	}

	/**
	 * Adds no extra height to the picture.
	 */
	@Override
	public int getExtraHeight(Bitmap bgBitmap) {
		return 0;
	}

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

		String[] lines = content.split("\n");

		int maxLineLength = 0;
		for (String a : lines) {
			maxLineLength = Math.max(maxLineLength, a.length());
		}
		int contentfontSize = getTextHeight("雷", paint);
		int betweenYContent = artContentInfo.getWordSpacing();
		// Reserves one more cell than the longest line, with no minimum: 7 characters with spacing
		// 10 and a glyph height of 40 give 8 × 50 = 400.
		int height = maxLineLength * (betweenYContent + contentfontSize) + betweenYContent + contentfontSize;

		// The background spacing becomes the horizontal offset of the second copy.
		int leftX = artBackground.getBgSpacing();
		PoemPictureInfo.Place place = artBackground.getPlace();
		int drawx = place.getX();
		int drawy = place.getY();

		NinePatch mask;
		int resId;
		Bitmap bgBmp;
		Rect boundsRect;
		BitmapFactory.Options options;

		resId = pictureSource.getDrawableId(picMergeString);
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inScaled = false;
		// Equal densities with scaling off keep the resource at its stored pixel size.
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
		mask = new NinePatch(bgBmp, bgBmp.getNinePatchChunk(), null);
		//画背景
		int picheight = Math.max(816, height + bgBmp.getHeight());
		boundsRect = new Rect(drawx, drawy, drawx + bgBmp.getWidth(), drawy + picheight);
		mask.draw(canvas, boundsRect);

		// The second copy has the same height, shifted left by the background spacing.
		mask.draw(canvas,new Rect(drawx-leftX, drawy, drawx-leftX + bgBmp.getWidth(), drawy+picheight));
	}
}
