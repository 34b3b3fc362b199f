/*
 * Draws couplet posters. The content lines, with punctuation removed, become columns running
 * leftwards from the content place, and each column gets its own background strip, painted before
 * any text. drawBackground and drawContent both use getCoupletText and the same column step, so
 * each strip lines up with the column of the same line index. The title, date and watermark come
 * from the base renderer unchanged.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.utils.DrawableResolver;

/**
 * Draws a couplet: the title as the horizontal scroll, each line of the content (punctuation left
 * out) as a vertical column from right to left, every column on its own background (the content
 * background's pictures: top, stretched middle and bottom for a merged background, else the top
 * picture stretched).
 */
public class PoemTextRenderer extends PoemPictureRenderer {

    public PoemTextRenderer(Resources res, DrawableResolver pictureSource) {
        super(res, pictureSource);
    }

    /** The couplet's lines without punctuation and empty lines. */
    protected String getCoupletText(PoemPictureInfo.Content content) {
        // Removes the listed Chinese and ASCII punctuation, then folds each run of whitespace
        // holding a newline into one newline, so blank lines vanish: "A，\n\n B。" becomes "A\nB".
        return content.getContent().replaceAll("[，。,.？?！!、；;：:]", "").replaceAll("\\s*\n\\s*", "\n").trim();
    }

    @Override
    public void drawContent(Bitmap bgBitmap, int titleHeight) {
        PoemPictureInfo.Content content = pictureInfo.getContent();
        // Only null content stops drawing; empty text gives no lines and so draws nothing.
        if (content == null || content.getPlace() == null || content.getContent() == null) {
            return;
        }
        drawColumns(bgBitmap, content, getCoupletText(content), content.getPlace().getX(), content.getPlace().getY());
    }

    @Override
    public void drawBackground(Bitmap bgBitmap) {
        PoemPictureInfo.Content content = pictureInfo.getContent();
        if (content == null || content.getContent() == null || content.getContentBackground() == null
                || content.getContentBackground().getPlace() == null) {
            return;
        }
        PoemPictureInfo.ContentBackground background = content.getContentBackground();
        PoemPictureInfo.BackgroundMerge merge = background.getBgMerge();
        // Without merge pictures nothing is drawn, even for the non-merged type, which also reads
        // its picture from here.
        if (merge == null) {
            return;
        }
        Paint paint = createPaint(content.getFontInfo());
        String[] lines = getCoupletText(content).split("\n");
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        // This is the step drawColumns uses between columns: glyph width plus line spacing.
        int step = getTextWidth("雷", paint) + content.getLineSpacing();
        PoemPictureInfo.Place place = background.getPlace();
        int height = place.getHeight() > 0 ? place.getHeight()
                : longest * (getTextHeight("雷", paint) + content.getWordSpacing()) + 2 * background.getBgSpacing();
        Canvas canvas = new Canvas(bgBitmap);
        for (int i = 0; i < lines.length; i++) {
            // Strip i sits i steps left of the place's x, under column i.
            int x = place.getX() - i * step;
            Rect rect = new Rect(x, place.getY(), x + place.getWidth(), place.getY() + height);
            if (background.getType() == PoemPictureInfo.IMAGE_TYPE_MERGE) {
                drawMerged(canvas, merge, rect);
            } else {
                drawPicture(canvas, merge.getPicTop(), rect);
            }
        }
    }

    private void drawMerged(Canvas canvas, PoemPictureInfo.BackgroundMerge merge, Rect rect) {
        Drawable top = getPicture(merge.getPicTop());
        Drawable bottom = getPicture(merge.getPicBottom());
        // Missing pictures, and drawables without an intrinsic height (-1), take no height.
        int topHeight = top == null ? 0 : Math.max(0, top.getIntrinsicHeight());
        int bottomHeight = bottom == null ? 0 : Math.max(0, bottom.getIntrinsicHeight());
        if (top != null) {
            top.setBounds(rect.left, rect.top, rect.right, rect.top + topHeight);
            top.draw(canvas);
        }
        // The middle picture stretches over what remains between the top and bottom caps.
        drawPicture(canvas, merge.getPicMiddle(), new Rect(rect.left, rect.top + topHeight, rect.right, rect.bottom - bottomHeight));
        if (bottom != null) {
            bottom.setBounds(rect.left, rect.bottom - bottomHeight, rect.right, rect.bottom);
            bottom.draw(canvas);
        }
    }
}
