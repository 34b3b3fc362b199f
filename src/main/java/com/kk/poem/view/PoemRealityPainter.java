/*
 * Renders a picture whose title is written vertically, one character per row. The title is framed
 * by double chevron strokes above and below it, with a short vertical stroke over the top.
 * createPicture builds the background, draws the title, passes the title's height to drawContent,
 * and then runs applyEffects. This class overrides applyEffects to do nothing.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.TextUtils;

import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.utils.DrawableResolver;

public class PoemRealityPainter extends PoemPictureRenderer {
	private static final String TAG = "MakePoemReality";

	public PoemRealityPainter(Resources res, DrawableResolver artData) {
		super(res, artData);
	}

	/**
	 * An empty override, so this style adds no post-processing effects.
	 */
	@Override
	public void applyEffects(Bitmap bgBitmap) {
	}

	/**
	 * Returns the vertical space the title uses, or 0 when nothing is drawn. Three characters of
	 * height 40 with spacing 15 give 40 + 3 × 55 = 205.
	 */
	public int drawTitle(Bitmap bgBitmap, int drawX) {
		PoemPictureInfo.Title artTitle = pictureInfo.getTitle();
		int result = 0;
		if (bgBitmap == null || bgBitmap.isRecycled() || artTitle == null) {
			return result;
		}

		String artTitleString = artTitle.getTitle();
		if (TextUtils.isEmpty(artTitleString)) {
			return result;
		}

		Canvas canvas = new Canvas(bgBitmap);
		Paint artPaint = new Paint();
		artPaint.setAntiAlias(true);
		artPaint.setTypeface(typeface);
		artPaint.setTextSize(artTitle.getFontInfo().getFontSize());
		artPaint.setColor(Color.BLACK);
		// A parsed colour of 0 is treated as "not set", leaving the text black.
		final int artPoemTitleColor = parseColor(artTitle.getFontInfo().getFontColor());
		if (artPoemTitleColor != 0) {
			artPaint.setColor(artPoemTitleColor);
		}

		int verticalSpace = artTitle.getWordSpacing();
		// A word spacing of zero or less falls back to 15 px.
		if (verticalSpace <= 0) {
			verticalSpace = 15;
		}

		PoemPictureInfo.Place place = artTitle.getPlace();
		// A positive drawX overwrites the x in the title's place object itself, not just a local
		// copy.
		if (drawX > 0) {
			place.setX(drawX);
		}

		int titleX = place.getX();
		int titleY = place.getY();
		int titleWidth = getTextWidth("雷", artPaint);
		final int titleHeight = getTextHeight("雷", artPaint);

		//画竖排线条
		int x0 = 5 + place.getX();
		int y0 = place.getY() - verticalSpace;
		int x1 = 5 + place.getX() + (titleWidth / 2);
		int y1 = place.getY() - verticalSpace - 5;
		int x2 = 5 + place.getX() + titleWidth;
		int y2 = place.getY() - verticalSpace;
		Path mPath1 = new Path();
		mPath1.moveTo(x0, y0);
		mPath1.lineTo(x1, y1);
		mPath1.lineTo(x2, y2);
		artPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(mPath1, artPaint);
		Path mPath3 = new Path();
		mPath3.moveTo(x0, y0 - 5);
		mPath3.lineTo(x1, y1 - 5);
		mPath3.lineTo(x2, y2 - 5);
		canvas.drawPath(mPath3, artPaint);
		// A vertical stroke from 25 to 75 px above the peak of the upper chevron.
		canvas.drawLine(x1, y1 - 5 - 20, x1, y1 - 5 - 70, artPaint);

		// drawText positions by baseline, so the first character's baseline is one glyph height
		// below the title's y.
		int currentY = titleY + titleHeight;
		artPaint.setStyle(Paint.Style.FILL);
		String subStr;
		result += titleHeight;
		char[] chars = artTitleString.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			subStr = String.valueOf(chars[i]);

			canvas.drawText(subStr, titleX, currentY, artPaint);
			currentY += verticalSpace + titleHeight;
			result += verticalSpace + titleHeight;
		}

		// The lower chevron mirrors the upper one; after the loop, currentY minus titleHeight lies
		// verticalSpace below the last character's baseline, and this chevron points downward.
		x0 = 5 + place.getX();
		y0 = currentY - titleHeight;

		x1 = 5 + place.getX() + (titleWidth / 2);
		y1 = currentY - titleHeight + 5;

		x2 = 5 + place.getX() + titleWidth;
		y2 = currentY - titleHeight;

		Path mPath5 = new Path();
		mPath5.moveTo(x0, y0);
		mPath5.lineTo(x1, y1);
		mPath5.lineTo(x2, y2);
		artPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(mPath5, artPaint);
		Path mPath6 = new Path();
		mPath6.moveTo(x0, y0 + 5);
		mPath6.lineTo(x1, y1 + 5);
		mPath6.lineTo(x2, y2 + 5);
		canvas.drawPath(mPath6, artPaint);
		// In edit mode, a dashed outline is drawn around the title column, using the edit-line
		// colour when one is set.
		if (editMode) {
			int editLineX = place.getX();
			int editLineY = place.getY();
			Path path = new Path();
			path.moveTo(editLineX, editLineY - 6);
			path.lineTo(editLineX, currentY - titleHeight - verticalSpace + 6);
			path.lineTo(editLineX + titleWidth + 6 + 10, currentY - titleHeight - verticalSpace + 6);
			path.lineTo(editLineX + titleWidth + 6 + 10, editLineY - 6);
			path.lineTo(editLineX - 6, editLineY - 6);

			// Dashes of 10 px on and 10 px off, starting at a phase of 1.
			float[] intervals = new float[]{10.0f, 10.0f, 10.0f, 10.0f};
			PathEffect effects = new DashPathEffect(intervals, 1);
			artPaint.setPathEffect(effects);//设置画笔的路径效果
			artPaint.setStyle(Paint.Style.STROKE);
			final int color = parseColor(pictureInfo.getEditline_color());
			if (color != 0) {
				artPaint.setColor(color);
			}
			canvas.drawPath(path, artPaint);
		}
		return result;
	}

	@Override
	public Bitmap createPicture() {
		Bitmap bgBitmap = createBackgroundBitmap();
		// The title is drawn first because its returned height positions the content.
		drawContent(bgBitmap, drawTitle(bgBitmap, getTitleX(bgBitmap)));
		applyEffects(bgBitmap);
		return bgBitmap;
	}
}
