/*
 * Renders a poster bitmap from a PoemPictureInfo template by painting layer over layer on one ARGB
 * bitmap. createBitmap checks the template and catches running out of memory, then createPicture
 * fixes the order of the layers: white, the background picture and images, the content background
 * hook, the title, the content placed by the title's height, the date, and the closing effects.
 * Each later layer paints over the earlier ones. Subclasses change the result by overriding steps
 * such as drawBackground, drawContent and applyEffects. Every step shares the typeface loaded in
 * the constructor and the template set through setPictureInfo.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.kk.poem.R;
import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.LanguageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Draws a poem poster from a PoemPictureInfo template: the background picture and the decoration
 * images, the title (horizontal, or one character per row for a vertical title), the content
 * (lines below a horizontal title, or columns from right to left beside a vertical one; inline
 * {@code <font color="#...">} spans keep their colour), the date mark and a watermark. Pictures are
 * drawable names, found through the DrawableResolver.
 */
public class PoemPictureRenderer {
    /**
     * Opening of an inline colour span; parseLines reads the colour between its end and the next
     * "> sequence.
     */
    private static final String FONT_START = "<font color=\"";
    /**
     * Closing tag: it always returns to the paint's default colour, not to an outer span's, so
     * spans do not nest.
     */
    private static final String FONT_END = "</font>";

    protected final Resources resources;
    protected final DrawableResolver pictureSource;
    /**
     * Template that all drawing reads; createBitmap returns null until one with a positive size is
     * set.
     */
    protected PoemPictureInfo pictureInfo;
    protected Typeface typeface;
    /** Set while the poster is edited: frames are drawn around the editable texts. */
    protected boolean editMode;
    /**
     * Starts true, but setPictureInfo overwrites it, so a setBackgroundFlag call only lasts when
     * it comes after the template is set.
     */
    private boolean titleBackgroundEnabled = true;

    public PoemPictureRenderer(Resources res, DrawableResolver pictureSource) {
        this.resources = res;
        this.pictureSource = pictureSource;
        try {
            // The bundled font is loaded once and shared by every paint; if the asset cannot be
            // read, createFromAsset throws and the platform default is used instead.
            typeface = Typeface.createFromAsset(res.getAssets(), LanguageUtil.DEFAULT_FONT);
        } catch (RuntimeException e) {
            typeface = Typeface.DEFAULT;
        }
    }

    public void setPictureInfo(PoemPictureInfo info) {
        pictureInfo = info;
        // The flag follows whether the template has a title background, replacing any earlier
        // setBackgroundFlag choice.
        setBackgroundFlag(info != null && info.getTitle() != null && info.getTitle().getTitleBackground() != null);
    }

    /** Whether the title background picture is drawn behind the title. */
    public void setBackgroundFlag(boolean enabled) {
        titleBackgroundEnabled = enabled;
    }

    /** Whether the title is drawn at all. */
    public boolean isDrawEnabled() {
        // The base always answers true, so createPicture draws the title unless a subclass
        // overrides this.
        return true;
    }

    /** The poster, or null without a template or without memory for it. */
    public Bitmap createBitmap() {
        // With no template, or a zero or negative size, there is nothing to allocate;
        // Bitmap.createBitmap would throw on such a size.
        if (pictureInfo == null || pictureInfo.getPic_width() <= 0 || pictureInfo.getPic_height() <= 0) {
            return null;
        }
        try {
            return createPicture();
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public Bitmap createPicture() {
        // The call order is the stacking order: each step draws on the same bitmap over what came
        // before, so the content background lies under the text and the watermark ends on top.
        Bitmap bgBitmap = createBackgroundBitmap();
        drawBackground(bgBitmap);
        // The title's height plus the content's line spacing becomes drawContent's offset: a 40 px
        // title with 12 px spacing places horizontal content at the title's y plus 52. getTitleX
        // measures with the same paint settings that drawTitle uses.
        int titleHeight = isDrawEnabled() ? drawTitle(bgBitmap, getTitleX(bgBitmap)) : 0;
        drawContent(bgBitmap, titleHeight + getExtraHeight(bgBitmap));
        drawDateMark(bgBitmap);
        applyEffects(bgBitmap);
        return bgBitmap;
    }

    /** A bitmap of the template's size with the background picture and the decoration images. */
    protected Bitmap createBackgroundBitmap() {
        int width = pictureInfo.getPic_width();
        int height = pictureInfo.getPic_height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fills whatever the background picture leaves uncovered or transparent, and is all
        // that shows when the picture name resolves to nothing.
        canvas.drawColor(Color.WHITE);
        drawPicture(canvas, pictureInfo.getBackground_pic(), new Rect(0, 0, width, height));
        List<PoemPictureInfo.Images> images = pictureInfo.getImages();
        if (images != null) {
            for (PoemPictureInfo.Images image : images) {
                drawImage(canvas, image);
            }
        }
        return bitmap;
    }

    private void drawImage(Canvas canvas, PoemPictureInfo.Images image) {
        PoemPictureInfo.Place place = image.getPlace();
        if (place == null) {
            return;
        }
        // A dotted-line image has no picture. Its place is read as a line from (x, y) to (x +
        // width, y + height), drawn in grey with 4 px dashes and 6 px gaps.
        if (image.getType() == PoemPictureInfo.IMAGE_TYPE_DOTLINE) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setPathEffect(new DashPathEffect(new float[] {4, 6}, 0));
            canvas.drawLine(place.getX(), place.getY(), place.getX() + place.getWidth(),
                    place.getY() + place.getHeight(), paint);
            return;
        }
        Drawable drawable = getPicture(image.getPic());
        if (drawable == null) {
            return;
        }
        int w = place.getWidth();
        int h = place.getHeight();
        // Fixed images, and places without a positive size, use the drawable's own size. Math.max
        // keeps it at least 1, because getIntrinsicWidth and getIntrinsicHeight return -1 for
        // drawables without a size, such as colours.
        if (image.getType() == PoemPictureInfo.IMAGE_TYPE_FIXED || w <= 0 || h <= 0) {
            w = Math.max(1, drawable.getIntrinsicWidth());
            h = Math.max(1, drawable.getIntrinsicHeight());
        }
        int x = place.getX();
        int y = place.getY();
        int gravity = image.getGravity();
        if (gravity == PoemPictureInfo.GRAVITY_RIGHT_TOP || gravity == PoemPictureInfo.GRAVITY_RIGHT_BOTTOM) {
            // Right gravities read x as the gap from the right edge: on a 720 px poster, x 20 with
            // width 100 starts the image at 600.
            x = pictureInfo.getPic_width() - x - w;
        }
        if (gravity == PoemPictureInfo.GRAVITY_LEFT_BOTTOM || gravity == PoemPictureInfo.GRAVITY_RIGHT_BOTTOM) {
            // Bottom gravities likewise read y as the gap from the bottom edge.
            y = pictureInfo.getPic_height() - y - h;
        }
        drawable.setBounds(x, y, x + w, y + h);
        drawable.draw(canvas);
    }

    /** The drawable of a picture name, or null. */
    protected Drawable getPicture(String name) {
        // An empty name or an unknown one (id 0) yields null, and every caller then skips the
        // picture.
        int id = TextUtils.isEmpty(name) ? 0 : pictureSource.getDrawableId(name);
        if (id == 0) {
            return null;
        }
        try {
            // An id that no longer resolves throws NotFoundException, which is also turned into
            // null.
            return resources.getDrawable(id, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    protected void drawPicture(Canvas canvas, String name, Rect bounds) {
        Drawable drawable = getPicture(name);
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }

    /** Draws the content's background picture; the base has none. */
    public void drawBackground(Bitmap bgBitmap) {
    }

    /** The x of the title: its place, or centred when the place gives none. */
    protected int getTitleX(Bitmap bgBitmap) {
        PoemPictureInfo.Title title = pictureInfo.getTitle();
        if (title == null || title.getPlace() == null || TextUtils.isEmpty(title.getTitle())) {
            return 0;
        }
        // A positive place x wins; 0 or less centres the title on the bitmap.
        if (title.getPlace().getX() > 0) {
            return title.getPlace().getX();
        }
        Paint paint = createPaint(title.getFontInfo());
        if (title.getOrientation() == PoemPictureInfo.ORIENTATION_VERTICAL) {
            // A vertical title is one glyph wide, so the ink width of one reference glyph is
            // centred instead of the whole string.
            return (bgBitmap.getWidth() - getTextWidth("雷", paint)) / 2;
        }
        return (bgBitmap.getWidth() - getTextWidth(title.getTitle(), paint)) / 2;
    }

    /**
     * Draws the title at drawX and returns the height it takes, 0 when nothing is drawn.
     */
    public int drawTitle(Bitmap bgBitmap, int drawX) {
        PoemPictureInfo.Title title = pictureInfo.getTitle();
        if (title == null || title.getPlace() == null || TextUtils.isEmpty(title.getTitle())) {
            return 0;
        }
        Canvas canvas = new Canvas(bgBitmap);
        Paint paint = createPaint(title.getFontInfo());
        String text = title.getTitle();
        // Row height comes from one reference glyph's ink bounds, so every character of a vertical
        // title takes the same height whatever its own shape.
        int charHeight = getTextHeight("雷", paint);
        int spacing = title.getWordSpacing();
        int y = title.getPlace().getY();
        int width;
        int height;
        if (title.getOrientation() == PoemPictureInfo.ORIENTATION_VERTICAL) {
            width = getTextWidth("雷", paint);
            // Rows are separated by spacing, but none follows the last: 4 characters of 40 px with
            // 10 px spacing take 4 × 50 − 10 = 190 px.
            height = text.length() * (charHeight + spacing) - spacing;
        } else {
            width = getTextWidth(text, paint);
            height = charHeight;
        }
        PoemPictureInfo.TitleBackground background = title.getTitleBackground();
        if (titleBackgroundEnabled && background != null) {
            int padX = background.getPlace() == null ? 0 : background.getPlace().getX();
            int padY = background.getPlace() == null ? 0 : background.getPlace().getY();
            // The background picture is stretched over the title's box, widened by the background
            // place's x on the left and right and by its y above and below.
            drawPicture(canvas, background.getPic(), new Rect(drawX - padX, y - padY, drawX + width + padX, y + height + padY));
        }
        if (title.getOrientation() == PoemPictureInfo.ORIENTATION_VERTICAL) {
            for (int i = 0; i < text.length(); i++) {
                // drawText places text by its baseline, so each row adds one character height to
                // its top.
                canvas.drawText(text.substring(i, i + 1), drawX, y + charHeight + i * (charHeight + spacing), paint);
            }
        } else {
            canvas.drawText(text, drawX, y + charHeight, paint);
        }
        if (editMode) {
            // In edit mode the dashed frame sits 6 px outside the title's box.
            drawEditFrame(canvas, new Rect(drawX - 6, y - 6, drawX + width + 6, y + height + 6));
        }
        // For a horizontal title this is the reference glyph's height, not the height of the
        // title's tallest character.
        return height;
    }

    /** The gap between the title and the content. */
    public int getExtraHeight(Bitmap bgBitmap) {
        PoemPictureInfo.Content content = pictureInfo.getContent();
        return content == null ? 0 : content.getLineSpacing();
    }

    /**
     * Draws the content: under a vertical title in columns from the content's x leftwards, else in
     * lines from titleHeight below the title (or the content's y, whichever is lower).
     */
    public void drawContent(Bitmap bgBitmap, int titleHeight) {
        PoemPictureInfo.Content content = pictureInfo.getContent();
        if (content == null || content.getPlace() == null || TextUtils.isEmpty(content.getContent())) {
            return;
        }
        PoemPictureInfo.Title title = pictureInfo.getTitle();
        // With no title, or beside a vertical one, the content runs in columns from the content
        // place; only a horizontal title pushes content lines below it.
        if (title == null || title.getOrientation() == PoemPictureInfo.ORIENTATION_VERTICAL) {
            drawColumns(bgBitmap, content, content.getContent(), content.getPlace().getX(), content.getPlace().getY());
        } else {
            // titleHeight already includes getExtraHeight, so the top is the title's y plus its
            // height plus the gap; the content still never starts above its own y.
            int top = title.getPlace() == null ? 0 : title.getPlace().getY() + titleHeight;
            drawLines(bgBitmap, content, Math.max(top, content.getPlace().getY()));
        }
    }

    /** Draws the lines of text as columns in the content's style, the first at x, each next one further left. */
    protected void drawColumns(Bitmap bgBitmap, PoemPictureInfo.Content content, String text, int x, int top) {
        Canvas canvas = new Canvas(bgBitmap);
        Paint paint = createPaint(content.getFontInfo());
        // Column width and character height come from a reference glyph's ink bounds, as for the
        // vertical title.
        int charWidth = getTextWidth("雷", paint);
        int charHeight = getTextHeight("雷", paint);
        // A place height of 0 or less lets columns run down to the bitmap's bottom.
        int bottom = content.getPlace().getHeight() > 0 ? top + content.getPlace().getHeight() : bgBitmap.getHeight();
        // parseLines reads the paint colour before the loop changes it, so the template colour
        // stays the default for text outside spans.
        for (List<Object[]> line : parseLines(text, paint.getColor())) {
            int y = top;
            for (Object[] ch : line) {
                // A character that would pass the bottom starts a new column further left. With
                // top 100, bottom 400, 40 px characters and 10 px spacing, characters sit at y 100
                // to 350, six per column, and the seventh wraps.
                if (y + charHeight > bottom) {
                    x -= charWidth + content.getLineSpacing();
                    y = top;
                }
                paint.setColor((Integer) ch[1]);
                canvas.drawText((String) ch[0], x, y + charHeight, paint);
                y += charHeight + content.getWordSpacing();
            }
            // Each source line closes its column even when it did not fill it, so every line
            // starts a fresh column.
            x -= charWidth + content.getLineSpacing();
        }
    }

    /** Draws the content's lines from top down, wrapped at the content's width (or the margin). */
    protected void drawLines(Bitmap bgBitmap, PoemPictureInfo.Content content, int top) {
        Canvas canvas = new Canvas(bgBitmap);
        Paint paint = createPaint(content.getFontInfo());
        int charHeight = getTextHeight("雷", paint);
        int left = content.getPlace().getX();
        // Without a width, the right limit mirrors the left margin: x 40 on a 720 px bitmap wraps
        // at 680.
        int right = content.getPlace().getWidth() > 0 ? left + content.getPlace().getWidth() : bgBitmap.getWidth() - left;
        int y = top;
        for (List<Object[]> line : parseLines(content.getContent(), paint.getColor())) {
            int x = left;
            for (Object[] ch : line) {
                // Each character is measured by its advance with measureText, so wrapping follows
                // the real spacing of mixed text.
                float w = paint.measureText((String) ch[0]);
                // A character that would cross the right limit moves to the next row at the left
                // margin.
                if (x + w > right) {
                    x = left;
                    y += charHeight + content.getLineSpacing();
                }
                paint.setColor((Integer) ch[1]);
                canvas.drawText((String) ch[0], x, y + charHeight, paint);
                x += w + content.getWordSpacing();
            }
            // Every source line advances a row, so empty source lines leave blank rows.
            y += charHeight + content.getLineSpacing();
        }
    }

    /** The lines of the content as [character, colour] pairs, {@code <font color>} spans applied. */
    private List<List<Object[]>> parseLines(String text, int defaultColor) {
        List<List<Object[]>> lines = new ArrayList<List<Object[]>>();
        List<Object[]> line = new ArrayList<Object[]>();
        int color = defaultColor;
        int i = 0;
        while (i < text.length()) {
            // Tags are recognised only in this exact spelling with double quotes; any other markup
            // is drawn as plain characters.
            if (text.startsWith(FONT_START, i)) {
                int end = text.indexOf("\">", i);
                // Without a closing "> the tag is not read, and its characters are drawn as
                // ordinary text.
                if (end > 0) {
                    color = parseColor(text.substring(i + FONT_START.length(), end));
                    // A colour that does not parse falls back to the default, since parseColor
                    // returns 0 for it.
                    color = color == 0 ? defaultColor : color;
                    i = end + 2;
                    continue;
                }
            } else if (text.startsWith(FONT_END, i)) {
                color = defaultColor;
                i += FONT_END.length();
                continue;
            }
            char c = text.charAt(i++);
            // A newline ends the current line even when that line is empty, which keeps blank
            // lines; carriage returns are dropped, so \r\n text splits the same way.
            if (c == '\n') {
                lines.add(line);
                line = new ArrayList<Object[]>();
            } else if (c != '\r') {
                line.add(new Object[] {String.valueOf(c), color});
            }
        }
        // A trailing newline leaves an empty line that is not added, so text ending in a newline
        // gets no extra blank line.
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    /** Today's date at the date mark's place. */
    protected void drawDateMark(Bitmap bgBitmap) {
        PoemPictureInfo.DateMark mark = pictureInfo.getDateMark();
        if (mark == null || mark.getPlace() == null) {
            return;
        }
        Paint paint = createPaint(mark.getFontInfo());
        // The date is formatted at draw time in the device's default locale, so the poster shows
        // the day it was made.
        String date = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        // The place's y is the top of the date; adding the date's own ink height turns it into a
        // baseline.
        new Canvas(bgBitmap).drawText(date, mark.getPlace().getX(), mark.getPlace().getY() + getTextHeight(date, paint), paint);
    }

    /** Finishes the poster: the app's name as a watermark in the lower right corner. */
    public void applyEffects(Bitmap bgBitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        // Text size scales with the poster: one thirtieth of its width but never under 12 px, so
        // 720 px gives 24.
        paint.setTextSize(Math.max(12, bgBitmap.getWidth() / 30));
        // Half-transparent grey keeps the picture visible under the mark.
        paint.setColor(0x80808080);
        String mark = resources.getString(R.string.app_name);
        // The mark ends 16 px from the right edge, with its baseline 16 px above the bottom.
        new Canvas(bgBitmap).drawText(mark, bgBitmap.getWidth() - paint.measureText(mark) - 16,
                bgBitmap.getHeight() - 16, paint);
    }

    private void drawEditFrame(Canvas canvas, Rect rect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[] {10, 10}, 1));
        int color = parseColor(pictureInfo.getEditline_color());
        // The template's edit-line colour is used, or grey when it has none or it does not parse.
        paint.setColor(color != 0 ? color : Color.GRAY);
        canvas.drawRect(rect, paint);
    }

    protected Paint createPaint(PoemPictureInfo.FontInfo fontInfo) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        // Defaults are black text at the platform's default size and regular weight; template
        // values replace them only when given.
        paint.setColor(Color.BLACK);
        if (fontInfo != null) {
            if (fontInfo.getFontSize() > 0) {
                paint.setTextSize(fontInfo.getFontSize());
            }
            int color = parseColor(fontInfo.getFontColor());
            if (color != 0) {
                paint.setColor(color);
            }
            paint.setFakeBoldText(fontInfo.getBold() == PoemPictureInfo.TEXT_BOLD);
        }
        return paint;
    }

    /** The colour of "#RRGGBB" or "#AARRGGBB", 0 when there is none or it does not parse. */
    protected int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read; 0 then
            // stands for no colour.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    protected int getTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        // getTextBounds gives the ink box of the glyphs, which is tighter than measureText's
        // advance, so widths from here leave out side bearings.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    protected int getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
