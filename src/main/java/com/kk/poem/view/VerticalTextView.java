/*
 * Draws its text itself in vertical columns, filled top to bottom and laid out from right to left,
 * with each character in a square cell whose side is the paint's font spacing. onMeasure sizes the
 * view from the height it is offered. onDraw recomputes how many characters fit from the actual
 * height, then places each character by index.
 */
package com.kk.poem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text written top to bottom in columns that run from right to left, as in traditional books.
 */
public class VerticalTextView extends TextView {

    /**
     * onDraw does not call super, so TextView's own drawing does not happen and this paint's 16sp
     * size and colour decide how the text looks.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        paint.setColor(0xff333333);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVerticalText(String text) {
        setText(text == null ? "" : text);
    }

    private float charHeight() {
        // Font spacing serves as both the row height and the column width.
        return paint.getFontSpacing();
    }

    private String text() {
        return getText().toString();
    }

    private int charsPerColumn() {
        // For example, 400 px of usable height and 40 px spacing give 10 characters per column. If
        // not even one fits, the whole text goes into a single column.
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        int n = (int) (available / charHeight());
        return n > 0 ? n : Math.max(1, text().length());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty text is still measured as one cell.
        int length = Math.max(1, text().length());
        int perColumn = length;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // For example, 25 characters with room for 10 give perColumn 10 and then columns = (25
            // + 9) / 10 = 3.
            int fit = (int) ((MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / charHeight());
            perColumn = Math.max(1, Math.min(length, fit));
        }
        int columns = (length + perColumn - 1) / perColumn;
        int width = (int) Math.ceil(columns * charHeight()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(perColumn * charHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = charHeight();
        int perColumn = charsPerColumn();
        // x is the centre of the rightmost column, since the paint is centre-aligned. Each later
        // column moves one step to the left.
        float x = getWidth() - getPaddingRight() - step / 2;
        // ascent is negative, so subtracting it puts the first baseline far enough down that the
        // glyph tops sit at the top padding.
        float top = getPaddingTop() - paint.ascent();
        String text = text();
        for (int i = 0; i < text.length(); i++) {
            int column = i / perColumn;
            // With 10 per column, character 13 lands in column 1, row 3.
            int row = i % perColumn;
            canvas.drawText(text, i, i + 1, x - column * step, top + row * step, paint);
        }
    }
}
