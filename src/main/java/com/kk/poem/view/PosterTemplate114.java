/*
 * Draws the couplet poster, then a red diamond centred on the bitmap with a black 福 character
 * centred in it. Both are painted after the watermark, over everything drawn before.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.kk.poem.utils.DrawableResolver;

/**
 * The 福气春节 couplet: the couplet with a red diamond holding 福 between the two columns' tops.
 */
public class PosterTemplate114 extends PoemTextRenderer {

    public PosterTemplate114(Resources res, DrawableResolver pictureSource) {
        super(res, pictureSource);
    }

    @Override
    public void applyEffects(Bitmap bgBitmap) {
        super.applyEffects(bgBitmap);
        // The diamond's half-diagonal is a sixth of the width, so a 720 px poster gets a 240 px
        // wide diamond around (360, height / 2).
        int size = bgBitmap.getWidth() / 6;
        int cx = bgBitmap.getWidth() / 2;
        int cy = bgBitmap.getHeight() / 2;
        Path diamond = new Path();
        diamond.moveTo(cx, cy - size);
        diamond.lineTo(cx + size, cy);
        diamond.lineTo(cx, cy + size);
        diamond.lineTo(cx - size, cy);
        diamond.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFD0261D);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawPath(diamond, paint);
        paint.setColor(Color.BLACK);
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        // Align.CENTER centres the character horizontally on cx; adding half its ink height to cy
        // puts the baseline low enough that the glyph sits roughly centred vertically.
        canvas.drawText("福", cx, cy + getTextHeight("福", paint) / 2, paint);
    }
}
