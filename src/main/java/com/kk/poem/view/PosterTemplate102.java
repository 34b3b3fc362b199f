/*
 * Draws the base poster, then two frame rectangles over it in the title font's colour: a 3 px
 * stroke 12 px inside the edges and a 1 px stroke 20 px inside. With no title, or no readable font
 * colour, createPaint leaves the frames black.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kk.poem.utils.DrawableResolver;

/**
 * The love template: the base poster inside a double frame in the title's colour.
 */
public class PosterTemplate102 extends PoemPictureRenderer {

    public PosterTemplate102(Resources res, DrawableResolver pictureSource) {
        super(res, pictureSource);
    }

    @Override
    public void applyEffects(Bitmap bgBitmap) {
        super.applyEffects(bgBitmap);
        Paint paint = createPaint(pictureInfo.getTitle() == null ? null : pictureInfo.getTitle().getFontInfo());
        paint.setStyle(Paint.Style.STROKE);
        Canvas canvas = new Canvas(bgBitmap);
        paint.setStrokeWidth(3);
        // The coordinates are insets from every edge, and each stroke is centred on its rectangle.
        canvas.drawRect(12, 12, bgBitmap.getWidth() - 12, bgBitmap.getHeight() - 12, paint);
        paint.setStrokeWidth(1);
        canvas.drawRect(20, 20, bgBitmap.getWidth() - 20, bgBitmap.getHeight() - 20, paint);
    }
}
